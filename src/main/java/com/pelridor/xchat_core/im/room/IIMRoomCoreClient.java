package com.pelridor.xchat_core.im.room;

import com.pelridor.xchat_core.bean.ChatRoomMessage;

import unnamed.NotifyClientListener;

/**
 * 聊天室
 */
public interface IIMRoomCoreClient extends NotifyClientListener {
    String METHOD_ON_SEND_ROOM_MESSAGE_SUCCESS = "onSendRoomMessageSuccess";

    void onSendRoomMessageSuccess(ChatRoomMessage message);
}
