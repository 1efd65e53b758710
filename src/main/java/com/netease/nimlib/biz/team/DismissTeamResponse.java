/*
 * Handles the reply to command 12 under services 8 and 31 without reading anything from the body;
 * it logs the result code, and only when a header is attached.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseMeta;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketReader;

/**
 * 群信息 应答:群主解散群
 */
@ResponseMeta(serviceIds = {8, 31}, commandIds = {"12"})
public class DismissTeamResponse extends BizResponse {

    @Override
    public PacketReader parseResponse(PacketReader reader) throws Exception {
        // Logging is skipped when no header is set, because the service and command ids come from
        // it.
        PacketHeader header = getHeader();

        if (header != null) {
            LogSwitch.info("************ DismissTeamResponse begin ****************");
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.info("************ DismissTeamResponse end ****************");
        }

        return null;
    }

}
