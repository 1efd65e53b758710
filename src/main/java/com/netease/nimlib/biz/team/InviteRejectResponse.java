/*
 * Parses the reply to command 22 by reading one long time tag straight from the body, then logs
 * the code and the tag when a header is attached.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseMeta;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketReader;

/**
 * 群信息 应答:拒绝入群邀请
 */
@ResponseMeta(serviceIds = {8, 31}, commandIds = {"22"})
public class InviteRejectResponse extends BizResponse {

    private long timeTag;

    @Override
    public PacketReader parseResponse(PacketReader reader) throws Exception {
        // Unlike the clear and delete join-action replies, the tag here is a bare long, not field
        // 1 of a keyed record.
        timeTag = reader.readLong();

        PacketHeader header = getHeader();

        if (header != null) {
            LogSwitch.info("************ InviteRejectResponse begin ****************");
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "timeTag = " + timeTag);
            LogSwitch.info("************ InviteRejectResponse end ****************");
        }

        return null;
    }

}
