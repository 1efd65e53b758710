/*
 * Applies a server notice that a stored message was modified. It first advances the stored
 * modify-time watermark. Then, unless the local copy is tagged deleted, is missing or is already
 * as new, it copies the packet's content, push options, AI and stream status and RAG data onto the
 * local message and saves it. When this message is the session's latest, it also refreshes the
 * recent contact and the v2 conversation. Listeners are told last, and messages whose AI stream
 * status is past the placeholder stage first have their stream bookkeeping in IMMessageManager
 * dropped. Failed responses only go to notifyResult.
 */
package com.netease.nimlib.biz.message.handler;

import android.os.SystemClock;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.ai.RagInfoParser;
import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.message.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.message.ModifyMsgNotifyResponse;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.sdk.ai.model.NIMAIRAGInfo;
import com.netease.nimlib.sdk.msg.enums.NIMMessageAIStreamStatus;
import com.netease.nimlib.sdk.msg.enums.NIMMessageStreamStatus;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.NIMMessageAIConfig;
import com.netease.nimlib.sdk.msg.model.NIMMessageStreamConfig;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.IMMessageManager;
import com.netease.nimlib.session.MessageParser;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.session.MsgOptionSerializer;
import com.netease.nimlib.session.RecentContact2;
import com.netease.nimlib.v2.conversation.cache.V2LocalConversationCacheHelper;
import com.netease.nimlib.v2.conversation.impl.ConversationInfo;
import com.netease.nimlib.v2.event.LocalConversationNotificationCenter;

import java.util.Collections;
import java.util.List;

import unnamed.LogFormatter;

public class ModifyMsgNotifyHandler extends BaseResponseHandler {

    /**
     * Calls clearTimeoutRecords, then removes the chunks, timer, state and operate-time entries
     * keyed by this message's client id. Only after that are listeners told about the change, so
     * none of the per-message stream bookkeeping outlives the notice.
     */
    private static void postAiStreamMessage(final IMMessageImpl message) {
        IMMessageManager.getInstance().clearTimeoutRecords();
        IMMessageManager.getInstance().removeStreamChunks(message.getMessageClientId());
        IMMessageManager.getInstance().removeStreamTimer(message.getMessageClientId());
        IMMessageManager.getInstance().removeStreamState(message.getMessageClientId());
        IMMessageManager.getInstance().removeOperateTime(message.getMessageClientId());
        ListenerRegistry.notifyMessagesModified(Collections.singletonList(message));
    }

