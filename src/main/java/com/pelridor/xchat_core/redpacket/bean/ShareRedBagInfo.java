/*
 * Holds a shared red-packet record: an amount, a creation timestamp and a flag for whether to
 * alert the user. It is Java-Serializable and has only accessors plus a toString for logging.
 */
package com.pelridor.xchat_core.redpacket.bean;

import java.io.Serializable;

public class ShareRedBagInfo implements Serializable{
    /**
     * The amount is a double, so fractional values such as 1.5 are kept, subject to binary
     * floating-point rounding.
     */
    private double packetNum;
    private long createTime;
    private boolean needAlert;

    public long getCreateTime() {
        return createTime;
    }

    public double getPacketNum() {
        return packetNum;
    }

    public boolean isNeedAlert() {
        return needAlert;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setNeedAlert(boolean needAlert) {
        this.needAlert = needAlert;
    }

    public void setPacketNum(double packetNum) {
        this.packetNum = packetNum;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("ShareRedBagInfo{").append("packetNum=")
                .append(packetNum).append(", createTime=").append(createTime).append(", needAlert=")
                .append(needAlert).append('}').toString();
    }
}
