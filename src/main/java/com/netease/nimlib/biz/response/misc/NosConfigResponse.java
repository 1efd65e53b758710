/*
 * Decodes service 6 command 26 into a property map that getNosConfig returns unchanged; no keys
 * are picked out here.
 */
package com.netease.nimlib.biz.response.misc;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.BizCommand;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.push.packet.pack.PropertyReader;
import com.netease.nimlib.push.packet.pack.Unpacker;

@BizCommand(service = 6, command = "26")
public class NosConfigResponse extends BizResponse {


    /**
     * Package-private, so code in the same package can read it directly as well as through the
     * getter.
     */
    FriendInfoPacket nosConfig;

    @Override
    public Unpacker parse(Unpacker unpacker) throws Exception {
        nosConfig = PropertyReader.read(unpacker);
        // With a header attached, the header, result code and whole map are written to the log
        // between begin and end markers; without one, the map is only stored.
        PacketHeader header = getPacketHeader();
        if (header != null) {
            LogSwitch.I("************ NosConfigResponse begin ****************");
            LogSwitch.printHeader(header);
            LogSwitch.printMessage(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.printProperty(header.getServiceId(), header.getCommandId(), "nosConfig", nosConfig);
            LogSwitch.I("************ NosConfigResponse end ****************");
        }
        return null;
    }

    public FriendInfoPacket getNosConfig() {
        return nosConfig;
    }


}
