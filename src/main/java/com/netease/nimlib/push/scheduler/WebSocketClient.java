package com.netease.nimlib.push.scheduler;

import com.netease.nimlib.abtest.ABTestConfigHelper;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.push.packet.ResponsePacket;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.codec.PacketWriter;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.push.protocol.request.LoginRequestBuilder;
import com.netease.nimlib.report.util.ServerTimeUtil;
import com.netease.nimlib.util.Callbacks;
import com.netease.nimlib.util.CollectionUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import unnamed.StringConcatUtils;

public class WebSocketClient {
    private static final String TAG = "WebSocketClient";

    /**
     * Receives one result per probe. The code is the server response code, a close code, 200 for a
     * text reply, or a negative local code: -1 for failure or exception, -2 when the send is
     * refused, -3 for an unreadable reply, and -4 for a timeout or interrupt. The message holds
     * the whole step trail.
     */
    public static abstract class ProbeCallback {
        /**
         * Set by the first notifyResult call; it guards onResult against the several listener
         * paths and the timeout path that can all report the same probe.
         */
        private final AtomicBoolean notified = new AtomicBoolean(false);
        public abstract void onResult(int code, boolean success, String message);

        private void notifyResult(int code, boolean success, String message, List<String> messages) {
            // Only the caller that flips the flag appends its final step and delivers. Later
            // calls, such as onClosed after onMessage has already reported, are dropped together
            // with their message.
            if (notified.compareAndSet(false, true)) {
                try {
                    messages.add("notifyResult " + message + " " + ServerTimeUtil.getServerOrLocalTime(true) + " " + Callbacks.getLocalTime());
                    onResult(code, success, CollectionUtils.joinToString(messages, "\n"));
                } catch (Throwable e) {
                    // An exception thrown by onResult is logged here instead of propagating into
                    // the OkHttp listener or into probe.
                    LogFacade.logErrorWithThrowable(TAG, "onResult exception", e);
                }
            }
        }
    }

    /**
     * Set by probe and nulled by cleanupClient; each probe call replaces it with a new client.
     */
    private OkHttpClient httpClient;
    private WebSocket webSocket;

