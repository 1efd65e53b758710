/*
 * Decodes the reply to subscription queries as a counted list of property blocks; two command ids
 * share this class. An empty body, or a count of zero or less, leaves the result list null.
 * Logging happens only when the body was non-empty.
 */
package com.netease.nimlib.v2.response.subscribe;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketReadUtil;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;

import java.util.ArrayList;
import java.util.List;

@ResponseId(sid = 19, cids = {"6", "7"})
public class QuerySubscribeResponse extends BizResponse {

    private List<FriendInfoPacket> subscribeResults;

    @Override
    public PacketReader decode(PacketReader tree) throws Exception {

        // Guarding on available lets a reply with no body decode without reading a count.
        if (tree.available() > 0) {
            final int size = tree.readInt();
            // A size of zero or below skips allocation, so the field stays null rather than
            // becoming an empty list.
            if (size > 0) {
                subscribeResults = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    FriendInfoPacket item = PacketReadUtil.readProperty(tree);
                    subscribeResults.add(item);
                }
            }

            final PacketHeader packet = getHeader();
            if (packet != null) {
                LogSwitch.info("************ V2QuerySubscribeResponse begin ****************");
                LogSwitch.logPacket(packet.getSerialId(), packet.getServiceId(), packet.getCommandId(), "subscribeResults", subscribeResults);
                LogSwitch.info("************ V2QuerySubscribeResponse end ****************");
            }
        }
        return null;
    }

    // May return null in the cases described for decode, so callers check before iterating.
    public List<FriendInfoPacket> getSubscribeResults() {
        return subscribeResults;
    }
}
