/*
 * Decodes command 103 on services 12 and 35 as one property packet read by
 * PackHelper.readProperty, with no logging. getProperty returns it, or null before unpackBody
 * runs.
 */
package com.netease.nimlib.biz.response.friend;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.push.packet.marshal.FriendInfoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 好友申请Response
 */
@ResponseCommand(serviceIds = {12, 35}, commandIds = "103")
public class FriendApplicationResponse extends BizResponse {

    private FriendInfoPacket property;

    @Override
    public Unpack unpackBody(Unpack in) throws Exception {
        property = PackHelper.readProperty(in);

        return null;
    }

    public FriendInfoPacket getProperty() {
        return property;
    }
}
