/*
 * Adjusts permission checks for background location, media location, activity recognition and
 * all-files storage, and passes every other permission to the parent checker. isPermissionDenied
 * reports a permission as denied when it is not granted and the rationale check returns false.
 * isPermissionGranted answers the positive question. Both rely on hasStorageReadAccess, which
 * picks the storage permission to check from the platform checks and the app's target SDK.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;

public class RuntimePermissionHelper extends HandoverPermissionChecker {

    @Override
    public boolean isPermissionDenied(Activity activity, String permission) {
        if (PermissionUtils3.isSamePermission(permission, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            // Background location depends on fine location. While fine location is not granted,
            // the answer comes from the rationale check for fine location, not for the requested
            // permission.
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return !PermissionUtils3.shouldShowRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && !PermissionUtils3.shouldShowRationale(activity, permission)) {
                return true;
            }
            return false;
        } else if (PermissionUtils3.isSamePermission(permission, Manifest.permission.ACCESS_MEDIA_LOCATION)) {
            // Media location can count as denied only once storage read access exists; without
            // that access this returns false.
            return hasStorageReadAccess(activity) && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && !PermissionUtils3.shouldShowRationale(activity, permission);
        } else if (PermissionUtils3.isSamePermission(permission, Manifest.permission.ACTIVITY_RECOGNITION)) {
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            return !PermissionUtils3.shouldShowRationale(activity, permission);
        } else {
            // When isAtLeastR is false, MANAGE_EXTERNAL_STORAGE without legacy external storage is
            // reported denied without asking the parent. Every other case goes to the parent.
            return (CursorUtil.isAtLeastR() || !PermissionUtils3.isSamePermission(permission, Manifest.permission.MANAGE_EXTERNAL_STORAGE) || Environment.isExternalStorageLegacy()) ? super.isPermissionDenied(activity, permission) : true;
        }
    }

    public final boolean hasStorageReadAccess(Context context) {
        // Three cases. With target 33 or higher when isAtLeastT is true, it checks
        // READ_MEDIA_IMAGES. When isAtLeastR is false or the target is below 30, it checks
        // READ_EXTERNAL_STORAGE through PermissionUtils3. Otherwise it checks
        // READ_EXTERNAL_STORAGE directly. In the first and last cases, an all-files grant also
        // counts.
        if (CursorUtil.isAtLeastT() && context.getApplicationInfo().targetSdkVersion >= 33) {
            android.os.Handler handler = PermissionUtils3.handler;
            return context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED || isPermissionGranted(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        } else if (!CursorUtil.isAtLeastR() || context.getApplicationInfo().targetSdkVersion < 30) {
            return PermissionUtils3.checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            Handler handler2 = PermissionUtils3.handler;
            return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || isPermissionGranted(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public boolean isPermissionGranted(Context context, String permission) {
        if (PermissionUtils3.isSamePermission(permission, Manifest.permission.ACCESS_MEDIA_LOCATION)) {
            // True only when storage read access exists and ACCESS_MEDIA_LOCATION itself is
            // granted.
            return !(!hasStorageReadAccess(context) || context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION) != PackageManager.PERMISSION_GRANTED);
        } else if (PermissionUtils3.isSamePermission(permission, Manifest.permission.ACCESS_BACKGROUND_LOCATION) || PermissionUtils3.isSamePermission(permission, Manifest.permission.ACTIVITY_RECOGNITION)) {
            return PermissionUtils3.checkPermission(context, permission);
        } else {
            // Mirrors isPermissionDenied: on the same path, MANAGE_EXTERNAL_STORAGE is reported as
            // not granted.
            return (CursorUtil.isAtLeastR() || !PermissionUtils3.isSamePermission(permission, Manifest.permission.MANAGE_EXTERNAL_STORAGE) || Environment.isExternalStorageLegacy()) ? super.isPermissionGranted(context, permission) : false;
        }
    }
}
