/*
 * Decodes the server's reply to adding conversations to a personal group. The body is a varint
 * count and that many conversation property packets, followed by one property packet whose key 1
 * may carry per-conversation failures as JSON. unpackBody fills both fields in that wire order and
 * logs them when a header is present. getConversations and getFailInfos are only meaningful after
 * unpackBody has run.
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
 * 添加会话到个人分组
 */
@BizInfo(serviceType = 28, version = "15")
public class AddConversationsToGroupResponse extends BizResponse {

    /**
     * Raw conversation packets as received, null until unpackBody runs; getConversations converts
     * them to conversation objects only when it is called.
     */
    private List<FriendInfoPacket> conversationProperties;

    /**
     * Final and created empty, so getFailInfos never returns null; it stays empty when key 1 is
     * absent from the fail packet.
     */
    private final List<V2NIMConversationOperationResult> failInfos = new ArrayList<>();

    @Override
    public Unpack unpackBody(Unpack buffer) throws Exception {
        // The count precedes the items and the fail packet sits after all of them, so it must be
        // read first; reading in any other order would misalign every later read from the
        // sequential buffer.
        int len = buffer.popVarInt();
        conversationProperties = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            FriendInfoPacket conversation = PackHelper.unpackProperty(buffer);
            conversationProperties.add(conversation);
        }

        FriendInfoPacket failInfoProperty = PackHelper.unpackProperty(buffer);

        // key 1 holds a JSON object mapping conversation id to error code
        if (failInfoProperty.hasKey(1)) {
            // Malformed JSON is logged and swallowed rather than failing the whole response, and
            // entries added before the error stay in failInfos. For example, {"id1":100,"id2":"x"}
            // adds a result for id1, then getInt throws on id2 and the loop stops.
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
                LogFacade.logErrorWithThrowable("V2AddConversationsToGroupResponse", "unpackBody: ", e);
            }
        } 

        // Logging is skipped when no header is attached; the parsed fields are already set at this
        // point either way.
        PacketHeader packet = getHeader();
        if (packet != null) {
            LogSwitch.logLine("************ V2AddConversationsToGroupResponse begin ****************");
            LogSwitch.logMessage(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            LogSwitch.logObject(packet.getServiceId(), packet.getCommandId(), "conversationList", conversationProperties);
            LogFormatter.logObjectThenLine(
                packet,
                packet.getServiceId(),
                "failInfoProperty",
                failInfoProperty,
                "************ V2AddConversationsToGroupResponse end ****************");
        }
        // Returns null after consuming the body; results are read through the getters instead.
        return null;
    }

    public List<V2NIMConversationOperationResult> getFailInfos() {
        return failInfos;
    }

    /**
     * Converts on each call via ConversationEntity, so call it only after unpackBody has populated
     * conversationProperties.
     */
    public List<V2NIMConversation> getConversations() {
        return ConversationEntity.fromProperties(conversationProperties);
    }
}
