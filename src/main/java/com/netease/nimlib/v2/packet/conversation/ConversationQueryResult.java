/*
 * Decodes a packet that carries one conversation followed by a counted list of further
 * conversations, and turns each property block into ConversationData. decode must run before any
 * getter; until then every field is null. The single conversation also serves as the notify result
 * that getResult returns.
 */
package com.netease.nimlib.v2.packet.conversation;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.NotifyContent;
import com.netease.nimlib.push.handler.notify.NotifyBase;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.v2.common.model.ConversationData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ResponseId(sid = 26, cids = "2")
public class ConversationQueryResult extends NotifyBase implements Serializable {

    private ConversationData conversation;

    private List<ConversationData> conversations;

    private NotifyContent result;

    /**
     * Transient, so the reader kept for getPacket is left out when the object is serialized; it is
     * set only once decode has run.
     */
    private transient PacketReader packet;

    @Override
    public PacketReader decode(PacketReader tree) throws Exception {
        packet = tree;
        FriendInfoPacket info = new FriendInfoPacket();
        tree.readInto(info);
        conversation = ConversationData.fromProperty(info);
        result = conversation;
        // Field order is fixed: the single conversation block comes first, then an int count, then
        // that many blocks. With a count of 3, the loop reads three more blocks.
        int size = tree.readInt();
        List<ConversationData> conversationList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            FriendInfoPacket item = new FriendInfoPacket();
            tree.readInto(item);
            conversationList.add(ConversationData.fromProperty(item));
        }

        conversations = conversationList;
        return null;
    }

    @Override
    public NotifyContent getResult() {
        return result;
    }

    public ConversationData getConversation() {
        return conversation;
    }

    public List<ConversationData> getConversations() {
        return conversations;
    }

    @Override
    public PacketReader getPacket() {
        return packet;
    }
}
