/*
 * Runs the login data sync as a chain of asynchronous requests. syncData posts the main SYNCING
 * state and sends a team and friend sync. If that succeeds, an optional cloud conversation sync
 * runs, then one request carrying many per-item time tags is sent, and its response completes the
 * main sync. Each step starts the next from the previous response callback, so a failed team sync
 * ends the chain before the later steps. After the main response (unless its time tag is zero),
 * team members and super team members are synced in batches when the sync level is full or unset,
 * each batch sent only after the previous one succeeds.
 */
package com.netease.nimlib.v2;

import android.util.Pair;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.abtest.ABTestConfigHelper;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.cache.sync.SyncItemType;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.callback.BizCallback;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.friend.FriendHelper;
import com.netease.nimlib.ipc.parcel.SyncTimeTags;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.plugin.interact.IMixPushInteract;
import com.netease.nimlib.plugin.interact.PluginManager;
import com.netease.nimlib.push.PushSettings;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.push.protocol.request.BaseRequest;
import com.netease.nimlib.push.protocol.response.SyncDataResponse;
import com.netease.nimlib.report.ReportHelper;
import com.netease.nimlib.sdk.superteam.SuperTeam;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncLevel;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncState;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncType;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.ack.SessionAckManager;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.superteam.SuperTeamInfo;
import com.netease.nimlib.team.TeamDBHelper;
import com.netease.nimlib.team.TeamInfo;
import com.netease.nimlib.v2.conversation.cache.ConversationCacheHelper;
import com.netease.nimlib.v2.conversation.cache.SyncingConversationCache;
import com.netease.nimlib.v2.error.V2NIMErrorImpl;
import com.netease.nimlib.v2.event.ConversationNotificationCenter;
import com.netease.nimlib.v2.event.LocalConversationNotificationCenter;
import com.netease.nimlib.v2.event.TeamNotificationCenter;
import com.netease.nimlib.v2.packet.request.ConversationSyncRequest;
import com.netease.nimlib.v2.packet.request.SuperTeamMembersRequest;
import com.netease.nimlib.v2.packet.request.SyncPacketRequest;
import com.netease.nimlib.v2.packet.request.TeamMembersRequest;
import com.netease.nimlib.v2.packet.conversation.SyncConversationsResponse;
import com.netease.nimlib.v2.packet.conversation.SyncResponse;
import com.netease.nimlib.v2.settings.ConversationSyncStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields and every method is static, so the progress of the chained requests is carried
 * only in callback arguments and captured locals.
 */
