/*
 * Records a uid, a double diamond total and the ContributeInfo senders behind it, and renders that
 * total as a whole-number string.
 */
package com.pelridor.xchat_core.room.bean;

import com.pelridor.xchat_core.room.bean.pk.ContributeInfo;

import java.math.BigDecimal;
import java.util.List;

public class VideoMultiDiamondInfo {
    private long uid;
    private double diamondNum;
    private List<ContributeInfo> senders;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public double getDiamondNum() {
        return diamondNum;
    }

    public void setDiamondNum(double diamondNum) {
        this.diamondNum = diamondNum;
    }

    public List<ContributeInfo> getSenders() {
        return senders;
    }

    public void setSenders(List<ContributeInfo> senders) {
        this.senders = senders;
    }

    @Override
    public String toString() {
        return "VideoMultiDiamondInfo{" +
                "uid=" + uid +
                ", diamondNum=" + diamondNum +
                ", senders=" + senders +
                '}';
    }

    /**
     * new BigDecimal(double) takes the exact binary value and ROUND_DOWN then truncates toward
     * zero: 12.9 becomes 12 and -3.7 becomes -3; a NaN or infinite diamondNum throws
     * NumberFormatException.
     */
    public String transformDiamondNum() {
        BigDecimal mDiamond = new BigDecimal(diamondNum);
        mDiamond = mDiamond.setScale(0, BigDecimal.ROUND_DOWN);
        // With scale 0, toString prints plain digits without exponent notation, so 1.0E7 comes out
        // as 10000000.
        return mDiamond + "";
    }
}
