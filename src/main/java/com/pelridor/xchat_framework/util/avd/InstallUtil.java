/*
 * Reports whether a package is installed by asking the package manager for its info, treating an
 * empty name or any lookup failure as not installed.
 */
package com.pelridor.xchat_framework.util.avd;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class InstallUtil {

    private static final String TAG = "InstallUtil";

    public static boolean isAppInstalled(Context context, String packageName) {
        boolean result = false;
        try {
            if (TextUtils.isEmpty(packageName)) {
                return false;
            }
            // An absent package makes getPackageInfo throw rather than return null, so the catch
            // below is what turns "not installed" into false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            result = (packageInfo != null);
        } catch (Exception e) {
        }
        return result;
    }
}
