/*
 * Holds one activity pop-up's settings: id, name, whether to show it, image links, jump type and
 * link, version string and a half-screen picture. It travels between Android components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, and CREATOR uses that constructor to rebuild instances. The getters and setters only store
 * and return the fields, with no checks.
 */
package com.pelridor.xchat_core.redpacket.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionDialogInfo implements Parcelable {
    public static final int TYPE_NEW_GIFT = 0x02;
    public static final int TYPE_LIVE_STREAM_SUB_SID = 0x03;
    /**
     * 活动id
     */
    private int actId;
    /**
     * 活动名称
     */
    private String actName;
    /**
     * 是否需要弹窗
     */
    private boolean alertWin;
    /**
     * 弹窗图片url
     */
    private String alertWinPic;
    /**
     * Pop-up location as a free string. No rule on its format is enforced here.
     */
    private String alertWinLoc;
    /**
     * 跳转类型
     */
    private int skipType;
    /**
     * 跳转链接
     */
    private String skipUrl;
    /**
     * 弹窗版本号
     */
    private String actAlertVersion;
    /**
     * 半屏图片
     */
    private String halfPic;

    /**
     * Reads the nine fields in the same sequence writeToParcel wrote them. Parcel values carry no
     * names, so any reordering or added field here must be matched in writeToParcel, or later
     * fields get shifted data.
     */
    public ActionDialogInfo(Parcel in) {
        actId = in.readInt();
        actName = in.readString();
        // Any non-zero byte counts as true. writeToParcel only writes 1 or 0.
        alertWin = in.readByte() != 0;
        alertWinPic = in.readString();
        alertWinLoc = in.readString();
        skipType = in.readInt();
        skipUrl = in.readString();
        actAlertVersion = in.readString();
        halfPic = in.readString();
    }

    /**
     * Android looks up this static field to unmarshal the class. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<ActionDialogInfo> CREATOR = new Creator<ActionDialogInfo>() {
        @Override
        public ActionDialogInfo createFromParcel(Parcel in) {
            return new ActionDialogInfo(in);
        }

        @Override
        public ActionDialogInfo[] newArray(int size) {
            return new ActionDialogInfo[size];
        }
    };

    public String getActAlertVersion() {
        return actAlertVersion;
    }

    public int getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public String getAlertWinLoc() {
        return alertWinLoc;
    }

    public String getAlertWinPic() {
        return alertWinPic;
    }

    public String getHalfPic() {
        return halfPic;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public boolean isAlertWin() {
        return alertWin;
    }

    public void setActAlertVersion(String actAlertVersion) {
        this.actAlertVersion = actAlertVersion;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setAlertWin(boolean alertWin) {
        this.alertWin = alertWin;
    }

    public void setAlertWinLoc(String alertWinLoc) {
        this.alertWinLoc = alertWinLoc;
    }

    public void setAlertWinPic(String alertWinPic) {
        this.alertWinPic = alertWinPic;
    }

    public void setHalfPic(String halfPic) {
        this.halfPic = halfPic;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("ActionDialogInfo{").append("actId=").append(actId)
                .append(", actName='").append(actName).append('\'').append(", alertWin=")
                .append(alertWin).append(", alertWinPic='").append(alertWinPic).append('\'')
                .append(", alertWinLoc='").append(alertWinLoc).append('\'').append(", skipType=")
                .append(skipType).append(", skipUrl='").append(skipUrl).append('\'')
                .append(", actAlertVersion='").append(actAlertVersion).append('\'')
                .append('}').toString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors that need special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay identical to the reads in the Parcel constructor: int, string,
        // byte, string, string, int, string, string, string.
        dest.writeInt(actId);
        dest.writeString(actName);
        // Parcel is given the boolean as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (alertWin ? 0x01 : 0x00));
        dest.writeString(alertWinPic);
        dest.writeString(alertWinLoc);
        dest.writeInt(skipType);
        dest.writeString(skipUrl);
        dest.writeString(actAlertVersion);
        dest.writeString(halfPic);
    }

    /**
     * Leaves every field at its Java default: 0 for the ints, false for alertWin and null for the
     * strings.
     */
    public ActionDialogInfo() {
    }
}
