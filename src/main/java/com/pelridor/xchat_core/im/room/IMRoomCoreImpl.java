package com.pelridor.xchat_core.im.room;

import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_framework.im.entity.IMReportBean;
import com.pelridor.xchat_framework.im.listener.IMProCallBack;

import unnamed.BaseNotifyingPresenter;

/**
 * 聊天室
 */
public class IMRoomCoreImpl extends BaseNotifyingPresenter implements IIMRoomCore {

    @Override
    public void sendMessage(ChatRoomMessage message) {
        // The room id is turned into a string for the socket call; a null message throws here.
        ReUsedSocketFactory.sendCustomMessage("" + message.getRoomId(), message, new IMProCallBack() {

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccessPro(IMReportBean response) {
                // 成功发送
                // errno 0 is the only value that counts as a successful send.
                if (response.isSuccess()) {
                    notifyClients(IIMRoomCoreClient.class
                            , IIMRoomCoreClient.METHOD_ON_SEND_ROOM_MESSAGE_SUCCESS
                            , message);
                }
            }
        });
    }
}
