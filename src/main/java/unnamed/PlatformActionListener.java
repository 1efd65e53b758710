/*
 * Receives the outcome of a platform action: cancelled, completed for a Platform, or failed with
 * an error.
 */
package unnamed;

import com.qualerix.androidx.international.share.Platform;

public interface PlatformActionListener {
   void platformActionDelegateOnCancel();

   void platformActionDelegateOnComplete(Platform platform);

   void platformActionDelegateOnError(Throwable error);
}
