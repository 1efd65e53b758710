/*
 * Decodes service 6 command 18 into a FileQuickTransferInfo. Parse first snapshots the unread
 * payload bytes, then reads a property map and takes string keys 1 and 2 and long key 4 from it.
 * When a header is attached, the map is logged with the serial, service and command ids.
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

@BizCommand(service = 6, command = "18")
public class FileQuickTransferResponse extends BizResponse implements FileQuickTransferInfo {

    private String url;

    private String name;

    private long expireTime;

    private byte[] data;

    @Override
    public Unpacker parse(Unpacker unpacker) throws Exception {
        // The copy is taken before the property read, so data still includes the bytes of the map
        // about to be read.
        data = Arrays.copyOfRange(unpacker.buffer().array(), unpacker.buffer().position(), unpacker.buffer().limit());
        FriendInfoPacket property = PropertyReader.read(unpacker);
        url = property.getString(1);
        // Keys 1, 2 and 4 are read independently of each other; key 3 is never consulted here.
        name = property.getString(2);
        expireTime = property.getLong(4);
        PacketHeader header = getPacketHeader();
        if (header != null) {
            LogSwitch.I("************ FileQuickTransferResponse begin ****************");
            LogSwitch.printProperty(header.getSerialId(), header.getServiceId(), header.getCommandId(), "property", property);
            LogSwitch.I("************ FileQuickTransferResponse end ****************");
        }
        return null;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public String getName() {
        return name;
    }
}
