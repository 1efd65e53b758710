package com.pelridor.xchat_core.im.notification;

import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;

import java.lang.reflect.Type;

/**
 * Receives the IM custom notifications of one first type (NotificationCoreImpl.registerCallback):
 * the "data" of the notification read as T (its type comes from the subclass's type argument),
 * or the sender's session id when the notification has no data.
 */
public abstract class NimNotificationCallback<T> {
    public Type mType;

    public NimNotificationCallback() {
        this.mType = MyCallBack.getSuperclassTypeParameter(getClass());
    }

    public abstract void onParseResult(T result, int first, int second);
}
