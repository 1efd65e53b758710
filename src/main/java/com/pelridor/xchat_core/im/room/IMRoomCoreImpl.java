package com.pelridor.xchat_core.im.room;

import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;

import unnamed.BaseNotifyingPresenter;
import unnamed.BaseIMCallback;
import unnamed.IMResponse;
import unnamed.ResponseHeader;

/**
 * 聊天室
 */
public class IMRoomCoreImpl extends BaseNotifyingPresenter implements IIMRoomCore {

    @Override
    public void sendMessage(ChatRoomMessage message) {
        // The room id is turned into a string for the socket call; a null message throws here.
        ReUsedSocketFactory.sendCustomMessage("" + message.getRoomId(), message, new BaseIMCallback() {

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccessPro(IMResponse response) {
                // A missing response or header is treated as neither success nor error, and no one
                // is notified.
                if (response == null || response.header == null) return;
                // 成功发送
                ResponseHeader result = response.header;
                // Header code 0 is the only value that counts as a successful send.
                if (result.code == 0) {
                    notifyClients(IIMRoomCoreClient.class
                            , IIMRoomCoreClient.METHOD_ON_SEND_ROOM_MESSAGE_SUCCESS
                            , message);
                }
            }
        });
    }
}
