/*
 * Reply for service 6 command 40 with no body fields read. Parse only logs the result code, framed
 * by banners that take their label from getName.
 */
package com.netease.nimlib.biz.response.ai;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ServiceInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PacketReader;

@ServiceInfo(service = 6, command = "40")
public class RegenMessagePacket extends BizResponse {
    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        PacketHeader header = getHeader();
        if (header != null) {
            LogSwitch.I("************ " + getName() + " begin ****************");
            LogSwitch.logProtocol(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.I("************ " + getName() + " end ****************");
        }
        return null;
    }

    /**
     * Supplies the label for both log banners; being non-final, a subclass can override it to
     * change them.
     */
    public String getName() {
        return "RegenAIMessageResponse";
    }
}
