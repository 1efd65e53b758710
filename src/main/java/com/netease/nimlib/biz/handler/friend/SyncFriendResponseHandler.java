/*
 * Applies friend and friend-application data arriving from the server, choosing a handler by
 * command id. Add, delete and update notifications change local friend records, the alias and
 * conversation caches, and, outside V2-only mode, add-friend system messages. The bulk friend and
 * user-info syncs rebuild model objects from each FriendInfoPacket, persist them, register the
 * accounts as temporary friends in the conversation cache and store the server's time tag. The
 * application syncs merge, delete or clear stored friend-add applications and store their own time
 * tag. None of these paths call dispatchResult.
 */
package com.netease.nimlib.biz.handler.friend;

import android.os.SystemClock;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.AccountManager;
import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.friend.FriendAddApplicationListResponse;
import com.netease.nimlib.biz.response.friend.FriendApplicationResponse;
import com.netease.nimlib.biz.response.friend.SyncAddFriendResponse;
import com.netease.nimlib.biz.response.friend.SyncClearFriendAddApplicationResponse;
import com.netease.nimlib.biz.response.friend.SyncDeleteFriendAddApplicationResponse;
import com.netease.nimlib.biz.response.friend.SyncDeleteFriendResponse;
import com.netease.nimlib.biz.response.friend.SyncFriendAddApplicationListResponse;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.friend.FriendAliasHelper;
import com.netease.nimlib.friend.FriendDBHelper;
import com.netease.nimlib.friend.FriendHelper;
import com.netease.nimlib.friend.FriendInfo;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.report.util.ServerTimeUtil;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationType;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.user.UserInfo2;
import com.netease.nimlib.user.UserInfoCache;
import com.netease.nimlib.v2.PacketHelper;
import com.netease.nimlib.v2.conversation.cache.ConversationCacheHelper;
import com.netease.nimlib.v2.conversation.cache.V2ConversationDBHelper;
import com.netease.nimlib.v2.conversation.cache.V2LocalConversationCacheHelper;
import com.netease.nimlib.v2.friend.application.FriendAddApplicationImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.LogFormatter;

public class SyncFriendResponseHandler extends BaseResponseHandler {

    /**
     * Command ids with no case reach the default branch and are ignored.
     */
    @Override
    public void onResponse(BizResponse bizResponse) {
        switch (bizResponse.getCommandId()) {
            case 101:
                handleSyncAddFriend((SyncAddFriendResponse) bizResponse);
                break;
            case 102:
                handleSyncDeleteFriend((SyncDeleteFriendResponse) bizResponse);
                break;
            case 103:
                handleSyncUpdate((FriendApplicationResponse) bizResponse);
                break;
            case 5:
                handleFriendSync((FriendAddApplicationListResponse) bizResponse);
                break;
            case 6:
                handleUserInfoSync((FriendAddApplicationListResponse) bizResponse);
                break;
            case 107:
                handleSyncApplicationList((SyncFriendAddApplicationListResponse) bizResponse);
                break;
            case 108:
                handleSyncDeleteApplication((SyncDeleteFriendAddApplicationResponse) bizResponse);
                break;
            case 109:
                handleSyncClearApplications((SyncClearFriendAddApplicationResponse) bizResponse);
                break;
            default:
                break;
        }
    }

    /**
     * Only a successful response changes the stored friend fields. The header's sync-packet flag
     * is forwarded to FriendHelper.
     */
    private void handleSyncUpdate(FriendApplicationResponse bizResponse) {
        if (bizResponse.isSuccess()) {
            LogFacade.logVerbose("SyncFriendResponseHandler", "onSyncUpdate");
            FriendHelper.updateFriendField(bizResponse.getProperty(), PacketHelper.isSyncPacket(bizResponse.getHeader()));
        }
    }

    /**
     * There is no success check here: the deletion is applied as soon as the response arrives. The
     * alias is read before the friend record is removed, and the conversation cache and database
     * are refreshed with that prior alias, one before the removal and one after.
     */
    private void handleSyncDeleteFriend(SyncDeleteFriendResponse bizResponse) {
        String account = bizResponse.getAccount();
        String alias = FriendAliasHelper.getAlias(account);
        V2LocalConversationCacheHelper.getInstance().completeDataByFriendNick(account, alias, null, true);
        FriendHelper.removeFriendInfo(account);
        V2ConversationDBHelper.getInstance().completeDataByFriendNick(account, alias, null, true);
    }

