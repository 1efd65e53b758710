/*
 * Decodes a thread history reply in a fixed order: the thread's head message as a property block,
 * then a meta block from which values are pulled by numeric tag, then an int-counted list of the
 * remaining messages. When a header is present, all three parts are written to the protocol log.
 */
package com.netease.nimlib.biz.e.querymsg;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.log.ProtocolLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;

import java.util.ArrayList;
import java.util.List;

import unnamed.PacketListReader;

/**
 * 查询 thread 聊天历史的回复
 */
@ResponseCommand(types = {23, 33}, codes = "1")
public class QueryThreadTalkHistoryResponse extends BizResponse {

    /**
     * 主题内容
     */
    private FriendInfoPacket threadMsg;

    private int threadStatus;

    private long threadId;

    private boolean hasMore;

    private boolean flagged;

    private String cursor;

    private List<FriendInfoPacket> otherMsgs;

    @Override
    public Unpacker unpackBody(Unpacker unpacker) throws Exception {
        threadMsg = PackHelper.readProperty(unpacker);
        // meta is kept only as a local variable. Its values are copied into fields, and it stays
        // in scope so the log call below can print it whole.
        FriendInfoPacket meta = PackHelper.readProperty(unpacker);

        this.threadStatus = meta.getInteger(1);
        this.threadId = meta.getLong(2);
        this.flagged = meta.getBoolean(3);
        // hasMore is true only when tag 3 reads as the integer 1. Any other value, such as 0 or 2,
        // gives false.
        this.hasMore = meta.getInteger(3) == 1;
        this.cursor = meta.getString(4);

        int n = unpacker.readInt();
        // A count of 0 leaves otherMsgs as an empty list rather than null. A negative count makes
        // this constructor throw.
        otherMsgs = new ArrayList<>(n);

        // As in the other list bodies, the empty loop advances only through the index returned by
        // readNext and stops once that index reaches n.
        for(int i = 0; n > i; i = PacketListReader.readNext(unpacker, otherMsgs, i, 1)) {
        }
        // for log
        PacketHeader h = getHeader();
        // Logging comes after all the reads, so a null header skips only the log output and never
        // changes the decoded fields.
        if (h != null) {
            ProtocolLog.info("************ QueryThreadTalkHistoryResponse begin ****************");
            ProtocolLog.logPacket(h.getServiceId(), h.getCommandId(), "code = " + getResCode());
            ProtocolLog.logProperty(h.getServiceId(), h.getCommandId(), "threadMsg", threadMsg);
            ProtocolLog.logProperty(h.getServiceId(), h.getCommandId(), "meta", meta);
            ProtocolLog.logProperties(h.getServiceId(), h.getCommandId(), "otherMsgs", otherMsgs);
            ProtocolLog.info("************ QueryThreadTalkHistoryResponse end ****************");
        }
        return null;
    }

    public int getThreadStatus() {
        return threadStatus;
    }

    public long getThreadId() {
        return threadId;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public List<FriendInfoPacket> getOtherMsgs() {
        return otherMsgs;
    }

    public FriendInfoPacket getThreadMsg() {
        return threadMsg;
    }
}
