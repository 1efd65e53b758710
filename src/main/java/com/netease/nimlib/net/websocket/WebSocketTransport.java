/*
 * Adapts WebSocketClient to the Channel interface. open only initialises the client and connect
 * starts a connection. The channel counts as open once WebSocketChannel's onOpen calls
 * setWebSocket. write sends a buffer's remaining bytes as one binary message, and closeChannel
 * clears the socket before closing the client.
 */
package com.netease.nimlib.net.websocket;

import android.util.SparseArray;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.net.common.NetException;
import com.netease.nimlib.net.socket.Channel;
import com.netease.nimlib.net.c.pipeline.ChannelFuture;
import com.netease.nimlib.push.net.lbs.LinkAddress;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketTransport implements Channel {
    private final WebSocketClient client;

    private final WebSocketChannel channel;

    private WebSocket webSocket = null;

    private final WebSocketListener listener;
    public WebSocketTransport(WebSocketChannel channel, WebSocketListener listener) {
        this.channel = channel;
        client = new WebSocketClient();
        this.listener = listener;
    }

    public void open(SparseArray<Object> options, long timeoutMillis) throws Exception {
        client.init(listener, timeoutMillis);
    }

    @Override
    public void write(ByteBuffer buffer, ChannelFuture future) {
        // Without an open socket, both the future and the buffer are left untouched.
        if (webSocket == null) {
            LogFacade.logErrorMessage("NimWebSocket", "writeAndFlush when webSocket: " + webSocket);
            return;
        }
        int length = buffer.remaining();
        if (length > 0) {
            byte[] data = new byte[length];
            // The read drains the buffer to its limit, so the caller sees it as fully consumed.
            buffer.get(data);
            client.send(data);
        }
        // Success is reported whether or not the client accepted the frame. An empty buffer also
        // succeeds and sends nothing.
        future.setSuccess(null);
    }

    /**
     * Nothing to do here: completion arrives through the listener's onOpen.
     */
    @Override
    public void finishConnect() throws Exception {

    }

    public void doConnect(final SocketAddress remoteAddress) throws Exception {
        if (!(remoteAddress instanceof InetSocketAddress)) {
            throw new NetException(LinkAddress.Type.WEBSOCKET, "doConnect " + remoteAddress);
        }
        final InetSocketAddress socketAddress = (InetSocketAddress) remoteAddress;
        // getHostName may perform a reverse lookup when the address was created from an IP
        // literal.
        client.connect(new LinkAddress(socketAddress.getHostName(), socketAddress.getPort()));
    }

    @Override
    public boolean connect(SocketAddress remoteAddress) throws Exception {
        LogFacade.logVerbose("NimWebSocket", "connect:" + remoteAddress);
        doConnect(remoteAddress);
        // Always returns true, even though the socket only opens later, in onOpen.
        return true;
    }

    public void setWebSocket(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    @Override
    public boolean isConnected() {
        return isOpen();
    }

    public boolean isOpen() {
        return (webSocket != null);
    }

    public void closeChannel() throws IOException {
        LogFacade.logVerbose("NimWebSocket", "close webSocket: " + webSocket);
        // Clearing the socket first makes isConnected false at once, which doClose checks after
        // this call returns.
        setWebSocket(null);
        client.close();
    }
}
