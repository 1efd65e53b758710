/*
 * Parses the reply to command 13. Code 808 or hasTeamInfo() makes it read a team record. Code 808
 * then sets isTeamMember to false. Otherwise, a forwarded header adds a byte that decides
 * membership, and a header that is not forwarded means membership outright. An empty body is
 * accepted.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseMeta;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.push.packet.codec.PacketParser;
import com.netease.nimlib.push.packet.codec.PacketReader;

/**
 * 群信息 应答:入群申请
 */
@ResponseMeta(serviceIds = {8, 31}, commandIds = {"13"})
public class JoinApplyResponse extends BizResponse {

    private FriendInfoPacket teamInfo;

    // 是否直接就是群成员
    private boolean isTeamMember;

    @Override
    public PacketReader parseResponse(PacketReader reader) throws Exception {
        if (getCode() == 808 || hasTeamInfo()) {
            teamInfo = PacketParser.parseFriendInfo(reader);
        }

        if (getCode() == 808) {
            isTeamMember = false;
        } else if (hasTeamInfo()) {
            // Forwarded: a byte of 1 gives true and any other byte gives false. Not forwarded:
            // true, with no extra read. With code 808 this branch is never reached, so no byte is
            // read.
            isTeamMember = getHeader().isForwarded() ? reader.readByte() == 1 : true;
        }

        PacketHeader header = getHeader();

        if (header != null) {
            LogSwitch.info("************ JoinApplyResponse begin ****************");
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "tinfo", teamInfo);
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "isTeamMember = " + isTeamMember);
            LogSwitch.info("************ JoinApplyResponse end ****************");
        }

        return null;
    }

    public boolean isTeamMember() {
        return isTeamMember;
    }

    @Override
    public boolean allowsEmptyBody() {
        return true;
    }

    public FriendInfoPacket getTeamInfo() {
        return teamInfo;
    }
}
