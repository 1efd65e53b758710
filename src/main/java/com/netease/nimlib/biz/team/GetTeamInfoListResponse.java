/*
 * Parses the reply to command 34 into two lists: the team records that were returned and the long
 * ids of teams that failed. The body holds an int count with that many team records, then a second
 * int count with that many longs. getTeamInfoList never returns null, while getFailedTeamIdList
 * returns null until a parse has run.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseMeta;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.push.packet.codec.PacketParser;
import com.netease.nimlib.push.packet.codec.PacketReader;

import java.util.ArrayList;
import java.util.List;

/**
 * 群信息 应答:获取群信息列表
 */
@ResponseMeta(serviceIds = {8, 31}, commandIds = {"34"})
public class GetTeamInfoListResponse extends BizResponse {

    private List<FriendInfoPacket> teamInfoList;

    private List<Long> failedTeamIdList;

    @Override
    public PacketReader parseResponse(PacketReader reader) throws Exception {
        int count = reader.readInt();
        teamInfoList = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            FriendInfoPacket tinfo = PacketParser.parseFriendInfo(reader);
            teamInfoList.add(tinfo);
        }

        // The second count is read only after every team record, because the failed ids follow the
        // records in the body.
        int failedCount = reader.readInt();
        failedTeamIdList = new ArrayList<>(failedCount);
        for (int i = 0; i < failedCount; ++i) {
            long adressid = reader.readLong();
            failedTeamIdList.add(adressid);
        }

        PacketHeader header = getHeader();

        if (header != null) {
            LogSwitch.info("************ GetTeamInfoListResponse begin ****************");
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "teamInfoList", teamInfoList);
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "failedTeamIdList", failedTeamIdList);
            LogSwitch.info("************ GetTeamInfoListResponse end ****************");
        }

        return null;
    }

    public List<Long> getFailedTeamIdList() {
        return failedTeamIdList;
    }

    @Override
    public boolean allowsEmptyBody() {
        // An empty body is accepted only when the flag is 34 and the code is 816 together; for
        // instance, flag 34 with code 200 gives false.
        return getFlag() == 34 && getCode() == 816;
    }

    public List<FriendInfoPacket> getTeamInfoList() {
        // Falls back to a new empty list when nothing was parsed, for example after an accepted
        // empty body.
        return this.teamInfoList != null ? this.teamInfoList : new ArrayList<FriendInfoPacket>(0);
    }
}
