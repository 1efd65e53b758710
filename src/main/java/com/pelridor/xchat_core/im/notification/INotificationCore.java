package com.pelridor.xchat_core.im.notification;

import unnamed.IBaseCore;

public interface INotificationCore extends IBaseCore {
    void observeCustomNotification(boolean register);

    void registerCallback(NimNotificationCallback callback, int key);

    void unRegisterCallback(NimNotificationCallback callback, int key);
}
