/*
 * Reads two property blocks in sequence, wrapping the first in a MessageKey and the second in a
 * MessageSessionInfo. Both getters return null until unpackBody has run.
 */
package com.netease.nimlib.biz.e.querymsg;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.sdk.msg.model.MessageKey;
import com.netease.nimlib.session.MessageSessionInfo;

@ResponseCommand(types = {23, 33}, codes = {"19", "116"})
public class MessageKeySessionQuery extends BizResponse {

    private MessageKey messageKey;
    private MessageSessionInfo session;

    @Override
    public Unpacker unpackBody(Unpacker unpacker) throws Exception {
        FriendInfoPacket property = PackHelper.readProperty(unpacker);
        messageKey = new MessageKey(property);

        // The second block is read only after the first has been consumed, so this line depends on
        // the MessageKey read above having taken exactly one block.
        property = PackHelper.readProperty(unpacker);
        session = new MessageSessionInfo(property);
        return null;
    }

    public MessageSessionInfo getSession() {
        return session;
    }

    public MessageKey getMessageKey() {
        return messageKey;
    }
}
