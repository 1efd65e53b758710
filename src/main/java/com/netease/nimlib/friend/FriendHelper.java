/*
 * Keeps local friend records, conversation names and friend-add applications in step with server
 * data, then tells listeners what changed. Alias changes and per-field packet updates write
 * through FriendDBHelper, refresh P2P conversation names in both the local cache and the
 * conversation DB, and then fire friend events; alias changes for non-friends also start a
 * friend-list sync. Legacy AddFriend system messages are migrated once into application records,
 * and server-fetched applications are merged with local ones inside a single database transaction.
 * The static pendingSyncAccounts set is the only shared state: addPendingSyncAccounts fills it and
 * a later processSyncFriends call with a non-zero timestamp drains it.
 */
package com.netease.nimlib.friend;

import android.text.TextUtils;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.callback.RequestCallback2;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.request.friend.GetFriendsRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.friend.GetFriendsResponse;
import com.netease.nimlib.database.DatabaseManager;
import com.netease.nimlib.database.wrapper.AbstractDatabase;
import com.netease.nimlib.database.wrapper.DatabaseWrapper;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.session.MsgOptionSerializer;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.util.JsonListUtil;
import com.netease.nimlib.v2.conversation.cache.ConversationCacheHelper;
import com.netease.nimlib.v2.conversation.cache.V2LocalConversationCacheHelper;
import com.netease.nimlib.v2.friend.FriendStatusConverter;
import com.netease.nimlib.v2.friend.application.FriendAddApplicationImpl;
import com.netease.nimlib.sdk.friend.constant.FriendRelationship;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.v2.common.V2NIMPostscript;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationType;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendDeletionType;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.v2.conversation.cache.V2ConversationDBHelper;

import unnamed.LogFormatter;
import unnamed.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

/**
 * All members are static, so every caller shares the one pendingSyncAccounts set declared below;
 * that set is filled by addPendingSyncAccounts and emptied by clearPendingSyncAccounts or
 * processSyncFriends.
 */
public class FriendHelper {

    // 待同步的账号
    private static final Set<String> pendingSyncAccounts = new HashSet<>();

