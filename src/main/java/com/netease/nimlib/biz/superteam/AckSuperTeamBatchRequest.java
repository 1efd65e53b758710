/*
 * Builds a batch of acknowledgement packets, one per session, and packs them as a counted list.
 * The input is either a list of session ids that share one timestamp or a list of per-session ack
 * records. Both constructors map each input through createAckPacket, so the list keeps one packet
 * per input in input order. The service id is resolved from the request's service context, and the
 * command id is fixed.
 */
package com.netease.nimlib.biz.superteam;

import android.text.TextUtils;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.PackBuffer;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.protocol.ServiceIdResolver;

import java.util.List;

public class AckSuperTeamBatchRequest extends BizRequest {

    private List<FriendInfoPacket> ackList;

    public AckSuperTeamBatchRequest(List<String> sessionIds, final long timetag) {
        // Every session built this way gets the same timetag.
        ackList = CollectionUtils.map(sessionIds, sessionId -> ackFromSession(timetag, sessionId));
    }

    public List<FriendInfoPacket> getAckList() {
        return ackList;
    }

    public AckSuperTeamBatchRequest(List<SessionAckInfo> ackInfos) {
        // Each record supplies its own session id and time.
        ackList = CollectionUtils.map(ackInfos, ackInfo -> ackFromInfo(ackInfo));
    }

    private FriendInfoPacket ackFromInfo(SessionAckInfo ackInfo) {
        return createAckPacket(ackInfo.getSessionId(), ackInfo.getTime());
    }

    private FriendInfoPacket ackFromSession(long timetag, String sessionId) {
        return createAckPacket(sessionId, timetag);
    }

    private FriendInfoPacket createAckPacket(String sessionId, long timetag) {
        FriendInfoPacket ackReq = new FriendInfoPacket();
        // A null or empty session id yields an empty packet instead of being skipped, so the list
        // still has one entry per input.
        if (TextUtils.isEmpty(sessionId)) {
            return ackReq;
        }

        // Negative times are clamped, so a timetag of -5 is sent as 0.
        if (timetag < 0) {
            timetag = 0;
        }
        ackReq.putInt(1, 2);
        ackReq.putString(2, sessionId);
        ackReq.putLong(3, timetag);

        return ackReq;
    }

    @Override
    public PackBuffer packRequest() {
        PackBuffer totalBuf = new PackBuffer();
        // With a null or empty list the buffer stays empty and carries no zero count.
        if (ackList == null || ackList.isEmpty()) {
            return totalBuf;
        }
        // The count is written first, then each packet as a property, in list order.
        totalBuf.putSize(ackList.size());
        for (FriendInfoPacket ackPkt : ackList) {
            totalBuf.putProperty(ackPkt);
        }
        LogSwitch.info("************ AckSuperTeamBatchRequest begin ****************");
        LogSwitch.logRequestField(getServiceId(), getCommandId(), "ackReqList", ackList);
        LogSwitch.info("************ AckSuperTeamBatchRequest end ****************");
        return totalBuf;
    }

    @Override
    public byte getServiceId() {
        return ServiceIdResolver.resolve(getServiceContext());
    }

    @Override
    public byte getCommandId() {
        return 0x20;
    }
}
