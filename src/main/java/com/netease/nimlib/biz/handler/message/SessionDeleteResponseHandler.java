/*
 * Applies cloud deletions of session history to local data. Local delete packets, single or batch,
 * become SessionMsgDeleteOption values. For each one, the session cache is cleared and stored
 * history up to the deletion time is removed. The recent contact is rebuilt when its time is not
 * after that deletion time. The deletion time is recorded through ResponseHandler. Recent-contact
 * and session-deleted listeners are notified, and conversation listeners too when V2 is enabled.
 * Non-local responses are forwarded unchanged.
 */
package com.netease.nimlib.biz.handler.message;

import com.netease.nimlib.NimSdkConfig;
import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.sessionmsg.SessionMsgDeleteListMessage;
import com.netease.nimlib.biz.response.sessionmsg.SessionMsgDeleteMessage;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.session.RecentContact2;
import com.netease.nimlib.session.RecentContactHelper;
import com.netease.nimlib.session.cache.SessionCache;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.conversation.cache.V2LocalConversationCacheHelper;
import com.netease.nimlib.v2.conversation.impl.ConversationInfo;
import com.netease.nimlib.v2.event.LocalConversationNotificationCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 云端删除会话记录包
 */
public class SessionDeleteResponseHandler extends BaseResponseHandler {

    private void processDeleteOptions(List<FriendInfoPacket> packets) {
        List<SessionMsgDeleteOption> optionList = CollectionUtils.mapToArrayList(packets, SessionMsgDeleteOption::fromProperty);
        // An empty option list ends here, before any cache, database or listener work.
        if (CollectionUtils.isEmptyOrNull(optionList)) {
            return;
        }

        ArrayList<RecentContact2> updated = new ArrayList<>(optionList.size());
        for (SessionMsgDeleteOption option : optionList) {
            SessionCache.getInstance().clearSession(option.getSessionId(), option.getSessionType());
            MsgDBHelper.deleteRangeHistory(option.getSessionId(), option.getSessionType(), 0, option.getTime());
            RecentContact2 contact2 = MsgDBHelper.queryRecentContact(option.getSessionId(), option.getSessionType());
            // A contact whose time is after the deletion time still has a newer message, so it is
            // not rebuilt; contact time 500 and deletion time 400 leave it out.
            if (contact2 != null && contact2.getTime() <= option.getTime()) {
                updated.add(RecentContactHelper.buildRecentContact(option.getSessionId(), option.getSessionType(), contact2));
            }
        }
        // Only the latest deletion time in the batch is recorded; times 100 and 250 store 250.
        // optionList is non-empty here, so Collections.max does not throw.
        SessionMsgDeleteOption maxTimeDeleteOption = Collections.max(optionList, (o1, o2) -> compareDeleteOptions(o1, o2)) ;
        ResponseHandler.updateLastDeleteTime(maxTimeDeleteOption.getTime());
        ListenerRegistry.notifyRecentContactsUpdated(updated);
        ListenerRegistry.notifySessionsDeleted(optionList);
        if (NimSdkConfig.isV2Enabled()) {
            // The V2 conversion and notice use the same updated list, with no check for it being
            // empty.
            List<ConversationInfo> v2Updated = V2LocalConversationCacheHelper.getInstance().toV2NIMLocalConversations(updated, null);
            LocalConversationNotificationCenter.notifyConversationChanged(v2Updated);
        }
    }

    /**
     * Orders options by ascending deletion time through compareTimes.
     */
    public static int compareDeleteOptions(SessionMsgDeleteOption option1, SessionMsgDeleteOption option2) {
        return compareTimes(option1, option2);
    }

    private void handleDeleteMessage(SessionMsgDeleteMessage message) {
        deleteSingleSession(message.getPacket());
    }

    private void handleDeleteListMessage(SessionMsgDeleteListMessage message) {
        processDeleteOptions(message.getPackets());
    }

    private void deleteSingleSession(FriendInfoPacket packet) {
        SessionMsgDeleteOption option = SessionMsgDeleteOption.fromProperty(packet);
        SessionCache.getInstance().clearSession(option.getSessionId(), option.getSessionType());
        MsgDBHelper.deleteRangeHistory(option.getSessionId(), option.getSessionType(), 0, option.getTime());
        RecentContact2 recentContact = MsgDBHelper.queryRecentContact(option.getSessionId(), option.getSessionType());
        // Unlike the batch path, the deletion time and the session-deleted notice are sent before
        // the contact check, so listeners hear of the deletion even when no contact is rebuilt.
        ResponseHandler.updateLastDeleteTime(option.getTime());
        ArrayList<SessionMsgDeleteOption> list = new ArrayList<>(1);
        list.add(option);
        ListenerRegistry.notifySessionsDeleted(list);
        if (recentContact == null || recentContact.getTime() > option.getTime()) {
            return;
        }

        RecentContact2 updated = RecentContactHelper.buildRecentContact(option.getSessionId(), option.getSessionType(), recentContact);
        ListenerRegistry.notifyRecentContactUpdated(updated);
        if (NimSdkConfig.isV2Enabled()) {
            // The conversation is upserted with no message; a null result sends no conversation
            // notice.
            ConversationInfo info = V2LocalConversationCacheHelper.getInstance().upsertConversation(updated, (IMMessageImpl) null);
            if (info != null) {
                LocalConversationNotificationCenter.notifyConversationChanged(Collections.singletonList(info));
            }
        }
    }

    @Override
    public void handleResponse(BizResponse response) {
        if (!response.isLocal()) {
            sendResponse(response, null);
            return;
        }
        if (response instanceof SessionMsgDeleteListMessage) {
            handleDeleteListMessage((SessionMsgDeleteListMessage) response);
        } else if (response instanceof SessionMsgDeleteMessage) {
            handleDeleteMessage((SessionMsgDeleteMessage) response);
        }
    }

    private static int compareTimes(SessionMsgDeleteOption o1, SessionMsgDeleteOption o2) {
        // Long.compare avoids the overflow that subtracting two long times into an int result
        // could cause.
        return Long.compare(o1.getTime(), o2.getTime());
    }
}