    @Override
    public void onResponse(BizResponse response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }
        Property pkt = ((ModifyMsgNotifyResponse) response).getProperty();
        String uuid = pkt.getString(11);
        // A type of 5 sends the timestamp to the super-team watermark and any other type to the
        // general one. Either way the watermark moves before the deleted and freshness checks, so
        // it advances even when the message itself is ignored below.
        final int type = pkt.getInteger(0);
        long ts = pkt.getLong(62);
        if (type == 5) {
            ResponseHandler.updateSuperTeamModifyTime(ts);
        } else {
            ResponseHandler.updateModifyTime(ts);
        }
        // A message carrying the delete tag is skipped entirely: nothing is saved and no listener
        // is told.
        boolean isDeleted = MsgDBHelper.hasDeleteTag(uuid);
        LogFacade.d("ModifyMsgNotifyHandler","ModifyMsgNotifyHandler processResponse uuid:" + uuid + " isDeleted:" + isDeleted);
        if(!isDeleted) {
            IMMessageImpl modifyMsg = MsgDBHelper.queryMessageByUuid(uuid);
            // Without a local copy the notice is dropped; no message is built from the packet
            // here.
            if (modifyMsg != null) {
                long modifyServerTimeL = modifyMsg.getModifyTime();
                int subtype = pkt.getInteger(41);
                String content = pkt.getString(9);
                String attachStr = pkt.getString(10);
                String extStr = pkt.getString(15);
                String modifyAccId = pkt.getString(63);

                // This status drives both the freshness check and the choice of notify path at the
                // end.
                NIMMessageAIStreamStatus aiStreamStatus = NIMMessageAIStreamStatus.typeOfValue(pkt.getInteger(67));
                LogFacade.d("ModifyMsgNotifyHandler", "ModifyMsgNotifyHandler processResponse aiStreamStatus:" + aiStreamStatus);

                // Freshness example with a local modify time of 1000: ts 900 is stale and ignored;
                // ts 1000 with status NONE is a duplicate and ignored; ts 1000 with any other
                // status, or ts 1100, is applied. Repeated notices at the same time therefore
                // still apply while an AI stream status is present.
                if (modifyServerTimeL > ts) {
                    LogFacade.d("ModifyMsgNotifyHandler", modifyMsg.getUuid() + " modify msg time:" + modifyServerTimeL + " is newer than server:" + ts + ", ignore it.");
                    return;
                } else if (modifyServerTimeL == ts && aiStreamStatus == NIMMessageAIStreamStatus.NIM_MESSAGE_AI_STREAM_STATUS_NONE) {
                    LogFacade.d("ModifyMsgNotifyHandler", modifyMsg.getUuid() + " modify msg time:" + modifyServerTimeL + " is same as server:" + ts + ", ignore it.");
                    return;
                }

                // The RAG list is parsed once and shared by both configs. Only configs already on
                // the message are updated; none is created.
                List<NIMAIRAGInfo> rags = RagInfoParser.parseRags(pkt.getString(66));
                // 同步更新 AI 配置与流式配置中的 RAG 信息和状态
                NIMMessageAIConfig aiConfig = modifyMsg.getAIConfig();
                if (aiConfig != null) {
                    aiConfig.setAIRAGs(rags);
                    aiConfig.setAIStreamStatus(aiStreamStatus);
                }
                NIMMessageStreamConfig streamConfig = modifyMsg.getStreamConfig();
                if (streamConfig != null) {
                    // The stream status is found by looking up the AI status's numeric value in
                    // NIMMessageStreamStatus, so both enums must keep matching values.
                    streamConfig.setStatus(NIMMessageStreamStatus.typeOfValue(aiStreamStatus.getValue()));
                    streamConfig.setRags(rags);
                }

                // The AI error code is overwritten only when the packet carries it; otherwise the
                // earlier code stays.
                if (pkt.has(61)) {
                    int aiStreamErrCode = pkt.getInteger(61);
                    modifyMsg.setAIErrorCode(aiStreamErrCode);
                    LogFacade.d("ModifyMsgNotifyHandler", modifyMsg.getUuid() + " modify msg ai error code:" + aiStreamErrCode);
                }

                // Unlike the AI error code and the push flags, these fields are written without a
                // has() check, taking whatever the packet returns.
                modifyMsg.setSubtype(subtype);
                modifyMsg.setContent(content);
                modifyMsg.setAttachStr(attachStr);
                modifyMsg.setRemoteExtensionStr(extStr);
                modifyMsg.setModifyTime(ts);
                modifyMsg.setModifyAccountId(modifyAccId);
                modifyMsg.setPushContent(pkt.getString(17));
                modifyMsg.setPushPayloadStr(pkt.getString(16));
                CustomMessageConfig config = modifyMsg.getConfig();
                // A missing config becomes a default one. Each push flag changes only when its
                // field is present, where 1 means true and any other value means false.
                if (config == null) {
                    config = new CustomMessageConfig();
                }
                if (pkt.has(107)) {
                    int isEnablePush = pkt.getInteger(107);
                    config.enablePush = (isEnablePush == 1);
                }
                if (pkt.has(110)) {
                    int isEnablePushNick = pkt.getInteger(110);
                    config.enablePushNick = (isEnablePushNick == 1);
                }
                modifyMsg.setConfig(config);

                //更新所有消息扩展字段
                MessageParser.updateExtensionFields(pkt, modifyMsg);
                // Passes true because the message was just loaded from the database.
                MsgDBHelper.insertOrUpdateMessage(modifyMsg, true);
                // 更新最近会话
                IMMessageImpl lastMessage = MsgDBHelper.queryLatestSessionUpdateMessage(modifyMsg.getSessionId(), modifyMsg.getSessionType().getValue());
                // Recent contact and conversation refresh only when the modified message is the
                // session's latest update message. A conversation event fires only when v2 is
                // enabled and the upsert returns a conversation: created for a new recent contact,
                // changed otherwise.
                if (lastMessage != null && uuid.equals(lastMessage.getUuid())) {
                    RecentContact2 recentContact = MsgOptionSerializer.toRecentContact(modifyMsg);
                    ListenerRegistry.notifyRecentContact(recentContact);
                    if (recentContact != null && AppContext.isV2Enabled()) {
                        ConversationInfo conversation = V2LocalConversationCacheHelper.getInstance().upsertConversation(recentContact, lastMessage);
                        if (conversation != null) {
                            if (recentContact.isNew()) {
                                LocalConversationNotificationCenter.notifyConversationCreated(conversation);
                            } else {
                                LocalConversationNotificationCenter.notifyConversationChanged(Collections.singletonList(conversation));
                            }
                        }
                    }
                }
                // Statuses numerically above PLACEHOLDER take the stream cleanup path; all others
                // just notify listeners.
                if (aiStreamStatus.getValue() > NIMMessageAIStreamStatus.NIM_MESSAGE_AI_STREAM_STATUS_PLACEHOLDER.getValue()) {

                    // The operate time must be read before postAiStreamMessage removes it. For
                    // example, elapsedRealtime 5000 and an operate time of 4200 give a logged
                    // delta of 800.
                    long validOperateTime = IMMessageManager.getInstance().getValidOperateTime(modifyMsg.getMessageClientId());
                    long deltaT = SystemClock.elapsedRealtime() - validOperateTime;
                    LogFormatter.logDelta(deltaT, "receive ModifyMsgNotify post, delta = ", "AIStreamMessage");

                    postAiStreamMessage(modifyMsg);
                } else {
                    ListenerRegistry.notifyMessagesModified(Collections.singletonList(modifyMsg));
                }

            }
        }
    }
}