    /**
     * Shuts down the client's dispatcher threads so a finished probe leaves none running. It runs
     * from onClosed and onFailure.
     */
    private void cleanupClient() {
        try {
            OkHttpClient client = httpClient;
            if (client != null) {
                client.dispatcher().executorService().shutdown();
                httpClient = null;
            }
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "cleanupResources exception", e);
        }
    }

    /**
     * Blocks the calling thread until a listener releases the latch or the probe timeout from the
     * A/B test config elapses. Each early exit still reports through the callback.
     */
    public void probe(LinkAddress link, ProbeCallback callback) {
        // A thread-safe list, because the probe thread and OkHttp's listener thread both append
        // step entries to it.
        List<String> messages = new CopyOnWriteArrayList<>();
        try {
            CountDownLatch latch = new CountDownLatch(1);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(ABTestConfigHelper.getWebSocketProbeConnectTimeout(), TimeUnit.MILLISECONDS);
            builder.readTimeout(ABTestConfigHelper.getWebSocketProbeReadTimeout(), TimeUnit.MILLISECONDS);
            builder.writeTimeout(ABTestConfigHelper.getWebSocketProbeWriteTimeout(), TimeUnit.MILLISECONDS);
            builder.callTimeout(ABTestConfigHelper.getWebSocketProbeCallTimeout(), TimeUnit.MILLISECONDS);
            // Each probe gets a new client, and cleanupClient later shuts down its dispatcher.
            httpClient = new OkHttpClient(builder);

            Request.Builder requestBuilder = new Request.Builder();
            String url = "wss://" + link.host + ":" + link.port + "/websocket";
            requestBuilder.url(url);

            Request request = requestBuilder.build();
            messages.add("newWebSocket " + ServerTimeUtil.getServerOrLocalTime(true) + " " + Callbacks.getElapsedTime());
            // newWebSocket returns at once. The listener methods below run later on OkHttp
            // threads, and every one of them counts down the latch except an onOpen whose send
            // succeeds.
            webSocket = httpClient.newWebSocket(request, new WebSocketListener() {

                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    LogFacade.logVerbose(TAG, "onOpen: " + webSocket + " " + response);
                    messages.add("onOpen " + response + " " + ServerTimeUtil.getServerOrLocalTime(true) + " " + Callbacks.getElapsedTime());
                    // The payload is a login request for this link with a friend-info packet
                    // added; it is written as header bytes, then body bytes, and sent as one
                    // binary frame.
                    LoginRequestBuilder requestBuilder = new LoginRequestBuilder(link);
                    requestBuilder.addPacket(new FriendInfoPacket());
                    PacketWriter writer = new PacketWriter();
                    writer.writeHeader(requestBuilder.getHeader());
                    writer.writeBody(requestBuilder.getBody().getData());
                    ByteString byteString = ByteString.of(writer.toBytes());
                    boolean ok = webSocket.send(byteString);
                    // send returns false when the frame can't be queued, for example when the
                    // socket is already closing or has failed. The probe then ends at once with -2
                    // instead of waiting for the timeout.
                    if (!ok) {
                        String errorMessage = "webSocket.send false: " + link;
                        LogFacade.logErrorMessage(TAG, errorMessage);
                        callback.notifyResult(-2, false, errorMessage, messages);
                        latch.countDown();
                        closeWebSocket();
                    }
                }

                // Any text frame counts as success with code 200; its content isn't parsed.
                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    LogFacade.logVerbose(TAG, "onMessage(text): " + webSocket + " " + text);
                    String msg = StringConcatUtils.concat("onMessage text: ", text);
                    callback.notifyResult(200, true, msg, messages);
                    latch.countDown();
                    closeWebSocket();
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    LogFacade.logVerbose(TAG, "onMessage bytes: " + webSocket + " " + link + " " + bytes);
                    if (bytes == null) {
                        String msg = "onMessage bytes is null: " + link;
                        LogFacade.logErrorMessage(TAG, msg);
                        callback.notifyResult(-3, false, msg, messages);
                    } else {
                        try {
                            // A binary frame is read as a response packet. Success carries the
                            // packet's response code, and a parse error is reported as -3 instead.
                            BizResponse.Result result = unpackResponse(bytes.toByteArray());
                            String msg = "onMessage(bytes): " + link + " " + result;
                            LogFacade.logVerbose(TAG, msg);
                            ResponsePacket p = result.packet;
                            int code = p != null ? p.getResponseCode() : 200;
                            callback.notifyResult(code, true, msg, messages);
                        } catch (Throwable e) {
                            String msg = "onMessage(bytes:" + bytes.size() + "): " + link + " " + e;
                            LogFacade.logErrorWithThrowable(TAG, msg, e);
                            callback.notifyResult(-3, false, msg, messages);
                        }
                    }
                    // The latch is released and the socket closed after every outcome of the
                    // binary branch, whether success or -3.
                    latch.countDown();
                    closeWebSocket();
                }

                // The server started closing; its close code, such as 1000, becomes the reported
                // failure code.
                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    LogFacade.logVerbose(TAG, "onClosing: " + webSocket + " " + link + " " + code + " " + reason);
                    String msg = "onClosing: " + link + " " + code + " " + reason;
                    callback.notifyResult(code, false, msg, messages);
                    latch.countDown();
                }

                // If a result was already delivered, this report is dropped, but closing the
                // socket and shutting down the client still run.
                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    LogFacade.logVerbose(TAG, "onClosed: WebSocket connection closed: " + webSocket + " " + link + " " + code + " " + reason);
                    String msg = "onClosed: " + link + " " + code + " " + reason;
                    callback.notifyResult(code, false, msg, messages);
                    latch.countDown();
                    closeWebSocket();
                    cleanupClient();
                }

                // Covers connection and protocol errors, including a failed handshake where
                // response holds the HTTP reply. These report -1 and release the socket and
                // client.
                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    LogFacade.logErrorWithThrowable(TAG, "onFailure: " + webSocket + " " + link + " " + t + " " + response, t);
                    String msg = "onFailure: " + link + " " + t + " " + response;
                    callback.notifyResult(-1, false, msg, messages);
                    latch.countDown();
                    closeWebSocket();
                    cleanupClient();
                }

            });
            try {
                // On timeout the socket is closed, but the client's dispatcher is only shut down
                // if onClosed or onFailure is later delivered.
                if (!latch.await(ABTestConfigHelper.getWebSocketProbeTimeout(), TimeUnit.MILLISECONDS)) {
                    String msg = "latch.await timeout: " + link;
                    LogFacade.logErrorMessage(TAG, msg);
                    callback.notifyResult(-4, false, msg, messages);
                    closeWebSocket();
                }
            } catch (InterruptedException e) {
                // The interrupt flag is restored for the caller.
                Thread.currentThread().interrupt();
                String msg = "latch.await interrupted: " + link + " " + e;
                LogFacade.logErrorWithThrowable(TAG, msg, e);
                callback.notifyResult(-4, false, msg, messages);
                closeWebSocket();
            }
        } catch (Throwable e) {
            // Covers failures while building the client, the request URL or the socket, so the
            // callback hears -1 instead of the exception reaching the caller.
            LogFacade.logErrorWithThrowable(TAG, "probe exception", e);
            callback.notifyResult(-1, false, "probe exception: " + link + " " + e, messages);
        }
    }

    /**
     * Requests a normal closure with code 1000 and clears the field, so the several paths that
     * call this close the socket only once.
     */
    private void closeWebSocket() {
        try {
            WebSocket ws = webSocket;
            if (ws != null) {
                ws.close(1000, "Closing Connection");
                webSocket = null;
            }
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "closeWebSocket exception", e);
        }
    }

    /**
     * Reads a ResponsePacket from the frame bytes and returns it together with the reader that
     * parsed it.
     */
    private BizResponse.Result unpackResponse(byte[] readBytes) {
        PacketReader reader = new PacketReader(readBytes);
        ResponsePacket responsePacket = new ResponsePacket();
        reader.read(responsePacket);
        LogFacade.logVerbose(TAG, "unpackResponse: " + responsePacket);
        BizResponse.Result result = new BizResponse.Result();
        result.packet = responsePacket;
        result.reader = reader;
        return result;
    }

}
