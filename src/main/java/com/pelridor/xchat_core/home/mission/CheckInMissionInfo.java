/*
 * Carries a check-in reward's coin count and picture URL as an Android Parcelable. The Parcel
 * constructor and writeToParcel must handle the two fields in the same order, the int first and
 * then the string, or values land in the wrong fields.
 */
package com.pelridor.xchat_core.home.mission;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckInMissionInfo implements Parcelable {
    public static final Creator<CheckInMissionInfo> CREATOR = new Creator<CheckInMissionInfo>() {
        @Override
        public CheckInMissionInfo createFromParcel(Parcel source) {
            return new CheckInMissionInfo(source);
        }

        @Override
        public CheckInMissionInfo[] newArray(int size) {
            return new CheckInMissionInfo[size];
        }
    };

    private int mcoinNum;
    private String picUrl;

    /**
     * Leaves mcoinNum at 0 and picUrl null until the setters run.
     */
    public CheckInMissionInfo() {
        super();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel stores no field
     * names, so changing the order on one side breaks both values.
     */
    public CheckInMissionInfo(Parcel in) {
        this.mcoinNum = in.readInt();
        this.picUrl = in.readString();
    }

    public int getMcoinNum() {
        return mcoinNum;
    }

    public void setMcoinNum(int mcoinNum) {
        this.mcoinNum = mcoinNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mcoinNum);
        dest.writeString(this.picUrl);
    }

    @Override
    public String toString() {
        return "CheckInMissionInfo{" +
                "mcoinNum=" + mcoinNum +
                ", picUrl='" + picUrl + '\'' +
                '}';
    }
}
