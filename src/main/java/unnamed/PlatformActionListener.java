package unnamed;

import com.qualerix.androidx.international.share.Platform2;

/**
 * Callback for the outcome of a share platform action: cancel, completion or error.
 */
public interface PlatformActionListener {
   void platformActionDelegateOnCancel();

   void platformActionDelegateOnComplete(Platform2 platform);

   void platformActionDelegateOnError(Throwable error);
}
