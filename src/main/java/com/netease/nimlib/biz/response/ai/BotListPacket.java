/*
 * Parses a paged list reply for service 37 command 2. The body is a count, that many property
 * entries, then one paging property holding the has-more flag and the next-page token. Entries are
 * kept as raw property packets, and the paging values are exposed through isHasMore and
 * getNextToken.
 */
package com.netease.nimlib.biz.response.ai;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ServiceInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PacketReader;
import com.netease.nimlib.push.packet.pack.PacketUtils;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogFormatter;
import unnamed.PacketListReader;

/**
 * 批量获取AI账号响应包
 */
@ServiceInfo(service = 37, command = "2")
public class BotListPacket extends BizResponse {

    private List<FriendInfoPacket> properties;

    private boolean hasMore;

    private String nextToken;

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        // The count comes first and sizes the list; a negative count makes the ArrayList
        // constructor throw IllegalArgumentException.
        int count = reader.readInt();
        this.properties = new ArrayList(count);
        // The loop body is empty: PacketListReader.readInto fills properties, and its return value
        // becomes the next index, which is compared with count.
        for (int i = 0; i < count; i = PacketListReader.readInto(reader, this.properties, i, 1)) {
        }
        // The paging property sits right after the last entry, so the loop must consume exactly
        // the entries' bytes for this read to line up.
        FriendInfoPacket pageProperty = PacketUtils.readProperty(reader);
        // Key 1 equal to 1 means more pages exist; any other value, such as 0, gives false. Key 2
        // supplies the next-page token.
        this.hasMore = pageProperty.getInteger(1) == 1;
        this.nextToken = pageProperty.getString(2);
        PacketHeader header = getHeader();
        if (header != null) {
            LogSwitch.I("************ UserAIAccountPageResponse begin ****************");
            LogSwitch.logProtocol(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.logProtocolProperty(header.getServiceId(), header.getCommandId(), "properties", this.properties);
            // LogFormatter writes pageProperty and the closing banner in a single call.
            LogFormatter.logProperty(header, header.getServiceId(), "pageProperty", pageProperty, "************ UserAIAccountPageResponse end ****************");
        }
        return null;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public String getNextToken() {
        return this.nextToken;
    }

    public List<FriendInfoPacket> getProperties() {
        return this.properties;
    }
}
