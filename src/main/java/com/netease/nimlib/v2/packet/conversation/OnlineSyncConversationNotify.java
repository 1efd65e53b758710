/*
 * Decodes an online conversation sync push. A notify property packet comes first, holding the
 * notify type, sub type, an optional JSON array of conversation types, a cursor, and a start and
 * end time under keys 1 to 6. A varint count and that many conversation packets follow. unpackBody
 * reads them strictly in that order and logs them when a header exists, and the getters expose the
 * results, converting conversations on demand.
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
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.v2.conversation.enums.ConversationNotifySubType;
import com.netease.nimlib.v2.conversation.enums.ConversationNotifyType;
import com.netease.nimlib.v2.conversation.impl.ConversationEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 在线同步会话响应
 */
@BizInfo(serviceType = 28, version = "21")
public class OnlineSyncConversationNotify extends BizResponse {

    private ConversationNotifyType type;

    private List<FriendInfoPacket> conversationProperties;

    private ConversationNotifySubType subType = null;

    /**
     * Left null when key 3 is absent, so callers can tell an absent key (null) from an empty array
     * (empty list).
     */
    private List<V2NIMConversationType> conversationTypes = null;

    private String cursor = null;

    private long startTime = 0L;

    private long endTime = 0L;

    @Override
    public Unpack unpackBody(Unpack buffer) throws Exception {

        FriendInfoPacket notifyProperty = PackHelper.unpackProperty(buffer);

        type = ConversationNotifyType.typeOfValue(notifyProperty.getInteger(1));

        subType = ConversationNotifySubType.typeOfValue(notifyProperty.getInteger(2));

        // hasKey guards only key 3 here; keys 4 to 6 are read unconditionally.
        if (notifyProperty.hasKey(3)) {
            conversationTypes = new ArrayList<>();
            try {
                // Each element is an integer mapped through V2NIMConversationType.typeOfValue, so
                // "[1,2]" yields two entries in order. On a parse error the list keeps what was
                // added before it, and decoding continues with the cursor.
                final JSONArray array = new JSONArray(notifyProperty.getString(3));
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    conversationTypes.add(V2NIMConversationType.typeOfValue(array.getInt(i)));
                }
            } catch (Throwable e) {
                LogFacade.logErrorWithThrowable("V2OnlineSyncConversationNotify", "unpackBody parse JSONArray error", e);
            }
        }

        cursor = notifyProperty.getString(4);

        startTime = notifyProperty.getLong(5);

        endTime = notifyProperty.getLong(6);

        // The count is the next buffer item after the notify packet popped above; the key reads in
        // between do not touch the buffer.
        int len = buffer.popVarInt();
        conversationProperties = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            FriendInfoPacket conversationProperty = PackHelper.unpackProperty(buffer);
            conversationProperties.add(conversationProperty);
        }

        PacketHeader packet = getHeader();
        if (packet != null) {
            LogSwitch.logLine("************ V2OnlineSyncConversationNotify begin ****************");
            LogSwitch.logMessage(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            LogSwitch.logMessage(packet.getServiceId(), packet.getCommandId(), "onlineSyncNotifyProperty" + notifyProperty);
            LogSwitch.logObject(packet.getServiceId(), packet.getCommandId(), "conversationList", conversationProperties);
            LogSwitch.logLine("************ V2OnlineSyncConversationNotify end ****************");
        }
        return null;
    }

    public ConversationNotifyType getType() {
        return type;
    }

    public ConversationNotifySubType getSubType() {
        return subType;
    }

    public List<V2NIMConversationType> getConversationTypes() {
        return conversationTypes;
    }

    public String getCursor() {
        return cursor;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Converts on each call, and relies on unpackBody having set conversationProperties first.
     */
    public List<V2NIMConversation> getConversations() {
        return ConversationEntity.fromProperties(conversationProperties);
    }
}
