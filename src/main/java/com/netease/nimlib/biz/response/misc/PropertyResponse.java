/*
 * Decodes service 6 command 17 as one property map and returns it whole from getProperty, with no
 * keys extracted and nothing logged.
 */
package com.netease.nimlib.biz.response.misc;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.BizCommand;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.push.packet.pack.PropertyReader;
import com.netease.nimlib.push.packet.pack.Unpacker;

@BizCommand(service = 6, command = "17")
public class PropertyResponse extends BizResponse {

    private FriendInfoPacket property;

    @Override
    public Unpacker parse(Unpacker unpacker) throws Exception {
        property = PropertyReader.read(unpacker);
        return null;
    }

    /**
     * Returns null until parse has stored a map.
     */
    public FriendInfoPacket getProperty() {
        return property;
    }
}
