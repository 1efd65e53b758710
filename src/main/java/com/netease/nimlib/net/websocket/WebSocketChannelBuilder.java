/*
 * Collects socket options, an event handler and a timeout; build then creates a WebSocketChannel
 * on the builder's single TaskExecutor and starts its connect. Every channel built shares that
 * executor until release shuts it down.
 */
package com.netease.nimlib.net.websocket;

import android.util.SparseArray;

import com.netease.nimlib.net.common.TaskExecutor;
import com.netease.nimlib.net.socket.pipeline.ChannelEventHandler;
import com.netease.nimlib.net.c.pipeline.ChannelFuture;
import com.netease.nimlib.push.net.lbs.LinkAddress;

public final class WebSocketChannelBuilder {
    private final SparseArray<Object> options = new SparseArray<>();

    private final TaskExecutor executor = new TaskExecutor();

    private ChannelEventHandler handler;

    private long timeout;

    /**
     * A null value removes the key, so an option can be unset; every update holds the options
     * lock.
     */
    public <T> WebSocketChannelBuilder setOption(final int optionKey, final T optionValue) {
        synchronized (options) {
            if (optionValue == null) {
                options.remove(optionKey);
            } else {
                options.put(optionKey, optionValue);
            }
        }
        return this;
    }

    public WebSocketChannelBuilder setHandler(ChannelEventHandler handler) {
        this.handler = handler;
        return this;
    }

    public WebSocketChannelBuilder setTimeout(long timeoutMillis) {
        this.timeout = timeoutMillis;
        return this;
    }

    public ChannelFuture build(LinkAddress linkAddress, ConnectCallback callback) {
        final WebSocketChannel context = new WebSocketChannel(executor, callback);
        return context.getPipeline().connect(linkAddress, options, handler, timeout);
    }

    public void release() {
        if (executor != null) {
            executor.shutdown();
        }
    }
}
