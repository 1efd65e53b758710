/*
 * Hands out Handlers bound to named background HandlerThreads, starting each thread lazily on
 * first request and keeping it in a map keyed by the requested name, plus a cached main-thread
 * Handler. All map access holds the map's own lock, so getHandler and quitThread can be called
 * from different threads. A quit thread is removed from the map, and the next request for its name
 * starts a new one.
 */
package com.netease.nimlib.thread;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 负责全局Handler的创建
 */

public final class HandlerThreadManager {
    private static HandlerThreadManager instance;
    private static Handler mainHandler;

    /**
     * Keyed by the caller's name rather than the thread name; the thread itself carries an
     * "NIM-HT-" prefix.
     */
    private final HashMap<String, HandlerThread> threads;


    private HandlerThreadManager() {
        threads = new HashMap<>();
    }

    public static synchronized HandlerThreadManager getInstance() {
        if (instance == null) {
            instance = new HandlerThreadManager();
        }
        return instance;
    }

    private HandlerThread getThread(String name) {
        synchronized (threads) {
            HandlerThread thread = threads.get(name);
            // 线程已退出（没有looper）时重新创建
            if (thread != null && thread.getLooper() == null) {
                threads.remove(name);
                thread = null;
            }
            if (thread == null) {
                thread = new HandlerThread(threadName(name));
                thread.start();
                threads.put(name, thread);
            }
            return thread;
        }
    }

    private static String threadName(String name) {
        // A null or empty name yields "NIM-HT-DEFAULT", the same thread name as getDefaultHandler,
        // though the map key stays distinct.
        String s = TextUtils.isEmpty(name) ? "DEFAULT" : name;
        return "NIM-HT-" + s;
    }

    /**
     * 取消一个线程
     *
     * @param name 线程名
     */
    public final void quitThread(String name) {
        synchronized (threads) {
            HandlerThread thread = threads.remove(name);
            if (thread != null) {
                // A null looper means the thread already ended, so there is nothing to quit; the
                // entry has still been removed from the map.
                Looper looper = thread.getLooper();
                if (looper == null) {
                    return;
                }
                try {
                    looper.quit();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 获取默认线程的handler
     *
     * @return Handler
     */
    public final Handler getDefaultHandler() {
        return getHandler("DEFAULT");
    }

    public final Handler getMiscHandler() {
        return getHandler("MISC");
    }

    /**
     * 获取线程名对应的handler。若该线程不存在，则新建一个
     *
     * @param handlerName 指定用于执行runnable的线程名
     * @return Handler
     */
    public final Handler getHandler(String handlerName) {
        // Each call builds a new Handler on the shared looper, so all handlers for one name post
        // to one queue in order; getLooper waits until a just-started thread has prepared its
        // looper.
        return new Handler(getThread(handlerName).getLooper());
    }

    public static Handler createMainHandler(Context context) {
        if (context != null) {
            return new Handler(context.getMainLooper());
        } else {
            return new Handler(Looper.getMainLooper());
        }

    }

    /**
     * The first call caches the Handler, so the context passed on later calls is ignored.
     */
    public static Handler getMainHandler(Context context) {
        if (mainHandler == null) {
            mainHandler = createMainHandler(context);
        }
        return mainHandler;
    }
}
