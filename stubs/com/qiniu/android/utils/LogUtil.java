/*
 * Stand-in for com.qiniu.android.utils.LogUtil (Qiniu SDK 8.x only; the served 7.5.2 lacks it): the
 * SDK's log helper, handing on to android.util.Log.
 */
package com.qiniu.android.utils;

import android.util.Log;

public final class LogUtil {

    private static volatile boolean enabled = true;

    private LogUtil() {
    }

    public static void enableLog(boolean enable) {
        enabled = enable;
    }

    public static void v(String tag, String msg) {
        if (enabled) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (enabled) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }
}
