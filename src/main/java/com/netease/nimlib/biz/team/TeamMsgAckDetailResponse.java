/*
 * Parses the read/unread detail reply for cid 30 under sids 8 and 31: one property block followed
 * by two string lists, read in that stream order. Scalar fields come from the block and the lists
 * are kept whole. createAckInfo later combines them into a TeamMsgAckInfo.
 */
package com.netease.nimlib.biz.team;

import android.text.TextUtils;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ServiceCommand;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.push.packet.unpack.PropertyReader;
import com.netease.nimlib.push.packet.unpack.Unpacker;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

import java.util.List;

import unnamed.LogFormatter;

/**
 * 获取消息已读未读详细信息返回
 */
@ServiceCommand(sids = {8, 31}, cids = "30")
public class TeamMsgAckDetailResponse extends BizResponse {

    // 消息ID
    private String messageId;
    // 已读用户
    private List<String> ackAccounts;
    // 未读用户
    private List<String> unackAccounts;

    private String teamId;

    private String ownerAccount;

    private String ackId;

    @Override
    public Unpacker parseResponse(Unpacker in) throws Exception {
        FriendInfoPacket property = PropertyReader.readProperty(in);
        messageId = property.getString(104);
        // The two lists follow the property block in the stream, so these reads must stay after
        // readProperty and in this order.
        ackAccounts = PropertyReader.readStringList(in);
        unackAccounts = PropertyReader.readStringList(in);

        teamId = String.valueOf(property.getLong(0));
        ownerAccount = property.getString(102);
        ackId = property.getString(1);

        PacketHeader packet = getPacketHeader();
        if (packet != null) {
            LogSwitch.info("************ TeamMsgAckDetailResponse begin ****************");
            LogSwitch.log(packet.getSid(), packet.getCid(), "code = " + getResCode());
            LogFormatter.logPropertyAndFooter(packet, packet.getSid(), "property", property, "************ TeamMsgAckDetailResponse end ****************");
        }

        return null;
    }

    // Falls back to the caller's sequence when no id came from key 1. The fallback is stored, so
    // with an empty id a call with 42 yields "42", and a later call with 43 still yields "42".
    public TeamMsgAckInfo createAckInfo(long teamMsgAckSeq) {
        if (TextUtils.isEmpty(ackId)) {
            ackId = String.valueOf(teamMsgAckSeq);
        }
        return new TeamMsgAckInfo(teamId, ownerAccount, ackId, ackAccounts, unackAccounts);
    }

    public String getMessageId() {
        return messageId;
    }
}
