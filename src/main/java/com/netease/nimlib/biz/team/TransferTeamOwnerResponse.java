/*
 * Handles the cid 18 reply under sids 8 and 31 without reading its body: parseResponse only logs
 * the result code when a packet header exists and returns null.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ServiceCommand;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.unpack.Unpacker;

/**
 * 移交群主返回
 */
@ServiceCommand(sids = {8, 31}, cids = "18")
public class TransferTeamOwnerResponse extends BizResponse {

    // Nothing is consumed from in, so any body bytes are left unread.
    @Override
    public Unpacker parseResponse(Unpacker in) throws Exception {

        PacketHeader packet = getPacketHeader();
        if (packet != null) {
            LogSwitch.info("************ TransferTeamOwnerResponse begin ****************");
            LogSwitch.log(packet.getSid(), packet.getCid(), "code = " + getResCode());
            LogSwitch.info("************ TransferTeamOwnerResponse end ****************");
        }

        return null;
    }
}
