/*
 * Turns a pushed AI agent chat notification into an AIAgentChatResult and hands it to
 * AIStreamDispatcher. The packet's numbered fields are read in turn, the content JSON is parsed
 * leniently, and the result carries RAG info, timestamp, stream flag and status. Before dispatch,
 * the request id's entries in AIAgentCallManager are cleared.
 */
package com.netease.nimlib.biz.aiagent;

import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.nimlib.ai.AIAgentCallManager;
import com.netease.nimlib.ai.AIStreamDispatcher;
import com.netease.nimlib.ai.RagInfoParser;
import com.netease.nimlib.ai.model.AIAgentChatResult;
import com.netease.nimlib.biz.handler.BaseNotifyHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.aiagent.ChatNotifyPacket;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.pack.FriendInfoPacket;
import com.netease.nimlib.sdk.ai.enums.NIMAIModelStreamCallStatus;
import com.netease.nimlib.sdk.ai.model.NIMAIRAGInfo;
import com.netease.nimlib.sdk.ai.params.NIMAIModelCallContent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogFormatter;

public class AIAgentChatNotifyHandler extends BaseNotifyHandler {
    @Override
    public void handle(BizResponse aBizResponse) {
        // Failed notifications are dropped silently, and nothing is dispatched or cleared for
        // them.
        if (aBizResponse.isSuccess()) {
            ChatNotifyPacket response = (ChatNotifyPacket) aBizResponse;
            FriendInfoPacket packet = response.getPacket();
            // Without the field packet there is no request id to route by, so the push is only
            // logged.
            if (packet == null) {
                LogFacade.logVerbose("AIAgentChatNotifyHandler", "property is null");
                return;
            }
            // Keys 1 to 8 are fixed field tags of this push; for key 8, only the value 1 counts as
            // streaming.
            int code = packet.getInt(1);
            String sessionId = packet.getString(2);
            String requestId = packet.getString(3);
            String contentJson = packet.getString(4);
            String ragInfoJson = packet.getString(5);
            List<NIMAIRAGInfo> ragInfos = RagInfoParser.parse(ragInfoJson);
            long timestamp = packet.getLong(6);
            NIMAIModelStreamCallStatus aidlStreamCallStatus = NIMAIModelStreamCallStatus.typeOfValue(packet.getInt(7));
            boolean isAIStream = packet.getInt(8) == 1;
            LogFacade.logVerbose("AIAgentChatNotifyHandler", "processResponse isAIStream:" + isAIStream + ",aidlStreamCallStatus:" + aidlStreamCallStatus);
            NIMAIModelCallContent content = null;
            // An empty or unparsable content string leaves content null, but the result is still
            // built and dispatched with the other fields; missing keys fall back to the optString
            // and optInt defaults instead of throwing.
            if (!TextUtils.isEmpty(contentJson)){
                try {
                    JSONObject jsonObject = new JSONObject(contentJson);
                    content = new NIMAIModelCallContent();
                    content.setMsg(jsonObject.optString("msg"));
                    content.setType(jsonObject.optInt("type"));
                } catch (JSONException e) {
                    LogFacade.logErrorWithThrowable("AIAgentChatNotifyHandler", "parse content error", e);
                }
            }
            AIAgentChatResult callBackResult = new AIAgentChatResult(code, sessionId, requestId, content);
            callBackResult.setRagInfos(ragInfos);
            callBackResult.setTimestamp(timestamp);
            callBackResult.setAIStream(isAIStream);
            callBackResult.setStatus(aidlStreamCallStatus);
            // Only streaming replies mark the request received and log the elapsed time since its
            // recorded start; both branches then dispatch in the same way.
            if (isAIStream) {
                AIAgentCallManager.getInstance().markReceived(requestId);
                //只有stream=true是才统计耗时
                long startTime = AIAgentCallManager.getInstance().getStartTime(requestId);
                // Example: a recorded start of 1000 and an elapsedRealtime of 1350 log a delta of
                // 350.
                long delta = SystemClock.elapsedRealtime() - startTime;
                LogFormatter.logDelta(delta, "receive V2AiAgentChatNotify post, delta = ", "AIAgentStreamCall");
                dispatchResult(requestId, callBackResult);
            } else {
                dispatchResult(requestId, callBackResult);
            }
        }
    }

    /**
     * Runs in a fixed order for every notification: pending timeouts are checked, the request's
     * stream is stopped, its call and callback are removed, and only then is the result dispatched
     * to listeners.
     */
    private static void dispatchResult(String requestId, AIAgentChatResult callBackResult) {
        AIAgentCallManager.getInstance().checkTimeouts();
        AIAgentCallManager.getInstance().stopStream(requestId);
        AIAgentCallManager.getInstance().removeCall(requestId);
        AIAgentCallManager.getInstance().clearCallback(requestId);
        AIStreamDispatcher.dispatch(callBackResult);
    }
}
