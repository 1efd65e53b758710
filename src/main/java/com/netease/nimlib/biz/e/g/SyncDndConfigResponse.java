/*
 * Reads one property record and maps its integer keys 1 to 6 into a new DndConfig, then reads a
 * trailing long timestamp. When a header is present, it logs the result code and the raw record.
 * The timestamp is not logged.
 */
package com.netease.nimlib.biz.e.g;

import com.netease.nimlib.biz.DndConfig;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.b.FriendInfoPacket;
import com.netease.nimlib.push.packet.c.PacketCodec;
import com.netease.nimlib.push.packet.c.PacketInput;

import unnamed.LogFormatter;

/**
 * Bound to service 4, command 7.
 */
@ResponseInfo(service = 4, command = "7")
public class SyncDndConfigResponse extends BizResponse {

    private DndConfig dndConfig;

    private long timestamp;

    @Override
    public PacketInput unpack(PacketInput packetInput) throws Exception {
        // A fresh DndConfig is built on each unpack, so values from an earlier decode never leak
        // into this one.
        dndConfig = new DndConfig();
        FriendInfoPacket property = PacketCodec.readProperty(packetInput);

        // Key 1 sets the flag only when its value is exactly 2; for example, 1 or 0 gives false.
        // Key 2 turns the config on only when it equals 1.
        int type = property.getInteger(1);
        dndConfig.setDndFlag(type == 2);
        dndConfig.setOpen(property.getInteger(2) == 1);

        // The local variable type is reused as scratch for keys 3 to 6: start hour, start minute,
        // end hour and end minute. These values pass straight through with no range check.
        type = property.getInteger(3);
        dndConfig.setStartHour(type);

        type = property.getInteger(4);
        dndConfig.setStartMinute(type);

        type = property.getInteger(5);
        dndConfig.setEndHour(type);

        type = property.getInteger(6);
        dndConfig.setEndMinute(type);

        // The timestamp follows the property record and must be read after it.
        timestamp = packetInput.readLong();
        PacketHeader jd = getHeader();
        if (jd != null) {
            LogSwitch.info("************ SyncDndConfigResponse begin ****************");
            LogSwitch.log(jd.getServiceId(), jd.getCommandId(), "code = " + getResultCode());
            // LogFormatter.logProperty writes the record and also the closing banner line passed
            // as its last argument.
            LogFormatter.logProperty(jd, jd.getServiceId(), "property", property, "************ SyncDndConfigResponse end ****************");
        }
        return null;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public DndConfig getDndConfig() {
        return dndConfig;
    }

}
