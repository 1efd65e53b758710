/*
 * Owns an OkHttpClient and the WebSocket opened with it. init must run first, to build the client
 * with timeouts and store the listener. connect then creates the socket for a wss URL, send writes
 * binary frames, and close detaches all three fields under the lock before closing the socket and
 * releasing the client outside it. After close, connect and send only log.
 */
package com.netease.nimlib.net.websocket;

import com.netease.nimlib.abtest.ABTestConfigHelper;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.net.lbs.LinkAddress;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.Util;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.ws.RealWebSocket;

import okio.ByteString;

public class WebSocketClient {

    private OkHttpClient httpClient;

    private WebSocket webSocket;

    private WebSocketListener listener;

    public void connect(LinkAddress address) {
        LogFacade.logVerbose("WebSocketClient", "connect " + address);
        OkHttpClient httpClient = this.httpClient;
        // httpClient is null before init and after close, so at those times connect only logs and
        // returns.
        if (httpClient == null) {
            LogFacade.logErrorMessage("WebSocketClient", "connect after cleanup");
            return;
        }
        Request.Builder requestBuilder = new Request.Builder();

        // The host and port are joined by a colon, between the wss scheme and the /websocket path.
        final String url = "wss://" + address.host
                + ":"
                + address.port
                + "/websocket";
        requestBuilder.f(url);
        Request request = requestBuilder.b();
        // The socket is built around the stored listener and then given the client. It is kept in
        // webSocket for use by send and close.
        RealWebSocket ws = new RealWebSocket(TaskRunner.h, request, listener, new Random(), 0L, httpClient.B);
        ws.i(httpClient);
        webSocket = ws;
    }

    public void close() {
        WebSocket webSocket = null;
        OkHttpClient httpClient = null;
        // The fields are swapped to null under the lock, so a second close finds nothing to
        // release, while the slow shutdown calls run outside the lock.
        synchronized (this) {
            webSocket = this.webSocket;
            httpClient = this.httpClient;
            this.webSocket = null;
            listener = null;
            this.httpClient = null;
        }
        closeWebSocket(webSocket);
        cleanupClient(httpClient);
    }

    private void closeWebSocket(WebSocket webSocket) {
        try {
            if (webSocket != null) {
                // 1000 is the WebSocket normal-closure status code; if this call reports false,
                // the socket is cancelled instead.
                boolean success = webSocket.f(1000, "Closing Connection");
                if (!success) {
                    webSocket.cancel();
                }
            }
        } catch (Throwable t) {
            // Errors are only logged, so close always goes on to clean up the client.
            LogFacade.logErrorWithThrowable("WebSocketClient", "closeWebSocket exception", t);
        }
    }

    private void cleanupClient(OkHttpClient httpClient) {
        try {
            if (httpClient != null) {
                Dispatcher dispatcher = httpClient.a;
                dispatcher.a();
                dispatcher.b().shutdown();
                httpClient.b.a();
            }
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable("WebSocketClient", "cleanupClient exception", t);
        }

    }

    public boolean init(WebSocketListener listener, long timeoutMillis) {
        this.listener = listener;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.a(timeoutMillis, TimeUnit.MILLISECONDS);
        // These two client settings both take the A/B-test link connect timeout, in milliseconds.
        builder.z = Util.b(ABTestConfigHelper.getLinkNextConnectTimeout(), TimeUnit.MILLISECONDS);
        builder.A = Util.b(ABTestConfigHelper.getLinkNextConnectTimeout(), TimeUnit.MILLISECONDS);
        this.httpClient = new OkHttpClient(builder);
        return true;
    }

    public void send(final byte[] data) {
        WebSocket webSocket = this.webSocket;
        if (webSocket == null) {
            LogFacade.logErrorMessage("WebSocketClient", "send when webSocket is null");
            return;
        }
        ByteString byteString = ByteString.of(data);
        // The result is only logged; a false result is not reported to the caller.
        boolean result = webSocket.a(byteString);
        LogFacade.logVerbose("WebSocketClient", "send " + (data != null ? data.length : 0) + " " + result);
    }
}
