/*
 * Parses one page of a topic list for cid 26 under sids 23 and 33. The body holds a total count,
 * then a counted run of topic blocks, then an optional trailing block. That trailing block gives
 * the next-page key and a finished flag. Logging happens only when a packet header exists.
 */
package com.netease.nimlib.biz.topic;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ServiceCommand;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.push.packet.unpack.PropertyReader;
import com.netease.nimlib.push.packet.unpack.Unpacker;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorResponder;
import unnamed.LogFormatter;
import unnamed.PacketListReader;

/**
 * 查询主题列表返回
 */
@ServiceCommand(sids = {23, 33}, cids = "26")
public class QueryTopicListResponse extends BizResponse {

    // 总主题数
    private long totalCount;

    // 主题扩展信息
    private List<FriendInfoPacket> topics;

    // 分页， 下页查询条件
    private String page;

    // 是否结束
    private boolean finished;

    @Override
    public Unpacker parseResponse(Unpacker in) throws Exception {
        totalCount = in.readLong();

        int count = in.readSize();
        topics = new ArrayList<>(count);
        // readNext returns the updated counter, and the loop runs until the counter reaches count;
        // with count 0 nothing is read.
        int countTmp = 0;
        while (countTmp < count) {
            countTmp = PacketListReader.readNext(in, topics, countTmp, 1);
        }

        FriendInfoPacket map = null;
        // The trailing block is optional. Without it, page stays null, finished stays false, and
        // map is passed to the log as null.
        if (in.remaining() > 0) {
            map = PropertyReader.readProperty(in);
            page = map.getString(2);
            // Only the integer 1 at key 1 means finished; 0 or any other value leaves it false.
            finished = map.getInteger(1) == 1;
        }

        PacketHeader packet = getPacketHeader();
        if (packet != null) {
            LogSwitch.info("************ QueryTopicListResponse begin ****************");
            LogSwitch.log(packet.getSid(), packet.getCid(), "code = " + getResCode());
            ErrorResponder.appendAndLog(new StringBuilder("totalCount = "), totalCount, packet.getSid(), packet.getCid());
            LogSwitch.log(packet.getSid(), packet.getCid(), "topics", topics);
            LogFormatter.logPropertyAndFooter(packet, packet.getSid(), "page", map, "************ QueryTopicListResponse end ****************");
        }

        return null;
    }

    public List<FriendInfoPacket> getTopics() {
        return topics;
    }

    public String getPage() {
        return page;
    }

    public boolean isFinished() {
        return finished;
    }

    public long getTotalCount() {
        return totalCount;
    }
}