public class V2SyncUtils {
    /**
     * Builds one packet that maps each sync item type to the last time tag stored for it, sends
     * it, and passes the response to handleSyncResponse. This is the last request of the main sync
     * and is reached from syncTeam, either directly or after the conversation sync.
     */
    private static void sendOtherDataRequest(SyncTimeTags syncTimeTags) {
        FriendInfoPacket q = new FriendInfoPacket();
        long startTime = System.currentTimeMillis();
        LogFacade.logVerbose("V2SyncUtils", "syncV2OtherData start");
        LogFacade.logWarn("V2SyncUtils", "syncV2OtherData after get Data,cost time = " + (System.currentTimeMillis() - startTime));
        q.put(SyncItemType.UNREAD_MESSAGE.value(), syncTimeTags.getUnreadMessageTimeTag());
        // This item is always sent with a fixed tag of zero rather than a stored one.
        q.put(SyncItemType.YSF_UNREAD_MSG.value(), 0);
        long dndPushTime = syncTimeTags.getDndPushTimeTag();
        q.put(SyncItemType.DND_PUSH.value(), dndPushTime);
        q.put(SyncItemType.AVCHAT.value(), syncTimeTags.getAvChatTimeTag());
        long roamingMsgTime = syncTimeTags.getRoamingMsgTimeTag();
        q.put(SyncItemType.ROAMING_MSG.value(), roamingMsgTime);
        long blackAndMuteTime = syncTimeTags.getBlackAndMuteTimeTag();
        q.put(SyncItemType.BLACK_AND_MUTE.value(), blackAndMuteTime);
        long msgReadTime = syncTimeTags.getMsgReadTimeTag();
        q.put(SyncItemType.MSG_READ.value(), msgReadTime);
        long donnopPushTime = syncTimeTags.getDonnopPushTimeTag();
        q.put(SyncItemType.DONNOP_PUSH.value(), donnopPushTime);
        long roamDeleteMsgTime = syncTimeTags.getRoamDeleteMsgTimeTag();
        q.put(SyncItemType.ROAM_DELETE_MSG.value(), roamDeleteMsgTime);
        // Session ack list tags are included only when read acks are enabled in the SDK options,
        // and the V2 ack tags also need the AB test switch. With read acks disabled, none of these
        // items are requested.
        if (AppContext.getSdkOptions().sessionReadAck) {
            long sessionAckListTime = syncTimeTags.getSessionAckListTimeTag();
            q.put(SyncItemType.SESSION_ACK_LIST.value(), sessionAckListTime);
            LogFacade.logWarn("V2SyncUtils", "syncV2OtherData session ack list, syncTimeTag=" + sessionAckListTime);
            if (ABTestConfigHelper.isSessionAckV2Enabled()) {
                q.put(SyncItemType.P2P_SESSION_ACK_V2.value(), syncTimeTags.getP2pSessionAckV2TimeTag());
                q.put(SyncItemType.TEAM_SESSION_ACK_V2.value(), syncTimeTags.getTeamSessionAckV2TimeTag());
            }
        }
        long robotListTime = syncTimeTags.getRobotListTimeTag();
        q.put(SyncItemType.ROBOT_LIST.value(), robotListTime);
        long broadcastMsgTime = syncTimeTags.getBroadcastMsgTimeTag();
        q.put(SyncItemType.BROADCAST_MSG.value(), broadcastMsgTime);
        q.put(SyncItemType.SIGNALLING_MSG.value(), syncTimeTags.getSignallingMsgTimeTag());
        // Same gating as the first session ack block, applied to the super team ack items.
        if (AppContext.getSdkOptions().sessionReadAck) {
            long superTeamAckListTime = syncTimeTags.getSuperTeamSessionAckListTimeTag();
            LogFacade.logWarn("V2SyncUtils", "syncV2OtherData super team session ack list, syncTimeTag=" + superTeamAckListTime);
            q.put(SyncItemType.SUPERTEAM_SESSION_ACK_LIST.value(), superTeamAckListTime);

            if (ABTestConfigHelper.isSessionAckV2Enabled()) {
                long superTeamAckV2Time = syncTimeTags.getSuperTeamSessionAckV2TimeTag();
                LogSwitch.writeLog("sync super team session ack list, superTeamSessionAckTimeV2=" + superTeamAckV2Time);
                q.put(SyncItemType.SUPER_TEAM_SESSION_ACK_V2.value(), superTeamAckV2Time);
            }
        }
        long msgDeleteSelfTime = syncTimeTags.getMsgDeleteSelfTimeTag();
        q.put(SyncItemType.MSG_DELETE_SELF.value(), msgDeleteSelfTime);
        // The stick-top item is requested only when that option is on, so with the option off the
        // server receives no tag for it.
        if (AppContext.getSdkOptions().notifyStickTopSession) {
            long stickTopTime = syncTimeTags.getStickTopSessionTimeTag();
            q.put(SyncItemType.STICK_TOP_SESSION.value(), stickTopTime);
        }
        q.put(SyncItemType.SESSION_HISTORY_MSGS_DELETE.value(), syncTimeTags.getSessionHistoryMsgsDeleteTimeTag());
        q.put(SyncItemType.SUPER_ROAMING_MSG.value(), syncTimeTags.getSuperRoamingMsgTimeTag());
        long roamSuperTeamDeleteTime = syncTimeTags.getRoamSuperTeamDeleteMsgTimeTag();
        q.put(SyncItemType.ROAM_SUPERTEAM_DELETE_MSG.value(), roamSuperTeamDeleteTime);
        long p2pTeamModifyTime = syncTimeTags.getP2pTeamModifyMessageTimeTag();
        q.put(SyncItemType.P2P_TEAM_MODIFY_MMESSAGE.value(), p2pTeamModifyTime);
        long superTeamModifyTime = syncTimeTags.getSuperTeamModifyMessageTimeTag();
        q.put(SyncItemType.SUPERTEAM_MODIFY_MMESSAGE.value(), superTeamModifyTime);

        if (ABTestConfigHelper.isSessionAckV2Enabled()) {
            // The V2 read item reuses the MSG_READ time tag instead of having a tag of its own.
            q.put(SyncItemType.P2P_MSG_READED_V2.value(), msgReadTime);
        }
        // TINFO_TIMETAG is sent with the same team info tag that syncTeam sent under TINFO.
        q.put(SyncItemType.TINFO_TIMETAG.value(), syncTimeTags.getTeamInfoTimeTag());
        LogFacade.logWarn("V2SyncUtils", "syncV2OtherData before send request,cost time = " + (System.currentTimeMillis() - startTime));
        LogFacade.logVerbose("V2SyncUtils", "syncV2OtherData request sync time tags : " + syncTimeTags);
        // Marks the local conversation sync as started before sending. processSyncResponse later
        // posts either finished or failed for it, except when the response carries a zero time
        // tag, which returns before either.
        LocalConversationNotificationCenter.notifySyncStarted();
        BaseRequest request = new SyncPacketRequest();
        request.setPacket(q);
        RequestManager.getInstance().send(false, new BizCallback(request) {
                    @Override
                    public void onResponse(BizResponse response) {
                        super.onResponse(response);
                        // Closes the report opened by onSyncStart in syncData, on both success and
                        // failure. On this path the team-sync failure branch has not run, so the
                        // end is reported once.
                        ReportHelper.onSyncEnd(response.isSuccess(), response.getResCode());
                        LogFacade.logVerbose("V2SyncUtils", "syncV2OtherData end,response is : " + response.isSuccess());
                        // The response is expected to be a SyncResponse, because
                        // processSyncResponse casts it to read the sync time tag.
                        V2SyncUtils.handleSyncResponse(response);
                    }
                }
        );
        LogFacade.logVerbose("V2SyncUtils", "syncV2OtherData send login v2 sync data request");
    }

