/*
 * Decodes the reply to a conversation list sync request. The body is one property packet with the
 * next cursor at key 1 and the sync type at key 2, and no conversations. unpackBody logs both
 * values when a header exists, and the getters expose them.
 */
package com.netease.nimlib.v2.packet.conversation;

import com.netease.nimlib.biz.response.BizInfo;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;

/**
 * 同步会话列表
 */
@BizInfo(serviceType = 28, version = "19")
public class SyncConversationsResponse extends BizResponse {

    private long nextCursor;
    /**
     * Raw sync type, interpreted only by isFullSync.
     */
    private int syncType;

    @Override
    public Unpack unpackBody(Unpack buffer) throws Exception {

        FriendInfoPacket property = PackHelper.unpackProperty(buffer);

        nextCursor = property.getLong(1);

        syncType = property.getInteger(2);

        PacketHeader packet = getHeader();
        if (packet != null) {
            LogSwitch.logLine("************ V2SyncConversationsResponse begin ****************");
            LogSwitch.logMessage(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            LogSwitch.logMessage(packet.getServiceId(), packet.getCommandId(), "nextCursor = " + nextCursor);
            LogSwitch.logMessage(packet.getServiceId(), packet.getCommandId(), "syncType = " + syncType);
            LogSwitch.logLine("************ V2SyncConversationsResponse end ****************");
        }
        return null;
    }

    /**
     * Only a sync type of 0 counts as full; any other value, such as 1 or 2, gives false.
     */
    public boolean isFullSync() {
        return syncType == 0;
    }

    public long getNextCursor() {
        return nextCursor;
    }
}
