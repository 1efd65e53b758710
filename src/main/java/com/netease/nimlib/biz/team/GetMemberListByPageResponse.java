/*
 * Parses one page of team members for command 36. The body holds an int count, that many member
 * records gathered into a list, and then a trailing record. Field 1 of that record says whether
 * more pages exist, and field 2 holds the token for the next request. Callers read the members,
 * hasMore and nextToken through getters after parsing.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseMeta;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.push.packet.codec.PacketReader;

import java.util.ArrayList;
import java.util.List;

import unnamed.PacketListReader;

/**
 * Response of GetMemberListByPageResponse(36)
 */
@ResponseMeta(serviceIds = {8, 31}, commandIds = {"36"})
public class GetMemberListByPageResponse extends BizResponse {

    private List<FriendInfoPacket> members;

    // 是否还有更多未分页
    private boolean hasMore;

    // 下次分页的token
    private String nextToken;


    @Override
    public PacketReader parseResponse(PacketReader reader) throws Exception {
        // A count of 0 leaves members as an empty list; a negative count makes the ArrayList
        // constructor throw IllegalArgumentException.
        int count = reader.readInt();
        members = new ArrayList<>(count);
        // readListItem 读取一项加入列表并返回下一个下标
        for (int i = 0; i < count; i = PacketListReader.readListItem(reader, members, i, 1)) {
        }

        // column info
        FriendInfoPacket pack = new FriendInfoPacket();
        reader.readInto(pack);
        // Only the value 1 means more pages; for example, 0 or 2 both give false.
        hasMore = pack.getInt(1) == 1;
        // Read from the same trailing record, after the member loop has consumed every list item.
        nextToken = pack.getString(2);

        PacketHeader header = getHeader();

        if (header != null) {
            LogSwitch.info("************ GetMemberListByPageResponse begin ****************");
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "members", members);
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "hasMore = " + hasMore);
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "nextToken = " + nextToken);
            LogSwitch.info("************ GetMemberListByPageResponse end ****************");
        }

        return null;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public String getNextToken() {
        return nextToken;
    }

    public List<FriendInfoPacket> getMembers() {
        return members;
    }
}
