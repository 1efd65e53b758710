/*
 * Builds the table that pairs each response or notification class with the handler that processes
 * it, through one inherited register call per class. registerResponses queues a task on the
 * request manager's executor; that task calls runRegistration, which runs registerHandlers on the
 * same factory, so registration finishes later on another thread. Many handler objects are created
 * once and registered for several classes, and many classes are registered with null instead of a
 * handler. Flags read from AppContext and the plugin manager's handler map decide which extra
 * entries are added, and a log line marks the end of a run.
 */
package com.netease.nimlib.biz.handler;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.biz.handler.sync.SyncDataHandler;
import com.netease.nimlib.biz.handler.message.MessageNotifyHandler;
import com.netease.nimlib.biz.handler.message.RevokeMessageHandler;
import com.netease.nimlib.biz.handler.message.QueryMessageHandler;
import com.netease.nimlib.biz.handler.message.MessageReceiptAckHandler;
import com.netease.nimlib.biz.handler.message.MessageReceiptHandler;
import com.netease.nimlib.biz.handler.message.TeamMessageAckHandler;
import com.netease.nimlib.biz.handler.team.ApplyJoinTeamHandler;
import com.netease.nimlib.biz.handler.team.SyncTeamInfoHandler;
import com.netease.nimlib.biz.response.push.PushMessageResponse;
import com.netease.nimlib.biz.response.push.StringListResponse;
import com.netease.nimlib.biz.response.sync.QueryRoamMessageResponse;
import com.netease.nimlib.biz.e.g.RoamMsgHasMoreResponse;
import com.netease.nimlib.biz.response.sync.QueryMessageResponse;
import com.netease.nimlib.biz.response.sync.QueryHistoryMessageResponse;
import com.netease.nimlib.biz.response.sync.SyncDataResponse;
import com.netease.nimlib.biz.response.sessionmsg.BroadcastMessageNotify;
import com.netease.nimlib.biz.response.sessionmsg.MessageReceiptNotify;
import com.netease.nimlib.biz.e.sessionmsg.OnlineSyncAckSessionNotify;
import com.netease.nimlib.biz.e.sessionmsg.RevokeMessageNotify;
import com.netease.nimlib.biz.e.sessionmsg.RevokeMessageResponse;
import com.netease.nimlib.biz.response.sessionmsg.MessageNotify;
import com.netease.nimlib.biz.response.sessionmsg.ClientMessageAckResponse;
import com.netease.nimlib.biz.response.team.SetTeamMemberRoleResponse;
import com.netease.nimlib.biz.team.TeamMsgAckCountResponse;
import com.netease.nimlib.biz.team.TeamMsgAckDetailResponse;
import com.netease.nimlib.biz.team.TeamMsgAckNotify;
import com.netease.nimlib.biz.team.TeamTalkListNotify;
import com.netease.nimlib.biz.team.TeamCommand;
import com.netease.nimlib.biz.response.team.UpdateMyTeamInfoResponse;
import com.netease.nimlib.biz.team.TeamSyncMessage;
import com.netease.nimlib.biz.response.team.TransferTeamResponse;
import com.netease.nimlib.biz.team.TeamInfoMessage;
import com.netease.nimlib.push.packet.handler.LinkResponseHandler;
import com.netease.nimlib.push.packet.handler.LinkPingHandler;
import com.netease.nimlib.push.packet.response.LinkResponse;
import com.netease.nimlib.push.packet.response.LinkPingResponse;
import com.netease.nimlib.v2.packet.conversation.UpdateConversationResponse;
import com.netease.nimlib.v2.packet.conversation.ConversationAckResponse;

import java.util.Map;

/**
 * 回应包注册工厂类2
 */
class FullResponseFactory extends ResponseFactory {
    /**
     * Creates an empty factory: nothing is registered until registerResponses or runRegistration
     * is called on it.
     */
    public FullResponseFactory() {}

    /**
     * Holder idiom: the JVM initialises InstanceHolder, and so creates the instance, on first use
     * of the holder rather than when FullResponseFactory is loaded. The field is neither final nor
     * private, so code in this package can replace it.
     */
    public static class InstanceHolder {
        /**
         * Reading this field does not register any handlers by itself; that still needs a
         * registerResponses or runRegistration call on the instance.
         */
        static FullResponseFactory instance = new FullResponseFactory();
    }

