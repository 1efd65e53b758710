/*
 * Overrides both checks only for ACCEPT_HANDOVER, matched through
 * PermissionHelper.equalsPermission. Any other permission goes to the parent's checks unchanged.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Handles {@link android.Manifest.permission#ACCEPT_HANDOVER} itself and leaves every other
 * permission to the parent class.
 */
public class HandoverPermissionChecker extends PermissionRequestBase {

    @Override
    public boolean isPermissionDenied(Activity activity, String permission) {
        if (PermissionHelper.equalsPermission(permission, Manifest.permission.ACCEPT_HANDOVER)) {
            // Counts as denied only when the permission is not granted and PermissionHelper
            // reports that no rationale should be shown. A permission that is not granted but
            // still warrants a rationale is not treated as denied.
            return activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !PermissionHelper.shouldShowRationale(activity, permission);
        }
        return super.isPermissionDenied(activity, permission);
    }

    @Override
    public boolean isPermissionGranted(Context context, String permission) {
        if (PermissionHelper.equalsPermission(permission, Manifest.permission.ACCEPT_HANDOVER)) {
            return PermissionHelper.isGranted(context, permission);
        }
        return super.isPermissionGranted(context, permission);
    }
}
