/*
 * Decodes a long timestamp and a changed flag. Only when the flag is set does it also decode a
 * size-prefixed list of property records, wrapping each in a StickTopSessionInfoImpl. Both paths
 * end in logResponse, so the log is written whether or not a list followed. After unpack, infoList
 * is never null: the unchanged path stores an empty list.
 */
package com.netease.nimlib.biz.e.g;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.b.FriendInfoPacket;
import com.netease.nimlib.push.packet.c.PacketCodec;
import com.netease.nimlib.push.packet.c.PacketInput;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.session.StickTopSessionInfoImpl;

import java.util.ArrayList;

import unnamed.ErrorResponder;

/**
 * Bound to service 4, command 23.
 */
@ResponseInfo(service = 4, command = "23")
public class StickTopSessionResponse extends BizResponse {

    private long timestamp;
    private boolean changed;
    private ArrayList<StickTopSessionInfo> infoList;

    @Override
    public PacketInput unpack(PacketInput packetInput) throws Exception {
        // The timestamp and flag are read before the early return, so getTimestamp and isChanged
        // are set on both paths.
        timestamp = packetInput.readLong();
        changed = packetInput.readBoolean();
        // When the flag is false, nothing more is read from the packet. The empty list lets
        // getInfoList callers iterate without a null check.
        if (!changed) {
            infoList = new ArrayList<>(0);
            logResponse();
            return null;
        }
        // The length is read through PacketCodec.readSize rather than the readInt count used by
        // sibling responses, so the two formats are not interchangeable.
        int listSize = PacketCodec.readSize(packetInput);
        infoList = new ArrayList<>(listSize);
        for (int i = 0; i < listSize; i++) {
            // Each record is read and wrapped immediately. With a size of 2, two
            // StickTopSessionInfoImpl objects end up in infoList, in packet order.
            final FriendInfoPacket packet = PacketCodec.readProperty(packetInput);
            infoList.add(new StickTopSessionInfoImpl(packet));
        }
        logResponse();
        return null;
    }

    /**
     * Logs the result code, timestamp, changed flag and list under the header's service and
     * command ids. It does nothing when no header is attached.
     */
    private void logResponse() {
        PacketHeader jd = getHeader();
        if (jd != null) {
            LogSwitch.info("************ SyncStickTopSessionResponse begin ****************");
            LogSwitch.log(jd.getServiceId(), jd.getCommandId(), "code = " + getResultCode());
            byte serviceId = jd.getServiceId();
            byte commandId = jd.getCommandId();
            // The timestamp is logged through ErrorResponder.appendAndLog, which is given the same
            // service and command ids as the other lines.
            ErrorResponder.appendAndLog(new StringBuilder("timestamp = "), timestamp, serviceId, commandId);
            LogSwitch.log(jd.getServiceId(), jd.getCommandId(), "changed = " + changed);
            LogSwitch.log(jd.getServiceId(), jd.getCommandId(), "infoList", infoList);
            LogSwitch.info("************ SyncStickTopSessionResponse end ****************");
        }
    }


    public boolean isChanged() {
        return changed;
    }

    public ArrayList<StickTopSessionInfo> getInfoList() {
        return infoList;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
