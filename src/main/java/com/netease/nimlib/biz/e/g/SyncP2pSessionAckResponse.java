/*
 * Reads a property record holding a timetag range, then an int count of further property records.
 * Each record's id and message time become a P2P SessionAckInfoImpl appended to sessionAckList.
 * The range bounds are stored in fields for getMinTimetag and getMaxTimetag.
 */
package com.netease.nimlib.biz.e.g;

import com.netease.nimlib.biz.cache.SyncKeys;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.push.packet.b.FriendInfoPacket;
import com.netease.nimlib.push.packet.c.PacketCodec;
import com.netease.nimlib.push.packet.c.PacketInput;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;
import com.netease.nimlib.session.SessionAckInfoImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound to service 4, command 33.
 */
@ResponseInfo(service = 4, command = "33")
public class SyncP2pSessionAckResponse  extends BizResponse {

    private long maxTimetag;

    private long minTimetag;

    /**
     * The list is created with the object, so getSessionAckList returns an empty list, not null,
     * when the count is zero. Because unpack appends rather than replaces, a second unpack on the
     * same instance adds to the earlier entries.
     */
    private List<SessionAckInfo> sessionAckList = new ArrayList<>();

    @Override
    public PacketInput unpack(PacketInput packetInput) throws Exception {
        FriendInfoPacket timestampInfoPacket = PacketCodec.readProperty(packetInput);
        // Both bounds are read by the SyncKeys.TimetagRangeKey key values from the first record,
        // before any ack records.
        long minTimetag = timestampInfoPacket.getLong(SyncKeys.TimetagRangeKey.minTimetag.getValue());
        long maxTimetag = timestampInfoPacket.getLong(SyncKeys.TimetagRangeKey.maxTimetag.getValue());
        this.minTimetag = minTimetag;
        this.maxTimetag = maxTimetag;

        // No list is sized from this count, so a count of zero or less just skips the loop.
        int size = packetInput.readInt();
        for (int i = 0; i < size; ++i) {
            FriendInfoPacket friendInfoPacket = PacketCodec.readProperty(packetInput);
            String id = friendInfoPacket.getString(SyncKeys.IdMsgTimeKey.id.getValue());
            long msgTime = friendInfoPacket.getLong(SyncKeys.IdMsgTimeKey.msgTime.getValue());
            // The session type is fixed to P2P. With a count of 2, two acks are appended in packet
            // order.
            SessionAckInfo sessionAckInfo = new SessionAckInfoImpl(SessionTypeEnum.P2P, id, msgTime);
            sessionAckList.add(sessionAckInfo);
        }

        return null;
    }

    public long getMaxTimetag() {
        return maxTimetag;
    }

    public List<SessionAckInfo> getSessionAckList() {
        return sessionAckList;
    }

    public long getMinTimetag() {
        return minTimetag;
    }
}
