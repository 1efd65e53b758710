/*
 * Decodes a message search page: a counted list of message property blocks, then a one-byte more
 * flag, then a page token string. Unlike the conversation list reply, the paging state is read as
 * plain fields rather than as a property block. The getters expose the decoded values once decode
 * has run.
 */
package com.netease.nimlib.v2.packet.conversation;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;

import java.util.ArrayList;
import java.util.List;

import unnamed.PacketListReader;

/**
 * 搜索消息的响应
 */
@ResponseId(sid = 30, cids = "34")
public class MsgSearchResponse extends BizResponse {
    private boolean hasMore;
    private String pageToken;
    private List<FriendInfoPacket> messages;

    @Override
    public PacketReader decode(PacketReader tree) throws Exception {
        int size = tree.readInt();
        // Capacity comes from the count. The loop's advance is left to readNext, so the index
        // moves only to the value readNext returns.
        this.messages = new ArrayList<>(size);
        // each step reads one message into the list and returns the next index
        for (int i = 0; i < size; i = PacketListReader.readNext(tree, this.messages, i, 1)) {
        }
        // Read after the whole list; a byte of 1 means more results, and any other byte means
        // none.
        this.hasMore = tree.readByte() == 1;
        // Token for the next search page, read last because it ends the body.
        this.pageToken = tree.readString();

        final PacketHeader packet = getHeader();
        if (packet != null) {
            LogSwitch.info("************ V2MsgSearchResponse begin ****************");
            LogSwitch.logPacket(packet.getServiceId(), packet.getCommandId(), "code = " + getResultCode());
            LogSwitch.logPacket(packet.getServiceId(), packet.getCommandId(), "msgs", messages);
            LogSwitch.logPacket(packet.getServiceId(), packet.getCommandId(), "hasMore = " + hasMore);
            LogSwitch.logPacket(packet.getServiceId(), packet.getCommandId(), "pageToken = " + pageToken);
            LogSwitch.info("************ V2MsgSearchResponse end ****************");
        }

        return null;
    }


    /**
     * 判断是否有更多消息。true表示还有更多消息，false表示没有更多消息。
     */
    public boolean getHasMore() {
        return hasMore;
    }

    /**
     * 获取下一页游标 如果hasMore为true，则表示还有更多消息，可用该游标继续获取
     */
    public String getPageToken() {
        return pageToken;
    }

    public List<FriendInfoPacket> getMessages() {
        return messages;
    }
}