    /**
     * Verify types 1 and 3 apply the friend alias, adding the extension from the server packet
     * when there is one, and pass on the header's sync flag. Outside V2-only mode, the add-friend
     * system message is first set to directAdd for type 1 or passed for type 3. Type 4 is only
     * handled outside V2-only mode.
     */
    private void handleSyncAddFriend(SyncAddFriendResponse bizResponse) {
        byte verifyType = bizResponse.getVerifyType();
        if (AppContext.isV2ApiOnly()) {
            if (verifyType == 1 || verifyType == 3) {
                FriendInfoPacket serverExt = bizResponse.getServerExt();
                // Example: if key 0 holds 1, the extension is read from key 1. Any other value
                // leaves the extension null, and the alias is applied without one.
                int type = serverExt.getInteger(0);
                String extension = null;
                if (type == 1) {
                    extension = serverExt.getString(1);
                }
                LogFacade.logVerbose("SyncFriendResponseHandler", "onSyncAdd, account=" + bizResponse.getAccount() + ", ext=" + extension);
                FriendHelper.applyFriendAlias(bizResponse.getAccount(), extension, PacketHelper.isSyncPacket(bizResponse.getHeader()));
            }
        } else {
            if (verifyType == 1 || verifyType == 3) {
                if (verifyType == 1) {
                    MsgDBHelper.setSystemMessageStatus(SystemMessageType.AddFriend.getValue(), bizResponse.getAccount(), SystemMessageStatus.directAdd, false);
                } else {
                    MsgDBHelper.setSystemMessageStatus(SystemMessageType.AddFriend.getValue(), bizResponse.getAccount(), SystemMessageStatus.passed, false);
                }
                FriendInfoPacket serverExt = bizResponse.getServerExt();
                int type = serverExt.getInteger(0);
                String extension = null;
                if (type == 1) {
                    extension = serverExt.getString(1);
                }

                LogFacade.logVerbose("SyncFriendResponseHandler", "onSyncAdd, account=" + bizResponse.getAccount() + ", ext=" + extension);
                FriendHelper.applyFriendAlias(bizResponse.getAccount(), extension, PacketHelper.isSyncPacket(bizResponse.getHeader()));
            } else if (verifyType == 4) {
                // The message is set to declined. Then a rejected application is built locally and
                // sent to listeners, with the peer as applicant, the current account as recipient
                // and operator, and the wall clock resolved from the header's server time.
                MsgDBHelper.setSystemMessageStatus(SystemMessageType.AddFriend.getValue(), bizResponse.getAccount(), SystemMessageStatus.declined, false);
                FriendAddApplicationImpl application = new FriendAddApplicationImpl(bizResponse.getAccount(), AccountManager.getAccount(), AccountManager.getAccount(), bizResponse.getMsg(), V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_REJECTED,
                        ServerTimeUtil.resolveWallClock(true, bizResponse.getHeader().getServerTime()), true,
                        null, -1L);
                ListenerRegistry.notifyFriendAddApplicationRejected(application);
            }
        }
    }

    /**
     * Each packet becomes a FriendInfo. A valid flag of 0 puts the account in the removed list,
     * and any other value puts it in the update and added lists. Every account, removed or not, is
     * saved and passed to addTempFriends.
     */
    private void handleFriendSync(FriendAddApplicationListResponse bizResponse) {
        List<FriendInfoPacket> properties = bizResponse.getProperties();
        // Example: packets for account a (flag 1) and account b (flag 0) give friendList [a, b],
        // resultIdList [a, b], updateList [a], notifyAddedList [a] and notifyRemovedList [b].
        ArrayList<FriendInfo> friendList = new ArrayList<>(properties.size());

        ArrayList<Friend> notifyAddedList = new ArrayList<>();
        ArrayList<String> notifyRemovedList = new ArrayList<>();

        ArrayList<String> resultIdList = new ArrayList<>(properties.size());

        ArrayList<String> updateList = new ArrayList<>(properties.size());
        for (FriendInfoPacket property : properties) {
            FriendInfo friendInfo = FriendInfo.fromProperty(property);
            friendList.add(friendInfo);
            resultIdList.add(friendInfo.getAccount());
            if (friendInfo.getValidFlag() == 0) { // isValid == false, 说明被删除了
                notifyRemovedList.add(friendInfo.getAccount());
            } else {
                updateList.add(friendInfo.getAccount());
                notifyAddedList.add(friendInfo);
            }
        }
        // In V2-only mode, the valid accounts are queued as pending sync accounts and their system
        // messages are left alone. Otherwise every valid account's add-friend system message is
        // set to passed in a single transaction, and the elapsed time is logged.
        if (AppContext.isV2ApiOnly()) {
            FriendHelper.addPendingSyncAccounts(updateList);
        } else {
            long setSysStatusStart = SystemClock.elapsedRealtime();
            LogFormatter.logWithSize("SyncFriendResponseHandler", new StringBuilder("before setSystemMessageStatusBatchWithTransaction，updateFriendAccounts.size = "), updateList);
            MsgDBHelper.setSystemMessageStatusBatchWithTransaction(updateList, SystemMessageType.AddFriend.getValue(), SystemMessageStatus.passed, false);
            LogFacade.logVerbose("SyncFriendResponseHandler", "after setSystemMessageStatusBatchWithTransaction,cost = " + (SystemClock.elapsedRealtime()-setSysStatusStart));
        }
        // save data
        if (friendList.size() > 0) {
            // Sync packets are saved through saveFriendsV2 and other packets through saveFriends.
            // An empty batch writes nothing.
            if (PacketHelper.isSyncPacket(bizResponse.getHeader())) {
                FriendDBHelper.saveFriendsV2(friendList);
            } else {
                FriendDBHelper.saveFriends(friendList);
            }
            ConversationCacheHelper.getInstance().addTempFriends(resultIdList);
        }
        // The time tag is saved and listeners are notified even for an empty batch; in that case
        // both notify lists are empty.
        ResponseHandler.saveFriendTimeTag(bizResponse.getTimeTag());
        ListenerRegistry.notifyFriendChanged(new FriendChangedNotify(notifyAddedList, notifyRemovedList));
    }

