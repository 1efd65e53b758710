/*
 * Unwraps a packet that the server forwards inside a type-4 response. It reads a server timestamp
 * and then a full packet header, and tags that header according to the outer flag. It then
 * re-encodes the header plus the remaining bytes into a new Unpack for the upper layer. The
 * timestamp and inner header are exposed through the ShareMemberConverter getters.
 */
package com.netease.nimlib.push.response;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Pack;
import com.netease.nimlib.push.packet.marshal.Unpack;

/**
 * 透明返回响应包
 */
@ResponseInfo(types = 4, key = {"1", "2", "10", "11"})
public class EmbeddedPacketResponse extends BizResponse implements ShareMemberConverter {

    private long timestamp;                 // 服务器收到消息的时间
    private PacketHeader embeddedPacket;

    @Override
    public PacketHeader getEmbeddedPacket() {
        return embeddedPacket;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public Unpack handleResponse(Unpack response) throws Exception {

        timestamp = response.popLong();

        // 改造成标准的包头格式用于上层解析，内容部分不做处理直接传递
        embeddedPacket = new PacketHeader();
        embeddedPacket.readFrom(response);

        // An outer flag of 2 gives tag 0; any other outer flag gives tag 1.
        if (header.getPacketFlag() == 2) {
            embeddedPacket.setTag((short) 0);
        } else {
            embeddedPacket.setTag((short) 1);
        }

        // 13 为通知类包
        if (embeddedPacket.getPacketType() == 13) {
            LogSwitch.logNotify("embedded packet: " + embeddedPacket);
        } else {
            LogSwitch.logLink("embedded packet: " + embeddedPacket);
        }

        // 为了方便处理直接在这里将报文再次编码成半转换的报文格式
        Pack pack = new Pack();
        pack.putHeader(embeddedPacket);
        // Whatever is left after the timestamp and header is copied unchanged behind the
        // re-encoded header, so the body is not parsed here.
        pack.putBuffer(response.getBuffer());
        Unpack unpack = new Unpack(pack.getBuffer());
        return unpack;
    }
}
