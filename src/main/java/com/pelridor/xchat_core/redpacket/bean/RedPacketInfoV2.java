package com.pelridor.xchat_core.redpacket.bean;

import java.io.Serializable;

/** The red packet a red packet message (RedPacketAttachment) carries: the conversation lists show its name. */
public class RedPacketInfoV2 implements Serializable {
    private String packetName;

    public String getPacketName() {
        return packetName;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }
}
