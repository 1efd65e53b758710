/*
 * Decodes the reply to an event subscription as a list of strings, the accounts whose subscription
 * failed. It logs that list with the serial id when a header is attached.
 */
package com.netease.nimlib.v2.response.subscribe;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketReadUtil;
import com.netease.nimlib.push.packet.codec.PacketReader;

import java.util.ArrayList;
import java.util.List;

@ResponseId(sid = 19, cids = "3")
public class SubscribeEventResponse extends BizResponse {
    private List<String> failedAccounts;

    @Override
    public PacketReader decode(PacketReader tree) throws Exception {
        failedAccounts = PacketReadUtil.readStringList(tree);
        final PacketHeader packet = getHeader();
        if (packet != null) {
            LogSwitch.info("************ V2SubscribeEventResponse begin ****************");
            LogSwitch.logPacket(packet.getSerialId(), packet.getServiceId(), packet.getCommandId(), "failedAccounts", failedAccounts);
            LogSwitch.info("************ V2SubscribeEventResponse end ****************");
        }
        return null;
    }

    /**
     * Builds a new ArrayList on every call: empty when nothing was decoded, otherwise the decoded
     * accounts in their order. Callers can change the result without touching the stored list, and
     * it is never null.
     */
    public ArrayList<String> getFailedAccounts() {
        ArrayList<String> list;
        if (failedAccounts == null) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>(failedAccounts.size());
            list.addAll(failedAccounts);
        }
        return list;
    }
}
