package com.pelridor.xchat_core.im.friend;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

import unnamed.IBaseCore;

/** The IM friend core: the account's IM friends. */
public interface IIMFriendCore extends IBaseCore {
    /** Whether the IM account is one of the current account's friends. */
    boolean isMyFriend(String account);

    /** The user infos of the current account's friends; null when none are known. */
    List<NimUserInfo> getMyFriends();
}
