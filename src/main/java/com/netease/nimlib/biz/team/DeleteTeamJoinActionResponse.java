/*
 * Parses the reply to command 39 under services 8 and 31. It reads one keyed record from the body
 * and keeps that record's field 1 as a long time tag for callers. It logs the code and the tag
 * when a header is attached.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseMeta;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketParser;
import com.netease.nimlib.push.packet.codec.PacketReader;

/**
 * 群信息 应答:删除系统通知回应
 */
@ResponseMeta(serviceIds = {8, 31}, commandIds = {"39"})
public class DeleteTeamJoinActionResponse extends BizResponse {

    private long timeTag;

    @Override
    public PacketReader parseResponse(PacketReader reader) throws Exception {
        // The tag is not a bare long in this body; it sits in field 1 of the keyed record, so the
        // whole record is parsed first.
        timeTag = PacketParser.parseFriendInfo(reader).getLong(1);

        PacketHeader header = getHeader();

        if (header != null) {
            LogSwitch.info("************ DeleteTeamJoinActionResponse begin ****************");
            LogSwitch.log(header.getType(), header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.log(header.getType(), header.getServiceId(), header.getCommandId(), "timeTag = " + timeTag);
            LogSwitch.info("************ DeleteTeamJoinActionResponse end ****************");
        }

        return null;
    }

    public long getTimeTag() {
        return timeTag;
    }
}
