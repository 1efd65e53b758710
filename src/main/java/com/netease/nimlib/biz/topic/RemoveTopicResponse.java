/*
 * Handles the cid 24 reply under sids 23 and 33. Its body is a single int, read into removeAmount
 * and written to the log with the result code when a packet header exists.
 */
package com.netease.nimlib.biz.topic;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ServiceCommand;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.unpack.Unpacker;

/**
 * 删除主题返回
 */
@ServiceCommand(sids = {23, 33}, cids = "24")
public class RemoveTopicResponse extends BizResponse {

    // Overwritten by the int that parseResponse reads; within this class the log line is its only
    // reader.
    private int removeAmount = 0;

    @Override
    public Unpacker parseResponse(Unpacker in) throws Exception {
        removeAmount = in.readInt();

        PacketHeader packet = getPacketHeader();
        if (packet != null) {
            LogSwitch.info("************ RemoveTopicResponse begin ****************");
            LogSwitch.log(packet.getSid(), packet.getCid(), "code = " + getResCode());
            LogSwitch.log(packet.getSid(), packet.getCid(), "removeAmount = " + removeAmount);
            LogSwitch.info("************ RemoveTopicResponse end ****************");
        }

        return null;
    }
}