    /**
     * First request of the main sync. It carries the team, super team, friend and own-info time
     * tags. On failure it reports the end of the sync, notifies the team failure, and stops there,
     * so the later steps never run for this sync. On success it continues to the conversation sync
     * or straight to the other-data request.
     */
    private static void syncTeam(SyncTimeTags syncTimeTags) {
        TeamNotificationCenter.notifySyncStarted();
        LogFacade.logVerbose("V2SyncUtils", "syncV2Team start");
        FriendInfoPacket q = new FriendInfoPacket();
        long teamInfoTime = syncTimeTags.getTeamInfoTimeTag();
        q.put(SyncItemType.TINFO.value(), teamInfoTime);
        long superTeamInfoTime = syncTimeTags.getSuperTeamInfoTimeTag();
        q.put(SyncItemType.SUPER_TINFO.value(), superTeamInfoTime);
        long myTeamListTime = syncTimeTags.getMyTeamListTimeTag();
        q.put(SyncItemType.MY_TLIST.value(), myTeamListTime);
        long mySuperTeamListTime = syncTimeTags.getMySuperTeamListTimeTag();
        q.put(SyncItemType.MY_SUPER_TLIST.value(), mySuperTeamListTime);
        // The team apply list is requested only when team applications are enabled.
        if (AppContext.isTeamApplyEnabled()) {
            long teamApplyTime = syncTimeTags.getTeamApplyListTimeTag();
            q.put(SyncItemType.TEAM_APPLY_LIST.value(), teamApplyTime);
        }
        long friendListTime = syncTimeTags.getFriendListTimeTag();
        q.put(SyncItemType.FREIND_LIST.value(), friendListTime);
        long myInfoTime = syncTimeTags.getMyInfoTimeTag();
        q.put(SyncItemType.MY_INFO.value(), myInfoTime);
        long friendInfoTime = syncTimeTags.getFriendInfoTimeTag();
        q.put(SyncItemType.FRIEND_INFO.value(), friendInfoTime);
        // Friend operator and friend apply delete/clear items share one stored tag, and both are
        // requested only when friend applications are enabled.
        if (AppContext.isFriendApplyEnabled()) {
            long friendOperatorTime = syncTimeTags.getFriendOperatorListTimeTag();
            q.put(SyncItemType.FRIEND_OPERATOR_LIST.value(), friendOperatorTime);
            q.put(SyncItemType.FRIEND_APPLY_DELETE_OR_CLEAR.value(), friendOperatorTime);
        }

        BaseRequest request = new SyncPacketRequest();
        request.setPacket(q);
        RequestManager.getInstance().send(false, new BizCallback(request) {
                    @Override
                    public void onResponse(BizResponse response) {
                        super.onResponse(response);
                        // On failure neither syncOtherData nor processSyncResponse is reached, so
                        // the main COMPLETED state is not posted on this path.
                        if (!response.isSuccess()) {
                            LogFacade.logVerbose("V2SyncUtils", "syncV2Team fail");
                            ReportHelper.onSyncEnd(false, response.getResCode());
                            TeamNotificationCenter.notifySyncFailed(new V2NIMErrorImpl(response.getResCode()));
                            return;
                        }
                        // Team finished is notified before the friend applications are merged and
                        // before the next request is sent.
                        TeamNotificationCenter.notifySyncFinished();
                        // The cast relies on a successful response to this request being a
                        // SyncDataResponse.
                        SyncDataResponse syncResponse = (SyncDataResponse) response;
                        if (AppContext.isFriendApplyEnabled()) {
                            FriendHelper.mergeServerFriendAddApplications(syncResponse.getFriendAddApplications());
                        }
                        LogFacade.logVerbose("V2SyncUtils", "syncV2Team success");
                        if (AppContext.isV2CloudConversationEnabled()) {
                            // Cloud conversations are synced first, and the other-data request
                            // follows from the callback whatever the conversation result.
                            V2SyncUtils.syncConversation(requestSuccess -> refreshCloudConversations(syncTimeTags, requestSuccess));
                        } else {
                            LogFacade.logVerbose("V2SyncUtils", "enableV2CloudConversation is false and syncV2OtherData directly");
                            V2SyncUtils.syncOtherData(syncTimeTags);
                        }
                    }

                    // Reloads the conversations and unread counts and notifies a change only when
                    // the conversation sync succeeded. Boolean.TRUE.equals treats a null result as
                    // a failure instead of throwing.
                    private static void refreshCloudConversations(SyncTimeTags syncTimeTags, Boolean requestSuccess) {
                        if (Boolean.TRUE.equals(requestSuccess)) {
                            ConversationCacheHelper.getInstance().reloadConversations();
                            ConversationCacheHelper.getInstance().reloadUnreadCounts();
                            ConversationCacheHelper.getInstance().notifyConversationsChanged();
                        }
                        //同步云端会话：开启v2云端会话始终调用
                        V2SyncUtils.syncOtherData(syncTimeTags);
                    }
                }
        );

    }

