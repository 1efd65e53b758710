/*
 * Parses the reply to command 9 by reading a single team record from the body. The record is kept
 * for getTeamInfo and logged with the code when a header is attached.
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
 * 群信息 应答:获取群信息
 */
@ResponseMeta(serviceIds = {8, 31}, commandIds = {"9"})
public class GetTeamInfoResponse extends BizResponse {

    private FriendInfoPacket teamInfo;

    @Override
    public PacketReader parseResponse(PacketReader reader) throws Exception {
        // The whole body is read as one keyed record; any exception from parsing it passes out of
        // parseResponse, because nothing here catches it.
        teamInfo = PacketParser.parseFriendInfo(reader);

        PacketHeader header = getHeader();

        if (header != null) {
            LogSwitch.info("************ GetTeamInfoResponse begin ****************");
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "tinfo", teamInfo);
            LogSwitch.info("************ GetTeamInfoResponse end ****************");
        }

        return null;
    }

    public FriendInfoPacket getTeamInfo() {
        return teamInfo;
    }
}