    /**
     * Returns as soon as the task is queued, so callers cannot rely on any handler being
     * registered when this method returns. The task captures this factory, not the holder's
     * instance, so it fills whichever factory this method was called on.
     */
    @Override
    public void registerResponses() {
        // handlers are registered on a background executor
        com.netease.nimlib.biz.RequestManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Goes through the static entry point, which reaches the same private method on
                // this factory. An exception from any register call surfaces on the executor
                // thread, and every entry after the failing call is left unregistered.
                runRegistration(FullResponseFactory.this);
            }
        });
    }

    /**
     * Registers the built-in response classes in one pass, in source order. A handler kept in a
     * local variable is one object registered for every class that follows it with that variable,
     * so any state it holds is common to those responses. Feature flags are read once per run,
     * here, so a flag that changes after the run does not add or remove entries.
     */
    private void registerHandlers() {
        register(LinkResponse.class, new LinkResponseHandler(false));
        register(SyncDataResponse.class, new SyncDataHandler());
        register(RoamMsgHasMoreResponse.class, new com.netease.nimlib.biz.sync.RoamMsgHasMoreHandler());
        register(com.netease.nimlib.biz.response.login.LoginResponse.class, new com.netease.nimlib.biz.handler.login.LoginHandler());
        register(LinkPingResponse.class, new LinkPingHandler(false));
        register(com.netease.nimlib.push.response.EmbeddedPacketResponse.class, new com.netease.nimlib.push.packet.handler.EmbeddedPacketHandler(false));
        register(com.netease.nimlib.biz.response.sessionmsg.SendMessageResponse.class, new com.netease.nimlib.biz.handler.message.SendMessageHandler());
        register(MessageNotify.class, new MessageNotifyHandler());
        // One PushHandler object is registered for the six push-related classes below, so all six
        // response types reach the same instance.
        com.netease.nimlib.biz.handler.push.PushHandler pushRESHandler = new com.netease.nimlib.biz.handler.push.PushHandler();
        register(PushMessageResponse.class, pushRESHandler);
        register(com.netease.nimlib.biz.response.push.PushEventResponse.class, pushRESHandler);
        register(com.netease.nimlib.biz.response.push.BatchPushEventResponse.class, pushRESHandler);
        register(StringListResponse.class, pushRESHandler);
        register(com.netease.nimlib.biz.response.push.PushDeviceResponse.class, pushRESHandler);
        register(com.netease.nimlib.biz.response.push.PushNotifyConfigResponse.class, pushRESHandler);
        // One QueryMessageHandler receives six classes: the three query responses, the online-sync
        // ack notification and, after the null broadcast entry, the roam and history query
        // responses.
        QueryMessageHandler queryMsgRESHandler = new QueryMessageHandler();
        register(QueryMessageResponse.class, queryMsgRESHandler);
        register(com.netease.nimlib.biz.response.sessionmsg.QueryMessageByIdResponse.class, queryMsgRESHandler);
        register(com.netease.nimlib.biz.response.sessionmsg.QueryMessageByServerIdResponse.class, queryMsgRESHandler);
        register(OnlineSyncAckSessionNotify.class, queryMsgRESHandler);
        // BroadcastNotify is registered with a null handler, between two registrations of the
        // shared query handler; what a null entry means is decided by ResponseFactory.register.
        // The same null pattern recurs for many ack and notification classes below.
        register(com.netease.nimlib.biz.response.broadcast.BroadcastNotify.class, null);
        register(QueryRoamMessageResponse.class, queryMsgRESHandler);
        register(QueryHistoryMessageResponse.class, queryMsgRESHandler);
        // The receipt handler is also registered for TeamCommand, so team command packets reach
        // the same object as receipt notifications.
        MessageReceiptHandler msgReceipNFYHandler = new MessageReceiptHandler();
        register(MessageReceiptNotify.class, msgReceipNFYHandler);
        register(TeamCommand.class, msgReceipNFYHandler);
        register(com.netease.nimlib.biz.response.sessionmsg.MessageReceiptAckResponse.class, new MessageReceiptAckHandler());
        register(com.netease.nimlib.biz.response.sessionmsg.MessageAckResponse.class, new com.netease.nimlib.biz.handler.message.MessageAckHandler());
        // The broadcast message handler covers both the live broadcast notification and the synced
        // broadcast message response.
        com.netease.nimlib.biz.handler.message.BroadcastMessageHandler broadcastMsgHandler = new com.netease.nimlib.biz.handler.message.BroadcastMessageHandler();
        register(BroadcastMessageNotify.class, broadcastMsgHandler);
        register(com.netease.nimlib.biz.response.sync.SyncBroadcastMessageResponse.class, broadcastMsgHandler);
        // Only the team ack notification gets a handler; the three team ack responses after it are
        // registered with null.
        register(TeamMsgAckNotify.class, new TeamMessageAckHandler());
        register(com.netease.nimlib.biz.response.team.TeamMsgAckResponse.class, null);
        register(TeamMsgAckCountResponse.class, null);
        register(TeamMsgAckDetailResponse.class, null);

        // One handler takes both the online sync response and the offline message sync response.
        com.netease.nimlib.biz.handler.message.SyncMessageHandler syncMsgHandler = new com.netease.nimlib.biz.handler.message.SyncMessageHandler();
        register(com.netease.nimlib.biz.response.sessionmsg.SyncMessageResponse.class, syncMsgHandler);
        register(com.netease.nimlib.biz.response.sync.SyncOfflineMessageResponse.class, syncMsgHandler);

        // Four client-ack classes share this handler; the V2 read receipt report response after
        // them is registered with null.
        com.netease.nimlib.biz.handler.message.ClientMessageAckHandler clientMsgAckHandler = new com.netease.nimlib.biz.handler.message.ClientMessageAckHandler();
        register(ClientMessageAckResponse.class, clientMsgAckHandler);
        register(com.netease.nimlib.biz.response.sessionmsg.ClientMessageAckNotify.class, clientMsgAckHandler);
        register(com.netease.nimlib.biz.response.sessionmsg.ClientMessageAckSyncResponse.class, clientMsgAckHandler);
        register(com.netease.nimlib.biz.response.sessionmsg.ClientMessageAckBatchResponse.class, clientMsgAckHandler);
        register(com.netease.nimlib.v2.packet.conversation.ReportReadReceiptResponse.class, null);

        // The revoke handler receives the direct response, the notification and the sync response,
        // so all three revoke paths go through one object.
        RevokeMessageHandler revokeMsgHandler = new RevokeMessageHandler();
        register(RevokeMessageResponse.class, revokeMsgHandler);
        register(RevokeMessageNotify.class, revokeMsgHandler);
        register(com.netease.nimlib.biz.response.sessionmsg.RevokeMessageSyncResponse.class, revokeMsgHandler);
        // Team operation responses from here to the team check are registered whether or not teams
        // are enabled, each with its own new handler.
        register(com.netease.nimlib.biz.team.CreateTeamResponse.class, new com.netease.nimlib.biz.handler.team.CreateTeamHandler());
        register(com.netease.nimlib.biz.response.team.ApplyJoinTeamResponse.class, new ApplyJoinTeamHandler());
        register(com.netease.nimlib.biz.response.team.InviteTeamMemberResponse.class, new com.netease.nimlib.biz.handler.team.InviteTeamMemberHandler());
        register(TeamSyncMessage.class, new com.netease.nimlib.biz.handler.team.TeamSyncHandler());
        register(com.netease.nimlib.biz.response.team.TeamInfoSyncResponse.class, new SyncTeamInfoHandler());
        register(com.netease.nimlib.biz.response.team.TeamMemberSyncResponse.class, new com.netease.nimlib.biz.handler.team.TeamMemberSyncHandler());
        register(com.netease.nimlib.biz.response.team.UpdateTeamResponse.class, new com.netease.nimlib.biz.handler.team.UpdateTeamHandler());
        register(UpdateMyTeamInfoResponse.class, new com.netease.nimlib.biz.handler.team.UpdateMyTeamInfoHandler());
        register(TransferTeamResponse.class, new com.netease.nimlib.biz.handler.team.TransferTeamHandler());
        register(com.netease.nimlib.biz.team.LeaveTeamResponse.class, new com.netease.nimlib.biz.handler.team.LeaveTeamHandler());
        // When teams are disabled, the seven classes in this block, covering dismiss, clear and
        // the three team sync responses, get no register call at all, unlike the classes
        // registered with null elsewhere. The two handler objects shared inside the block are not
        // even constructed in that case.
        if (AppContext.isTeamEnabled()) {
            // One dismiss handler covers both the dismiss response and the dismiss notification;
            // the clear handler below is paired the same way.
            com.netease.nimlib.biz.handler.team.DismissTeamHandler dismissHandler = new com.netease.nimlib.biz.handler.team.DismissTeamHandler();
            register(com.netease.nimlib.biz.team.DismissTeamResponse.class, dismissHandler);
            register(com.netease.nimlib.biz.response.team.DismissTeamNotify.class, dismissHandler);

            com.netease.nimlib.biz.handler.team.ClearTeamMessageHandler clearHandler = new com.netease.nimlib.biz.handler.team.ClearTeamMessageHandler();
            register(com.netease.nimlib.biz.response.team.ClearTeamMessageResponse.class, clearHandler);
            register(com.netease.nimlib.biz.response.team.ClearTeamMessageNotify.class, clearHandler);

            register(com.netease.nimlib.biz.response.sync.SyncTeamResponse.class, new com.netease.nimlib.biz.handler.sync.SyncTeamHandler());
            register(com.netease.nimlib.biz.response.sync.SyncTeamMemberResponse.class, new com.netease.nimlib.biz.handler.team.SyncTeamMemberHandler());
            register(com.netease.nimlib.biz.response.sync.SyncTeamReceiptResponse.class, new com.netease.nimlib.biz.handler.sync.SyncTeamReceiptHandler());
        }
        // Registered outside the team check, so kick responses have a handler even when teams are
        // disabled; the three team change notifications after it use null.
        register(com.netease.nimlib.biz.response.team.KickTeamMemberResponse.class, new com.netease.nimlib.biz.handler.team.KickTeamMemberHandler());
        register(com.netease.nimlib.biz.response.team.TeamOwnerChangeNotify.class, null);
        register(com.netease.nimlib.biz.response.team.TeamMuteChangeNotify.class, null);
        register(com.netease.nimlib.biz.response.team.TeamKickNotify.class, null);

        // Adding a manager, removing a manager and muting a member each get a separate handler,
        // all outside the team check.
        register(com.netease.nimlib.biz.response.team.AddTeamManagerResponse.class, new com.netease.nimlib.biz.handler.team.AddTeamManagerHandler());
        register(com.netease.nimlib.biz.response.team.RemoveTeamManagerResponse.class, new com.netease.nimlib.biz.handler.team.RemoveTeamManagerHandler());
        register(com.netease.nimlib.biz.response.team.MuteTeamMemberResponse.class, new com.netease.nimlib.biz.handler.team.MuteTeamMemberHandler());

        register(com.netease.nimlib.biz.response.team.TeamRoleResponse.class, new com.netease.nimlib.biz.handler.team.TeamRoleHandler());

        register(com.netease.nimlib.biz.response.team.QueryTeamMemberResponse.class, new com.netease.nimlib.biz.handler.team.QueryTeamMemberHandler());
        register(com.netease.nimlib.biz.response.team.QueryTeamMemberListResponse.class, new com.netease.nimlib.biz.handler.team.QueryTeamMemberListHandler());

        // The member-modify handler receives both member info update responses and
        // TeamTalkListNotify.
        com.netease.nimlib.biz.handler.team.TeamMemberModifyHandler teamMemberModifyHandler = new com.netease.nimlib.biz.handler.team.TeamMemberModifyHandler();
        register(com.netease.nimlib.biz.response.team.UpdateTeamMemberInfoResponse.class, teamMemberModifyHandler);
        register(TeamTalkListNotify.class, teamMemberModifyHandler);

        register(TeamInfoMessage.class, new com.netease.nimlib.biz.handler.team.TeamInfoMessageHandler());
        register(SetTeamMemberRoleResponse.class, new com.netease.nimlib.biz.handler.team.SetTeamMemberRoleHandler());
        register(com.netease.nimlib.biz.response.team.QueryTeamResponse.class, new com.netease.nimlib.biz.handler.team.QueryTeamHandler());
        register(com.netease.nimlib.biz.response.team.AcceptTeamInviteResponse.class, new com.netease.nimlib.biz.handler.team.AcceptTeamInviteHandler());

        register(com.netease.nimlib.biz.response.team.RejectTeamInviteResponse.class, new com.netease.nimlib.biz.handler.team.RejectTeamInviteHandler());

        // One delete handler serves single-session and team message deletion responses; the clear
        // notification after it is registered with null.
        com.netease.nimlib.biz.handler.message.DeleteMessageHandler deleteMsgHandler = new com.netease.nimlib.biz.handler.message.DeleteMessageHandler();
        register(com.netease.nimlib.biz.response.sessionmsg.DeleteMessageResponse.class, deleteMsgHandler);
        register(com.netease.nimlib.biz.response.team.DeleteTeamMessageResponse.class, deleteMsgHandler);

        register(com.netease.nimlib.biz.response.sessionmsg.ClearMessageNotify.class, null);

        register(com.netease.nimlib.biz.response.sessionmsg.MessageExtensionResponse.class, new com.netease.nimlib.biz.handler.message.MessageExtensionHandler());

        // The mute list sync and friend list sync responses are registered with null, while the
        // blacklist sync, the change notifications and the add and delete responses get handlers.
        register(com.netease.nimlib.biz.response.friend.BlacklistResponse.class, new com.netease.nimlib.biz.handler.friend.BlacklistHandler());
        register(com.netease.nimlib.biz.response.friend.SyncMuteListResponse.class, null);
        register(com.netease.nimlib.biz.response.friend.AddFriendResponse.class, new com.netease.nimlib.biz.handler.friend.AddFriendHandler());
        register(com.netease.nimlib.biz.response.friend.DeleteFriendResponse.class, new com.netease.nimlib.biz.handler.friend.DeleteFriendHandler());

        register(com.netease.nimlib.biz.response.friend.SyncBlacklistResponse.class, new com.netease.nimlib.biz.handler.friend.SyncBlacklistHandler());
        register(com.netease.nimlib.biz.response.friend.SyncFriendListResponse.class, null);
        register(com.netease.nimlib.biz.response.friend.BlacklistChangeNotify.class, new com.netease.nimlib.biz.handler.friend.BlacklistChangeHandler());
        register(com.netease.nimlib.biz.response.friend.FriendChangeNotify.class, new com.netease.nimlib.biz.handler.friend.FriendChangeHandler());

        // The system message handler is created before the flag check so it can be registered for
        // four classes always and for three more, read, clear and status, only inside the
        // system-message block.
        com.netease.nimlib.biz.handler.system.SystemMessageHandler systemMessageHandler = new com.netease.nimlib.biz.handler.system.SystemMessageHandler();
        register(com.netease.nimlib.biz.response.system.SystemMessageNotify.class, systemMessageHandler);
        register(com.netease.nimlib.biz.response.system.SystemMessageSyncResponse.class, systemMessageHandler);
        register(com.netease.nimlib.biz.response.system.SystemMessageUnreadResponse.class, systemMessageHandler);
        register(com.netease.nimlib.biz.response.system.SystemMessageDeleteResponse.class, systemMessageHandler);

        // CustomMessageNotify is registered with this handler unconditionally; the same object is
        // registered for CustomMessageSyncResponse only when system messages are enabled.
        com.netease.nimlib.biz.handler.system.CustomMessageHandler customSendMsgHandler = new com.netease.nimlib.biz.handler.system.CustomMessageHandler();
        register(com.netease.nimlib.biz.response.system.CustomMessageNotify.class, customSendMsgHandler);
        // When disabled, the eight classes in this block are never registered, including the two
        // ack responses that would otherwise get null and the two sync handlers that are only
        // constructed here.
        if (AppContext.isSystemMessageEnabled()) {
            register(com.netease.nimlib.biz.response.system.CustomMessageSyncResponse.class, customSendMsgHandler);
            register(com.netease.nimlib.biz.response.system.SystemMessageAckResponse.class, null);
            register(com.netease.nimlib.biz.response.system.CustomMessageAckResponse.class, null);

            register(com.netease.nimlib.biz.response.system.SystemMessageReadResponse.class, systemMessageHandler);
            register(com.netease.nimlib.biz.response.system.SystemMessageClearResponse.class, systemMessageHandler);
            register(com.netease.nimlib.biz.response.system.SystemMessageStatusResponse.class, systemMessageHandler);

            register(com.netease.nimlib.biz.response.sync.SyncSystemMessageResponse.class, new com.netease.nimlib.biz.handler.sync.SyncSystemMessageHandler());
            register(com.netease.nimlib.biz.response.sync.SyncCustomMessageResponse.class, new com.netease.nimlib.biz.handler.sync.SyncCustomMessageHandler());
        }
        // Four unread sync and clear classes, responses and notifications alike, share one
        // handler.
        com.netease.nimlib.biz.handler.multiport.UnreadSyncHandler unreadSyncHandler = new com.netease.nimlib.biz.handler.multiport.UnreadSyncHandler();
        register(com.netease.nimlib.biz.response.multiport.UnreadSyncResponse.class, unreadSyncHandler);
        register(com.netease.nimlib.biz.response.multiport.UnreadSyncNotify.class, unreadSyncHandler);
        register(com.netease.nimlib.biz.response.multiport.UnreadClearResponse.class, unreadSyncHandler);
        register(com.netease.nimlib.biz.response.multiport.UnreadClearNotify.class, unreadSyncHandler);

        // Eight recent-session classes share this handler: sync, delete and update in both
        // response and notify form, plus the two sync responses registered below.
        com.netease.nimlib.biz.handler.multiport.RecentSessionHandler recentSessionHandler = new com.netease.nimlib.biz.handler.multiport.RecentSessionHandler();
        register(com.netease.nimlib.biz.response.multiport.RecentSessionSyncResponse.class, recentSessionHandler);
        register(com.netease.nimlib.biz.response.multiport.RecentSessionSyncNotify.class, recentSessionHandler);
        register(com.netease.nimlib.biz.response.multiport.RecentSessionDeleteResponse.class, recentSessionHandler);
        register(com.netease.nimlib.biz.response.multiport.RecentSessionDeleteNotify.class, recentSessionHandler);

        register(com.netease.nimlib.biz.response.multiport.RecentSessionUpdateResponse.class, recentSessionHandler);
        register(com.netease.nimlib.biz.response.multiport.RecentSessionUpdateNotify.class, recentSessionHandler);
        register(com.netease.nimlib.biz.response.sync.SyncRecentSessionResponse.class, recentSessionHandler);
        register(com.netease.nimlib.biz.response.sync.SyncRecentSessionAckResponse.class, recentSessionHandler);

        // Config, chat room entry and user info each get a single-use handler; the link ack and
        // remind responses between them are registered with null.
        register(com.netease.nimlib.biz.response.config.DynamicConfigResponse.class, new com.netease.nimlib.biz.handler.config.DynamicConfigHandler());
        register(com.netease.nimlib.push.packet.response.LinkAckResponse.class, null);
        register(com.netease.nimlib.biz.response.remind.RemindResponse.class, null);
        register(com.netease.nimlib.biz.response.sync.ChatRoomEnterResponse.class, new com.netease.nimlib.biz.handler.chatroom.ChatRoomEnterHandler());
        register(com.netease.nimlib.biz.response.friend.UserInfoResponse.class, new com.netease.nimlib.biz.handler.friend.UserInfoHandler());

        register(com.netease.nimlib.biz.response.multiport.OnlineDeviceResponse.class, new com.netease.nimlib.biz.handler.multiport.OnlineDeviceHandler());
        register(com.netease.nimlib.biz.response.friend.MultiLoginNotify.class, new com.netease.nimlib.biz.handler.friend.MultiLoginHandler());
        register(com.netease.nimlib.biz.response.friend.MuteResponse.class, new com.netease.nimlib.biz.handler.friend.MuteHandler());
        // handlers contributed by plugins
        for (Map.Entry entry : com.netease.nimlib.plugin.PluginManager.getInstance().getResponseHandlers().entrySet()) {
            register((Class) entry.getKey(), (BaseNotifyHandler) entry.getValue());
        }
        // Registered with null, after the plugin entries.
        register(com.netease.nimlib.migration.response.MigrationResponse.class, null);

        register(com.netease.nimlib.biz.response.multiport.OfflineDurationResponse.class, new com.netease.nimlib.biz.handler.multiport.OfflineDurationHandler());

        register(com.netease.nimlib.biz.response.friend.QueryAccountByNumberResponse.class, new com.netease.nimlib.biz.handler.friend.QueryAccountByNumberHandler());

        // Five thread-message classes, the list, sync, notify and update responses among them,
        // share one handler.
        com.netease.nimlib.biz.handler.message.ThreadMessageHandler threadMessageHandler = new com.netease.nimlib.biz.handler.message.ThreadMessageHandler();
        register(com.netease.nimlib.biz.response.sessionmsg.ThreadMessageResponse.class, threadMessageHandler);
        register(com.netease.nimlib.biz.response.sessionmsg.ThreadMessageListResponse.class, threadMessageHandler);
        register(com.netease.nimlib.biz.response.sessionmsg.ThreadMessageSyncResponse.class, threadMessageHandler);
        register(com.netease.nimlib.biz.response.sessionmsg.ThreadMessageNotify.class, threadMessageHandler);
        register(com.netease.nimlib.biz.response.sessionmsg.ThreadMessageUpdateResponse.class, threadMessageHandler);
        // Signaling responses and signaling notifications go to two different handler classes.
        register(com.netease.nimlib.biz.response.signaling.SignalingResponse.class, new com.netease.nimlib.biz.handler.signaling.SignalingHandler());
        register(com.netease.nimlib.biz.response.signaling.SignalingNotify.class, new com.netease.nimlib.biz.handler.signaling.SignalingNotifyHandler());

        // The batch-send handler is used for three classes; the plain batch send response, the
        // batch notify and the status response are registered with null, so only ack, sync and
        // result reach this object.
        com.netease.nimlib.biz.handler.message.BatchSendMessageHandler batchSendMsgHandler = new com.netease.nimlib.biz.handler.message.BatchSendMessageHandler();
        register(com.netease.nimlib.biz.response.sessionmsg.BatchSendMessageResponse.class, null);
        register(com.netease.nimlib.biz.response.sessionmsg.BatchSendMessageAckResponse.class, batchSendMsgHandler);
        register(com.netease.nimlib.biz.response.sync.SyncBatchMessageResponse.class, batchSendMsgHandler);
        register(com.netease.nimlib.biz.response.sessionmsg.BatchSendMessageNotify.class, null);
        register(com.netease.nimlib.biz.response.sessionmsg.BatchSendMessageResultResponse.class, batchSendMsgHandler);
        register(com.netease.nimlib.biz.response.sessionmsg.BatchSendMessageStatusResponse.class, null);

        // Remote revoke response and notify share one handler, separate from the revoke handler
        // registered earlier.
        com.netease.nimlib.biz.handler.message.RemoteRevokeMessageHandler remoteRevokeMsgHandler = new com.netease.nimlib.biz.handler.message.RemoteRevokeMessageHandler();
        register(com.netease.nimlib.biz.response.sessionmsg.RemoteRevokeMessageResponse.class, remoteRevokeMsgHandler);
        register(com.netease.nimlib.biz.response.sessionmsg.RemoteRevokeMessageNotify.class, remoteRevokeMsgHandler);

        // Each compensation handler below is shared by every class registered right after it: two
        // cache classes, five session classes, four P2P classes, eight P2P reply classes, seven
        // team classes and three team reply classes.
        com.netease.nimlib.biz.handler.compensation.CacheCompensationHandler cacheCompensationHandler = new com.netease.nimlib.biz.handler.compensation.CacheCompensationHandler();
        register(com.netease.nimlib.biz.response.compensation.CacheCompensationResponse.class, cacheCompensationHandler);
        register(com.netease.nimlib.biz.response.compensation.CacheCompensationNotify.class, cacheCompensationHandler);

        com.netease.nimlib.biz.handler.compensation.CompensationSessionHandler compensationSessionHandler = new com.netease.nimlib.biz.handler.compensation.CompensationSessionHandler();
        register(com.netease.nimlib.biz.response.compensation.CompensationSessionResponse.class, compensationSessionHandler);
        register(com.netease.nimlib.biz.response.compensation.CompensationSessionSyncResponse.class, compensationSessionHandler);
        register(com.netease.nimlib.biz.response.compensation.CompensationSessionListResponse.class, compensationSessionHandler);
        register(com.netease.nimlib.biz.response.compensation.CompensationSessionAckResponse.class, compensationSessionHandler);
        register(com.netease.nimlib.biz.response.compensation.CompensationSessionUpdateResponse.class, compensationSessionHandler);

        com.netease.nimlib.biz.handler.compensation.P2pCompensationHandler p2pCompensationHandler = new com.netease.nimlib.biz.handler.compensation.P2pCompensationHandler();
        register(com.netease.nimlib.biz.response.compensation.P2pCompensationResponse.class, p2pCompensationHandler);
        register(com.netease.nimlib.biz.response.compensation.P2pCompensationNotify.class, p2pCompensationHandler);
        register(com.netease.nimlib.biz.response.compensation.P2pCompensationSyncResponse.class, p2pCompensationHandler);
        register(com.netease.nimlib.biz.response.compensation.P2pCompensationAckResponse.class, p2pCompensationHandler);


        // The reply classes come from a separate reply package and go to their own handler, not to
        // the P2P compensation handler above.
        com.netease.nimlib.biz.handler.compensation.P2pCompensationReplyHandler p2pCompensationReplyHandler = new com.netease.nimlib.biz.handler.compensation.P2pCompensationReplyHandler();
        register(com.netease.nimlib.biz.response.compensation.reply.P2pReplyResponse.class, p2pCompensationReplyHandler);
        register(com.netease.nimlib.biz.response.compensation.reply.P2pReplyNotify.class, p2pCompensationReplyHandler);
        register(com.netease.nimlib.biz.response.compensation.reply.P2pReplySyncResponse.class, p2pCompensationReplyHandler);
        register(com.netease.nimlib.biz.response.compensation.reply.P2pReplyAckResponse.class, p2pCompensationReplyHandler);
        register(com.netease.nimlib.biz.response.compensation.reply.P2pReplyListResponse.class, p2pCompensationReplyHandler);
        register(com.netease.nimlib.biz.response.compensation.reply.P2pReplyUpdateResponse.class, p2pCompensationReplyHandler);
        register(com.netease.nimlib.biz.response.compensation.reply.P2pReplyDeleteResponse.class, p2pCompensationReplyHandler);
        register(com.netease.nimlib.biz.response.compensation.reply.P2pReplyStatusResponse.class, p2pCompensationReplyHandler);

        com.netease.nimlib.biz.handler.compensation.TeamCompensationHandler teamCompensationHandler = new com.netease.nimlib.biz.handler.compensation.TeamCompensationHandler();
        register(com.netease.nimlib.biz.response.compensation.TeamCompensationResponse.class, teamCompensationHandler);
        register(com.netease.nimlib.biz.response.compensation.TeamCompensationNotify.class, teamCompensationHandler);
        register(com.netease.nimlib.biz.response.compensation.TeamCompensationSyncResponse.class, teamCompensationHandler);
        register(com.netease.nimlib.biz.response.compensation.TeamCompensationAckResponse.class, teamCompensationHandler);
        register(com.netease.nimlib.biz.response.compensation.TeamCompensationListResponse.class, teamCompensationHandler);
        register(com.netease.nimlib.biz.response.compensation.TeamCompensationUpdateResponse.class, teamCompensationHandler);
        register(com.netease.nimlib.biz.response.compensation.TeamCompensationStatusResponse.class, teamCompensationHandler);

        com.netease.nimlib.biz.handler.compensation.TeamCompensationReplyHandler teamCompensationReplyHandler = new com.netease.nimlib.biz.handler.compensation.TeamCompensationReplyHandler();
        register(com.netease.nimlib.biz.response.compensation.TeamCompensationReplyResponse.class, teamCompensationReplyHandler);
        register(com.netease.nimlib.biz.response.compensation.TeamCompensationReplyNotify.class, teamCompensationReplyHandler);
        register(com.netease.nimlib.biz.response.compensation.TeamCompensationReplySyncResponse.class, teamCompensationReplyHandler);

        // History sync, message update, modify notify and message status each get a new handler of
        // their own.
        register(com.netease.nimlib.biz.response.sync.SyncMessageHistoryResponse.class, new com.netease.nimlib.biz.handler.sync.SyncMessageHistoryHandler());
        register(com.netease.nimlib.biz.response.sessionmsg.UpdateMessageResponse.class, new com.netease.nimlib.biz.handler.message.UpdateMessageHandler());
        register(com.netease.nimlib.biz.response.sessionmsg.ModifyMessageNotify.class, new com.netease.nimlib.biz.handler.message.ModifyMessageHandler());
        register(com.netease.nimlib.biz.response.sessionmsg.MessageStatusResponse.class, new com.netease.nimlib.biz.handler.message.MessageStatusHandler());
        // Four friend request and friend change classes are registered with null, unlike the
        // earlier friend notifications that have handlers.
        register(com.netease.nimlib.biz.response.friend.FriendRequestResponse.class, null);
        register(com.netease.nimlib.biz.response.friend.FriendSyncNotify.class, null);
        register(com.netease.nimlib.biz.response.friend.FriendUpdateNotify.class, null);
        register(com.netease.nimlib.biz.response.friend.FriendDeleteNotify.class, null);
        // Most setting classes get one new handler each; SettingAckResponse is registered with
        // null.
        register(com.netease.nimlib.biz.response.setting.SettingResponse.class, new com.netease.nimlib.biz.handler.setting.SettingHandler());
        register(com.netease.nimlib.biz.response.setting.SettingSyncResponse.class, new com.netease.nimlib.biz.handler.setting.SettingSyncHandler());
        register(com.netease.nimlib.biz.response.setting.SettingUpdateResponse.class, new com.netease.nimlib.biz.handler.setting.SettingUpdateHandler());
        register(com.netease.nimlib.biz.response.setting.SettingQueryResponse.class, new com.netease.nimlib.biz.handler.setting.SettingQueryHandler());
        register(com.netease.nimlib.biz.response.setting.SettingNotify.class, new com.netease.nimlib.biz.handler.setting.SettingNotifyHandler());
        register(com.netease.nimlib.biz.response.setting.SettingDeleteResponse.class, new com.netease.nimlib.biz.handler.setting.SettingDeleteHandler());
        register(com.netease.nimlib.biz.response.setting.SettingListResponse.class, new com.netease.nimlib.biz.handler.setting.SettingListHandler());
        register(com.netease.nimlib.biz.response.setting.SettingAckResponse.class, null);
        register(com.netease.nimlib.biz.response.setting.SettingResetResponse.class, new com.netease.nimlib.biz.handler.setting.SettingResetHandler());
        // The add handler is shared by the original and the V2 setting add responses, and the
        // remove handler below is shared the same way, so both forms go through the same objects.
        com.netease.nimlib.biz.handler.setting.SettingAddHandler settingAddHandler = new com.netease.nimlib.biz.handler.setting.SettingAddHandler();
        register(com.netease.nimlib.biz.response.setting.SettingAddResponse.class, settingAddHandler);
        register(com.netease.nimlib.v2.packet.conversation.V2SettingAddResponse.class, settingAddHandler);
        com.netease.nimlib.biz.handler.setting.SettingRemoveHandler settingRemoveHandler = new com.netease.nimlib.biz.handler.setting.SettingRemoveHandler();
        register(com.netease.nimlib.biz.response.setting.SettingRemoveResponse.class, settingRemoveHandler);
        register(com.netease.nimlib.v2.packet.conversation.V2SettingRemoveResponse.class, settingRemoveHandler);
        // Collecting a session message and collecting a team message go through one handler.
        com.netease.nimlib.biz.handler.message.CollectMessageHandler collectMessageHandler = new com.netease.nimlib.biz.handler.message.CollectMessageHandler();
        register(com.netease.nimlib.biz.response.sessionmsg.CollectMessageResponse.class, collectMessageHandler);
        register(com.netease.nimlib.biz.response.team.CollectTeamMessageResponse.class, collectMessageHandler);

        register(com.netease.nimlib.biz.response.sync.SyncRelationResponse.class, new com.netease.nimlib.biz.handler.message.RelationHandler());

        register(com.netease.nimlib.biz.response.sessionmsg.CloudSessionResponse.class, new com.netease.nimlib.biz.handler.message.CloudSessionHandler());
        // Gets its own LinkResponseHandler, built with the same false argument as the one
        // registered first, so the two link response classes share no handler object.
        register(com.netease.nimlib.v2.packet.conversation.V2LinkResponse.class, new LinkResponseHandler(false));
        register(com.netease.nimlib.v2.packet.conversation.V2SyncResponse.class, new com.netease.nimlib.v2.packet.handler.V2SyncHandler());
        // These three conversation ack and sync classes are registered with null outside the cloud
        // conversation check, so they are present even when that feature is off.
        register(ConversationAckResponse.class, null);
        register(com.netease.nimlib.v2.packet.conversation.ConversationSyncNotify.class, null);
        register(com.netease.nimlib.v2.packet.conversation.ConversationSyncAckResponse.class, null);

        // Both flags must be true: with either one false, the 25 conversation classes in this
        // block get no register call, among them the stick, draft, unread and group handlers.
        // BatchDeleteConversationResponse is registered after the block, so it is present either
        // way.
        if (AppContext.isV2Enabled() && AppContext.isCloudConversationEnabled()) {
            register(com.netease.nimlib.v2.packet.conversation.CreateConversationResponse.class, new com.netease.nimlib.v2.packet.handler.CreateConversationHandler());
            register(com.netease.nimlib.v2.packet.conversation.CreateConversationNotify.class, new com.netease.nimlib.v2.packet.handler.CreateConversationNotifyHandler());
            register(com.netease.nimlib.v2.packet.conversation.DeleteConversationResponse.class, new com.netease.nimlib.v2.conversation.handler.DeleteConversationHandler());
            // The deletion notification is registered with null while the deletion response above
            // it has a handler.
            register(com.netease.nimlib.v2.packet.conversation.DeleteConversationNotify.class, null);
            register(com.netease.nimlib.v2.packet.conversation.StickConversationResponse.class, new com.netease.nimlib.v2.packet.handler.StickConversationHandler());
            register(com.netease.nimlib.v2.packet.conversation.UnstickConversationResponse.class, new com.netease.nimlib.v2.packet.handler.UnstickConversationHandler());
            register(com.netease.nimlib.v2.packet.conversation.P2pReceiptResponse.class, new com.netease.nimlib.v2.packet.handler.P2pReceiptHandler());
            register(com.netease.nimlib.v2.packet.conversation.ConversationReceiptResponse.class, new com.netease.nimlib.v2.packet.handler.ConversationReceiptHandler());
            register(com.netease.nimlib.v2.packet.conversation.ConversationInfoResponse.class, new com.netease.nimlib.v2.packet.handler.ConversationInfoHandler());
            register(com.netease.nimlib.v2.packet.conversation.UpdateDraftResponse.class, new com.netease.nimlib.v2.packet.handler.UpdateDraftHandler());
            register(com.netease.nimlib.v2.packet.conversation.ClearDraftResponse.class, new com.netease.nimlib.v2.packet.handler.ClearDraftHandler());
            register(com.netease.nimlib.v2.packet.conversation.SyncDraftResponse.class, new com.netease.nimlib.v2.packet.handler.SyncDraftHandler());
            register(com.netease.nimlib.v2.packet.conversation.ConversationGroupResponse.class, new com.netease.nimlib.v2.packet.handler.ConversationGroupHandler());

            register(com.netease.nimlib.v2.packet.conversation.MarkConversationResponse.class, new com.netease.nimlib.v2.packet.handler.MarkConversationHandler());

            // UpdateConversationResponse, imported at the top, is the other null entry in this
            // block.
            register(UpdateConversationResponse.class, null);

            register(com.netease.nimlib.v2.packet.conversation.UpdateLastMessageResponse.class, new com.netease.nimlib.v2.packet.handler.UpdateLastMessageHandler());

            register(com.netease.nimlib.v2.packet.conversation.ConversationListResponse.class, new com.netease.nimlib.v2.packet.handler.ConversationListHandler());
            register(com.netease.nimlib.v2.packet.conversation.UpdateUnreadResponse.class, new com.netease.nimlib.v2.packet.handler.UpdateUnreadHandler());
            register(com.netease.nimlib.v2.packet.conversation.ClearUnreadResponse.class, new com.netease.nimlib.v2.packet.handler.ClearUnreadHandler());
            register(com.netease.nimlib.v2.packet.conversation.SyncUnreadResponse.class, new com.netease.nimlib.v2.packet.handler.SyncUnreadHandler());
            register(com.netease.nimlib.v2.packet.conversation.ConversationReadTimeResponse.class, new com.netease.nimlib.v2.packet.handler.ConversationReadTimeHandler());
            register(com.netease.nimlib.v2.packet.conversation.AddConversationGroupResponse.class, new com.netease.nimlib.v2.packet.handler.AddConversationGroupHandler());
            register(com.netease.nimlib.v2.packet.conversation.RemoveConversationGroupResponse.class, new com.netease.nimlib.v2.packet.handler.RemoveConversationGroupHandler());
            register(com.netease.nimlib.v2.packet.conversation.UpdateConversationGroupResponse.class, new com.netease.nimlib.v2.packet.handler.UpdateConversationGroupHandler());
            register(com.netease.nimlib.v2.packet.conversation.DeleteConversationGroupResponse.class, new com.netease.nimlib.v2.packet.handler.DeleteConversationGroupHandler());
        }
        // Statistic and OOM report responses are registered with null after the conversation
        // block, whatever the flags.
        register(com.netease.nimlib.biz.response.system.SystemStatisticResponse.class, null);
        register(com.netease.nimlib.v2.packet.conversation.OomReportResponse.class, null);
        register(com.netease.nimlib.v2.packet.conversation.DeleteOneWayFriendResponse.class, new com.netease.nimlib.v2.packet.handler.DeleteOneWayFriendHandler());
        register(com.netease.nimlib.v2.packet.conversation.BatchDeleteConversationResponse.class, new com.netease.nimlib.v2.packet.handler.BatchDeleteConversationHandler());
        // One subscription handler receives publish, query, subscribe and unsubscribe responses.
        com.netease.nimlib.v2.packet.handler.SubscribeEventHandler subscribeEventHandler = new com.netease.nimlib.v2.packet.handler.SubscribeEventHandler();
        register(com.netease.nimlib.v2.response.subscribe.PublishEventResponse.class, subscribeEventHandler);
        register(com.netease.nimlib.v2.response.subscribe.QuerySubscribeResponse.class, subscribeEventHandler);
        register(com.netease.nimlib.v2.response.subscribe.SubscribeEventResponse.class, subscribeEventHandler);
        register(com.netease.nimlib.v2.response.subscribe.UnSubscribeEventResponse.class, subscribeEventHandler);
        register(com.netease.nimlib.v2.packet.conversation.OfflineMessageSettingResponse.class, new com.netease.nimlib.v2.packet.handler.OfflineMessageSettingHandler());

        // Reached only if no register call above threw; this log line is the only sign in the
        // method that a run finished.
        com.netease.nimlib.log.cache.facade.LogFacade.info("ResponseFactoryUI register handlers done");
    }

    /**
     * Public static entry used by the executor task; calling it directly runs the whole
     * registration synchronously on the caller's thread instead of the executor. A null factory
     * throws NullPointerException before anything is registered. Calling it twice repeats every
     * register call with fresh handler objects.
     */
    public static void runRegistration(FullResponseFactory factory2) {
        factory2.registerHandlers();
    }

}