    /**
     * Public entry for the final request of the main sync, also called from syncTeam's callback.
     */
    public static void syncOtherData(SyncTimeTags syncTimeTags) {
        sendOtherDataRequest(syncTimeTags);
    }

    /**
     * Public entry used by each batch callback to send the batch at currentIndex. Passing an index
     * equal to the batch count ends the team member sync with COMPLETED.
     */
    public static void requestTeamBatch(List<List<Pair<String, Long>>> batches, int currentIndex) {
        sendTeamBatch(batches, currentIndex);
    }


    /**
     * Starts the whole login sync. The time tags are read once here and the same SyncTimeTags
     * object is passed through every later step.
     */
    public static void syncData() {
        LogFacade.logVerbose("V2SyncUtils", "syncData");
        ListenerRegistry.postDataSyncState(V2NIMDataSyncType.V2NIM_DATA_SYNC_MAIN,
                V2NIMDataSyncState.V2NIM_DATA_SYNC_STATE_SYNCING, null);
        SyncTimeTags syncTimeTags = ResponseHandler.getSyncTimeTags();
        ReportHelper.onSyncStart();
        syncTeam(syncTimeTags);
    }

    /**
     * Completes the main sync from the other-data response. It saves tags, updates the
     * conversation caches and notifications, posts the main COMPLETED state, and then may start
     * the member syncs.
     */
    private static void processSyncResponse(BizResponse bizResponse) {
        LogFacade.logVerbose("V2SyncUtils", "processV2SyncResponse start");
        // The push plugin may be absent, in which case getPlugin returns null and the notification
        // is skipped.
        IMixPushInteract interact = (IMixPushInteract) PluginManager.getInstance().getPlugin(IMixPushInteract.class);
        if (interact != null) {
            interact.onSyncDataReceived();
        }
        long syncTimeTag = ((SyncResponse) bizResponse).getSyncTimeTag();
        // A zero time tag returns before any notification, tag save or member sync. As a result,
        // neither the local conversation sync finished event nor the main COMPLETED state is
        // posted for such a response.
        if (syncTimeTag == 0) {
            LogFacade.logVerbose("V2SyncUtils", "this is fake sync response in ui process");
            return;
        }

        // The flag is read and then reset, so a save failure affects only this sync. When a
        // message failed to save, the roaming tag is not advanced, and the next sync asks again
        // from the older tag.
        boolean saveMessageFailInSyncing = AccountManager.isSaveMessageFailInSyncing();
        AccountManager.setSaveMessageFailInSyncing(false);
        if (bizResponse.isSuccess()) {
            if (!saveMessageFailInSyncing) {
                ResponseHandler.saveRoamingMsgTimeTag(syncTimeTag);
            } else {
                LogFacade.logError("V2SyncUtils", "skip saveRoamingMsgTimeTag as isSaveMessageFailInSyncing");
            }
            //会话同步完成，发通知
            LocalConversationNotificationCenter.notifySyncFinished();
            // These steps run only on success and after the finished notification. The session ack
            // manager gets the new tag, and the conversation cache is reloaded and announced.
            SessionAckManager.getInstance().updateSyncTimeTag(syncTimeTag);
            ConversationCacheHelper.getInstance().onLoginSyncCompleted();
            ConversationCacheHelper.getInstance().reloadConversations();
            ConversationCacheHelper.getInstance().reloadUnreadCounts();
            ConversationCacheHelper.getInstance().notifyConversationsChanged();
        } else {
            LocalConversationNotificationCenter.notifySyncFailed(new V2NIMErrorImpl(bizResponse.getResCode()));
        }
        LogFacade.logVerbose("V2SyncUtils", "SDK login sync data completed");
        // Runs on both success and failure, so the account is told the sync completed even when
        // the request failed.
        AccountManager.onSyncDataCompleted();

        ListenerRegistry.postDataSyncState(V2NIMDataSyncType.V2NIM_DATA_SYNC_MAIN,
                V2NIMDataSyncState.V2NIM_DATA_SYNC_STATE_COMPLETED, null);

        V2NIMDataSyncLevel syncLevel = PushSettings.getInstance().getDataSyncLevel();
        LogFacade.logVerbose("V2SyncUtils", "syncV2OtherData syncLevel = " + syncLevel);
        // A null level is treated like FULL. Any other level ends the sync here without syncing
        // members.
        if (syncLevel != null && syncLevel != V2NIMDataSyncLevel.V2NIM_DATA_SYNC_TYPE_LEVEL_FULL) {
            return;
        }

        // Called with null conversations, so the batch builders skip the recent-conversation
        // ordering and use map iteration order.
        syncTeamMembers(null);
        syncSuperTeamMembers(null);

    }

