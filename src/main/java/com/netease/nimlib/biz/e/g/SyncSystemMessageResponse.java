/*
 * Decodes a count-prefixed list of property records and logs it when a header is present. It then
 * sorts the list in place with RecentContactComparator(27), so getMsgs returns the sorted order. A
 * static compare method orders two records by the long stored under key 0.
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
 * Bound to service 4, command 6.
 */
@ResponseInfo(service = 4, command = "6")
public class SyncSystemMessageResponse extends BizResponse {

    private List<FriendInfoPacket> msgs;

    @Override
    public PacketInput unpack(PacketInput packetInput) throws Exception {
        // A count of zero gives an empty list. A negative count makes the ArrayList constructor
        // throw IllegalArgumentException.
        int size = packetInput.readInt();
        msgs = new ArrayList<FriendInfoPacket>(size);
        // readNext appends one property to the list and returns the next index
        for (int i = 0; i < size; i = PacketListReader.readNext(packetInput, msgs, i, 1)) {
        }
        PacketHeader jd = getHeader();
        if (jd != null) {
            LogSwitch.info("************ SyncSystemMessageResponse begin ****************");
            LogSwitch.log(jd.getServiceId(), jd.getCommandId(), "code = " + getResultCode());
            LogSwitch.log(jd.getServiceId(), jd.getCommandId(), "msgs", msgs);
            LogSwitch.info("************ SyncSystemMessageResponse end ****************");
        }
        // Sorting happens after logging, so the log shows packet order while callers see the
        // sorted order.
        sortList(msgs);
        return null;
    }

    public List<FriendInfoPacket> getMsgs() {
        return msgs;
    }


    /**
     * Delegates to compareByTime and returns -1, 0 or 1.
     */
    public static int compare(FriendInfoPacket c1, FriendInfoPacket c2) {
        return compareByTime(c1, c2);
    }


    private void sortList(List<FriendInfoPacket> list) {
        // Collections.sort is stable, so records the comparator treats as equal keep their packet
        // order.
        Collections.sort(list, new RecentContactComparator(27));
    }

    /**
     * Compares the longs at key 0. For example, 100 against 40 returns 1, 40 against 100 returns
     * -1, and equal values return 0, so sorting with it puts smaller values first.
     */
    private static int compareByTime(FriendInfoPacket c1, FriendInfoPacket c2) {
        long time1 = c1.getLong(0);
        long time2 = c2.getLong(0);

        if (time1 == time2) {
            return 0;
        }

        long result = time1 - time2;
        
        if (result > 0) {
            return 1;
        } else {
            return -1;
        }
    }
}
