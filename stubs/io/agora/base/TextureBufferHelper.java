/*
 * Stand-in for io.agora.base.TextureBufferHelper (Agora RTC 4.x, native GL helper): a named worker
 * thread on which texture work runs; invoke() runs a task there and waits for its result. No GL context
 * is made on a JVM.
 */
package io.agora.base;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class TextureBufferHelper {

    private final HandlerThread thread;
    private final Handler handler;
    private volatile boolean disposed;

    private TextureBufferHelper(String threadName) {
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static TextureBufferHelper create(String threadName, Object sharedContext) {
        return new TextureBufferHelper(threadName);
    }

    public Handler getHandler() {
        return handler;
    }

    public <T> T invoke(Callable<T> callable) {
        if (disposed) {
            throw new IllegalStateException("TextureBufferHelper is disposed");
        }
        if (Thread.currentThread() == thread) {
            try {
                return callable.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        FutureTask<T> task = new FutureTask<>(callable);
        handler.post(task);
        try {
            return task.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        } catch (java.util.concurrent.ExecutionException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    public void dispose() {
        if (!disposed) {
            disposed = true;
            thread.quitSafely();
        }
    }
}
