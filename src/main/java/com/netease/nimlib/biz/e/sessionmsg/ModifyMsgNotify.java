/*
 * Decodes a pushed body made of a single property block. It stores the block for getProperty and
 * writes it to the protocol log between begin and end banners.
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
 * 云端推送修改事件
 */
@ResponseCommand(
        types = 7,
        codes = "33#1"
)
public class ModifyMsgNotify extends BizResponse {

    private FriendInfoPacket property;

    @Override
    public Unpacker unpackBody(Unpacker unpacker) throws Exception {
        // The block is stored before any logging, so getProperty returns it whether or not a
        // header exists.
        property = PackHelper.readProperty(unpacker);

        // for log
        PacketHeader h = getHeader();
        // Logging is skipped when getHeader returns null. The property is already stored by then,
        // so a missing header affects only the log output.
        if (h != null) {
            ProtocolLog.info("************ ModifyMsgNotify begin ****************");
            ProtocolLog.logPacket(h.getServiceId(), h.getCommandId(), "code = " + getResCode());
            // The service id and command id both come from the same header that was checked above.
            ProtocolLog.logProperty(h.getServiceId(), h.getCommandId(), "property", property);
            ProtocolLog.info("************ ModifyMsgNotify end ****************");
        }
        return null;
    }

    public FriendInfoPacket getProperty() {
        return property;
    }
}
