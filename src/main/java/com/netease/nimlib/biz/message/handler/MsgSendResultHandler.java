/*
 * Completes a client's modify-message request from the server's reply. Client-antispam shielding
 * and a server antispam verdict are each reported as error results. Otherwise the handler advances
 * the modify-time watermark, applies the reply's content, push options and extension fields to the
 * local message (or to one parsed from the reply when no local copy exists), and saves it. It
 * refreshes the recent contact and v2 conversation when that message is the session's latest, then
 * returns the converted V2 message through the request's ReplyHandle. The request's own property
 * supplies the message key, while the reply supplies the new values.
 */
package com.netease.nimlib.biz.message.handler;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.message.BaseResponseHandler;
import com.netease.nimlib.biz.request.message.ModifyMsgRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.message.ModifyMsgResponse;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMClientAntispamOperateType;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MessageParser;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.session.MsgOptionSerializer;
import com.netease.nimlib.session.RecentContact2;
import com.netease.nimlib.v2.conversation.cache.V2LocalConversationCacheHelper;
import com.netease.nimlib.v2.conversation.impl.ConversationInfo;
import com.netease.nimlib.v2.local.session.V2MessageConverter;
import com.netease.nimlib.v2.message.impl.V2NIMMessageImpl;
import com.netease.nimlib.v2.message.impl2.ClientAntispamResultImpl;
import com.netease.nimlib.v2.message.model.result.ModifyMessageResultImpl;
import com.netease.nimlib.v2.event.LocalConversationNotificationCenter;

import java.util.Collections;

import unnamed.ErrorResponder;

public class MsgSendResultHandler extends BaseResponseHandler {

    @Override
    public void onResponse(BizResponse response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }
        ModifyMsgResponse res = (ModifyMsgResponse) response;
        ModifyMsgRequest msg = (ModifyMsgRequest) getRequest(response);
        ReplyHandle handle = (ReplyHandle) msg.getCallback();
        // The client antispam result comes from the request and is attached to every result below.
        // A SERVER_SHIELD verdict short-circuits before any lookup, answering with the
        // client-antispam error code and saving nothing.
        ClientAntispamResultImpl clientAntispamResult = msg.getClientAntispamResult();
        if(clientAntispamResult != null && V2NIMClientAntispamOperateType.V2NIM_CLIENT_ANTISPAM_OPERATE_SERVER_SHIELD == clientAntispamResult.getOperateType()) {
            if(handle != null) {
                handle.setResult(new ModifyMessageResultImpl(null, V2NIMErrorCode.V2NIM_ERROR_CODE_CLIENT_ANTISPAM.getCode(), null, clientAntispamResult));
                handle.setResCode(response.getResCode()).commit();
            }
            return;
        }
        Property request = msg.getProperty();
        Property pkt = res.getProperty();
        // The key is read from the request packet, not from the reply.
        String uuid = request.getString(11);
        // found in local first
        IMMessageImpl existMsg = MsgDBHelper.queryMessageByUuid(uuid);
        // Remembers whether the message came from the database; it is passed to
        // insertOrUpdateMessage, so a message parsed from the reply is stored as new.
        boolean needUpdate = existMsg != null;
        if (existMsg == null) {
            existMsg = MessageParser.parseMessage(pkt, false, false, getMessageSource());
        }
        // When the message is neither local nor parseable from the reply, the caller gets the
        // internal error code with the reply's result code.
        if (existMsg == null) {
            if (handle != null) {
                handle.setResult(new ModifyMessageResultImpl(null, V2NIMErrorCode.V2NIM_ERROR_CODE_INTERNAL.getCode(), null, clientAntispamResult));
                handle.setResCode(response.getResCode()).commit();
            }
        } else {
            pkt = res.getProperty();
            int subtype = pkt.getInteger(41);
            String content = pkt.getString(9);
            String attach = pkt.getString(10);
            String ext = pkt.getString(15);
            long modifyTime = pkt.getLong(62);
            String account = pkt.getString(63);

            String antispamMsg = pkt.getString(45);
            int code = response.getResCode();

            // Non-empty antispam text yields the server-antispam code and returns before the
            // watermark, fields or database are touched.
            if (StringUtils.isNotEmpty((CharSequence) antispamMsg)) {
                int antispamCode = V2NIMErrorCode.V2NIM_ERROR_CODE_SERVER_ANTISPAM.getCode();
                if (handle != null) {
                    handle.setResult(new ModifyMessageResultImpl(null, antispamCode, antispamMsg, clientAntispamResult));
                    ErrorResponder.respond(response, handle);
                }
                return;
            }

            // The watermark is chosen by the message's session type: super team or general.
            if (existMsg.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                ResponseHandler.updateSuperTeamModifyTime(modifyTime);
            } else {
                ResponseHandler.updateModifyTime(modifyTime);
            }

            // These fields are written from the reply without presence checks, unlike the push
            // flags below.
            existMsg.setSubtype(subtype);
            existMsg.setContent(content);
            existMsg.setAttachStr(attach);
            existMsg.setRemoteExtensionStr(ext);
            existMsg.setModifyTime(modifyTime);
            existMsg.setModifyAccountId(account);
            existMsg.setPushContent(pkt.getString(17));
            existMsg.setPushPayloadStr(pkt.getString(16));
            // A missing config becomes a default one. A push flag changes only when the reply
            // carries it, with 1 meaning true and any other value false.
            CustomMessageConfig config = existMsg.getConfig();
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

            existMsg.setConfig(config);

            //更新所有消息扩展字段
            MessageParser.updateExtensionFields(pkt, existMsg);

            // save to local
            MsgDBHelper.insertOrUpdateMessage(existMsg, needUpdate);
            // 更新最近会话
            IMMessageImpl lastMessage = MsgDBHelper.queryLatestSessionUpdateMessage(existMsg.getSessionId(), existMsg.getSessionType().getValue());
            // Recent contact and conversation update only when this message is the session's
            // latest; a conversation event needs v2 enabled and a non-null upsert result.
            if (lastMessage != null && uuid.equals(lastMessage.getUuid())) {
                RecentContact2 recentContact = MsgOptionSerializer.toRecentContact(existMsg);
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
            // The result is set only when conversion yields a message, but respond is still
            // called. The code passed is the reply's result code captured earlier.
            if (handle != null) {
                V2NIMMessageImpl v2NIMMessage = V2MessageConverter.convert(existMsg);
                if (v2NIMMessage != null) {
                    handle.setResult(new ModifyMessageResultImpl(v2NIMMessage,code, antispamMsg, clientAntispamResult));
                }
                ErrorResponder.respond(response, handle);
            }
        }
    }
}
