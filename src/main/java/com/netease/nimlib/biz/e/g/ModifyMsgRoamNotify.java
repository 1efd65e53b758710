/*
 * Decodes a count-prefixed list of property records followed by a long time tag, then logs the
 * result code, count, list and time tag when a header is present. The banner lines take their text
 * from getName, and each log line carries the header's service and command ids but not its serial
 * id.
 */
package com.netease.nimlib.biz.e.g;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.b.FriendInfoPacket;
import com.netease.nimlib.push.packet.c.PacketInput;

import java.util.ArrayList;
import java.util.List;

import unnamed.PacketListReader;

/**
 * Bound to service 4, command 27.
 */
@ResponseInfo(service = 4, command = "27")
public class ModifyMsgRoamNotify extends BizResponse {

    private List<FriendInfoPacket> propertyList;

    private long timeTag;

    @Override
    public PacketInput unpack(PacketInput packetInput) throws Exception {
        // With a count of 3, three records are appended before the time tag is read. A negative
        // count makes the ArrayList constructor throw.
        int size = packetInput.readInt();
        propertyList = new ArrayList<FriendInfoPacket>(size);
        // readNext appends one property to the list and returns the next index
        for (int i = 0; i < size; i = PacketListReader.readNext(packetInput, propertyList, i, 1)) {
        }
        // The time tag follows the list, so every record must be consumed first. Reading it before
        // the loop would take bytes belonging to the first record.
        timeTag = packetInput.readLong();
        PacketHeader jd = getHeader();
        if (jd != null) {
            // The log shows the records in packet order, since nothing here sorts them.
            LogSwitch.info("************ " + getName() + " begin ****************");
            LogSwitch.log(jd.getServiceId(), jd.getCommandId(), "code = " + getResultCode());
            LogSwitch.log(jd.getServiceId(), jd.getCommandId(), "size = " + size);
            LogSwitch.log(jd.getServiceId(), jd.getCommandId(), "property list", propertyList);
            LogSwitch.log(jd.getServiceId(), jd.getCommandId(), "timeTag = " + timeTag);
            LogSwitch.info("************ " + getName() + " end ****************");
        }
        return null;
    }

    public long getTimeTag() {
        return timeTag;
    }

    /**
     * Supplies the fixed name used in the begin and end banners written by unpack.
     */
    public String getName() {
        return "ModifyMsgRoamNotify";
    }

    public List<FriendInfoPacket> getPropertyList() {
        return propertyList;
    }

}
