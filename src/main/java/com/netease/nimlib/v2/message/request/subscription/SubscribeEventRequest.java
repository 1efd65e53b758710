/*
 * Subscribes to events for a list of accounts on service 19, command 3. The body is the
 * caller-built property packet followed by the account string list. Unlike the query and
 * unsubscribe requests, the command is fixed and does not depend on the accounts.
 */
package com.netease.nimlib.v2.message.request.subscription;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.PackBuffer;
import com.netease.nimlib.push.packet.pack.PackUtils;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.v2.message.request.BaseRequest;

import java.util.List;

public class SubscribeEventRequest extends BaseRequest {

    private final FriendInfoPacket property;
    /**
     * Stored as given and read only in pack().
     */
    private final List<String> accounts;

    public SubscribeEventRequest(List<String> accounts, FriendInfoPacket property) {
        this.accounts = accounts;
        this.property = property;
    }

    @Override
    public PackBuffer pack() {
        PackBuffer p = new PackBuffer();
        p.putProperty(property);
        // The account list is always appended, with no emptiness check, unlike the query and
        // unsubscribe requests.
        PackUtils.putStringList(p, accounts);
        LogSwitch.logProtocol("************V2SubscribeEventRequest begin ****************");
        LogSwitch.logProtocolField(getServiceId(), getCommandId(), "property", property);
        LogSwitch.logProtocolField(getServiceId(), getCommandId(), "accounts", this.accounts);
        LogSwitch.logProtocol("************ V2SubscribeEventRequest end ******************");
        return p;
    }

    @Override
    public byte getServiceId() {
        return 19;
    }

    @Override
    public byte getCommandId() {
        // Fixed command, whatever the account list holds.
        return 3;
    }
}
