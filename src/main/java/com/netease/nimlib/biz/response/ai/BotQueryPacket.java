/*
 * Reads one property from replies to service 37 commands 1 and 6 and keeps only its key 1 string
 * as the token, ignoring other keys. Logging records just the result code.
 */
package com.netease.nimlib.biz.response.ai;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ServiceInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PacketReader;
import com.netease.nimlib.push.packet.pack.PacketUtils;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;

@ServiceInfo(service = 37, command = {"1", "6"})
public class BotQueryPacket extends BizResponse {

    private String token;

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        FriendInfoPacket property = PacketUtils.readProperty(reader);
        // The property object itself is not stored, so getToken is the only way to reach data from
        // this reply.
        this.token = property.getString(1);
        PacketHeader header = getHeader();
        if (header != null) {
            LogSwitch.I("************ UserAIAccountTokenResponse begin ****************");
            LogSwitch.logProtocol(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            // 属性中含有token，不写入日志
            LogSwitch.I("************ UserAIAccountTokenResponse end ****************");
        }
        return null;
    }

    public String getToken() {
        return this.token;
    }
}