    /**
     * Fetches cloud conversations starting from the stored cursor. The syncing flag is set for the
     * duration of the request and cleared on both outcomes. The callback receives true or false
     * before the flag is cleared and before the finished or failed notification is posted.
     */
    public static void syncConversation(ResultCallback<Boolean> callback) {
        LogFacade.logVerbose("V2SyncUtils", "syncV2Conversation start ");
        ConversationNotificationCenter.postSyncStarted();
        SyncingConversationCache.getInstance().setSyncing(true);
        long syncConversationId = ConversationSyncStore.getSyncConversationCursor();
        // After a database reset flag, the cursor is forced to 0 so the conversations are fetched
        // from the start. The flag is cleared for the current account first, so the reset applies
        // to one sync only.
        if (ConversationSyncStore.isSqlcipherReset()) {
            ConversationSyncStore.setSqlcipherReset(AccountManager.getAccount(), false);
            LogFacade.logVerbose("V2SyncUtils", "syncConversations reset cursor");
            syncConversationId = 0;
        }
        ConversationSyncRequest request = new ConversationSyncRequest(syncConversationId);
        RequestManager.getInstance().send(false, new BizCallback(request) {
            @Override
            public void onResponse(BizResponse response) {
                super.onResponse(response);
                if (!response.isSuccess()) {
                    LogFacade.logVerbose("V2SyncUtils", "syncV2Conversation fail");
                    if (null != callback) {
                        callback.onCallback(false);
                    }
                    //发出同步失败通知
                    SyncingConversationCache.getInstance().setSyncing(false);
                    ConversationNotificationCenter.postSyncFailed(new V2NIMErrorImpl(response.getResCode()));
                    return;
                }

                LogFacade.logVerbose("V2SyncUtils", "syncV2Conversation success");
                SyncConversationsResponse syncConversationResponse = (SyncConversationsResponse) response;
                // The cache takes the fetched conversations together with the new cursor, which
                // the next call to this method starts from.
                SyncingConversationCache.getInstance().updateCache(syncConversationResponse.getConversations(), syncConversationResponse.getCursor());
                ConversationCacheHelper.getInstance().onCloudConversationsSynced();

                if (null != callback) {
                    callback.onCallback(true);
                }
                //发出同步完成通知
                SyncingConversationCache.getInstance().setSyncing(false);
                ConversationNotificationCenter.postSyncFinished();
                // Pending sync notifies are processed only after the syncing flag is cleared and
                // the finished event is posted.
                SyncingConversationCache.getInstance().processSyncNotifies();
            }
        });

    }

    /**
     * Chooses which teams need member data. A team qualifies when no member tag is stored for it
     * (zero) or when its own member tag is newer than the stored one. For example, a stored tag of
     * 100 and a team tag of 150 means sync, while 150 stored against 150 means skip. The
     * qualifying teams are sent in batches. When nothing qualifies, COMPLETED is posted at once.
     */
    private static void syncTeamMembers(List<V2NIMConversation> conversations) {
        LogFacade.logVerbose("V2SyncUtils", "syncV2TeamMembers start");
        // When member sync is disabled, the method returns before posting any team member state.
        if (!AppContext.isTeamMemberSyncEnabled()) {
            LogFacade.logVerbose("V2SyncUtils", "syncV2TeamMembers disable");
            return;
        }
        ListenerRegistry.postDataSyncState(V2NIMDataSyncType.V2NIM_DATA_SYNC_TEAM_MEMBER,
                V2NIMDataSyncState.V2NIM_DATA_SYNC_STATE_SYNCING, null);
        List<Team> teamList = TeamDBHelper.queryAllTeams();
        HashMap<String, Long> teamTags = new HashMap<>();
        List<String> emptyTagList = new ArrayList<>();
        for (Team team : teamList) {
            long timetag = ResponseHandler.getTeamMemberTimeTag(team.getId());
            if (timetag == 0) {
                emptyTagList.add(team.getId());
            }
            // The cast requires queryAllTeams to return TeamInfo instances; otherwise it throws
            // ClassCastException.
            if (timetag == 0 || ((TeamInfo) team).getMemberTimeTag() > timetag) {
                teamTags.put(team.getId(), timetag);
            }
        }
        if (!emptyTagList.isEmpty()) {
            // Local members of teams that have no stored tag are cleared first. The server then
            // resends their full member list from a tag of 0 into an empty local table.
            TeamDBHelper.clearTeamMembers(false, emptyTagList);
        }
        LogFacade.logVerbose("V2SyncUtils", "syncV2TeamMembers clear team member dirty data, size =" + emptyTagList.size() + " , data = " + emptyTagList);
        if (teamTags.isEmpty()) {
            ListenerRegistry.postDataSyncState(V2NIMDataSyncType.V2NIM_DATA_SYNC_TEAM_MEMBER,
                    V2NIMDataSyncState.V2NIM_DATA_SYNC_STATE_COMPLETED, null);
            LogFacade.logVerbose("V2SyncUtils", "syncV2TeamMembers no need to sync team member info ");
            return;
        }
        List<List<Pair<String, Long>>> batches = buildTeamTagBatches(teamTags, conversations);


        if (CollectionUtils.isNotEmpty(batches)) {
            sendTeamBatch(batches, 0);
            LogFacade.logVerbose("V2SyncUtils", "syncV2TeamMembers, request amount = " + batches.size() + " , data = " + batches);
        } else {
            ListenerRegistry.postDataSyncState(V2NIMDataSyncType.V2NIM_DATA_SYNC_TEAM_MEMBER,
                    V2NIMDataSyncState.V2NIM_DATA_SYNC_STATE_COMPLETED, null);
            LogFacade.logVerbose("V2SyncUtils", "syncV2TeamMembers, no need to sync super team member info ");
        }

    }