    /**
     * Writes the alias locally, pushes it into conversation names and fires a changed event. An
     * existing friend then gets an added event at once; anyone else triggers a GetFriendsRequest,
     * and the added event fires from its callback. markSync goes both to saveFriend and to the
     * request's force-sync flag.
     */
    public static void applyFriendAlias(String account, String aliasName, boolean markSync) {
        // Read before any local write, so the follow-up friend-list request starts from the sync
        // point held when the call began.
        final long timetag = ResponseHandler.getSyncTimestamp();

        boolean isFriend = false;
        // A missing row and a row whose relationship is NOT_FRIEND both leave isFriend false, so
        // both take the network path below.
        FriendInfo friendInfo = FriendDBHelper.queryFriend(account);
        if (friendInfo != null) {
            isFriend = friendInfo.getRelationship() != FriendRelationship.NOT_FRIEND;
        }

        // An existing row keeps its other fields but has type and gender set to 1. An absent row
        // is built from the account alone, so the alias is its only other data.
        if (friendInfo != null) {
            friendInfo.setType(1);
            friendInfo.setGender(1);
        } else {
            friendInfo = FriendInfo.createFromAccount(account);
        }
        friendInfo.setAlias(aliasName);

        // The row is saved before the conversation and listener updates, so anything those steps
        // read back already sees the new alias.
        FriendDBHelper.saveFriend(friendInfo, markSync);

        // update conversation alias info
        V2LocalConversationCacheHelper.getInstance().completeDataByFriendNick(account, null,
                friendInfo.getAlias(), false);
        // Same update as the cache call above, with a null name, so only the alias reaches the
        // stored conversation.
        V2ConversationDBHelper.getInstance().completeDataByFriendNick(account, null,
                friendInfo.getAlias(), false);

        // A notify that carries the record and a null deleted account marks an update, not a
        // removal.
        ListenerRegistry.notifyFriendChanged(new FriendChangedNotify(friendInfo, null));

        // For a current friend no request is sent, and the added event carries the locally saved
        // record.
        if (isFriend) {
            ListenerRegistry.notifyFriendAdded(friendInfo);
        } else {
            // Copied into a final local so the anonymous callback below can capture it.
            final FriendInfo finalFriendInfo = friendInfo;
            BizRequest bizRequest = new GetFriendsRequest(timetag);
            bizRequest.setForceSync(markSync);
            // The callback runs when the response arrives, after applyFriendAlias has already
            // returned.
            RequestManager.getDispatcher().dispatch(new RequestCallback2(bizRequest) {
                @Override
                public void onResponse(BizResponse response) {
                    // The base callback handles the response first, before the friend-specific
                    // handling below.
                    super.onResponse(response);

                    // 如果同步好友列表失败，触发一次好友Added事件
                    if (!response.isSuccess()) {
                        // On failure the locally saved record is still announced, so listeners get
                        // an added event even without server confirmation.
                        LogFacade.logError(FriendHelper.class.getSimpleName(), "get friend list failed, code=" + response.getCode());
                        ListenerRegistry.notifyFriendAdded(finalFriendInfo);
                        return;
                    }

                    // A successful response of another type, or a null or empty property list,
                    // ends here with no added event.
                    if (response instanceof GetFriendsResponse) {
                        GetFriendsResponse getFriendsResponse = (GetFriendsResponse) response;
                        // Moves the stored sync point to the server's timetag so the next
                        // incremental fetch starts after this batch.
                        ResponseHandler.setSyncTimetag(getFriendsResponse.getTimetag());
                        List<FriendInfoPacket> list = getFriendsResponse.getProperties();
                        if (list != null && !list.isEmpty()) {
                            FriendInfo findFriend = null;
                            ArrayList<FriendInfo> friendInfoList = new ArrayList<>(list.size());
                            for (FriendInfoPacket friendInfoPacket : list) {
                                // Every returned packet is converted and saved, not only the one
                                // for the aliased account.
                                FriendInfo friend = FriendInfo.fromPacket(friendInfoPacket);
                                friendInfoList.add(friend);
                                // Looks for the aliased account in the batch; if the account
                                // appears more than once, the last match wins.
                                if (Objects.equals(friend.getAccount(), account)) {
                                    findFriend = friend;
                                }
                            }
                            FriendDBHelper.saveFriends(friendInfoList);

                            // Conversation names for every friend in the batch are refreshed, not
                            // only the aliased one.
                            refreshConversations(friendInfoList);

                            // 如果返回了添加的这个好友，就触发ADDED事件
                            if (findFriend != null) {
                                // The server copy is preferred, since it holds fields the local
                                // stub built by createFromAccount does not.
                                ListenerRegistry.notifyFriendAdded(findFriend);
                            }
                            // 如果没返回添加的这个好友，触发一次好友Added事件
                            else {
                                ListenerRegistry.notifyFriendAdded(finalFriendInfo);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Public entry point; it adds nothing and hands the list straight to doRefreshConversations.
     */
    public static void refreshConversations(List<FriendInfo> friendInfoList) {
        doRefreshConversations(friendInfoList);
    }

    /**
     * For each friend, builds the P2P conversation id from the account and reapplies the alias as
     * the friend nick. The conversation's own current name is passed along as the name argument.
     */
    private static void doRefreshConversations(List<FriendInfo> friendInfoList) {
        // A null list is a no-op; null elements inside a non-null list are skipped one by one in
        // the loop.
        if (friendInfoList == null) {
            return;
        }

        LogFacade.logVerbose(FriendHelper.class.getSimpleName(), "refreshConversations, friends size="
                + friendInfoList.size());

        for (FriendInfo friendInfo : friendInfoList) {
            if (friendInfo == null) {
                continue;
            }

            String conversationId = V2NIMConversationIdUtil.conversationId(friendInfo.getAccount(),
                    V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P);

            // 刷新innerData
            V2NIMLocalConversation conversation = V2LocalConversationCacheHelper.getInstance().getConversationFromCache(conversationId);

            // The local cache is updated only when the conversation is already cached, so no cache
            // entry is created for a friend without one.
            if (conversation != null) {
                V2LocalConversationCacheHelper.getInstance().completeDataByFriendNick(friendInfo.getAccount(),
                        conversation.getName(), friendInfo.getAlias(), false);
            }

            V2NIMConversation rta = ConversationCacheHelper.getInstance().getConversation(conversationId);

            // The DB update depends on presence in ConversationCacheHelper's cache, not on the DB
            // itself, so a conversation that is only in the DB is left unchanged here.
            if (rta != null) {
                V2ConversationDBHelper.getInstance().completeDataByFriendNick(friendInfo.getAccount(),
                        rta.getName(), friendInfo.getAlias(), false);
            }
        }
    }

    /**
     * With both flags false, the friend is not kept in the blacklist and the deleted event reports
     * V2NIM_FRIEND_DELETION_TYPE_BY_FRIEND.
     */
    public static void deleteFriend(String account) {
        deleteFriendWithOptions(account, false, false);
    }

    /**
     * Discards every pending account; processSyncFriends calls this after expiring their
     * applications.
     */
    public static void clearPendingSyncAccounts() {
        pendingSyncAccounts.clear();
    }

    /**
     * Unlike deleteFriend, this goes through deleteFriendInfo and reports
     * V2NIM_FRIEND_DELETION_TYPE_BY_SELF whatever the cause.
     */
    public static void removeFriendInfo(String account) {
        FriendDBHelper.deleteFriendInfo(account);
        ListenerRegistry.notifyFriendChanged(new FriendChangedNotify(null, account));
        ListenerRegistry.notifyFriendDeleted(account, V2NIMFriendDeletionType.V2NIM_FRIEND_DELETION_TYPE_BY_SELF);
    }

    /**
     * The database row goes first, then the changed event with a null record and the account, then
     * the deleted event whose type follows byselfDel.
     */
    public static void deleteFriendWithOptions(String account, boolean keepInBlackList, boolean byselfDel) {
        FriendDBHelper.deleteFriend(account, keepInBlackList);
        ListenerRegistry.notifyFriendChanged(new FriendChangedNotify(null, account));
        ListenerRegistry.notifyFriendDeleted(account, byselfDel ?
                V2NIMFriendDeletionType.V2NIM_FRIEND_DELETION_TYPE_BY_SELF :
                V2NIMFriendDeletionType.V2NIM_FRIEND_DELETION_TYPE_BY_FRIEND);
    }

    /**
     * Applies only the fields present in the packet to the stored friend and writes the result
     * back. A null or empty packet, or an account with no stored row, changes nothing, and no row
     * is inserted.
     */
    public static void updateFriendField(FriendInfoPacket packet, boolean isFriendChanged) {
        if (packet == null || packet.getFieldCount() == 0) {
            return;
        }

        // The account is read before the loop because the row has to be looked up before any field
        // can be applied to it.
        String accid = packet.getStringField(4);
        LogFacade.logVerbose(FriendHelper.class.getSimpleName(), "updateFriendField, friendAccount="
                + accid);

        FriendInfo fi = FriendDBHelper.queryFriend(accid);
        if (fi == null) {
            return;
        }

        // The alias from before this packet is kept so the conversation helpers below receive both
        // the old and the new value.
        String oldnick = fi.getAlias();
        for (int i = 0; i < packet.getFieldCount(); i++) {
            // Field ids not listed in the switch fall through to default and are ignored, so
            // unknown fields never stop the update.
            int tag = packet.getFieldId(i);
            switch (tag) {
                case 4:
                    fi.setAccount(packet.getStringField(tag));
                    break;
                case 5:
                    // Every field is read by its field tag.
                    fi.setType(packet.getIntField(tag));
                    break;
                case 6:
                    fi.setGender(packet.getIntField(tag));
                    break;
                case 7:
                    // The cast keeps only the low 8 bits of the int; for example 300 becomes 44.
                    fi.setStatus((byte) packet.getIntField(tag));
                    break;
                case 8:
                    fi.setAvatar(packet.getStringField(tag));
                    break;
                case 9:
                    fi.setBirthday(packet.getLongField(tag));
                    break;
                case 10:
                    fi.setSignature(packet.getStringField(tag));
                    break;
                case 11:
                    fi.setCreateTime(packet.getLongField(tag));
                    break;
                case 12:
                    fi.setUpdateTime(packet.getLongField(tag));
                    break;
                case 13:
                    fi.setAlias(packet.getStringField(tag));
                    break;
                default:
                    break;
            }
        }

        // update conversation alias info
        V2LocalConversationCacheHelper.getInstance().completeDataByFriend(oldnick, fi, true);
        // The row is saved between the cache update and the DB conversation update, and
        // isFriendChanged is passed to saveFriend as its flag.
        FriendDBHelper.saveFriend(fi, isFriendChanged);
        V2ConversationDBHelper.getInstance().completeDataByFriend(oldnick, fi, true);

        // A changed notify and an updated notify both fire for every packet that reached this
        // point.
        ListenerRegistry.notifyFriendChanged(new FriendChangedNotify(fi, null));
        ListenerRegistry.notifyFriendUpdated(fi);
    }

    /**
     * 合并结果类，用于封装合并操作的结果
     */
    public static class MergeResult {
        /**
         * Local rows that the merge asks to delete, and, on the next line, those to mark expired;
         * both lists start empty for each server record.
         */
        final List<FriendAddApplicationImpl> deletedApplications = new ArrayList<>();
        final List<FriendAddApplicationImpl> expiredApplications = new ArrayList<>();
        /**
         * Starts as the server record and is replaced by a merged copy when a legacy local row
         * without a server id is found.
         */
        FriendAddApplicationImpl savedApplication;

        public MergeResult(FriendAddApplicationImpl savedApplication) {
            this.savedApplication = savedApplication;
        }
    }

    /**
     * Returns null for a null or empty map rather than "{}". A conversion error is logged and also
     * gives null.
     */
    public static String getJsonStringFromMap(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(map);
            return jsonObject.toString();
        } catch (Exception e) {
            LogFacade.logError(FriendHelper.class.getSimpleName(), "FriendHelper getJsonStringFromMap exception, e=" + e.getMessage());
        }
        return null;
    }

    /**
     * Splits a JSON object string into a map of its top-level entries. Values stay in org.json
     * form, so nested objects and arrays remain JSONObject or JSONArray, and JSON null stays
     * JSONObject.NULL.
     */
    public static Map<String, Object> getMapFromJsonString(String jsonStr) {
        // Empty or null input gives null, while text that JsonListUtil cannot turn into an object
        // gives an empty map; callers can tell the two apart.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        try {
            JSONObject jsonObject = JsonListUtil.toJsonObject(jsonStr);
            if (jsonObject == null) {
                return new HashMap<>();
            }
            Iterator keys = jsonObject.keys();
            Map<String, Object> map = new HashMap<>();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                map.put(key, jsonObject.get(key));
            }
            return map;
        } catch (Exception e) {
            LogFacade.logError(FriendHelper.class.getSimpleName(), "FriendHelper " +
                    "getMapFromJsonString exception, e=" + e.getMessage());
        }
        return null;
    }

    /**
     * 导入历史好友请求数据
     */
    public static void importFriendAddApplicationRecord(AbstractDatabase db) {
        // Runs a one-time migration of AddFriend system messages into friend-add application rows.
        // It returns early when V2 is off or the completed flag is set; otherwise it converts and
        // merges the messages, inserts the result through db and sets the flag.
        LogFacade.logVerbose(FriendHelper.class.getSimpleName(), "importFriendAddApplicationRecord start");

        // 检查V2 API是否启用
        if (!AppContext.isV2Enabled()) {
            // Returning here leaves the completed flag unset, so the migration can still run later
            // once V2 is enabled.
            LogFacade.logVerbose(FriendHelper.class.getSimpleName(), "importFriendAddApplicationRecord: V2 API not enabled, skipping migration");
            return;
        }

        try {
            // 检查是否已完成导入
            if (isImportAlreadyCompleted(db)) {
                LogFacade.logVerbose(FriendHelper.class.getSimpleName(), "importFriendAddApplicationRecord: migration already completed, skipping");
                return;
            }

            // 查询系统消息
            List<SystemMessage> systemMessages = querySystemMessages();
            // An empty message table still sets the completed flag, so the query is not repeated
            // on later calls.
            if (systemMessages.isEmpty()) {
                LogFacade.logVerbose(FriendHelper.class.getSimpleName(), "importFriendAddApplicationRecord: no system messages found, marking as completed");
                markImportCompleted(db);
                return;
            }

            // Conversion may collapse several pending messages into one row, so the inserted count
            // can be lower than the message count.
            List<FriendAddApplicationImpl> friendAddApplications = convertSystemMessagesToApplications(systemMessages);

            // 批量保存到数据库
            if (!CollectionUtils.isEmptyOrNull(friendAddApplications)) {
                LogFacade.logWarn(FriendHelper.class.getSimpleName(), "importFriendAddApplicationRecord: inserting " +
                        friendAddApplications.size() + " friend add application records");
                // Rows are written through the passed-in db, not through DatabaseManager's
                // wrapper.
                FriendDBHelper.insertFriendAddApplication(db, friendAddApplications);
                LogFacade.logWarn(FriendHelper.class.getSimpleName(), "importFriendAddApplicationRecord: insertion completed successfully");
            }

            // 标记导入完成
            markImportCompleted(db);
            LogFacade.logVerbose(FriendHelper.class.getSimpleName(), "importFriendAddApplicationRecord completed successfully, created " +
                    friendAddApplications.size() + " records");

        } catch (Exception e) {
            LogFacade.logErrorWithThrowable(FriendHelper.class.getSimpleName(), "importFriendAddApplicationRecord failed", e);
            // Because this rethrow skips markImportCompleted, a failed run leaves the flag unset
            // and the next call tries the whole import again.
            throw e; // 重新抛出异常，让上层处理
        }
    }

    /**
     * 检查导入是否已经完成
     *
     * @param db 数据库连接
     * @return true-已完成，false-未完成
     */
    private static boolean isImportAlreadyCompleted(AbstractDatabase db) {
        // The db argument is not consulted; completion is read from ResponseHandler.
        try {
            return ResponseHandler.isImportCompleted();
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable(FriendHelper.class.getSimpleName(), "isImportAlreadyCompleted: error checking import status", e);
            // When the flag cannot be read, the import runs again rather than being skipped.
            return false; // 安全起见，出错时假设未完成
        }
    }

    /**
     * 查询系统消息
     *
     * @return 系统消息列表
     */
    private static List<SystemMessage> querySystemMessages() {
        LogFacade.logWarn(FriendHelper.class.getSimpleName(), "querySystemMessages: querying system messages");
        // The result is used without a null check, so the query must return a list, even if empty.
        List<SystemMessage> messages = MsgDBHelper.querySystemMessages(SystemMessageType.AddFriend);
        if (!messages.isEmpty()) {
            LogFacade.logWarn(FriendHelper.class.getSimpleName(), "querySystemMessages: found " + messages.size() +
                    " system messages to process");
            // Messages are normalised before conversion, and the raw List cast lets this list be
            // passed to normalizeMessages.
            MsgOptionSerializer.normalizeMessages((List) messages);
        }
        return messages;
    }

    /**
     * 将系统消息转换为好友添加申请列表
     *
     * @param systemMessages 系统消息列表
     * @return 好友添加申请列表
     */
    private static List<FriendAddApplicationImpl> convertSystemMessagesToApplications(List<SystemMessage> systemMessages) {
        // resultList keeps the surviving records in the order they are processed. pendingMap
        // holds, per applicant_recipient key, the first INIT record not yet superseded, and
        // pendingLocalMap holds the latest non-INIT record. A message that fails to convert is
        // counted as skipped and does not stop the rest.
        List<FriendAddApplicationImpl> resultList = new ArrayList<>(systemMessages.size());
        Map<String, FriendAddApplicationImpl> pendingLocalMap = new HashMap<>();
        Map<String, FriendAddApplicationImpl> pendingMap = new HashMap<>();
        int processedCount = 0;
        int skippedCount = 0;

        for (SystemMessage systemMessage : systemMessages) {
            try {
                // A null result means the message had no attachment; it is counted as skipped.
                FriendAddApplicationImpl application = convertSystemMessage(systemMessage);
                if (application != null) {
                    mergeIntoApplicationList(application, resultList, pendingLocalMap, pendingMap);
                    processedCount++;
                } else {
                    skippedCount++;
                }
            } catch (Exception e) {
                LogFacade.logErrorWithThrowable(FriendHelper.class.getSimpleName(),
                        "convertSystemMessagesToApplications: error processing system message, messageId=" + systemMessage.getMessageId(), e);
                skippedCount++;
            }
        }

        LogFacade.logWarn(FriendHelper.class.getSimpleName(), "convertSystemMessagesToApplications: processing completed, processed=" +
                processedCount + ", skipped=" + skippedCount + ", result size=" + resultList.size());
        return resultList;
    }

    /**
     * 将系统消息转换为好友添加申请对象
     *
     * @param systemMessage 系统消息
     * @return 好友添加申请对象，转换失败返回null
     */
    private static FriendAddApplicationImpl convertSystemMessage(SystemMessage systemMessage) {
        // An attachment of another type throws ClassCastException here, which the caller's loop
        // catches and counts as skipped.
        AddFriendNotify addFriendNotify = (AddFriendNotify) systemMessage.getAttachObject();
        if (addFriendNotify == null) {
            LogFacade.logWarn(FriendHelper.class.getSimpleName(), "convertSingleSystemMessage: skipping message with null attach data, messageId=" +
                    systemMessage.getMessageId());
            return null;
        }

        AddFriendNotify.Event event = addFriendNotify.getEvent();
        V2NIMFriendAddApplicationStatus status = FriendStatusConverter.toV2Status(systemMessage.getStatus());
        String fromAccount = systemMessage.getFromAccount();
        String currentAccount = AccountManager.getCurrentAccount();

        // 计算申请人、接收人和操作者账户
        String applicantAccount;
        String recipientAccount;
        String operatorAccount;

        // Incoming direct or verify events make the sender the applicant and the current account
        // the recipient; any other event is the current account's own request to the sender.
        if (event == AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT ||
                event == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
            applicantAccount = fromAccount;
            recipientAccount = currentAccount;

            // For an incoming verify request with a status other than INIT or DIRECT_ADD, the
            // current account is the operator; otherwise the applicant is.
            if (event == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST &&
                    status != V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT &&
                    status != V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_DIRECT_ADD) {
                operatorAccount = currentAccount;
            } else {
                operatorAccount = applicantAccount;
            }
        } else {
            applicantAccount = currentAccount;
            recipientAccount = fromAccount;
            // For an outgoing request the other side is treated as the operator whatever the
            // status.
            operatorAccount = recipientAccount;
        }

        boolean isReadStatus = !systemMessage.isUnread();
        // Migrated rows get a null server id; buildMergeResult later treats an empty server id as
        // a legacy row to replace.
        return new FriendAddApplicationImpl(applicantAccount, recipientAccount, operatorAccount,
                systemMessage.getContent(), status, systemMessage.getTime(), isReadStatus,
                null, systemMessage.getMessageId());
    }

    /**
     * Own requests are always appended unmerged. A non-INIT record is appended and becomes the
     * target for later pending records of the same pair. Trace for messages from B: INIT m1 is
     * appended; INIT m2 adds its postscript to m1's history; rejected m3 is appended and replaces
     * m1 as the target; INIT m4 adds to m3's history. The result is [m1, m3].
     */
    private static void mergeIntoApplicationList(FriendAddApplicationImpl application, List<FriendAddApplicationImpl> resultList,
                                                 Map<String, FriendAddApplicationImpl> pendingLocalMap,
                                                 Map<String, FriendAddApplicationImpl> pendingMap) {
        String applicantAccount = application.getApplicantAccountId();
        String key = StringUtils.concat(applicantAccount, "_", application.getRecipientAccountId());
        String currentAccount = AccountManager.getCurrentAccount();
        V2NIMFriendAddApplicationStatus status = application.getStatus();

        // 本地自己申请的相关记录不合并
        if (Objects.equals(applicantAccount, currentAccount)) {
            resultList.add(application);
            return;
        }

        if (status != V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT) {
            // 当前状态不是待处理
            resultList.add(application);
            pendingLocalMap.put(key, application);
            // Removing the pair from pendingMap stops the earlier pending record from collecting
            // postscripts that arrive after this handled one.
            pendingMap.remove(key);
            return;
        }

        // 状态为待处理，合并附言历史
        mergeLocalApplication(application, resultList, pendingLocalMap, pendingMap);
    }

    /**
     * Adds this pending record's postscript to the existing record of the same pair instead of
     * adding a new row; only the first pending record of a pair, with no handled record before it,
     * is appended. getPostscriptHistory must return a non-null list that accepts add.
     */
    private static void mergeLocalApplication(FriendAddApplicationImpl application, List<FriendAddApplicationImpl> resultList,
                                              Map<String, FriendAddApplicationImpl> pendingLocalMap,
                                              Map<String, FriendAddApplicationImpl> pendingMap) {
        String applicantAccount = application.getApplicantAccountId();
        String recipientAccount = application.getRecipientAccountId();
        String key = StringUtils.concat(applicantAccount, "_", recipientAccount);
        String postscript = application.getPostscript();
        String operator = application.getOperatorAccountId();

        // 如果 postscript 是 null，设置为空字符串
        if (postscript == null) {
            postscript = "";
        }

        FriendAddApplicationImpl mergedApplication = pendingLocalMap.get(key);
        if (mergedApplication != null) {
            List<V2NIMPostscript> finalPostscriptHistory = mergedApplication.getPostscriptHistory();
            // Index 0 puts the record processed last at the head of the history, the reverse of
            // the time order that mergePostscriptHistory produces.
            finalPostscriptHistory.add(0, new V2NIMPostscript(operator, application.getUpdateTimestamp(),
                    postscript));
            mergedApplication.setPostscriptHistory(finalPostscriptHistory);
        } else {
            FriendAddApplicationImpl legacyApplication = pendingMap.get(key);
            if (legacyApplication == null) {
                // insert new one
                resultList.add(application);
                pendingMap.put(key, application);
            } else {
                // update the previous one
                List<V2NIMPostscript> finalPostscriptHistory = legacyApplication.getPostscriptHistory();
                finalPostscriptHistory.add(0, new V2NIMPostscript(operator, application.getUpdateTimestamp(),
                        postscript));
                legacyApplication.setPostscriptHistory(finalPostscriptHistory);
            }
        }
    }

    /**
     * 标记导入为已完成
     *
     * @param db 数据库连接
     */
    private static void markImportCompleted(AbstractDatabase db) {
        // The db argument is not used. A failure is only logged, so the caller returns normally
        // and the flag keeps its earlier value.
        try {
            LogFacade.logWarn(FriendHelper.class.getSimpleName(), "markImportCompleted: migration marked as completed");
            ResponseHandler.setImportCompleted(true);
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable(FriendHelper.class.getSimpleName(),
                    "markImportCompleted: error marking import as completed", e);
        }
    }

    public static V2NIMFriendAddApplication toFriendAddApplication(SystemMessage systemMessage) {
        // Public entry point for converting one system message; it only delegates.
        return createFriendAddApplication(systemMessage);
    }

    /**
     * Same role logic as convertSystemMessage, but it also carries the message's server id and
     * logs nothing when it returns null for a missing attachment.
     */
    private static V2NIMFriendAddApplication createFriendAddApplication(SystemMessage systemMessage) {
        AddFriendNotify addFriendNotify = (AddFriendNotify) systemMessage.getAttachObject();
        if (addFriendNotify == null) {
            return null;
        }

        AddFriendNotify.Event event = addFriendNotify.getEvent();
        V2NIMFriendAddApplicationStatus status = FriendStatusConverter.toV2Status(systemMessage.getStatus());
        String fromAccountId = systemMessage.getFromAccount();

        String applicantAccountId;
        String recipientAccountId;
        String operatorAccountId;

        // 接收申请
        if (event == AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT ||
                event == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
            // 申请人为发送者
            applicantAccountId = fromAccountId;

            // 接收者为自己
            recipientAccountId = AccountManager.getCurrentAccount();

            // 验证申请已被处理时，操作者为自己
            if (event == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST &&
                    status != V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT &&
                    status != V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_DIRECT_ADD) {
                operatorAccountId = AccountManager.getCurrentAccount();
            } else {
                operatorAccountId = applicantAccountId;
            }
        } else {
            // 申请人为自己
            applicantAccountId = AccountManager.getCurrentAccount();
            // 接收人为发送者
            recipientAccountId = fromAccountId;

            operatorAccountId = recipientAccountId;
        }

        boolean isReadStatus = !systemMessage.isUnread();
        return new FriendAddApplicationImpl(applicantAccountId, recipientAccountId, operatorAccountId,
                systemMessage.getContent(), status, systemMessage.getTime(), isReadStatus,
                systemMessage.getMessageServerId(), systemMessage.getMessageId());
    }

    /**
     * Merges a batch of server applications with matching local rows in one transaction. It opens
     * the transaction only when none is active and marks it successful only when it opened it, so
     * an outer transaction owns the outcome. Exceptions are logged and not rethrown.
     */
    public static void mergeServerFriendAddApplications(List<FriendAddApplicationImpl> serverApplications) {
        if (CollectionUtils.isEmptyOrNull(serverApplications)) {
            LogFacade.logWarn(FriendHelper.class.getSimpleName(), "mergeServerFriendAddApplications: server applications list is empty");
            return;
        }

        LogFacade.logWarn(FriendHelper.class.getSimpleName(), "mergeServerFriendAddApplications: processing " +
                serverApplications.size() + " server records");

        DatabaseWrapper wrapper = DatabaseManager.getInstance().getWrapper();
        boolean transationFlag = wrapper.isInTransaction();
        try {
            if (!transationFlag) {
                wrapper.beginTransaction();
            }

            // 1. 批量查询所有相关的本地数据
            Map<String, List<FriendAddApplicationImpl>> groupedLocalApplications = FriendDBHelper.queryInitFriendAddApplications(wrapper, serverApplications);

            // 2. 收集需要执行的操作
            List<FriendAddApplicationImpl> allDeletedApplications = new ArrayList<>();
            List<FriendAddApplicationImpl> allExpiredApplications = new ArrayList<>();
            List<FriendAddApplicationImpl> allSavedApplications = new ArrayList<>();

            int validCount = 0;
            int invalidCount = 0;

            for (FriendAddApplicationImpl serverApplication : serverApplications) {
                try {
                    // Invalid records are logged and skipped without affecting the rest of the
                    // batch.
                    if (!isValidApplication(serverApplication)) {
                        invalidCount++;
                        LogFacade.logErrorMessage(FriendHelper.class.getSimpleName(), "mergeServerFriendAddApplications: skipping invalid server application - " +
                                (serverApplication != null ? serverApplication.getApplicantAccountId() + "_" +
                                        serverApplication.getRecipientAccountId() : "null"));
                        continue;
                    }

                    validCount++;

                    // The deletes, expiries and saves for all records are collected first, so the
                    // database is written once per kind below.
                    MergeResult mergeResult = buildMergeResult(serverApplication, groupedLocalApplications);
                    allDeletedApplications.addAll(mergeResult.deletedApplications);
                    allExpiredApplications.addAll(mergeResult.expiredApplications);
                    allSavedApplications.add(mergeResult.savedApplication);

                } catch (Exception e) {
                    LogFacade.logErrorWithThrowable(FriendHelper.class.getSimpleName(), "mergeServerFriendAddApplications: error processing server app for " +
                            (serverApplication != null ? serverApplication.getApplicantAccountId()
                                    + "_" + serverApplication.getRecipientAccountId() : "null"), e);
                    // 即使合并失败，也要保存原始服务器记录
                    if (isValidApplication(serverApplication)) {
                        allSavedApplications.add(serverApplication);
                        validCount++;
                    } else {
                        invalidCount++;
                    }
                }
            }

            if (validCount == 0) {
                LogFacade.logErrorMessage(FriendHelper.class.getSimpleName(), "mergeServerFriendAddApplications: no valid server applications found, invalidCount=" +
                        invalidCount);
                // This return happens inside the try, so finally still ends any transaction opened
                // here, without it having been marked successful.
                return;
            }

            // 3. 批量执行数据库操作
            executeDatabaseOperations(wrapper, allDeletedApplications, allExpiredApplications, allSavedApplications);

            if (!transationFlag) {
                // Reached only when executeDatabaseOperations did not throw; otherwise the catch
                // skips it and the opened transaction ends without the success mark.
                wrapper.setTransactionSuccessful();
            }

            // 完成统计信息
            LogFacade.logVerbose(FriendHelper.class.getSimpleName(), "mergeServerFriendAddApplications: completed successfully - " +
                    "valid=" + validCount + ", invalid=" + invalidCount +
                    ", deleted=" + allDeletedApplications.size() +
                    ", expired=" + allExpiredApplications.size() +
                    ", saved=" + allSavedApplications.size());
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable(FriendHelper.class.getSimpleName(), "mergeServerFriendAddApplications failed", e);
        } finally {
            if (!transationFlag) {
                wrapper.endTransaction();
            }
        }
    }

    /**
     * A record needs non-null applicant and recipient ids that are not empty, plus a non-null
     * status; the server id is not checked.
     */
    private static boolean isValidApplication(FriendAddApplicationImpl application) {
        return application != null &&
                !TextUtils.isEmpty(application.getApplicantAccountId()) &&
                !TextUtils.isEmpty(application.getRecipientAccountId()) &&
                application.getStatus() != null;
    }

    /**
     * Single-record form of the batch merge, with the same transaction ownership. The logged
     * failure text mentions beginning the transaction, but any exception from the query, merge or
     * writes ends up in that catch.
     */
    public static void mergeServerFriendAddApplication(FriendAddApplicationImpl serverApplication) {
        if (!isValidApplication(serverApplication)) {
            LogFacade.logErrorMessage(FriendHelper.class.getSimpleName(), "mergeServerFriendAddApplication: server application is invalid");
            return;
        }

        LogFacade.logWarn(FriendHelper.class.getSimpleName(), "mergeServerFriendAddApplication: processing " + serverApplication);

        DatabaseWrapper wrapper = DatabaseManager.getInstance().getWrapper();
        boolean transationFlag = wrapper.isInTransaction();
        List<FriendAddApplicationImpl> allDeletedApplications = new ArrayList<>();
        List<FriendAddApplicationImpl> allExpiredApplications = new ArrayList<>();
        List<FriendAddApplicationImpl> allSavedApplications = new ArrayList<>();

        try {
            if (!transationFlag) {
                wrapper.beginTransaction();
            }

            // 1. 批量查询所有相关的本地数据
            Map<String, List<FriendAddApplicationImpl>> groupedLocalApplications = FriendDBHelper.queryInitFriendAddApplication(wrapper, serverApplication);

            MergeResult mergeResult = buildMergeResult(serverApplication, groupedLocalApplications);
            allDeletedApplications.addAll(mergeResult.deletedApplications);
            allExpiredApplications.addAll(mergeResult.expiredApplications);
            allSavedApplications.add(mergeResult.savedApplication);

            // 3. 批量执行数据库操作
            executeDatabaseOperations(wrapper, allDeletedApplications, allExpiredApplications, allSavedApplications);

            if (!transationFlag) {
                wrapper.setTransactionSuccessful();
            }
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable(FriendHelper.class.getSimpleName(), "mergeServerFriendAddApplication: failed to begin transaction", e);
        } finally {
            if (!transationFlag) {
                wrapper.endTransaction();
            }
        }
    }

    /**
     * Duplicate accounts collapse in the set; a null collection makes addAll throw
     * NullPointerException.
     */
    public static void addPendingSyncAccounts(Collection<String> accounts) {
        pendingSyncAccounts.addAll(accounts);
    }

    /**
     * Decides, for one server record, which local rows with the same key to delete or expire and
     * what to save. Trace: server x (not INIT) with locals [L1 id y INIT, L2 id empty]. L1 is
     * expired with x's update time, then L2 is marked for deletion, and the merged copy is saved
     * and returned.
     */
    private static MergeResult buildMergeResult(FriendAddApplicationImpl serverApplication, Map<String, List<FriendAddApplicationImpl>> groupedLocalApplications) {
        String applyKey = serverApplication.getApplicantAccountId() + "_" + serverApplication.getRecipientAccountId();
        List<FriendAddApplicationImpl> currKeyApplications = groupedLocalApplications.get(applyKey);
        MergeResult mergeResult = new MergeResult(serverApplication);

        if (!CollectionUtils.isEmptyOrNull(currKeyApplications)) {
            String serverApplicationId = serverApplication.getServerId();
            for (FriendAddApplicationImpl localApp : currKeyApplications) {
                String localServerId = localApp.getServerId();
                // 兼容旧表直接插入过来的记录
                if (TextUtils.isEmpty(localServerId)) {
                    mergeResult.deletedApplications.add(localApp);
                    mergeResult.savedApplication = mergeApplicationData(serverApplication, localApp);
                    LogFacade.logWarn(FriendHelper.class.getSimpleName(),
                            "Merged server and local record for: " + applyKey);
                    return mergeResult;
                } else if (Objects.equals(serverApplicationId, localServerId)) {
                    // 判断待处理是否被覆盖
                    if (isPendingOverridden(localApp, serverApplication)) {
                        // A local pending row overwritten by a handled server state comes back
                        // unread so the change is surfaced again.
                        serverApplication.setRead(false);
                    }
                } else if (isPendingApplication(localApp, serverApplication)) {
                    // 本地是待处理且现在被覆盖
                    localApp.setUpdateTimestamp(serverApplication.getUpdateTimestamp());
                    mergeResult.expiredApplications.add(localApp);
                }
            }
        }
        return mergeResult;
    }

    /**
     * Only the local status is checked; the server argument is unused, so any local INIT row with
     * a different server id is expired.
     */
    private static boolean isPendingApplication(FriendAddApplicationImpl localApp, FriendAddApplicationImpl serverApplication) {
        // 本地是待处理且现在被覆盖
        return localApp.getStatus() == V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT;
    }

    /**
     * True when the local copy is still pending but the server copy has moved past INIT.
     */
    private static boolean isPendingOverridden(FriendAddApplicationImpl localApp, FriendAddApplicationImpl serverApplication) {
        return localApp.getStatus() == V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT &&
                serverApplication.getStatus() != V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT;
    }

    /**
     * 执行数据库操作
     */
    private static void executeDatabaseOperations(AbstractDatabase wrapper,
                                                  List<FriendAddApplicationImpl> allDeletedApplications,
                                                  List<FriendAddApplicationImpl> allExpiredApplications,
                                                  List<FriendAddApplicationImpl> allSavedApplications) {
        // Deletes run before the insert, so a merged record replaces the legacy row it came from.
        // Expiries are written with V2NIM_FRIEND_ADD_APPLICATION_STATUS_EXPIRED.
        try {

            // 3.1 批量删除本地初始状态记录
            if (!CollectionUtils.isEmptyOrNull(allDeletedApplications)) {
                FriendDBHelper.deleteFriendAddApplications(wrapper, allDeletedApplications);
                LogFacade.logWarn(FriendHelper.class.getSimpleName(), "executeDatabaseOperations: deleted " +
                        allDeletedApplications.size() + " local init records");
            }

            // 3.2 批量将记录标记为过期
            if (!CollectionUtils.isEmptyOrNull(allExpiredApplications)) {
                FriendDBHelper.updateFriendAddApplicationStatus(wrapper, allExpiredApplications,
                        V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_EXPIRED);
                LogFacade.logWarn(FriendHelper.class.getSimpleName(), "executeDatabaseOperations: marked " +
                        allExpiredApplications.size() + " records as expired");
            }
            // 3.3 批量插入/更新服务器记录
            if (!CollectionUtils.isEmptyOrNull(allSavedApplications)) {
                FriendDBHelper.insertFriendAddApplication(wrapper, allSavedApplications);
                LogFacade.logWarn(FriendHelper.class.getSimpleName(), "executeDatabaseOperations: saved " +
                        allSavedApplications.size() + " merged records");
            }
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable(FriendHelper.class.getSimpleName(), "executeDatabaseOperations failed", e);
            // Rethrown so the calling merge skips setTransactionSuccessful for any transaction it
            // opened.
            throw e;
        }
    }

    private static FriendAddApplicationImpl mergeApplicationData(FriendAddApplicationImpl serverApplication, FriendAddApplicationImpl sourceApplication) {
        try {
            // The merged record takes every field from the server record. The local message id is
            // -1L instead of the legacy row's id.
            FriendAddApplicationImpl mergedApplication = new FriendAddApplicationImpl(
                    serverApplication.getApplicantAccountId(),
                    serverApplication.getRecipientAccountId(),
                    serverApplication.getOperatorAccountId(),
                    serverApplication.getPostscript(),  // 使用最新的postscript
                    serverApplication.getStatus(),      // 使用最新的status
                    serverApplication.getTimestamp(),       // 使用服务器的timestamp
                    serverApplication.isRead(),         // 继承已读状态
                    serverApplication.getServerId(),    // 设置服务器ID
                    -1L
            );

            // The update timestamp is not a constructor argument, so it is copied separately.
            mergedApplication.setUpdateTimestamp(serverApplication.getUpdateTimestamp());

            // 如果本地是初始状态，但服务器不是初始状态，则设为未读
            if (sourceApplication.getStatus() == V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT &&
                    serverApplication.getStatus() != V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT) {
                mergedApplication.setRead(false);
            }

            // 合并postscript历史记录
            List<V2NIMPostscript> mergedHistory = mergePostscriptHistory(
                    serverApplication.getPostscriptHistory(), sourceApplication.getPostscriptHistory());
            mergedApplication.setPostscriptHistory(mergedHistory);

            return mergedApplication;
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable(FriendHelper.class.getSimpleName(), "mergeApplicationData failed", e);
            // Any failure, including one from the postscript merge, falls back to the unmerged
            // server record.
            return serverApplication; // 出错时返回服务器记录
        }
    }

    /**
     * 合并两个postscript历史记录，去重并按时间排序
     *
     * @param firstPostscriptHistory  服务器返回的postscript历史记录
     * @param secondPostscriptHistory 本地的postscript历史记录
     */
    private static List<V2NIMPostscript> mergePostscriptHistory(List<V2NIMPostscript> firstPostscriptHistory,
                                                                 List<V2NIMPostscript> secondPostscriptHistory) {
        // Keeps every server entry, adds each non-null local entry that matches no collected entry
        // on fromAccount, time and content, then sorts by time ascending. Trace: server
        // [(B,100,hi)] with local [(B,100,hi),(B,50,yo)] gives [(B,50,yo),(B,100,hi)].
        List<V2NIMPostscript> mergedHistory = new ArrayList<>();

        // 收集所有postscript
        if (!CollectionUtils.isEmptyOrNull(firstPostscriptHistory)) {
            mergedHistory.addAll(firstPostscriptHistory);
        }

        if (!CollectionUtils.isEmptyOrNull(secondPostscriptHistory)) {
            // 去重：检查是否已存在相同的postscript
            for (V2NIMPostscript postscript : secondPostscriptHistory) {
                if (postscript != null && !containsPostscript(postscript, mergedHistory)) {
                    mergedHistory.add(postscript);
                }
            }
        }

        // 按时间戳升序排序（早的在前，新的在后）
        Collections.sort(mergedHistory, new Comparator<V2NIMPostscript>() {
            @Override
            public int compare(V2NIMPostscript p1, V2NIMPostscript p2) {
                return Long.compare(p1.getTime(), p2.getTime());
            }
        });

        LogFacade.logWarn(FriendHelper.class.getSimpleName(), "Merged postscript history: server=" +
                (firstPostscriptHistory != null ? firstPostscriptHistory.size() : 0) +
                ", local=" + (secondPostscriptHistory != null ? secondPostscriptHistory.size() : 0) +
                ", merged=" + mergedHistory.size());

        return mergedHistory;
    }

    /**
     * 检查postscript列表中是否已包含指定的postscript（去重检查）
     */
    private static boolean containsPostscript(V2NIMPostscript target, List<V2NIMPostscript> postscriptList) {
        // Linear scan; a null target or an empty list counts as not present.
        if (target == null || CollectionUtils.isEmptyOrNull(postscriptList)) {
            return false;
        }

        for (V2NIMPostscript postscript : postscriptList) {
            if (postscript != null &&
                    Objects.equals(target.getFromAccount(), postscript.getFromAccount()) &&
                    target.getTime() == postscript.getTime() &&
                    Objects.equals(target.getContent(), postscript.getContent())) {
                return true;
            }
        }

        return false;
    }

    /**
     * A zero timestamp returns early and leaves the pending accounts in place for a later call.
     * Otherwise the current account's applications involving those accounts are expired against
     * the timestamp, and the set is cleared.
     */
    public static void processSyncFriends(long timestamp) {
        LogFormatter.logLong(timestamp, "processSyncFriends syncTimestamp = ", FriendHelper.class.getSimpleName());
        if (timestamp == 0) {
            return;
        }
        if (!pendingSyncAccounts.isEmpty()) {
            // 过期非好友的疑似好友
            FriendDBHelper.updateFriendAddApplicationStatusToExpired(AccountManager.getCurrentAccount(), pendingSyncAccounts, timestamp);
            // 处理后清空
            clearPendingSyncAccounts();
        }
    }

    /**
     * Rows are matched by applicant, recipient and timestamp together; a null application is
     * ignored.
     */
    public static void deleteFriendAddApplication(V2NIMFriendAddApplication application) {
        if (application == null) {
            return;
        }
        FriendDBHelper.deleteFriendAddApplication(application.getApplicantAccountId(),
                application.getRecipientAccountId(), application.getTimestamp());
    }

    public static void deleteFriendAddApplicationByServerId(String serverId) {
        // A null or empty id is ignored rather than passed on to the delete.
        if (TextUtils.isEmpty(serverId)) {
            return;
        }
        FriendDBHelper.deleteFriendAddApplicationByServerId(serverId);
    }

    public static void deleteFriendAddApplicationsByServerIds(List<String> serverIds) {
        // A null or empty list is a no-op.
        if (CollectionUtils.isEmptyOrNull(serverIds)) {
            return;
        }
        FriendDBHelper.deleteFriendAddApplicationsByServerIds(serverIds);
    }

    public static void clearFriendAddApplicationsByConditions(long timestamp, V2NIMFriendAddApplicationType type) {
        // The clear is limited to the current account.
        FriendDBHelper.clearFriendAddApplicationsByConditions(Long.valueOf(timestamp), type,
                AccountManager.getCurrentAccount());
    }

    public static void clearAllFriendAddApplications() {
        FriendDBHelper.clearAllFriendAddApplications();
    }

    /**
     * When V2 querying is off, results come from the system message table and the type is ignored.
     * A null or empty status list means all statuses.
     */
    public static List<V2NIMFriendAddApplication> queryFriendAddApplications(V2NIMFriendAddApplicationType type,
                                                                             List<V2NIMFriendAddApplicationStatus> status, long lastTime, int limit) {
        // When V2 querying is on, filtering and paging are left entirely to FriendDBHelper.
        if (AppContext.isV2QueryEnabled()) {
            return FriendDBHelper.queryFriendAddApplications(type, status, lastTime, limit);
        }
        // 此处传入的type没用上
        List<SystemMessageStatus> statusList;
        // An empty filter is expanded to every V2 status, each mapped to its system-message
        // status.
        if (CollectionUtils.isEmptyOrNull(status)) {
            statusList = new ArrayList<>();
            for (V2NIMFriendAddApplicationStatus flag : V2NIMFriendAddApplicationStatus.values()) {
                statusList.add(FriendStatusConverter.toSystemStatus(flag));
            }
        } else {
            statusList = CollectionUtils.mapToList(status, true,
                    flag -> FriendStatusConverter.toSystemStatus(flag));
        }

        List<SystemMessageType> systemMessageTypes = CollectionUtils.newArrayListOf(new SystemMessageType[]{SystemMessageType.AddFriend});
        List<SystemMessage> msgs = MsgDBHelper.querySystemMessage(systemMessageTypes, statusList, lastTime, limit);
        // Raw cast so the typed list can be passed to normalizeMessages, as in
        // querySystemMessages.
        MsgOptionSerializer.normalizeMessages((List) msgs);
        // Each message goes through toFriendAddApplication, which returns null for a message
        // without an attachment.
        return CollectionUtils.mapToArrayList(msgs, (msg) -> FriendHelper.toFriendAddApplication((SystemMessage) msg));
    }

    public static int getUnreadFriendAddApplicationCount() {
        return FriendDBHelper.queryUnreadFriendAddApplicationCount();
    }

    /**
     * The application must be non-null; rows are matched by applicant, recipient and timestamp.
     */
    public static void updateFriendAddApplicationReadStatus(V2NIMFriendAddApplication application, boolean isRead) {
        FriendDBHelper.updateFriendAddApplicationReadStatus(application.getApplicantAccountId(),
                application.getRecipientAccountId(), application.getTimestamp(), isRead);
    }

    /**
     * Sets the read flag on every stored application at once.
     */
    public static void updateAllFriendAddApplicationReadStatus(boolean isRead) {
        FriendDBHelper.updateAllFriendAddApplicationReadStatus(isRead);
    }
}
