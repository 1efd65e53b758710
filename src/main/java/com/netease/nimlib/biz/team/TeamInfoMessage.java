/*
 * Parses the reply to command 7: a team id string followed by a long time tag, read in that order
 * and then logged with the code when a header is present.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseMeta;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketReader;

/**
 * 群信息 应答:更新群信息
 */
@ResponseMeta(serviceIds = {8, 31}, commandIds = {"7"})
public class TeamInfoMessage extends BizResponse {

    private String tid;
    private long timeTag;

    @Override
    public PacketReader parseResponse(PacketReader reader) throws Exception {
        // The string must be read before the long because that is their order in the body;
        // swapping the two reads would misparse both values.
        tid = reader.readString();
        timeTag = reader.readLong();

        PacketHeader header = getHeader();

        if (header != null) {
            LogSwitch.info("************ UpdateTeamResponse begin ****************");
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "tid = " + tid);
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "timetag = " + timeTag);
            LogSwitch.info("************ UpdateTeamResponse end ****************");
        }

        return null;
    }

    public String getTid() {
        return tid;
    }
}
