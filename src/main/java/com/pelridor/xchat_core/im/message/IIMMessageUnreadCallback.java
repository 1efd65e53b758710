package com.pelridor.xchat_core.im.message;

public interface IIMMessageUnreadCallback {
    void onUnreadNum(int unreadNum);
}
