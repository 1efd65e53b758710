/*
 * Parses the reply to command 10. The body holds an int count, that many team records gathered
 * into teamInfoList, and then a long time tag. Both are exposed through getters and logged with
 * the code when a header is set.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseMeta;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.push.packet.codec.PacketReader;

import java.util.ArrayList;
import java.util.List;

import unnamed.PacketListReader;

/**
 * 群信息 应答:获取群信息列表
 */
@ResponseMeta(serviceIds = {8, 31}, commandIds = {"10"})
public class GetTeamInfoBatchResponse extends BizResponse {

    private List<FriendInfoPacket> teamInfoList;

    // Read as the last long of the body, after every team record.
    private long timeTag;

    public List<FriendInfoPacket> getTeamInfoList() {
        return teamInfoList;
    }

    public long getTimeTag() {
        return timeTag;
    }

    @Override
    public PacketReader parseResponse(PacketReader reader) throws Exception {
        int count = reader.readInt();
        // With a count of 0 the loop reads nothing and the list stays empty, so the next long read
        // is the time tag.
        teamInfoList = new ArrayList<>(count);

        // readListItem 读取一项加入列表并返回下一个下标
        for (int i = 0; i < count; i = PacketListReader.readListItem(reader, teamInfoList, i, 1)) {
        }

        // Must come after the loop, because the tag follows the records; reading it earlier would
        // take bytes from the first record.
        timeTag = reader.readLong();
        PacketHeader header = getHeader();
        if (header != null) {
            LogSwitch.info("************ GetTeamInfoBatchResponse begin ****************");
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "tInfoList", teamInfoList);
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "timeTag = " + timeTag);
            LogSwitch.info("************ GetTeamInfoBatchResponse end ****************");
        }

        return null;
    }

}
