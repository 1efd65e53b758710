/*
 * Parses the reply to command 25 by reading one long time tag from the body. The tag is exposed
 * through getTimeTag and logged with the code when a header is set.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseMeta;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketReader;

/**
 * 群信息 应答:群内禁言
 */
@ResponseMeta(serviceIds = {8, 31}, commandIds = {"25"})
public class MuteMemberResponse extends BizResponse {

    private long timeTag;

    @Override
    public PacketReader parseResponse(PacketReader reader) throws Exception {
        // The tag is the first and only value read here, a plain long rather than a field of a
        // keyed record.
        timeTag = reader.readLong();

        PacketHeader header = getHeader();

        if (header != null) {
            LogSwitch.info("************ MuteMemberResponse begin ****************");
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "timeTag = " + timeTag);
            LogSwitch.info("************ MuteMemberResponse end ****************");
        }

        return null;
    }

    public long getTimeTag() {
        return timeTag;
    }
}
