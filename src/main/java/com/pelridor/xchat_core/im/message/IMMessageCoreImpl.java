package com.pelridor.xchat_core.im.message;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import unnamed.BaseNotifyingPresenter;

/**
 * Private chat through the IM SDK: a contact's conversation removed from the recent list, and the
 * count of unread messages of all conversations.
 */
public class IMMessageCoreImpl extends BaseNotifyingPresenter implements IIMMessageCore {

    @Override
    public void deleteRecentContact(String account) {
        NIMClient.getService(MsgService.class).deleteRecentContact2(account, SessionTypeEnum.P2P);
    }

    @Override
    public void queryUnreadMsg(IIMMessageUnreadCallback callback) {
        callback.onUnreadNum(NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }
}
