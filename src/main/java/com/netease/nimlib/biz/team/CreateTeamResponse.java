/*
 * Parses the reply to commands 1 and 101. When hasTeamInfo() holds or the code is 810, it reads a
 * team record and, if the flag is 1, the list of account strings that follows it. An empty body is
 * accepted, and then both fields stay null.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseMeta;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.push.packet.codec.PacketParser;
import com.netease.nimlib.push.packet.codec.PacketReader;

import java.util.ArrayList;
import java.util.List;

/**
 * 群信息 应答:创建群
 */
@ResponseMeta(serviceIds = {8, 31}, commandIds = {"1", "101"})
public class CreateTeamResponse extends BizResponse {

    private FriendInfoPacket teamInfo;

    // Stays null unless the team record was read and the flag was 1.
    private List<String> failedAccounts;

    @Override
    public PacketReader parseResponse(PacketReader reader) throws Exception {
        // Code 810 still carries a team record, so it is parsed even when hasTeamInfo() is false;
        // the account list is read second because it follows the record in the body.
        if (hasTeamInfo() || getCode() == 810) {
            teamInfo = PacketParser.parseFriendInfo(reader);

            if (getFlag() == 1) {
                failedAccounts = PacketParser.parseStringList(reader);
            }
        }

        PacketHeader header = getHeader();

        if (header != null) {
            LogSwitch.info("************ CreateTeamResponse begin ****************");
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "tinfo", teamInfo);
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "failedAccounts", failedAccounts);
            LogSwitch.info("************ CreateTeamResponse end ****************");
        }

        return null;
    }

    @Override
    public boolean allowsEmptyBody() {
        return true;
    }

    public ArrayList<String> getFailedAccounts() {
        // Returns a new ArrayList copy, so callers cannot change the stored list; a null list is
        // returned as null.
        return failedAccounts != null ? new ArrayList<>(failedAccounts) : null;
    }

    public FriendInfoPacket getTeamInfo() {
        return teamInfo;
    }
}
