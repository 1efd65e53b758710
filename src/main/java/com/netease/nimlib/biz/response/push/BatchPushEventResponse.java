/*
 * Decodes a batch of pushed events (command 9 on services 14 and 19) as a count followed by that
 * many property packets, each read by PackHelper.readProperty. Reading and logging happen only
 * when the body has bytes.
 */
package com.netease.nimlib.biz.response.push;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.log.PacketLogger;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.FriendInfoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量推送事件Response
 */
@ResponseCommand(serviceIds = {14, 19}, commandIds = "9")
public class BatchPushEventResponse extends BizResponse {

    private List<FriendInfoPacket> propertyList;

    @Override
    public Unpack unpackBody(Unpack in) throws Exception {
        // An empty body skips both reading and logging, which leaves propertyList null.
        if (in.size() > 0) {
            int count = in.popInt();
            // A count of 0 or less keeps propertyList null rather than empty, but the log below
            // still runs and records the null list. Callers of getPropertyList must therefore
            // handle null.
            if (count > 0) {
                propertyList = new ArrayList<>(count);
                // Each iteration reads exactly one entry with a plain increment, unlike the
                // PacketListReader loop used by the friend list responses.
                for (int i = 0; i < count; i++) {
                    FriendInfoPacket property = PackHelper.readProperty(in);
                    propertyList.add(property);
                }
            }

            PacketHeader packet = getHeader();
            if (packet != null) {
                PacketLogger.logLine("************ BatchPushEventResponse begin ****************");
                PacketLogger.logPacket(packet.getSerialId(), packet.getServiceId(), packet.getCommandId(), "propertyList", propertyList);
                PacketLogger.logLine("************ BatchPushEventResponse end ****************");
            }
        }
        return null;
    }

    public List<FriendInfoPacket> getPropertyList() {
        return propertyList;
    }
}
