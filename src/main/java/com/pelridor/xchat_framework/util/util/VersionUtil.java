/*
 * Both getters read the app's own package info through packageInfo on each call and return the
 * version name or code from it, falling back when the lookup gives nothing.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version name and code from the package manager ("" and 0 when it can't be read).
 */
public class VersionUtil {
    public static String getLocalName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Only NameNotFoundException is turned into null; flag 0 asks for no extra package details.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
