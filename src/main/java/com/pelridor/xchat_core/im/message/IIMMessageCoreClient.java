package com.pelridor.xchat_core.im.message;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import unnamed.NotifyClientListener;

public interface IIMMessageCoreClient extends NotifyClientListener {
    String METHOD_ON_RECEIVE_CONTACT_CHANGED = "onReceiveRecentContactChanged";

    void onReceiveRecentContactChanged(List<RecentContact> recentContactList);
}