    /**
     * Orders the teams so that those with recent team conversations come first, in conversation
     * order, followed by the rest in HashMap iteration order, which is unspecified. The list is
     * then cut into chunks of at most 2000. Matched entries are removed from the caller's map,
     * which both keeps them out of the second loop and stops a repeated conversation from adding a
     * team twice.
     */
    private static List<List<Pair<String, Long>>> buildTeamTagBatches(Map<String, Long> teamTags, List<V2NIMConversation> conversations) {
        List<List<Pair<String, Long>>> batches = new ArrayList<>();
        List<Pair<String, Long>> teamTagList = new ArrayList<>();

        // 排序， 优先同步最新会话的群
        if (CollectionUtils.isNotEmpty(conversations)) {
            String targetId;
            for (V2NIMConversation conversation : conversations) {
                if (conversation.getType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM) {
                    targetId = V2NIMConversationIdUtil.conversationTargetId(conversation.getConversationId());
                    if (teamTags.containsKey(targetId)) {
                        teamTagList.add(new Pair<>(targetId, teamTags.remove(targetId)));
                    }
                }
            }
        }

        if (teamTags.size() > 0) {
            for (Map.Entry<String, Long> entry : teamTags.entrySet()) {
                teamTagList.add(new Pair<>(entry.getKey(), entry.getValue()));
            }
        }

        int size = teamTagList.size();
        int i = 0;
        while (i < size) {
            // Each chunk ends 2000 past its start or at the end of the list. For 4500 teams: 0 to
            // 2000, 2000 to 4000, then min(500, 2000) + 4000 = 4500.
            int end = Math.min(size - i, 2000) + i;
            // The batches are subList views backed by teamTagList, so that list must not be
            // structurally changed while the batches are in use.
            batches.add(teamTagList.subList(i, end));
            i = end;
        }


        return batches;
    }

    /**
     * Public entry that the other-data callback uses to finish the main sync.
     */
    public static void handleSyncResponse(BizResponse bizResponse) {
        processSyncResponse(bizResponse);

    }


    /**
     * Sends one batch and, only after that batch succeeds, sends the next, so at most one team
     * member request is in flight at a time.
     */
    private static void sendTeamBatch(final List<List<Pair<String, Long>>> batches, final int index) {
        // A null or empty batch list returns without posting any state.
        if (CollectionUtils.isEmptyOrNull(batches)) {
            LogFacade.logVerbose("V2SyncUtils", "sendSyncTeamRequestOneByOne, teamTagList is empty");
            return;
        }
        // Reaching past the last batch is the normal end, and COMPLETED is posted without an
        // error.
        if (index >= batches.size()) {
            LogFacade.logVerbose("V2SyncUtils", "sendSyncTeamRequestOneByOne, index =" + index + ", all request completed");
            ListenerRegistry.postDataSyncState(V2NIMDataSyncType.V2NIM_DATA_SYNC_TEAM_MEMBER,
                    V2NIMDataSyncState.V2NIM_DATA_SYNC_STATE_COMPLETED, null);
            return;
        }

        List<Pair<String, Long>> currentTagList = batches.get(index);

        LogFacade.logVerbose("V2SyncUtils", "sendSyncTeamRequestOneByOne, index =" + index + ", currentTagList.size = " + currentTagList.size());
        TeamMembersRequest request = new TeamMembersRequest(currentTagList);

        BizCallback callback = new BizCallback(request) {
            @Override
            public void onResponse(BizResponse response) {
                LogFacade.logVerbose("V2SyncUtils", "sendSyncTeamRequestOneByOne, index =" + index + ", code=" + response.getResCode());
                if (response.isSuccess()) {
                    V2SyncUtils.requestTeamBatch(batches, index + 1);
                } else {
                    // A failed batch posts COMPLETED with the error code and does not send the
                    // remaining batches.
                    ListenerRegistry.postDataSyncState(V2NIMDataSyncType.V2NIM_DATA_SYNC_TEAM_MEMBER,
                            V2NIMDataSyncState.V2NIM_DATA_SYNC_STATE_COMPLETED, new V2NIMErrorImpl(response.getResCode()));
                }
            }

        };
        RequestManager.getInstance().send(false, callback);
    }
//--------------------------------   super team --------------------------------//