    /**
     * Works like the friend sync but for user profiles. Each packet becomes a UserInfo2, the
     * profiles are saved to the user-info cache and their accounts are added as temporary friends.
     * An empty batch skips the saving but still stores the user-info time tag.
     */
    private void handleUserInfoSync(FriendAddApplicationListResponse bizResponse) {
        List<FriendInfoPacket> properties = bizResponse.getProperties();
        ArrayList<UserInfo2> userInfos = new ArrayList<>(properties.size());
        ArrayList<String> accountList = new ArrayList<>(properties.size());
        for (FriendInfoPacket property : properties) {
            UserInfo2 userInfo = UserInfo2.fromProperty(property);
            userInfos.add(userInfo);
            accountList.add(userInfo.getAccount());
        }
        if (userInfos.size() > 0) {
            UserInfoCache.saveUserInfos(userInfos);
            ConversationCacheHelper.getInstance().addTempFriends(accountList);
        }
        ResponseHandler.saveUserInfoTimeTag(bizResponse.getTimeTag());
    }

    /**
     * All parsed applications are merged into local storage, and the time tag is saved before any
     * listener fires. Listeners then hear only about applications whose operator is not the
     * current account: INIT raises a new-application event, REJECTED raises a rejection event, and
     * other statuses raise nothing.
     */
    private void handleSyncApplicationList(SyncFriendAddApplicationListResponse bizResponse) {
        List<FriendInfoPacket> properties = bizResponse.getProperties();
        ArrayList<FriendAddApplicationImpl> applications = new ArrayList<>(properties.size());
        for (FriendInfoPacket property : properties) {
            applications.add(FriendAddApplicationImpl.fromPacket(property));
        }
        FriendHelper.mergeServerFriendAddApplications(applications);
        ResponseHandler.saveFriendAddApplicationTimeTag(bizResponse.getTimeTag());
        for (FriendAddApplicationImpl application : applications) {
            // Skips changes the current account made itself. Objects.equals treats a null operator
            // as a plain mismatch instead of throwing.
            if (Objects.equals(application.getOperatorAccountId(), AccountManager.getAccount())) {
                continue;
            }
            V2NIMFriendAddApplicationStatus applicationStatus = application.getStatus();
            if (applicationStatus == V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT) {
                ListenerRegistry.notifyFriendAddApplication(application);
            } else if (applicationStatus == V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_REJECTED) {
                ListenerRegistry.notifyFriendAddApplicationRejected(application);
            }
        }
    }

    /**
     * The time tag is saved first, then the local application matching the server id is deleted.
     */
    private void handleSyncDeleteApplication(SyncDeleteFriendAddApplicationResponse bizResponse) {
        ResponseHandler.saveFriendAddApplicationTimeTag(bizResponse.getTimeTag());
        FriendHelper.deleteFriendAddApplicationByServerId(bizResponse.getServerId());
    }

    /**
     * The time tag is saved first. The numeric type is then mapped with typeOfValue and passed,
     * together with the response's time, as the conditions for clearing stored applications.
     */
    private void handleSyncClearApplications(SyncClearFriendAddApplicationResponse bizResponse) {
        ResponseHandler.saveFriendAddApplicationTimeTag(bizResponse.getTimeTag());
        V2NIMFriendAddApplicationType type = V2NIMFriendAddApplicationType.typeOfValue(bizResponse.getType());
        FriendHelper.clearFriendAddApplicationsByConditions(bizResponse.getTime(), type);
    }
}
