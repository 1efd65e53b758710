/*
 * Parses the reply to command 35: an int count followed by that many member records, which are
 * collected into infoList and logged with the code when a header is present.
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
 * 群信息 应答:获取群成员资料
 */
@ResponseMeta(serviceIds = {8, 31}, commandIds = {"35"})
public class GetSomeMembersResponse extends BizResponse {

    // Package-private with no getter in this class; each parse replaces it with a new list.
    List<FriendInfoPacket> infoList;

    @Override
    public PacketReader parseResponse(PacketReader reader) throws Exception {
        int count = reader.readInt();
        // The count sizes the list up front; the loop's update expression does the reading, so the
        // loop body is empty.
        infoList = new ArrayList<>(count);

        // readListItem 读取一项加入列表并返回下一个下标
        for (int i = 0; i < count; i = PacketListReader.readListItem(reader, infoList, i, 1)) {
        }

        PacketHeader header = getHeader();

        if (header != null) {
            LogSwitch.info("************ GetSomeMembersResponse begin ****************");
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "infoList", infoList);
            LogSwitch.info("************ GetSomeMembersResponse end ****************");
        }

        return null;
    }

}
