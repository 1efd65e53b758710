/*
 * Gives one lazily created shared thread pool for background work and a main-looper Handler for
 * posting to the UI thread. The pool is built with double-checked locking on a volatile field, and
 * its executor is only created on the first execute call, under the pool's lock.
 */
package com.pelridor.xchat_framework.util.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtil {
    private static volatile ThreadPool mThreadPool = null;
    /**
     * Bound to the main looper at class load, so posts from any thread run on the UI thread.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    private ThreadUtil() {
    }

    public static void cancelThread(Runnable runnable) {
        getThreadPool().cancel(runnable);
    }

    public static ThreadPool getThreadPool() {
        if (mThreadPool == null) {
            synchronized (ThreadUtil.class) {
                if (mThreadPool == null) {
                    // With 8 processors the pool gets 4 as its first argument (core size) and 16
                    // as its second (maximum size); with 2 processors it gets 2 and 4.
                    int mCorePoolSize = Runtime.getRuntime().availableProcessors();
                    int mMaximumPoolSize = Math.min(4, mCorePoolSize);
                    long mKeepAliveTime = 60L;
                    mCorePoolSize *= 2;
                    mThreadPool = new ThreadPool(mMaximumPoolSize, mCorePoolSize, mKeepAliveTime);
                }
            }
        }
        return mThreadPool;
    }

    public static boolean isRunOnUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runInThread(Runnable runnable) {
        getThreadPool().execute(runnable);
    }

    public static void runInUIThread(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThread(Runnable r) {
        mHandler.post(r);
    }

    public static class ThreadPool {
        private int corePoolSize;
        private long keepAliveTime;
        private int maximumPoolSize;
        private ThreadPoolExecutor executor;

        /**
         * Only removes tasks still waiting in the queue; a task already running is not stopped,
         * and nothing happens before the first execute.
         */
        public void cancel(Runnable runnable) {
            if (executor != null) {
                executor.getQueue().remove(runnable);
                executor.remove(runnable);
            }
        }

        public synchronized void execute(Runnable runnable) {
            if (executor == null) {
                // With an unbounded deque, extra tasks queue instead of starting threads beyond
                // the core size.
                executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }

            executor.execute(runnable);
        }

        private ThreadPool(int mCorePoolSize, int mMaximumPoolSize, long mKeepAliveTime) {
            super();
            this.corePoolSize = mCorePoolSize;
            this.maximumPoolSize = mMaximumPoolSize;
            this.keepAliveTime = mKeepAliveTime;
        }
    }
}