    private static void syncSuperTeamMembers(List<V2NIMConversation> conversations) {
        // Does the same selection as syncTeamMembers for super teams. In addition, it splits the
        // qualifying teams into large and small by member limit, so that each batch can cap the
        // number of large teams.
        LogFacade.logVerbose("V2SyncUtils", "syncV2SuperTeamMembers start");
        if (!AppContext.isSuperTeamMemberSyncEnabled()) {
            LogFacade.logVerbose("V2SyncUtils", "syncV2SuperTeamMembers disable");
            return;
        }
        ListenerRegistry.postDataSyncState(V2NIMDataSyncType.V2NIM_DATA_SYNC_SUPER_TEAM_MEMBER,
                V2NIMDataSyncState.V2NIM_DATA_SYNC_STATE_SYNCING, null);
        List<SuperTeam> teamList = SuperTeamDBHelper.queryAllSuperTeams();

        HashMap<String, Long> largeTeamTags = new HashMap<>();
        HashMap<String, Long> smallTeamTags = new HashMap<>();
        List<String> emptyTagList = new ArrayList<>();
        for (SuperTeam team : teamList) {
            long timetag = ResponseHandler.getSuperTeamMemberTimeTag(team.getId());
            if (timetag == 0) {
                emptyTagList.add(team.getId());
            }
            if (timetag == 0 || ((SuperTeamInfo) team).getMemberTimeTag() > timetag) {
                // A limit above 2000 counts as large, while a limit of exactly 2000 goes to the
                // small group.
                if (team.getMemberLimit() > 2000) {
                    largeTeamTags.put(team.getId(), timetag);
                } else {
                    smallTeamTags.put(team.getId(), timetag);
                }
            }
        }

        if (!emptyTagList.isEmpty()) {
            // As for normal teams, members of super teams without a stored tag are cleared locally
            // before they are fetched again from zero.
            SuperTeamDBHelper.clearTeamMembers(false, emptyTagList);
        }
        if (largeTeamTags.isEmpty() && smallTeamTags.isEmpty()) {
            ListenerRegistry.postDataSyncState(V2NIMDataSyncType.V2NIM_DATA_SYNC_SUPER_TEAM_MEMBER,
                    V2NIMDataSyncState.V2NIM_DATA_SYNC_STATE_COMPLETED, null);
            LogFacade.logVerbose("V2SyncUtils", "syncV2SuperTeamMembers, no need to sync team member info ");
            return;
        }

        List<List<Pair<String, Long>>> batches = buildSuperTeamTagBatches(largeTeamTags, smallTeamTags, conversations);

        if (CollectionUtils.isNotEmpty(batches)) {
            sendSuperTeamBatch(batches, 0);
            LogFacade.logVerbose("V2SyncUtils", "syncV2SuperTeamMembers, request amount = " + batches.size() + " , data = " + batches);
        } else {
            ListenerRegistry.postDataSyncState(V2NIMDataSyncType.V2NIM_DATA_SYNC_SUPER_TEAM_MEMBER,
                    V2NIMDataSyncState.V2NIM_DATA_SYNC_STATE_COMPLETED, null);
            LogFacade.logVerbose("V2SyncUtils", "syncV2SuperTeamMembers, no need to sync super team member info ");
        }
    }

    public static void requestSuperTeamBatch(List<List<Pair<String, Long>>> batches, int currentIndex) {
        sendSuperTeamBatch(batches, currentIndex);
    }

