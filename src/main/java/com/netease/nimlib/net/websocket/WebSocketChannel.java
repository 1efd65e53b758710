/*
 * Ties an OkHttp WebSocket connection to the channel pipeline. The constructor builds a
 * ChannelHandler on the given executor and a WebSocketTransport whose listener turns socket events
 * into pipeline events. onOpen stores the socket and activates the pipeline, binary frames go to
 * the pipeline's read, and a failure or a server close leads to close. doClose shuts the transport
 * once, then schedules deactivation on the executor if that close ended an active connection.
 */
package com.netease.nimlib.net.websocket;

import android.util.SparseArray;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.net.common.NetException;
import com.netease.nimlib.net.common.TaskExecutor;
import com.netease.nimlib.net.socket.Channel;
import com.netease.nimlib.net.socket.EventExecutor;
import com.netease.nimlib.net.c.pipeline.ChainedRuntimeException;
import com.netease.nimlib.net.c.pipeline.ChannelFuture;
import com.netease.nimlib.net.c.pipeline.ChannelHandler;
import com.netease.nimlib.net.c.pipeline.ChannelPipeline;
import com.netease.nimlib.net.socket.util.ChannelHelper;
import com.netease.nimlib.push.net.lbs.LinkAddress;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import unnamed.LogFormatter;

public class WebSocketChannel implements ChannelPipeline {
    private final WebSocketTransport transport;
    private final ChannelHandler pipeline;
    private final ChannelFuture closeFuture;

    @Override
    public ChannelHandler getPipeline() {
        return pipeline;
    }

    public WebSocketTransport getTransport() {
        return transport;
    }

    public WebSocketChannel(TaskExecutor executor, final ConnectCallback callback) {
        pipeline = new ChannelHandler(this, executor);
        transport = new WebSocketTransport(this, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                LogFacade.logVerbose("WebSocketChannel", "onOpen " + webSocket + " " + response);
                // Storing the socket before activate makes isOpen and isConnected true by the time
                // the pipeline activates and the callback runs.
                final WebSocketTransport transport = WebSocketChannel.getTransport(WebSocketChannel.this);
                transport.setWebSocket(webSocket);
                WebSocketChannel.this.getPipeline().activate();
                if (callback != null) {
                    callback.onOpen(webSocket);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
                super.onFailure(webSocket, throwable, response);
                LogFacade.logErrorMessage("WebSocketChannel", "onFailure " + webSocket + " " + throwable + " " + response);
                // The failure reaches the pipeline wrapped in a NetException, and then the channel
                // is closed.
                WebSocketChannel.propagateFailure(WebSocketChannel.this, throwable, response);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                LogFormatter.logTagged(reason, new StringBuilder("onClosing ").append(webSocket).append(" ").append(code).append(" "),
                        "WebSocketChannel");
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                LogFormatter.logTagged(reason, new StringBuilder("onClosed ").append(webSocket).append(" ").append(code).append(" "),
                        "WebSocketChannel");
                // A completed close handshake closes the channel through the pipeline.
                WebSocketChannel.this.close();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                // Text frames are only logged; nothing reaches the pipeline.
                LogFacade.logErrorMessage("WebSocketChannel", String.format("onMessage String %s %s", webSocket, text));
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                try {
                    LogFacade.logWarn("WebSocketChannel", "onMessage ByteString " + webSocket + " " + bytes.size());
                    // The frame bytes are copied into a new heap buffer of exactly the frame's
                    // size, which is passed to read, and then flushPending is called on the
                    // pipeline.
                    ByteBuffer buffer = ByteBuffer.allocate(bytes.size());
                    buffer.put(bytes.toByteArray());
                    WebSocketChannel.pipelineOf(WebSocketChannel.this).read(buffer);
                    WebSocketChannel.pipelineOf(WebSocketChannel.this).flushPending();
                } catch (Exception e) {
                    // Passed on with readEOF false, so handleReadException closes the channel only
                    // when the exception is an IOException.
                    WebSocketChannel.propagateReadException(WebSocketChannel.this, e, false);
                }
            }
        });
        closeFuture = new ChannelFuture(this);
    }

    public static WebSocketTransport getTransport(WebSocketChannel channel) {
        return channel.getTransport();
    }

    public static void propagateFailure(WebSocketChannel channel, Throwable t, Response variables) {
        channel.fail(t, variables);
    }


    private void fail(Throwable t, Response variables) {
        LogFacade.logErrorMessage("WebSocketChannel", "fail " + t + " " + variables);
        getPipeline().fail(new NetException(LinkAddress.Type.WEBSOCKET, "Response: " + variables, t));
        close();
    }

    @Override
    public void open(SparseArray<Object> options, long timeoutMillis) throws Exception {
        getTransport().open(options, timeoutMillis);
    }

    /**
     * This transport uses no selector, so there is no key.
     */
    @Override
    public SelectionKey selectionKey() {
        return null;
    }

    @Override
    public ChannelFuture write(Object message) {
        return getPipeline().write(message);
    }

    @Override
    public void doClose(ChannelFuture future) {
        // closeFuture makes close one-shot: a later call only logs the passed future and returns.
        if (closeFuture.isDone()) {
            LogFacade.logErrorMessage("WebSocketChannel", "doClose when closeFuture isDone " + future);
            return;
        }
        // Read before closeChannel, which clears the socket, so that the finally block can tell
        // whether this call ended an active connection.
        boolean wasActive = transport.isConnected();
        try {
            getTransport().closeChannel();
            closeFuture.setSuccess(null);
        } catch (Throwable e) {
            closeFuture.setFailure(new ChainedRuntimeException("Throwable in NioSocketChannel doClose", e));
        } finally {
            if (wasActive && !getTransport().isConnected()) {
                // Deactivation runs as a task on the pipeline's executor; if that executor has
                // been shut down, the task is dropped.
                ChannelHelper.executeSafely(remoteAddress(), new Runnable() {
                    @Override
                    public void run() {
                        WebSocketChannel.pipelineOf(WebSocketChannel.this).deactivate();
                    }
                });
            }
        }
    }

    @Override
    public boolean isActive() {
        // Active means onOpen has stored a socket and no close has cleared it yet.
        return transport.isOpen();
    }

    public static ChannelHandler pipelineOf(WebSocketChannel channel) {
        return channel.getPipeline();
    }

    @Override
    public void close() {
        LogFacade.logVerbose("WebSocketChannel", "close");
        getPipeline().close();
    }

    @Override
    public EventExecutor remoteAddress() {
        return getPipeline().getExecutor();
    }

    public static void propagateReadException(WebSocketChannel channel, Throwable t, boolean readEOF) {
        channel.handleReadException(t, readEOF);
    }

    /**
     * Flushes, then fails the pipeline with t, then closes only if the channel is still active and
     * the error is an EOF or an IOException; other errors leave the connection open.
     */
    private void handleReadException(Throwable t, boolean isEOFException) {
        LogFacade.logErrorMessage("WebSocketChannel", "handleReadException " + t + " " + t);
        pipelineOf(this).flushPending();
        pipelineOf(this).fail(t);
        if (isActive()) {
            if (isEOFException || t instanceof IOException) {
                close();
            }
        }
    }

    @Override
    public Channel transport() {
        return getTransport();
    }
}
