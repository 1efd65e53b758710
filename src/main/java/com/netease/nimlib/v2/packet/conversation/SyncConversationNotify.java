/*
 * Decodes a conversation sync push. A property packet carries the next cursor at key 1 and the
 * sync type at key 2, followed by a varint count and that many conversation property packets.
 * unpackBody reads them in that order and logs them when a header is present, and getNextCursor,
 * isFullSync and getConversations expose the results.
 */
package com.netease.nimlib.v2.packet.conversation;

import com.netease.nimlib.biz.response.BizInfo;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.v2.conversation.impl.ConversationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步会话响应
 */
@BizInfo(serviceType = 28, version = "20")
public class SyncConversationNotify extends BizResponse {

    private long nextCursor;
    /**
     * Kept as the raw integer; only isFullSync interprets it.
     */
    private int syncType;
    private List<FriendInfoPacket> conversationProperties;

    @Override
    public Unpack unpackBody(Unpack buffer) throws Exception {

        FriendInfoPacket property = PackHelper.unpackProperty(buffer);

        nextCursor = property.getLong(1);

        syncType = property.getInteger(2);

        // The count is the next buffer item after the property packet; the key reads above do not
        // move the buffer.
        int len = buffer.popVarInt();
        conversationProperties = new ArrayList<>(len);

        for (int i = 0; i < len; i++) {
            FriendInfoPacket conversationProperty = PackHelper.unpackProperty(buffer);
            conversationProperties.add(conversationProperty);
        }

        PacketHeader packet = getHeader();
        if (packet != null) {
            LogSwitch.logLine("************ V2SyncConversationNotify begin ****************");
            LogSwitch.logMessage(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            LogSwitch.logMessage(packet.getServiceId(), packet.getCommandId(), "nextCursor = " + nextCursor);
            LogSwitch.logMessage(packet.getServiceId(), packet.getCommandId(), "syncType = " + syncType);
            LogSwitch.logObject(packet.getServiceId(), packet.getCommandId(), "conversationList", conversationProperties);
            LogSwitch.logLine("************ V2SyncConversationNotify end ****************");
        }
        return null;
    }

    public long getNextCursor() {
        return nextCursor;
    }

    /**
     * True only when syncType is 0, so for example 1 returns false; other non-zero values are not
     * told apart.
     */
    public boolean isFullSync() {
        return syncType == 0;
    }

    /**
     * Converts the stored packets on each call and is valid only after unpackBody.
     */
    public List<V2NIMConversation> getConversations() {
        return ConversationEntity.fromProperties(conversationProperties);
    }
}