    /**
     * 构建群组批量标签
     * 1. 每批超大群最多 10 个，与小群合计不超过 500 个；
     * 2. 最近有会话的群优先取出；
     *
     * @param largeTeamTags  超大群标签
     * @param smallTeamTags  小群标签
     * @param conversations  最近会话
     * @return  构建好的标签
     */
    private static List<List<Pair<String, Long>>> buildSuperTeamTagBatches(Map<String, Long> largeTeamTags, Map<String, Long> smallTeamTags,
                                                                             List<V2NIMConversation> conversations) {
        // Recent super team conversations are taken first, and each id is removed from whichever
        // map holds it, so it cannot appear twice. The remaining entries of both maps follow in
        // iteration order.
        List<List<Pair<String, Long>>> batches = new ArrayList<>();
        List<Pair<String, Long>> largeTeamTagList = new ArrayList<>();
        List<Pair<String, Long>> smallTeamTagList = new ArrayList<>();

        // 排序， 优先同步最新会话的群
        if (CollectionUtils.isNotEmpty(conversations)) {
            String targetId;
            for (V2NIMConversation conversation : conversations) {
                if (conversation.getType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
                    targetId = V2NIMConversationIdUtil.conversationTargetId(conversation.getConversationId());
                    if (largeTeamTags.containsKey(targetId)) {
                        largeTeamTagList.add(new Pair<>(targetId, largeTeamTags.remove(targetId)));
                    } else if (smallTeamTags.containsKey(targetId)) {
                        smallTeamTagList.add(new Pair<>(targetId, smallTeamTags.remove(targetId)));
                    }
                }
            }
        }

        if (largeTeamTags.size() > 0) {
            for (Map.Entry<String, Long> entry : largeTeamTags.entrySet()) {
                largeTeamTagList.add(new Pair<>(entry.getKey(), entry.getValue()));
            }
        }
        if (smallTeamTags.size() > 0) {
            for (Map.Entry<String, Long> entry : smallTeamTags.entrySet()) {
                smallTeamTagList.add(new Pair<>(entry.getKey(), entry.getValue()));
            }
        }

        int largeSize = largeTeamTagList.size();
        int smallSize = smallTeamTagList.size();
        int largeIndex = 0;
        int smallIndex = 0;
        int largeEnd;
        int smallEnd;
        // Worked example with 25 large and 1200 small teams. Batch 1 holds 10 large and min(1200,
        // 490) = 490 small, 500 in all. Batch 2 holds another 10 and 490. Batch 3 holds the last 5
        // large and min(220, 495) = 220 small.
        while (largeIndex < largeSize || smallIndex < smallSize) {
            List<Pair<String, Long>> batch = new ArrayList<>();
            // This is computed before the guard. Once the large teams run out it is 0, so later
            // batches may hold up to 500 small teams.
            int largeAdded = Math.min(largeSize - largeIndex, 10);
            if (largeIndex < largeSize) {
                largeEnd = largeIndex + largeAdded;
                batch.addAll(largeTeamTagList.subList(largeIndex, largeEnd));
                largeIndex = largeEnd;
            }
            // When the small list is exhausted this is 0, and the guard below skips it. The loop
            // still ends, because each pass advances whichever index is not yet at its size.
            int smallInCurrentBatch = Math.min(smallSize - smallIndex, 500 - largeAdded);
            if (smallIndex < smallSize) {
                smallEnd = smallIndex + smallInCurrentBatch;
                batch.addAll(smallTeamTagList.subList(smallIndex, smallEnd));
                smallIndex = smallEnd;
            }
            batches.add(batch);
        }

        return batches;
    }

    /**
     * Works like sendTeamBatch but sends super team member requests: batches go one at a time, the
     * next is sent only after a success, and the super team member state is posted.
     */
    private static void sendSuperTeamBatch(final List<List<Pair<String, Long>>> batches, final int index) {
        if (CollectionUtils.isEmptyOrNull(batches)) {
            LogFacade.logVerbose("V2SyncUtils", "sendSyncSuperTeamRequestOneByOne, teamTagList is empty");
            return;
        }
        if (index >= batches.size()) {
            LogFacade.logVerbose("V2SyncUtils", "sendSyncSuperTeamRequestOneByOne, index =" + index + ", all request completed");
            ListenerRegistry.postDataSyncState(V2NIMDataSyncType.V2NIM_DATA_SYNC_SUPER_TEAM_MEMBER,
                    V2NIMDataSyncState.V2NIM_DATA_SYNC_STATE_COMPLETED, null);
            return;
        }

        List<Pair<String, Long>> currentTagList = batches.get(index);
        LogFacade.logVerbose("V2SyncUtils", "sendSyncSuperTeamRequestOneByOne, index =" + index + ", currentTagList.size = " + currentTagList.size());
        SuperTeamMembersRequest request = new SuperTeamMembersRequest(currentTagList);
        BizCallback callback = new BizCallback(request) {
            @Override
            public void onResponse(BizResponse response) {
                LogFacade.logVerbose("V2SyncUtils", "sendSyncSuperTeamRequestOneByOne, index =" + index + ", code=" + response.getResCode());
                if (response.isSuccess()) {
                    V2SyncUtils.requestSuperTeamBatch(batches, index + 1);
                } else {
                    // A failed batch posts COMPLETED with the error code, and the later batches
                    // are not sent.
                    ListenerRegistry.postDataSyncState(V2NIMDataSyncType.V2NIM_DATA_SYNC_SUPER_TEAM_MEMBER,
                            V2NIMDataSyncState.V2NIM_DATA_SYNC_STATE_COMPLETED, new V2NIMErrorImpl(response.getResCode()));
                }
            }

        };
        RequestManager.getInstance().send(false, callback);
    }
}
