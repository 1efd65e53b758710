/*
 * Invitation statistics that can cross Android component boundaries through Parcelable. The Parcel
 * constructor and writeToParcel handle the same eight fields in the same order: bonus, bonusTotal,
 * code, number, numberTotal, bonusRate, maxBonusRate, callCardNum. Three of those fields are
 * declared at the bottom of the class. Declaration position does not affect access or the parcel
 * order, which is set only by the read and write calls.
 */
package com.pelridor.xchat_core.invitation;

import android.os.Parcel;
import android.os.Parcelable;

public class InvitationInfo implements Parcelable {

    /**
     * The Parcelable contract looks up this static CREATOR field to rebuild objects. newArray only
     * allocates a null-filled array of the requested size.
     */
    public static final Creator<InvitationInfo> CREATOR = new Creator<InvitationInfo>() {
        @Override
        public InvitationInfo createFromParcel(Parcel in) {
            return new InvitationInfo(in);
        }

        @Override
        public InvitationInfo[] newArray(int size) {
            return new InvitationInfo[size];
        }
    };
    private int bonusRate;
    private String bonusTotal;
    private int callCardNum;
    private String code;
    private int maxBonusRate;
    /**
     * The only constructor here, which reads fields back in exactly the order writeToParcel wrote
     * them. If a field is added or moved on one side only, every later value shifts. For example,
     * dropping the code read would make code receive nothing and number read the bytes meant for
     * code.
     */
    public InvitationInfo(Parcel in) {
        this.bonus = in.readString();
        this.bonusTotal = in.readString();
        this.code = in.readString();
        this.number = in.readInt();
        this.numberTotal = in.readInt();
        this.bonusRate = in.readInt();
        this.maxBonusRate = in.readInt();
        this.callCardNum = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bonus);
        dest.writeString(this.bonusTotal);
        dest.writeString(this.code);
        dest.writeInt(this.number);
        dest.writeInt(this.numberTotal);
        dest.writeInt(this.bonusRate);
        dest.writeInt(this.maxBonusRate);
        dest.writeInt(this.callCardNum);
    }

    public String getBonus() {
        return this.bonus;
    }

    public int getBonusRate() {
        return this.bonusRate;
    }

    public String getBonusTotal() {
        return this.bonusTotal;
    }

    public int getCallCardNum() {
        return this.callCardNum;
    }

    public String getCode() {
        return this.code;
    }

    public int getMaxBonusRate() {
        return this.maxBonusRate;
    }

    public int getNumber() {
        return this.number;
    }

    public int getNumberTotal() {
        return this.numberTotal;
    }

    public void setBonus(String bonusTemp) {
        this.bonus = bonusTemp;
    }

    public void setBonusRate(int bonusRateTemp) {
        this.bonusRate = bonusRateTemp;
    }

    public void setBonusTotal(String bonusTotalTemp) {
        this.bonusTotal = bonusTotalTemp;
    }

    public void setCallCardNum(int callCardNumTemp) {
        this.callCardNum = callCardNumTemp;
    }

    public void setCode(String codeTemp) {
        this.code = codeTemp;
    }

    public void setMaxBonusRate(int maxBonusRateTemp) {
        this.maxBonusRate = maxBonusRateTemp;
    }

    public void setNumber(int numberTemp) {
        this.number = numberTemp;
    }

    public void setNumberTotal(int numberTotalTemp) {
        this.numberTotal = numberTotalTemp;
    }

    /**
     * Uses spaces around the equals signs, unlike the other records in this package. Strings are
     * quoted and the integers are printed bare.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InvitationInfo{bonus = '");
        sb.append(this.bonus);
        sb.append('\'');
        sb.append(", bonusTotal = '");
        sb.append(this.bonusTotal);
        sb.append('\'');
        sb.append(", code = '");
        sb.append(this.code);
        sb.append('\'');
        sb.append(", number = ");
        sb.append(this.number);
        sb.append(", numberTotal = ");
        sb.append(this.numberTotal);
        sb.append(", bonusRate = ");
        sb.append(this.bonusRate);
        sb.append(", maxBonusRate = ");
        sb.append(this.maxBonusRate);
        sb.append(", callCardNum = ");
        sb.append(this.callCardNum);
        sb.append('}');
        return sb.toString();
    }

    /**
     * These fields are declared after the methods, but they are part of both parcel methods like
     * the ones above.
     */
    private String bonus;
    private int number;
    private int numberTotal;

}
