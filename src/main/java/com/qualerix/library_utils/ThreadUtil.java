package com.qualerix.library_utils;

/** Runs work off the calling thread, on the framework's shared pool (xchat_framework's ThreadUtil). */
public final class ThreadUtil {
    private ThreadUtil() {
    }

    public static void runInThread(Runnable runnable) {
        com.pelridor.xchat_framework.util.util.ThreadUtil.runInThread(runnable);
    }
}
