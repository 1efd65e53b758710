/*
 * Asks for a room token for one room id. The packet carries the room id, a wechat-app flag fixed
 * to false, and the server type read from SdkState. The packet type is derived from the request's
 * link type, and the flag is 1. The reply is read by RoomTokenResponse under key "1#2".
 */
package com.netease.nimlib.push.request;

import com.netease.nimlib.biz.SdkState;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.marshal.Pack;
import com.netease.nimlib.v2.protocol.ProtocolUtil;

/**
 * 获取房间token的请求
 */
public class RoomTokenRequest extends BizRequest {

    private String roomId;
    private boolean isWechatApp;
    private int type; // 服务器类型

    public RoomTokenRequest(String roomId) {
        this.roomId = roomId;
        this.isWechatApp = false;
        // The server type is captured here at construction. A later change in SdkState does not
        // reach a request that already exists.
        this.type = SdkState.getServerType().getValue();
    }

    @Override
    public Pack buildPacket() {
        Pack pack = new Pack();
        pack.putString(roomId);
        pack.putBoolean(isWechatApp);
        pack.putInt(type);

        LogSwitch.logLine("************RoomTokenRequest begin ****************");
        LogSwitch.logPacket(getPacketType(), getPacketFlag(), "roomId=" + roomId);
        LogSwitch.logPacket(getPacketType(), getPacketFlag(), "isWechatApp=" + isWechatApp);
        LogSwitch.logPacket(getPacketType(), getPacketFlag(), "type=" + type);
        LogSwitch.logLine("************ RoomTokenRequest end ******************");

        return pack;
    }

    @Override
    public byte getPacketType() {
        // The packet type is not fixed; ProtocolUtil maps the link type returned by getLinkType()
        // to it.
        return ProtocolUtil.toPacketType(getLinkType());
    }

    @Override
    public byte getPacketFlag() {
        return 1;
    }
}
