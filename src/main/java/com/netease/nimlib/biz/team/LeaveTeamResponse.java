/*
 * Handles the reply to command 8 under services 8 and 31. Nothing is read from the body, and the
 * result code is logged only when a header is attached.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseMeta;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketReader;

/**
 * 群信息 应答:退出群
 */
@ResponseMeta(serviceIds = {8, 31}, commandIds = {"8"})
public class LeaveTeamResponse extends BizResponse {

    @Override
    public PacketReader parseResponse(PacketReader reader) throws Exception {
        // The header supplies the service and command ids used in each log line.
        PacketHeader header = getHeader();

        if (header != null) {
            LogSwitch.info("************ LeaveTeamResponse begin ****************");
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.info("************ LeaveTeamResponse end ****************");
        }

        return null;
    }

}
