/*
 * Keeps one shared application context, a channel and a debug flag in the enum's single constant.
 * setAppContext must run before getStringFromId, which dereferences the stored context. It also
 * copies the static isDebug into the instance flag, so isDebug must be set before that call.
 */
package com.pelridor.xchat_framework.util.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public enum BasicConfig {

    INSTANCE;

    private Context mContext;
    private String channel;
    private boolean isDebuggable;

    public static boolean isDebug = false;

    /**
     * Returns the package's versionName, or an empty string when the package manager cannot find
     * the package.
     */
    public static String getLocalVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return versionName;
        }
        return versionName;
    }

    public Context getAppContext() {
        return mContext;
    }

    public String getStringFromId(int strId) {
        return mContext.getString(strId);
    }

    public String getStringFromId(int strId, Object... args) {
        return mContext.getString(strId, args);
    }

    public void setAppContext(Context context) {
        mContext = context;
        // Changing isDebug later does not update this flag unless setDebuggable is called again.
        setDebuggable(isDebug);
    }

    public boolean isDebuggable() {
        return isDebuggable;
    }

    public void setDebuggable(boolean debuggable) {
        isDebuggable = debuggable;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
