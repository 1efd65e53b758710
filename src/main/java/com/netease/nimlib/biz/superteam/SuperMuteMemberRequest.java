/*
 * Packs a mute or unmute of several super team accounts. The body holds the team id, the account
 * list and a mute flag, all set once in the constructor and readable through getters. The service
 * id is resolved from the service context, and the command id is fixed.
 */
package com.netease.nimlib.biz.superteam;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.PackBuffer;
import com.netease.nimlib.push.packet.pack.PackUtils;
import com.netease.nimlib.v2.protocol.ServiceIdResolver;

import java.util.ArrayList;

/**
 * 超大群 禁言
 */

public class SuperMuteMemberRequest extends BizRequest {
    private String teamId;

    /**
     * This is the same list object the caller passed in, unless the caller passed null.
     */
    private ArrayList<String> accountList;

    private boolean mute;

    public SuperMuteMemberRequest(String teamId, ArrayList<String> accountList, boolean mute) {
        this.teamId = teamId;
        // A null account list is replaced with an empty one, so packRequest and getAccountList
        // never receive null from this field.
        this.accountList = accountList == null ? new ArrayList<String>(0) : accountList;
        this.mute = mute;
    }

    public String getTeamId() {
        return teamId;
    }

    public ArrayList<String> getAccountList() {
        return accountList;
    }

    public boolean isMute() {
        return mute;
    }

    @Override
    public PackBuffer packRequest() {
        PackBuffer totalBuf = new PackBuffer();
        totalBuf.putId(teamId);
        PackUtils.packStringList(totalBuf, accountList);
        // The flag is sent as an int: 1 to mute, 0 to unmute.
        totalBuf.putInt(mute ? 1 : 0);
        LogSwitch.info("************ SuperMuteMemberRequest begin ****************");
        LogSwitch.logRequest(getServiceId(), getCommandId(), "teamId = " + teamId);
        LogSwitch.logRequest(getServiceId(), getCommandId(), "accountList = " + accountList);
        LogSwitch.logRequest(getServiceId(), getCommandId(), "mute = " + mute);
        LogSwitch.info("************ SuperMuteMemberRequest end ****************");
        return totalBuf;
    }

    @Override
    public byte getServiceId() {
        return ServiceIdResolver.resolve(getServiceContext());
    }

    @Override
    public byte getCommandId() {
        return 0x1D;
    }
}
