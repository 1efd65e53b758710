/*
 * Handles a reply whose body is never read. unpackBody takes nothing from the unpacker and only
 * logs the header's service id, command id and result code.
 */
package com.netease.nimlib.biz.e.sessionmsg;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.log.ProtocolLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpacker;

/**
 * 撤回消息结果
 */
@ResponseCommand(types = {7, 30}, codes = "13")
public class RevokeMessageResponse extends BizResponse {

    // The unpacker argument is ignored, so any bytes in the body stay unread. The logged result
    // code comes from the inherited getResCode.
    @Override
    public Unpacker unpackBody(Unpacker unpacker) throws Exception {

        // for log
        PacketHeader h = getHeader();
        if (h != null) {
            ProtocolLog.info("************ RevokeMessageResponse begin ****************");
            ProtocolLog.logPacket(h.getServiceId(), h.getCommandId(), "code = " + getResCode());
            ProtocolLog.info("************ RevokeMessageResponse end ****************");
        }
        return null;
    }
}
