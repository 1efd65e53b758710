package com.pelridor.xchat_core.im.notification;

import com.alibaba.fastjson.JSONObject;

import unnamed.NotifyClientListener;

public interface INotificationCoreClient extends NotifyClientListener {
    String METHOD_ON_RECEIVED_CUSTOM_NOTIFICATION = "onReceivedCustomNotification";

    void onReceivedCustomNotification(JSONObject object);
}
