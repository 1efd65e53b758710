/*
 * Handles the reply to clearing unread counts by group. The body carries no fields, so unpackBody
 * only logs the result code, using the name from getResponseName in the begin and end banners.
 */
package com.netease.nimlib.v2.packet.conversation;

import com.netease.nimlib.biz.response.BizInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 按分组清理消息未读数
 */
@BizInfo(serviceType = 28, version = "25")
public class ClearConversationUnreadByGroupResponse extends NamedConversationResponse {

    @Override
    public Unpack unpackBody(Unpack buffer) throws Exception {
        PacketHeader packet = getHeader();
        if (packet != null) {
            LogSwitch.logLine("************ " + getResponseName() + " begin ****************");
            LogSwitch.logMessage(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            LogSwitch.logLine("************ " + getResponseName() + " end ****************");
        }
        return null;
    }

    /**
     * Label printed in the begin and end banners of unpackBody.
     */
    @Override
    public String getResponseName() {
        return "V2ClearConversationUnreadByGroupResponse";
    }
}
