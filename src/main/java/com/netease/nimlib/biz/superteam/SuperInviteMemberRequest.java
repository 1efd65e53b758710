/*
 * Packs an invitation of several accounts to a super team. The body holds the team id, then the
 * account list written by PackUtils, then a postscript string. The fields are filled through
 * setters before packing. The service id comes from the service context through ServiceIdResolver,
 * and the command id is fixed.
 */
package com.netease.nimlib.biz.superteam;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.PackBuffer;
import com.netease.nimlib.push.packet.pack.PackUtils;
import com.netease.nimlib.v2.protocol.ServiceIdResolver;

import java.util.List;

/**
 * 超大群 加人
 */
public class SuperInviteMemberRequest extends BizRequest {

    private String teamId;
    private List<String> accounts;
    private String postscript;

    @Override
    public PackBuffer packRequest() {
        PackBuffer totalBuf = new PackBuffer();
        // The order team id, account list, postscript is the wire order. Each value is logged only
        // after the buffer has been filled.
        totalBuf.putId(teamId);
        // The account list uses the same PackUtils.packStringList layout as the super team mute
        // request.
        PackUtils.packStringList(totalBuf, accounts);
        totalBuf.putString(postscript);
        LogSwitch.info("************ SuperInviteMemberRequest begin ****************");
        LogSwitch.logRequest(getServiceId(), getCommandId(), "tid = " + teamId);
        LogSwitch.logRequest(getServiceId(), getCommandId(), "accounts = " + accounts);
        LogSwitch.logRequest(getServiceId(), getCommandId(), "postscript = " + postscript);
        LogSwitch.info("************ SuperInviteMemberRequest end ****************");
        return totalBuf;
    }

    @Override
    public byte getServiceId() {
        return ServiceIdResolver.resolve(getServiceContext());
    }

    @Override
    public byte getCommandId() {
        return 0x05;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setAccounts(List<String> accounts) {
        this.accounts = accounts;
    }
}
