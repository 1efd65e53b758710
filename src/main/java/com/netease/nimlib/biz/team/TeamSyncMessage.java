/*
 * Parses member-update replies for cids 5 and 6 under sids 8 and 31. Both carry a leading timetag,
 * and only cid 5 adds a failed account list. isRejected and getFailedAccounts depend on which cid
 * arrived.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ServiceCommand;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.unpack.PropertyReader;
import com.netease.nimlib.push.packet.unpack.Unpacker;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorResponder;

/**
 * 群成员更新返回
 */
@ServiceCommand(sids = {8, 31}, cids = {"5", "6"})
public class TeamSyncMessage extends BizResponse {

    private long timetag;

    // Stays null for cid 6 replies, which is also what the log shows for them.
    private List<String> failedAccounts;

    @Override
    public Unpacker parseResponse(Unpacker in) throws Exception {
        timetag = in.readLong();
        // only command 5 carries the failed account list
        if (getCommandId() == 5) {
            failedAccounts = PropertyReader.readStringList(in);
        }

        PacketHeader packet = getPacketHeader();
        if (packet != null) {
            LogSwitch.info("************ UpdateMemberResponse begin ****************");
            LogSwitch.log(packet.getSid(), packet.getCid(), "code = " + getResCode());
            ErrorResponder.appendAndLog(new StringBuilder("timetag = "), timetag, packet.getSid(), packet.getCid());
            LogSwitch.log(packet.getSid(), packet.getCid(), "failedAccounts", failedAccounts);
            LogSwitch.info("************ UpdateMemberResponse end ****************");
        }

        return null;
    }

    // Returns a new list on each call, so callers may change it without touching this response;
    // returns null when no list was read.
    public ArrayList<String> getFailedAccounts() {
        if (failedAccounts == null) {
            return null;
        }
        return new ArrayList<>(failedAccounts);
    }

    @Override
    public boolean isRejected() {
        // Only cid 5 with result code 813 counts as rejected; the same code on cid 6 does not.
        return getCommandId() == 5 && getResCode() == 813;
    }

    public long getTimetag() {
        return timetag;
    }
}
