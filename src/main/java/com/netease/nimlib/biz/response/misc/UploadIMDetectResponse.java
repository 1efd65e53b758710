/*
 * Handles service 6 command 32 by reading no body at all; when a packet header is attached, parse
 * only logs the result code between begin and end markers.
 */
package com.netease.nimlib.biz.response.misc;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.BizCommand;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpacker;

@BizCommand(service = 6, command = "32")
public class UploadIMDetectResponse extends BizResponse {

    @Override
    public Unpacker parse(Unpacker unpacker) throws Exception {
        // Without a header nothing is logged, and the reply carries no data for callers.
        PacketHeader header = getPacketHeader();
        if (header != null) {
            LogSwitch.I("************ UploadIMDetectResponse begin ****************");
            LogSwitch.printMessage(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.I("************ UploadIMDetectResponse end ****************");
        }
        return null;
    }
}
