/*
 * Reads one property block as the reply body and keeps it for getProperty. Afterwards, if a header
 * is present, it logs the result code and the property under banners labelled by getTypeName.
 */
package com.netease.nimlib.biz.e.sessionmsg;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.log.ProtocolLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;

//修改消息回复
@ResponseCommand(
        types = {7, 30},
        codes = "31"
)
public class ModifyMsgResponse extends BizResponse {
    private FriendInfoPacket property;

    @Override
    public Unpacker unpackBody(Unpacker unpacker) throws Exception {
        property = PackHelper.readProperty(unpacker);

        // for log
        PacketHeader h = getHeader();
        // The header check guards only the log lines. The property was already read and stored
        // above.
        if (h != null) {
            // The banner text is built from getTypeName rather than written in, so both banners
            // follow whatever that method returns.
            ProtocolLog.info("************ " + getTypeName() + " begin ****************");
            ProtocolLog.logPacket(h.getServiceId(), h.getCommandId(), "code = " + getResCode());
            ProtocolLog.logProperty(h.getServiceId(), h.getCommandId(), "property", property);

            ProtocolLog.info("************ " + getTypeName() + " end ****************");
        }
        return null;
    }

    // Supplies the label used in both log banners. Because it is public and non-final, a subclass
    // that overrides it changes the banner text.
    public String getTypeName() {
        return "ModifyMsgResponse";
    }

    public FriendInfoPacket getProperty() {
        return property;
    }
}
