/*
 * Reads a count-prefixed list of property packets from service 6 command 39 replies and keeps them
 * raw. Unlike the paged replies, no paging property follows the list. Conversion to StreamChunk
 * objects happens on each getChunks call, and entries that StreamChunk.fromProperty maps to null
 * are skipped.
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

@ServiceInfo(service = 6, command = "39")
public class StreamChunksPacket extends BizResponse {

    private List<FriendInfoPacket> properties;

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        int count = reader.readInt();
        // Presized to count; a negative count throws IllegalArgumentException before any entry is
        // read.
        this.properties = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            this.properties.add(PacketUtils.readProperty(reader));
        }
        PacketHeader header = getHeader();
        if (header != null) {
            LogSwitch.I("************ GetAIStreamChunksResponse begin ****************");
            LogSwitch.logProtocol(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.logProtocolProperty(header.getServiceId(), header.getCommandId(), "propertyList", this.properties);
            LogSwitch.I("************ GetAIStreamChunksResponse end ****************");
        }
        return null;
    }

    /**
     * Returns null before parse has run, and otherwise builds a new list on each call. For
     * example, 4 stored properties with one unconvertible entry yield 3 chunks.
     */
    public List<com.netease.nimlib.ai.chunk.StreamChunk> getChunks() {
        if (this.properties == null) {
            return null;
        }
        ArrayList chunks = new ArrayList();
        for (FriendInfoPacket property : this.properties) {
            com.netease.nimlib.ai.chunk.StreamChunk chunk = com.netease.nimlib.ai.chunk.StreamChunk.fromProperty(property);
            if (chunk != null) {
                chunks.add(chunk);
            }
        }
        return chunks;
    }
}
