/*
 * Decodes command 22 replies on service 6 or 29, since the annotation lists both. Parse keeps the
 * unread payload bytes, reads a property map and takes the string at key 1 as the url. When a
 * header is attached, it logs the map with the header ids.
 */
package com.netease.nimlib.biz.response.misc;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.BizCommand;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.push.packet.pack.PropertyReader;
import com.netease.nimlib.push.packet.pack.Unpacker;

import java.util.Arrays;

@BizCommand(service = {6, 29}, command = "22")
public class GetOriginalUrlResponse extends BizResponse {


    private String url;

    private byte[] data;

    @Override
    public Unpacker parse(Unpacker unpacker) throws Exception {
        // Copied before the map is read, so the snapshot starts at the map's first byte.
        data = Arrays.copyOfRange(unpacker.buffer().array(), unpacker.buffer().position(), unpacker.buffer().limit());
        FriendInfoPacket property = PropertyReader.read(unpacker);
        url = property.getString(1);
        PacketHeader header = getPacketHeader();
        if (header != null) {
            LogSwitch.I("************ GetOriginalUrlResponse begin ****************");
            LogSwitch.printProperty(header.getSerialId(), header.getServiceId(), header.getCommandId(), "property", property);
            LogSwitch.I("************ GetOriginalUrlResponse end ****************");
        }
        return null;
    }

    public byte[] getData() {
        return data;
    }

    // Null until parse has run.
    public String getUrl() {
        return url;
    }
}
