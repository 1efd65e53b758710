/*
 * Runs work one task at a time on a single background thread, in submission order, and hands
 * NimTask results back to the main thread. getInstance() lazily creates one shared executor.
 * execute(NimTask) wraps the task in NimRunnable, which calls runInBackground() on the worker
 * thread and then posts onCompleted() through a Handler on the main looper. Plain Runnables run on
 * the same worker thread with no main-thread callback.
 */
package com.pelridor.xchat_core.nim;

import android.os.Handler;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class NimSingleThreadExecutor {

    /**
     * Built from the application context when the singleton is constructed, so BasicConfig must
     * have its app context set before getInstance() is first called.
     */
    private final Handler uiHandler = new Handler(BasicConfig.INSTANCE.getAppContext().getMainLooper());
    private final Executor executor = Executors.newSingleThreadExecutor();

    private static NimSingleThreadExecutor instance;

    private NimSingleThreadExecutor() {
        // private for singleton
    }


    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized NimSingleThreadExecutor getInstance() {
        if (null == instance) {
            instance = new NimSingleThreadExecutor();
        }
        return instance;
    }

    public <T> void execute(NimTask<T> task) {
        if (null != executor) {
            executor.execute(new NimRunnable<>(task));
        }
    }

    public void execute(Runnable runnable) {
        if (null != executor) {
            executor.execute(runnable);
        }
    }


    public class NimRunnable<T> implements Runnable {

        private NimTask<T> task;

        public NimRunnable(NimTask<T> task) {
            this.task = task;
        }

        @Override
        public void run() {
            // If runInBackground throws, the task ends here and onCompleted is never posted.
            final T res = task.runInBackground();
            if (null != uiHandler) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onCompleted(res);
                    }
                });
            }
        }
    }

    public interface NimTask<T> {

        /**
         * 在主线程中回调
         * @param res 运行结果
         */
        void onCompleted(T res);

        /**
         * 在非主线程中执行
         * @return 执行结果
         */
        T runInBackground();
    }

}
