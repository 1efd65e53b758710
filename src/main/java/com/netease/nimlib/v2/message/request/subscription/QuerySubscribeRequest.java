/*
 * Queries subscriptions on service 19 using a caller-built property packet and an optional account
 * list. The account list decides both the body and the command: with accounts, the body is the
 * property followed by the string list under command 6; without accounts, only the property is
 * sent under command 7.
 */
package com.netease.nimlib.v2.message.request.subscription;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.PackBuffer;
import com.netease.nimlib.push.packet.pack.PackUtils;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.message.request.BaseRequest;

import java.util.List;

public class QuerySubscribeRequest extends BaseRequest {

    private final FriendInfoPacket property;
    /**
     * Null or empty means the query is not limited to particular accounts, which selects command
     * 7.
     */
    private final List<String> accounts;

    public QuerySubscribeRequest(List<String> accounts, FriendInfoPacket property) {
        this.accounts = accounts;
        this.property = property;
    }

    @Override
    public PackBuffer pack() {
        PackBuffer p = new PackBuffer();
        p.putProperty(property);
        // The list is appended only when non-empty, which matches command 6 in getCommandId().
        if (CollectionUtils.isNotEmpty(accounts)) {
            PackUtils.putStringList(p, accounts);
        }
        LogSwitch.logProtocol("************V2QuerySubscribeRequest begin ****************");
        LogSwitch.logProtocolField(getServiceId(), getCommandId(), "property", property);
        LogSwitch.logProtocolField(getServiceId(), getCommandId(), "accounts", this.accounts);
        LogSwitch.logProtocol("************ V2QuerySubscribeRequest end ******************");
        return p;
    }

    @Override
    public byte getServiceId() {
        return 19;
    }

    @Override
    public byte getCommandId() {
        // For example, ["a"] gives command 6, while null or an empty list gives 7; changing one
        // branch without the other would make the body and command disagree.
        if (CollectionUtils.isEmptyOrNull(accounts)) {
            return 7;
        } else {
            return 6;
        }
    }

}
