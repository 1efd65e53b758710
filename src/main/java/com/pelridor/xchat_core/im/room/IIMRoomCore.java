package com.pelridor.xchat_core.im.room;

import com.pelridor.xchat_core.bean.ChatRoomMessage;

import unnamed.BaseListener2;

public interface IIMRoomCore extends BaseListener2 {
    void sendMessage(ChatRoomMessage message);
}
