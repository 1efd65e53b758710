/*
 * Decodes a count-prefixed list of property records for any of three commands, and logs the code,
 * count and list when a header is present and logging is enabled. It then sorts the list in place
 * with RecentContactComparator(28), so getPropertyList returns the sorted order. A static compare
 * method orders records by the long at key 7.
 */
package com.netease.nimlib.biz.e.g;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.b.FriendInfoPacket;
import com.netease.nimlib.push.packet.c.PacketInput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PacketListReader;
import unnamed.RecentContactComparator;

/**
 * One class decodes service 4 commands 4, 9 and 17, so all three share this layout.
 */
@ResponseInfo(service = 4, command = {"4", "9", "17"})
public class SyncUnreadMsgResponse extends BizResponse {

    private List<FriendInfoPacket> propertyList;

    @Override
    public PacketInput unpack(PacketInput packetInput) throws Exception {
        // A count of zero gives an empty list. A negative count makes the ArrayList constructor
        // throw.
        int size = packetInput.readInt();
        propertyList = new ArrayList<FriendInfoPacket>(size);
        // readNext appends one property to the list and returns the next index
        for (int i = 0; i < size; i = PacketListReader.readNext(packetInput, propertyList, i, 1)) {
        }
        PacketHeader jd = getHeader();
        // Unlike sibling responses, this also checks LogSwitch.isEnabled, so no log strings are
        // built while logging is off.
        if (jd != null && LogSwitch.isEnabled()) {
            LogSwitch.info("************ SyncUnreadMsgResponse begin ****************");
            LogSwitch.log(jd.getServiceId(), jd.getCommandId(), "code = " + getResultCode());
            LogSwitch.log(jd.getServiceId(), jd.getCommandId(), "size = " + size);
            LogSwitch.log(jd.getServiceId(), jd.getCommandId(), "property list", propertyList);
            LogSwitch.info("************ SyncUnreadMsgResponse end ****************");
        }

        // The sort runs after logging, so the log keeps packet order.
        sortList(propertyList);

        return null;
    }

    public List<FriendInfoPacket> getPropertyList() {
        return propertyList;
    }


    // Delegates to compareByTime and returns -1, 0 or 1.
    public static int compare(FriendInfoPacket c1, FriendInfoPacket c2) {
        return compareByTime(c1, c2);
    }


    private void sortList(List<FriendInfoPacket> list) {
        Collections.sort(list, new RecentContactComparator(28));
    }

    // Uses the sign of the difference of the key 7 longs. For example, 500 and 300 give 200, so it
    // returns 1; 300 and 500 give -200, so it returns -1; equal values return 0.
    private static int compareByTime(FriendInfoPacket c1, FriendInfoPacket c2) {
        long time = c1.getLong(7) - c2.getLong(7);

        if (time == 0) {
            return 0;
        }

        if (time > 0) {
            return 1;
        } else {
            return -1;
        }
    }
}
