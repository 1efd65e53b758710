/*
 * Reports a connect attempt's result: the exception on failure, or the connected client.
 */
package com.pelridor.xchat_framework.im.listener;

import com.pelridor.xchat_framework.im.client.JavaWebSocketClient;

public interface IConnectListener {
    void onError(Exception e);

    void onSuccess(JavaWebSocketClient client);
}
