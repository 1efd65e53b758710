package com.pelridor.xchat_core.im.notification;

import unnamed.BaseListener2;

public interface INotificationCore extends BaseListener2 {
    void observeCustomNotification(boolean register);

    void registerCallback(NimNotificationCallback callback, int key);

    void unRegisterCallback(NimNotificationCallback callback, int key);
}
