/*
 * Reports whether the calling app's own package holds a given permission.
 */
package com.netease.share.media.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

/*
 * Checking for permissions
 * checkPermission
 * 
 */

public class PermissionUtil {
    private static final String TAG = "PermissionUtil";

    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        // A null context or empty permission returns false without asking PackageManager; an
        // exception during the check is logged and also gives false.
        if (context != null && !TextUtils.isEmpty(permission)) {
            PackageManager localPackageManager = context.getPackageManager();
            try {
                result = localPackageManager.checkPermission(permission, context.getApplicationInfo().packageName) == PackageManager.PERMISSION_GRANTED;
            }
            catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "checkPermission " + permission + " Exception", e);
            }
        }
        return result;
    }
}
