/*
 * Describes one VIP level: a grade number, a name, a picture and five privilege flags, with the
 * VIP_GRADE constants naming grades 1 through 5. Instances can be Java-serialized or parcelled.
 * writeToParcel and the Parcel constructor share a fixed sequence of an int, two strings and five
 * single-byte flags, and CREATOR rebuilds instances through that constructor. The no-argument
 * constructor leaves the grade at 0, both strings null and every flag false until setters fill
 * them.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VipDetailInfo implements Parcelable, java.io.Serializable {
    /**
     * Grade numbers meant to match vipGrade. The same five values, 1 to 5, are declared again on
     * VipInfo.
     */
    public static final int VIP_GRADE_FIRST = 0x01;
    public static final int VIP_GRADE_SECOND = 0x02;
    public static final int VIP_GRADE_THIRD = 0x03;
    public static final int VIP_GRADE_FOURTH = 0x04;
    public static final int VIP_GRADE_FIFTH = 0x05;


    private int vipGrade;
    private String vipName;
    private String vipPic;
    private boolean hasEntranceEffect;
    private boolean hasVipGift;
    private boolean hasVipSeat;
    private boolean hasAntiKick;
    private boolean hasAntiMute;

    public VipDetailInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each flag arrives as one byte,
     * and any nonzero byte becomes true, so 1 reads back as true and 0 as false.
     */
    public VipDetailInfo(Parcel in) {
        this.vipGrade = in.readInt();
        this.vipName = in.readString();
        this.vipPic = in.readString();
        this.hasEntranceEffect = in.readByte() != 0;
        this.hasVipGift = in.readByte() != 0;
        this.hasVipSeat = in.readByte() != 0;
        this.hasAntiKick = in.readByte() != 0;
        this.hasAntiMute = in.readByte() != 0;
    }

    public int getVipGrade() {
        return vipGrade;
    }

    public String getVipName() {
        return vipName;
    }

    public String getVipPic() {
        return vipPic;
    }

    public boolean isHasAntiKick() {
        return hasAntiKick;
    }

    public boolean isHasAntiMute() {
        return hasAntiMute;
    }

    public boolean isHasEntranceEffect() {
        return hasEntranceEffect;
    }

    public boolean isHasVipGift() {
        return hasVipGift;
    }

    public boolean isHasVipSeat() {
        return hasVipSeat;
    }

    public void setHasAntiKick(boolean hasAntiKick) {
        this.hasAntiKick = hasAntiKick;
    }

    public void setHasAntiMute(boolean hasAntiMute) {
        this.hasAntiMute = hasAntiMute;
    }

    public void setHasEntranceEffect(boolean hasEntranceEffect) {
        this.hasEntranceEffect = hasEntranceEffect;
    }

    public void setHasVipGift(boolean hasVipGift) {
        this.hasVipGift = hasVipGift;
    }

    public void setHasVipSeat(boolean hasVipSeat) {
        this.hasVipSeat = hasVipSeat;
    }

    public void setVipGrade(int vipGrade) {
        this.vipGrade = vipGrade;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public void setVipPic(String vipPic) {
        this.vipPic = vipPic;
    }

    @Override
    public String toString() {
        return "VipDetailInfo{" +
                "vipGrade=" + vipGrade +
                ", vipName='" + vipName + '\'' +
                ", vipPic='" + vipPic + '\'' +
                ", hasEntranceEffect=" + hasEntranceEffect +
                ", hasVipGift=" + hasVipGift +
                ", hasVipSeat=" + hasVipSeat +
                ", hasAntiKick=" + hasAntiKick +
                ", hasAntiMute=" + hasAntiMute +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.vipGrade);
        dest.writeString(this.vipName);
        dest.writeString(this.vipPic);
        // Each flag is stored as a single byte, 1 for true and 0 for false, to match the
        // readByte() != 0 checks in the Parcel constructor. The five flags must keep this order on
        // both sides.
        dest.writeByte(this.hasEntranceEffect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasVipGift ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasVipSeat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAntiKick ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAntiMute ? (byte) 1 : (byte) 0);
    }

    /**
     * Factory Android uses to rebuild single instances and arrays when unparcelling.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<VipDetailInfo> CREATOR = new Creator<VipDetailInfo>() {
        @Override
        public VipDetailInfo createFromParcel(Parcel source) {
            return new VipDetailInfo(source);
        }

        @Override
        public VipDetailInfo[] newArray(int size) {
            return new VipDetailInfo[size];
        }
    };
}
