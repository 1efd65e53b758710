/*
 * Decodes a pushed notification whose body is one property block. The block is stored in msg and
 * returned by getMsg, and the result code and block are logged when a header is available.
 */
package com.netease.nimlib.biz.e.sessionmsg;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.log.ProtocolLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;

/**
 * 云端通知撤回消息
 */
@ResponseCommand(types = {7, 30}, codes = "14")
public class RevokeMessageNotify extends BizResponse {

    // The field is package-private rather than private, so code in the same package can read or
    // set it directly without the getter.
    FriendInfoPacket msg;

    @Override
    public Unpacker unpackBody(Unpacker unpacker) throws Exception {
        // The whole body is a single block, so this is the only read from the unpacker.
        msg = PackHelper.readProperty(unpacker);

        // for log
        PacketHeader h = getHeader();
        // The null check guards only the logging. msg is set even when there is no header.
        if (h != null) {
            ProtocolLog.info("************ RevokeMessageNotify begin ****************");
            ProtocolLog.logPacket(h.getServiceId(), h.getCommandId(), "code = " + getResCode());
            ProtocolLog.logProperty(h.getServiceId(), h.getCommandId(), "msg", msg);
            ProtocolLog.info("************ RevokeMessageNotify end ****************");
        }
        return null;
    }

    public FriendInfoPacket getMsg() {
        return msg;
    }
}
