/*
 * Chooses one permission checker for the running Android version when the class loads, and routes
 * every permission check through it.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class PermissionUtils {
    public static DefaultPermissionChecker impl;

    static {
        // Tests run from newest to oldest and the first match wins, so SDK 34 or above always gets
        // MediaPermissionChecker even if the CursorUtil checks would also hold.
        int i = Build.VERSION.SDK_INT;
        if (i >= 34) {
            impl = new MediaPermissionChecker();
        } else if (CursorUtil.isAndroid13()) {
            impl = new PermissionHelper();
        } else if (i >= 31) {
            impl = new Api31PermissionChecker();
        } else if (CursorUtil.isAndroid11()) {
            impl = new SecondaryVendorChecker();
        } else if (CursorUtil.isAndroid10()) {
            impl = new PrimaryVendorChecker();
        } else if (i >= 28) {
            impl = new HandoverPermissionChecker();
        } else if (i >= 26) {
            impl = new PermissionRequestBase();
        } else {
            impl = new DefaultPermissionChecker();
        }
    }

    public static int checkPermission(Activity context, String str) {
        // Maps the checker's answer to PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
        return impl.isPermissionGranted(context, str) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }
}
