/*
 * Answers friend queries from the IM SDK's friend list through NIMClient services and keeps no
 * state of its own.
 */
package com.pelridor.xchat_core.im.friend;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

import unnamed.BaseNotifyingPresenter;

/** The IM friend core: answers from the IM SDK's friend list. */
public class IMFriendCoreImpl extends BaseNotifyingPresenter implements IIMFriendCore {

    @Override
    public boolean isMyFriend(String account) {
        return NIMClient.getService(FriendService.class).isMyFriend(account);
    }

    @Override
    public List<NimUserInfo> getMyFriends() {
        List<String> accounts = NIMClient.getService(FriendService.class).getFriendAccounts();
        // An empty friend list also gives null rather than an empty list. Otherwise all the
        // accounts are resolved to user infos in one UserService call.
        if (accounts == null || accounts.isEmpty()) {
            return null;
        }
        return NIMClient.getService(UserService.class).getUserInfoList(accounts);
    }
}
