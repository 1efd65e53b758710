package com.qualerix.library_utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the calling thread, on one shared pool of background threads. */
public final class ThreadUtil {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ThreadUtil");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadUtil() {
    }

    public static void runInThread(Runnable runnable) {
        POOL.execute(runnable);
    }
}
