/*
 * Listener for the IM connection's life cycle: socket connection, login, reconnect and
 * disconnection, plus incoming notices.
 */
package com.pelridor.xchat_framework.im.listener;

import androidx.annotation.NonNull;

import com.pelridor.xchat_framework.util.util.Json;

import com.pelridor.xchat_framework.im.client.JavaWebSocketClient;

public interface ImNoticeMsgListener {

    void onDisConnectEnterRoomSuccess();

    void onDisConnectImLoginSuccess();

    void onDisReconnectImLogin();

    void onDisConnection(boolean manual);

    /**
     * Receives the heartbeat Json and returns the request data to send with it; the result must
     * not be null.
     */
    @NonNull
    Json buildHeartBeatReqData(@NonNull Json heartJson);

    void onLoginError(int code, String message);

    void onNotice(Json json);

    void onSocketConnectError(Exception e);

    void onSocketConnectStart(int socketId);

    void onSocketConnectSuccess(JavaWebSocketClient client);
}
