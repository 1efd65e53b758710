/*
 * Parses a paged reply for service 6 command 36. The body is a count, that many property entries
 * each turned into an AIUser by RagInfoParser, then a paging property with the has-more flag and
 * next-page token. Entries the parser maps to null are left out of pageList but still appear in
 * the logged property list, so pageList can be shorter than count.
 */
package com.netease.nimlib.biz.response.ai;

import com.netease.nimlib.ai.RagInfoParser;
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

@ServiceInfo(service = 6, command = "36")
public class StopPacket extends BizResponse {

    private String nextPageToken;

    private boolean hasMore;

    private List<com.netease.nimlib.ai.model.AIUser> pageList;

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        int count = reader.readInt();
        // Both lists are presized to count; a negative count throws IllegalArgumentException here.
        this.pageList = new ArrayList(count);
        ArrayList propertyList = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            FriendInfoPacket property = PacketUtils.readProperty(reader);
            propertyList.add(property);
            // Conversion happens per entry during the read. For example, count 3 with one entry
            // parsed to null leaves 3 logged properties and 2 users.
            com.netease.nimlib.ai.model.AIUser user = RagInfoParser.parse(property);
            if (user != null) {
                this.pageList.add(user);
            }
        }
        // The paging property follows the last entry directly, so every entry must be fully
        // consumed first.
        FriendInfoPacket pageProperty = PacketUtils.readProperty(reader);
        // Key 1 equal to 1 means more pages exist; key 2 supplies the token for the next page.
        this.hasMore = pageProperty.getInteger(1) == 1;
        this.nextPageToken = pageProperty.getString(2);
        PacketHeader header = getHeader();
        if (header != null) {
            LogSwitch.I("************ GetAIUserByPageResponse begin ****************");
            LogSwitch.logProtocol(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.logProtocolProperty(header.getServiceId(), header.getCommandId(), "propertyList", propertyList);
            LogFormatter.logProperty(header, header.getServiceId(), "pageQueryProperty", pageProperty, "************ GetAIUserByPageResponse end ****************");
        }
        return null;
    }

    public List<com.netease.nimlib.ai.model.AIUser> getPageList() {
        return this.pageList;
    }
}
