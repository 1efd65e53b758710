/*
 * Unsubscribes from events on service 19 using a caller-built property packet and an optional
 * account list. Both the body and the command depend on whether accounts are present: a non-empty
 * list is appended after the property and uses command 4, while a null or empty list sends only
 * the property under command 5.
 */
package com.netease.nimlib.v2.message.request.subscription;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.PackBuffer;
import com.netease.nimlib.push.packet.pack.PackUtils;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.message.request.BaseRequest;

import java.util.List;

public class UnsubscribeEventRequest extends BaseRequest {
    private final FriendInfoPacket property;
    /**
     * Null or empty means no specific accounts, which selects command 5.
     */
    private final List<String> accounts;

    public UnsubscribeEventRequest(List<String> accounts, FriendInfoPacket property) {
        this.accounts = accounts;
        this.property = property;
    }

    @Override
    public PackBuffer pack() {
        PackBuffer p = new PackBuffer();
        p.putProperty(property);
        // The list is appended only when non-empty, which matches command 4 in getCommandId().
        if (CollectionUtils.isNotEmpty(accounts)) {
            PackUtils.putStringList(p, accounts);
        }
        LogSwitch.logProtocol("************V2UnsubscribeEventRequest begin ****************");
        LogSwitch.logProtocolField(getServiceId(), getCommandId(), "property", property);
        LogSwitch.logProtocolField(getServiceId(), getCommandId(), "accounts", this.accounts);
        LogSwitch.logProtocol("************ V2UnsubscribeEventRequest end ******************");
        return p;
    }

    @Override
    public byte getServiceId() {
        return 19;
    }

    @Override
    public byte getCommandId() {
        // For example, ["a", "b"] gives command 4, while null or an empty list gives 5; the same
        // check in pack() keeps the body and command consistent.
        if (CollectionUtils.isEmptyOrNull(accounts)) {
            return 5;
        } else {
            return 4;
        }
    }
}
