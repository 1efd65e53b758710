package com.pelridor.xchat_core.redpacket.bean;

import java.io.Serializable;

/**
 * A red packet as carried in a red packet message; the chat lists show its name.
 */
public class RedPacketInfoV2 implements Serializable {
    private String packetName;

    public String getPacketName() {
        return packetName;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }
}
