/*
 * Parses the reply to command 33 by reading the whole body into one string map packet, which
 * callers fetch through getStringMap. The code and the map are logged when a header is present.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseMeta;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.model.StringMapPacket;
import com.netease.nimlib.push.packet.codec.PacketReader;

/**
 * 群信息 应答:获取群成员邀请者
 */
@ResponseMeta(serviceIds = {8, 31}, commandIds = {"33"})
public class GetMemberInvitorResponse extends BizResponse {

    private StringMapPacket stringMap;

    @Override
    public PacketReader parseResponse(PacketReader reader) throws Exception {
        // A new packet is built on each parse, with the constructor flag true, before readInto
        // fills it from the reader, so a second parse replaces the earlier map.
        stringMap = new StringMapPacket(true);
        reader.readInto(stringMap);

        PacketHeader header = getHeader();

        if (header != null) {
            LogSwitch.info("************ GetMemberInvitorResponse begin ****************");
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.log(header.getServiceId(), header.getCommandId(), "strStrMap = " + stringMap);
            LogSwitch.info("************ GetMemberInvitorResponse end ****************");
        }

        return null;
    }

    public StringMapPacket getStringMap() {
        return stringMap;
    }
}
