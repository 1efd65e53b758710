/*
 * Reads a count-prefixed list of property records from a service 4, command 21 packet and exposes
 * it through getPropertyList. Nothing else is read, logged or sorted.
 */
package com.netease.nimlib.biz.e.g;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.push.packet.b.FriendInfoPacket;
import com.netease.nimlib.push.packet.c.PacketInput;

import java.util.ArrayList;
import java.util.List;

import unnamed.PacketListReader;

@ResponseInfo(service = 4, command = "21")
public class TeamPropertyListResponse extends BizResponse {

    private List<FriendInfoPacket> propertyList;

    @Override
    public PacketInput unpack(PacketInput packetInput) throws Exception {
        // A count of zero leaves an empty list. A negative count makes the ArrayList constructor
        // below throw IllegalArgumentException.
        int size = packetInput.readInt();

        // Capacity is preset to the count, and the loop's update step appends the records.
        propertyList = new ArrayList<FriendInfoPacket>(size);
        // readNext appends one property to the list and returns the next index
        for (int i = 0; i < size; i = PacketListReader.readNext(packetInput, propertyList, i, 1)) {
        }

        return null;
    }

    public List<FriendInfoPacket> getPropertyList() {
        return propertyList;
    }
}
