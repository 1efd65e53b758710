/*
 * Static pass-throughs that forward plain arguments to one platform call each: a permission
 * request, a rationale check and the shared-element ready signal.
 */
package unnamed;

import android.app.Activity;
import android.app.SharedElementCallback;

public abstract class Api23ActivityHelper {
   /**
    * Any argument that is not an OnSharedElementsReadyListener fails the cast with
    * ClassCastException.
    */
   public static void notifySharedElementsReady(Object listener) {
      ((SharedElementCallback.OnSharedElementsReadyListener) listener).onSharedElementsReady();
   }

   public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
      activity.requestPermissions(permissions, requestCode);
   }

   public static boolean shouldShowRationale(Activity activity, String permission) {
      return activity.shouldShowRequestPermissionRationale(permission);
   }
}
