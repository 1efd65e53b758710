/*
 * Holds one medal's display data: localized names and details, type, grade, pit, ownership and
 * state flags, and three image URLs. It is Parcelable for passing between Android components. The
 * Parcel constructor and writeToParcel must handle the fourteen fields in the same order. The
 * static clone makes a partial copy that carries only identity and image fields.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MedalInfo implements Parcelable {
    /**
     * Parcelable contract hook; createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<MedalInfo> CREATOR = new Parcelable.Creator<MedalInfo>() {
        public MedalInfo createFromParcel(Parcel in) {
            return new MedalInfo(in);
        }

        public MedalInfo[] newArray(int size) {
            return new MedalInfo[size];
        }
    };
    private String details;
    private String detailsA;
    private String effectiveTime;
    private int grade;
    private boolean have;
    private int id;
    private String name;
    private String nameA;
    private int pit;
    private boolean state;
    private int type;
    private String url;
    private String urlMin;
    private String vggUrl;

    /**
     * Copies only id, type, url, urlMin and vggUrl. Every other field stays at its default: name,
     * details and effectiveTime null, grade and pit 0, have and state false. isAdmin on a copy
     * therefore returns false. A null originalInfo throws NullPointerException at the first
     * getter.
     */
    public static MedalInfo clone(MedalInfo originalInfo) {
        MedalInfo info = new MedalInfo();
        info.setId(originalInfo.getId());
        info.setType(originalInfo.getType());
        info.setUrl(originalInfo.getUrl());
        info.setUrlMin(originalInfo.getUrlMin());
        info.setVggUrl(originalInfo.getVggUrl());
        return info;
    }

    public int describeContents() {
        return 0;
    }

    public String getDetails() {
        return this.details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDetailsA() {
        return this.detailsA;
    }

    public void setDetailsA(String detailsA) {
        this.detailsA = detailsA;
    }

    public String getEffectiveTime() {
        return this.effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * This returns true only when name exactly matches the literal "caltevio-admin", with case
     * counted. A null name gives false rather than an exception.
     */
    public boolean isAdmin() {
        if (this.name == null) {
            return false;
        }
        return this.name.equals("caltevio-admin");
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameA() {
        return this.nameA;
    }

    public void setNameA(String nameA) {
        this.nameA = nameA;
    }

    public boolean isState() {
        return this.state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlMin() {
        return this.urlMin;
    }

    public void setUrlMin(String urlMin) {
        this.urlMin = urlMin;
    }

    public int getGrade() {
        return this.grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getPit() {
        return this.pit;
    }

    public void setPit(int pit) {
        this.pit = pit;
    }

    public boolean isHave() {
        return this.have;
    }

    public void setHave(boolean have) {
        this.have = have;
    }

    public String getVggUrl() {
        return this.vggUrl;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    /**
     * Includes every field, which makes it the easiest way to check a parcel round trip in logs.
     */
    public String toString() {
        return "MedalInfo{details='" + this.details + '\'' + ", detailsA='" + this.detailsA + '\'' + ", effectiveTime='" + this.effectiveTime + '\'' + ", id=" + this.id + ", name='" + this.name + '\'' + ", nameA='" + this.nameA + '\'' + ", state=" + this.state + ", type=" + this.type + ", url='" + this.url + '\'' + ", urlMin='" + this.urlMin + '\'' + ", grade=" + this.grade + ", pit=" + this.pit + ", have=" + this.have + ", vggUrl=" + this.vggUrl + '}';
    }


    /**
     * Reads in the same order writeToParcel writes, with the two booleans read from single bytes
     * where any nonzero value means true. If the order changes on only one side, every later field
     * is read with the wrong value.
     */
    public MedalInfo(Parcel in) {
        this.details = in.readString();
        this.detailsA = in.readString();
        this.effectiveTime = in.readString();
        this.id = in.readInt();
        this.name = in.readString();
        this.nameA = in.readString();
        this.state = in.readByte() != (byte) 0;
        this.type = in.readInt();
        this.url = in.readString();
        this.urlMin = in.readString();
        this.grade = in.readInt();
        this.pit = in.readInt();
        this.have = in.readByte() != (byte) 0;
        this.vggUrl = in.readString();
    }

    /**
     * Leaves every field at its default; clone uses it and then fills five fields.
     */
    public MedalInfo() {
    }

    /**
     * The flags argument is ignored. Booleans go out as one byte, 1 or 0, and the order must stay
     * in step with the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.details);
        dest.writeString(this.detailsA);
        dest.writeString(this.effectiveTime);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.nameA);
        dest.writeByte((byte) (this.state ? 1 : 0));
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.urlMin);
        dest.writeInt(this.grade);
        dest.writeInt(this.pit);
        dest.writeByte((byte) (this.have ? 1 : 0));
        dest.writeString(this.vggUrl);
    }
}
