/*
 * Handles the reply to command 32 under services 8 and 31 by reading no body fields and logging
 * just the result code, and it skips the log when no header is attached.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseMeta;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketReader;

/**
 * 群信息 应答:全员禁言
 */
@ResponseMeta(serviceIds = {8, 31}, commandIds = {"32"})
public class MuteTeamResponse extends BizResponse {

    @Override
    public PacketReader parseResponse(PacketReader reader) throws Exception {
        // The header check guards the log lines, which take their ids from the header.
        PacketHeader header = getHeader();

        if (header != null) {
            LogSwitch.info("************ MuteTeamResponse begin ****************");
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.info("************ MuteTeamResponse end ****************");
        }

        return null;
    }

}
