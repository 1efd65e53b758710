/*
 * Adjusts permission checks for Android's partial media access. Holding
 * READ_MEDIA_VISUAL_USER_SELECTED counts as a grant of READ_MEDIA_IMAGES or READ_MEDIA_VIDEO when
 * the full permission is missing, and every other permission goes to PermissionHelper's own logic.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public final class MediaPermissionChecker extends PermissionHelper {

    @Override
    public final boolean isPermissionGranted(Context context, String permission) {
        if (PermissionUtils.isSamePermission(permission, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
            return PermissionUtils.hasPermission(context, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        }
        // Partial access stands in only when the full permission is not held; when it is held, the
        // call falls through to the superclass check.
        if (PermissionUtils.isSamePermission(permission, android.Manifest.permission.READ_MEDIA_IMAGES)
                && !PermissionUtils.hasPermission(context, android.Manifest.permission.READ_MEDIA_IMAGES)) {
            return context.checkSelfPermission(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED;
        } else if (PermissionUtils.isSamePermission(permission, android.Manifest.permission.READ_MEDIA_VIDEO)
                && !PermissionUtils.hasPermission(context, android.Manifest.permission.READ_MEDIA_VIDEO)) {
            return context.checkSelfPermission(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED;
        }
        return super.isPermissionGranted(context, permission);
    }


    @Override
    public final boolean shouldShowRationale(Activity activity, String permission) {
        if (PermissionUtils.isSamePermission(permission, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
            // For the user-selected permission, a rationale is shown only while that permission is
            // not granted and PermissionUtils.isPermanentlyDenied returns false for it.
            return activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !PermissionUtils.isPermanentlyDenied(activity, permission);
        }
        return super.shouldShowRationale(activity, permission);
    }
}
