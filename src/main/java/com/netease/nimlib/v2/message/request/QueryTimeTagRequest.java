/*
 * Packs a request carrying (type, session id) pairs for service 30, command 35. The constructor
 * seeds the list with one pair. pack() writes the pair count and then one property packet per
 * pair, keyed by the TypeIdKey type and id values, and logs the pairs.
 */
package com.netease.nimlib.v2.message.request;

import android.util.Pair;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.biz.cache.TypeIdKey;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.pack.PackBuffer;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class QueryTimeTagRequest extends BaseRequest {

    /**
     * Each pair is (session type, session id), in the order it is packed.
     */
    private final List<Pair<Integer, String>> sessionPairs = new ArrayList<>();

    public QueryTimeTagRequest(int type, String sessionId) {
        sessionPairs.add(new Pair<>(type, sessionId));
    }

    @Override
    public PackBuffer pack() {
        PackBuffer p = new PackBuffer();

        // An empty list yields a buffer with no count at all, not a zero count.
        if (CollectionUtils.isEmptyOrNull(sessionPairs)) {
            return p;
        }

        // The count comes first so the reader knows how many packets follow; one pair writes 1 and
        // then a single property.
        p.putInt(sessionPairs.size());
        for (Pair<Integer, String> pair : sessionPairs) {
            FriendInfoPacket property = new FriendInfoPacket();
            property.put(TypeIdKey.type.getValue(), pair.first);
            property.put(TypeIdKey.id.getValue(), pair.second);
            p.putProperty(property);
        }
        LogSwitch.logProtocol("************ V2QueryTimeTagRequest begin ****************");
        LogSwitch.logProtocolField(getServiceId(), getCommandId(), "sessionPairs", sessionPairs);
        // The verbose comma-joined dump runs only in debug mode, in addition to the protocol log.
        if (AppContext.isDebugMode()) {
            LogFacade.logVerbose("V2QueryTimeTagRequest", "sessionPairs:" + CollectionUtils.toCommaString(sessionPairs));
        }
        LogSwitch.logProtocol("************ V2QueryTimeTagRequest end ****************");
        return p;
    }


    @Override
    public byte getServiceId() {
        return 30;
    }

    @Override
    public byte getCommandId() {
        return 35;
    }
}
