package com.pelridor.xchat_core.im.message;

import unnamed.IBaseCore;

public interface IIMMessageCore extends IBaseCore {
    void deleteRecentContact(String account);

    void queryUnreadMsg(IIMMessageUnreadCallback callback);
}
