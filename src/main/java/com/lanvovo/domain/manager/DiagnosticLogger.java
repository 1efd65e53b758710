package com.lanvovo.domain.manager;

import android.util.Log;

/**
 * Where the network diagnosis writes its log lines: every call ends in println with an android.util.Log
 * priority; XLogProxy is the app's one.
 */
public interface DiagnosticLogger {
    void println(int priority, String tag, String msg, Throwable tr);

    default void e(String tag, String msg) {
        println(Log.ERROR, tag, msg, null);
    }

    default void e(String tag, String msg, Throwable tr) {
        println(Log.ERROR, tag, msg, tr);
    }

    default void i(String tag, String msg) {
        println(Log.INFO, tag, msg, null);
    }
}
