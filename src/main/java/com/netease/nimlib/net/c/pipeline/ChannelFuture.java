/*
 * Tracks the outcome of one pipeline operation and calls back listeners once it succeeds, fails or
 * is cancelled. The outcome lives in two fields, result and cause, and the future counts as done
 * as soon as either is non-null. A success without a value stores a shared marker, so it still
 * reads as done. On completion, setSuccess, setFailure and cancel send listener callbacks to the
 * executor of the pipeline's owner. They run at once when the calling thread is its event loop,
 * and otherwise as a task posted through ExecutorUtil. The listener list is guarded by the
 * future's own monitor.
 */
package com.netease.nimlib.net.c.pipeline;

import com.netease.nimlib.net.transport.EventExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道回调处理器
 */
public class ChannelFuture {

    /**
     * Marker values are compared by identity, so only the two shared instances below mean success
     * or cancellation. An equal-looking instance made elsewhere counts as an ordinary result.
     */
    public static final class ChannelFutureResult {
        String value;

        public ChannelFutureResult(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "ChannelFutureResult " + value;
        }
    }

    private static final ChannelFutureResult SUCCESS_RESULT = new ChannelFutureResult("SUCCESS");
    private static final ChannelFutureResult CANCELED_RESULT = new ChannelFutureResult("CANCELED");


    private ChannelPipeline pipeline;                   // 频道

    private EventExecutor executor;                     // 事件执行器

    private Throwable cause;                            // 异常信息

    private Object result;                              // 结果

    private List<ChannelFutureListener> listeners;      // 回调监听

    /**
     * Constructor
     *
     * @param pipeline 频道
     */
    public ChannelFuture(ChannelPipeline pipeline) {
        this.pipeline = pipeline;
        // The executor is fixed at construction, so the pipeline must already have an owner with
        // an executor. Every completion notification is routed to it.
        this.executor = pipeline.getOwner().getExecutor();
    }

    public ChannelPipeline getPipeline() {
        return pipeline;
    }

    public void setSuccess(Object result) {
        // A null result is replaced by SUCCESS_RESULT, because isDone tests result for null and
        // would otherwise still report pending.
        this.result = result != null ? result : SUCCESS_RESULT;
        this.cause = null;
        notifyListeners();
    }

    public void setFailure(Throwable cause) {
        this.cause = cause;
        notifyListeners();
    }

    /**
     * 添加回调监听
     *
     * @param listener 回调监听
     */
    public void addListener(ChannelFutureListener listener) {
        synchronized (this) {
            // 确保回调列表中没有这个回调
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            // A listener already in the list is ignored, so adding the same one twice still gives
            // one callback per notification.
            if (listeners.contains(listener)) {
                return;
            }
            // 否则添加回调并触发
            if (!isDone()) {
                listeners.add(listener);
                return;
            }
        }
        notifyListener(listener);
    }

    public Throwable getCause() {
        return cause;
    }

    public boolean isDone() {
        return result != null || cause != null;
    }

    public boolean isSuccess() {
        return cause == null && result != CANCELED_RESULT;
    }

    public boolean isCancelled() {
        return result == CANCELED_RESULT;
    }

    public boolean cancel() {
        // The unlocked check is a fast path. The check is repeated under the lock so that only one
        // caller can switch the state to cancelled and get true back.
        if (isDone()) {
            return false;
        }
        synchronized (this) {
            if (isDone()) {
                return false;
            }
            result = CANCELED_RESULT;
        }
        notifyListeners();
        return true;
    }

    @Override
    public String toString() {
        return "ChannelFuture{" + super.toString() + ", result=" + result + ", cause=" + cause + "}";
    }

    /**
     * 清空监控列表
     */
    public void clearListeners() {
        if (listeners == null) {
            return;
        }
        synchronized (this) {
            listeners.clear();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 工具方法
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 通知监听器列表
     */
    public static void notifyListenersOf(ChannelFuture future) {
        // Static entry used by the task posted from notifyListeners. It calls the listeners on
        // whatever thread runs it, without the event-loop check.
        future.notifyListenersNow();
    }

    /**
     * 通知监听器列表
     */
    private void notifyListeners() {
        // Listeners stay registered after they are notified, so each later completion call
        // (setSuccess, setFailure or cancel) runs all of them again.
        if (executor.inEventLoop()) {
            notifyListenersNow();
        } else {
            com.netease.nimlib.net.transport.executor.ExecutorUtil.execute(executor, new Runnable() {
                @Override
                public void run() {
                    ChannelFuture.notifyListenersOf(ChannelFuture.this);
                }
            });
        }
    }

    /**
     * 通知此时的监听器列表
     */
    private void notifyListenersNow() {
        List<ChannelFutureListener> snapshot;
        synchronized (this) {
            if (listeners == null) {
                return;
            }
            snapshot = new ArrayList<>(listeners);
        }
        // Iterates over a copy taken under the lock, so listeners may be added or cleared from
        // another thread during notification.
        for (ChannelFutureListener listener : snapshot) {
            listener.onComplete(this);
        }
    }

    /**
     * 通知单个监听器
     */
    private void notifyListener(final ChannelFutureListener listener) {
        if (!isDone()) {
            return;
        }
        if (executor.inEventLoop()) {
            listener.onComplete(this);
        } else {
            com.netease.nimlib.net.transport.executor.ExecutorUtil.execute(executor, new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(ChannelFuture.this);
                }
            });
        }
    }
}
