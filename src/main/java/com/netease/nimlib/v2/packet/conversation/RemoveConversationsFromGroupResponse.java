/*
 * Decodes the server's reply to removing conversations from a personal group. The body is a varint
 * count and that many conversation property packets, then one property packet whose key 1 may hold
 * failures as JSON. unpackBody fills both fields in that order and logs them when a header exists.
 * getConversations and getFailInfos expose the results afterwards.
 */
package com.netease.nimlib.v2.packet.conversation;

import com.netease.nimlib.biz.response.BizInfo;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;
import com.netease.nimlib.v2.conversation.impl.ConversationEntity;
import com.netease.nimlib.v2.conversation.impl.ConversationOperationResultImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import unnamed.LogFormatter;

/**
 * 从个人分组中移除会话
 */
@BizInfo(serviceType = 28, version = "16")
public class RemoveConversationsFromGroupResponse extends BizResponse {

    /**
     * Raw packets, null until unpackBody runs, and converted only when getConversations is called.
     */
    private List<FriendInfoPacket> conversationProperties;

    /**
     * Never null, because it is created empty and appended to only while parsing key 1.
     */
    private final List<V2NIMConversationOperationResult> failInfos = new ArrayList<>();

    @Override
    public Unpack unpackBody(Unpack buffer) throws Exception {
        // The count must be read first because the fail packet sits after all conversation packets
        // in the buffer.
        int len = buffer.popVarInt();
        conversationProperties = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            FriendInfoPacket conversation = PackHelper.unpackProperty(buffer);
            conversationProperties.add(conversation);
        }

        FriendInfoPacket failInfoProperty = PackHelper.unpackProperty(buffer);

        // key 1 holds a JSON object mapping conversation id to error code
        if (failInfoProperty.hasKey(1)) {
            // Parse errors are logged, not thrown, so the response still completes, and failures
            // added before the error are kept. For {"a":301,"b":302} two results are added, each
            // pairing the id with its code.
            try {
                JSONObject jsonObject = new JSONObject(failInfoProperty.getString(1));
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String conversationId = iterator.next();
                    int errorCode = jsonObject.getInt(conversationId);
                    ConversationOperationResultImpl impl = new ConversationOperationResultImpl(conversationId, errorCode);
                    failInfos.add(impl);
                }
            } catch (Exception e) {
                LogFacade.logErrorWithThrowable("V2RemoveConversationsFromGroupResponse", "unpackBody: ", e);
            }
        } 

        // Responses without a header only skip logging; the fields are already set.
        PacketHeader packet = getHeader();
        if (packet != null) {
            LogSwitch.logLine("************ V2RemoveConversationsFromGroupResponse begin ****************");
            LogSwitch.logMessage(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            LogSwitch.logObject(packet.getServiceId(), packet.getCommandId(), "conversationList", conversationProperties);
            LogFormatter.logObjectThenLine(
                packet,
                packet.getServiceId(),
                "failInfoProperty",
                failInfoProperty,
                "************ V2RemoveConversationsFromGroupResponse end ****************");
        }
        return null;
    }

    public List<V2NIMConversationOperationResult> getFailInfos() {
        return failInfos;
    }

    /**
     * Converts the stored packets on each call, so it is meaningful only after unpackBody.
     */
    public List<V2NIMConversation> getConversations() {
        return ConversationEntity.fromProperties(conversationProperties);
    }
}
