/*
 * Decodes the paged reply for conversations: a counted list of conversation property blocks, then
 * one trailing property block that holds the paging state. Header logging runs only when a header
 * is attached, and only after all fields are decoded.
 */
package com.netease.nimlib.v2.packet.conversation;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketReadUtil;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogFormatter;

/**
 * 获取会话列表的响应
 */
@ResponseId(sid = 28, cids = "8")
public class GetConversationListResponse extends BizResponse {
    private List<FriendInfoPacket> conversationList;
    private boolean hasMore;
    private String pageToken;

    public List<FriendInfoPacket> getConversationList() {
        return conversationList;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public String getPageToken() {
        return pageToken;
    }

    @Override
    public PacketReader decode(PacketReader tree) throws Exception {

        int size = tree.readInt();
        // Sized from the count read just before; a count of 0 gives an empty list and the loop is
        // skipped.
        this.conversationList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            FriendInfoPacket conversation = PacketReadUtil.readProperty(tree);
            this.conversationList.add(conversation);
        }

        // The paging block is read after the list because the reader is sequential. Key 1 equal to
        // 1 means more pages, any other value means none, and key 2 holds the token for the next
        // page.
        FriendInfoPacket info = PacketReadUtil.readProperty(tree);
        this.hasMore = info.getInteger(1) == 1;
        this.pageToken = info.getString(2);

        // With no header, decoding still completes and only logging is skipped.
        final PacketHeader packet = getHeader();
        if (packet != null) {
            LogSwitch.info("************ V2GetConversationListResponse begin ****************");
            LogSwitch.logPacket(packet.getServiceId(), packet.getCommandId(), "code = " + getResultCode());
            LogSwitch.logPacket(packet.getServiceId(), packet.getCommandId(), "conversationList", conversationList);
            LogFormatter.logPropertyAndEnd(packet, packet.getServiceId(), "pageQueryProperty", info, "************ V2GetConversationListResponse end ****************");
        }

        return null;
    }

}
