// Stand-in for the NetEase IM SDK (not served):  the blacklist and the friend list.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import java.util.List;

public interface FriendService {
    InvocationFuture<Void> addToBlackList(String account);

    InvocationFuture<Void> removeFromBlackList(String account);

    boolean isInBlackList(String account);

    /** A direct add makes both accounts friends; a verify request waits for the other side and adds no one. */
    InvocationFuture<Void> addFriend(AddFriendData data);

    List<String> getFriendAccounts();

    boolean isMyFriend(String account);
}
