/*
 * Decodes the failed-account list for two unsubscribe command ids, like the subscribe reply, but
 * accepts a null reader or an empty body.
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

@ResponseId(sid = 19, cids = {"4", "5"})
public class UnSubscribeEventResponse extends BizResponse {
    private List<String> failedAccounts;

    @Override
    public PacketReader decode(PacketReader tree) throws Exception {

        // A null reader returns at once, with no logging and failedAccounts left null.
        if (tree == null) {
            return null;
        }

        // An empty body leaves failedAccounts null but still reaches the logging below.
        if (tree.available() > 0) {
            failedAccounts = PacketReadUtil.readStringList(tree);
        }

        final PacketHeader packet = getHeader();
        if (packet != null) {
            LogSwitch.info("************ V2UnSubscribeEventResponse begin ****************");
            LogSwitch.logPacket(packet.getSerialId(), packet.getServiceId(), packet.getCommandId(), "failedAccounts", failedAccounts);
            LogSwitch.info("************ V2UnSubscribeEventResponse end ****************");
        }
        return null;
    }

    // Declared as List, yet it still builds a fresh ArrayList copy, so callers get an empty list
    // rather than null when nothing was decoded.
    public List<String> getFailedAccounts() {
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
