package com.pelridor.xchat_framework.im.listener;

import wn.h_2;

/**
 * Reports the outcome of a connection attempt. On success it hands over the connected client.
 */
public interface IConnectListener {
    void onError(Exception e);

    void onSuccess(h_2 client);
}
