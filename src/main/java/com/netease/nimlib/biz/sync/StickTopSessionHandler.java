/*
 * Applies a server sync of stick-top sessions. The sync timetag is saved for every response of
 * this type. When the response reports an update, the stored set is replaced as a whole. The V2
 * conversation cache then receives both the previous and the new sets, and listeners receive the
 * new list.
 */
package com.netease.nimlib.biz.sync;

import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.sync.StickTopSessionResponse;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.session.StickTopSessionCache;
import com.netease.nimlib.v2.conversation.cache.V2LocalConversationCacheHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * 接收到服务端通知与stick-top-session有关的响应时的处理器
 */
public class StickTopSessionHandler extends BaseResponseHandler {

    private void handleStickTopSessions(StickTopSessionResponse packet) {
        // 记录sync时间戳
        ResponseHandler.saveStickTopSessionSyncTimetag(packet.getTimetag());

        if (packet.isUpdated()) {
            ArrayList<StickTopSessionInfo> stickTopSessions = packet.getStickTopSessions();
            // Captured before the clear and save calls, so the conversation cache can compare the
            // previous stick-top set with the new one.
            Map<String, StickTopSessionInfo> existingStickTopSessions = StickTopSessionCache.getStickTopSessionMap();
            // Clearing and then saving replaces the stored list instead of merging into it.
            MsgDBHelper.clearStickTopSession();
            MsgDBHelper.saveStickTopSession(stickTopSessions);
            V2LocalConversationCacheHelper.getInstance().updateStickTopConversations(
                    existingStickTopSessions, stickTopSessions);
            ListenerRegistry.notifyStickTopSessionSync(stickTopSessions);
        }
    }

    @Override
    public void handleResponse(BizResponse response) {
        if (response instanceof StickTopSessionResponse) {
            handleStickTopSessions((StickTopSessionResponse) response);
        }
    }
}
