/*
 * Requests user info for a list of accounts. Only the accounts list is serialized; the user-info
 * list and extra-accounts list are carried on the request object and read back through the
 * getters. The one-argument constructor leaves both of those null. The service id comes from
 * V2ServiceHelper based on compression, and the command id is 7.
 */
package com.netease.nimlib.biz.request.user;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.PacketUtils;
import com.netease.nimlib.push.packet.pack.PacketWriter;
import com.netease.nimlib.v2.protocol.V2ServiceHelper;

import java.util.List;

/**
 * 查询用户信息请求
 */
public class GetUserInfoRequest extends BizRequest {

    private final List<String> accounts;

    /**
     * Never written to the packet and only returned by getUserInfoList; null when built through
     * the one-argument constructor.
     */
    private final List<com.netease.nimlib.user.UserInfo2> userInfoList;

    private final List<String> extraAccounts;

    public GetUserInfoRequest(List<String> accounts) {
        this(accounts, null, null);
    }

    public GetUserInfoRequest(List<String> accounts, List<com.netease.nimlib.user.UserInfo2> userInfoList, List<String> extraAccounts) {
        this.accounts = accounts;
        this.userInfoList = userInfoList;
        this.extraAccounts = extraAccounts;
    }

    @Override
    public PacketWriter toPacket() {
        PacketWriter writer = new PacketWriter();
        // The whole body is this one string list; the other two lists never reach the wire.
        PacketUtils.writeStringList(writer, this.accounts);
        // Logging runs after the list is written and leaves the writer's content unchanged.
        LogSwitch.I("************ GetUserInfoRequest begin ****************");
        LogSwitch.logProtocolProperty(getServiceType(), getCommandType(), "accounts", this.accounts);
        LogSwitch.I("************ GetUserInfoRequest end ****************");
        return writer;
    }

    @Override
    public byte getServiceType() {
        return V2ServiceHelper.getServiceId(isCompressed());
    }

    @Override
    public byte getCommandType() {
        return 7;
    }

    public List<com.netease.nimlib.user.UserInfo2> getUserInfoList() {
        return this.userInfoList;
    }

    public List<String> getExtraAccounts() {
        return this.extraAccounts;
    }
}
