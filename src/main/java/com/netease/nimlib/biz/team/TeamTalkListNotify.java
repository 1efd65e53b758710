/*
 * Handles cid 4 under sids 8 and 31 by letting TalkListNotify parse the body. It then logs the
 * result code and the messages that parsing produced, when a packet header exists.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.ServiceCommand;
import com.netease.nimlib.biz.response.message.TalkListNotify;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.unpack.Unpacker;

/**
 * 会话列表通知
 */
@ServiceCommand(sids = {8, 31}, cids = "4")
public class TeamTalkListNotify extends TalkListNotify {

    // All body parsing is left to TalkListNotify. This override only logs after delegating and
    // returns whatever the parent returns.
    @Override
    public Unpacker parseResponse(Unpacker in) throws Exception {

        // The parent must run first, since the getMessages call in the log below reads what the
        // parent parsed.
        Unpacker result = super.parseResponse(in);
        PacketHeader packet = getPacketHeader();
        if (packet != null) {
            LogSwitch.info("************ TeamTalkListNotify begin ****************");
            LogSwitch.log(packet.getSid(), packet.getCid(), "code = " + getResCode());
            LogSwitch.log(packet.getSid(), packet.getCid(), "msgs", getMessages());
            LogSwitch.info("************ TeamTalkListNotify end ****************");
        }

        return result;
    }
}
