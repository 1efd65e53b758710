package com.pelridor.xchat_core.im.message;

import unnamed.BaseListener2;

public interface IIMMessageCore extends BaseListener2 {
    void deleteRecentContact(String account);

    void queryUnreadMsg(IIMMessageUnreadCallback callback);
}
