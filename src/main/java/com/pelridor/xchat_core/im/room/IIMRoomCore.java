package com.pelridor.xchat_core.im.room;

import com.pelridor.xchat_core.bean.ChatRoomMessage;

import unnamed.IBaseCore;

public interface IIMRoomCore extends IBaseCore {
    void sendMessage(ChatRoomMessage message);
}
