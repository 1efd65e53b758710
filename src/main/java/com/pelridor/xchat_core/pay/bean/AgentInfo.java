/*
 * Holds one agent's profile (uid, erbanNo, avatar, nickname, region, country, phone and online
 * flag) and moves it across Android Parcels. The parcel constructor and writeToParcel must handle
 * the same fields in the same order, with the online flag stored as a single byte. CREATOR lets
 * Android rebuild single instances and arrays from a Parcel.
 */
package com.pelridor.xchat_core.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelridor.xchat_core.home.CountryInfo;

public class AgentInfo implements Parcelable {
    private long uid;
    private long erbanNo;
    private String avatar;
    private String nick;
    private String region;
    private CountryInfo countryDTO;
    private String phone;
    private boolean online;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later read and corrupts the object.
     */
    public AgentInfo(Parcel parcel) {
        uid = parcel.readLong();
        erbanNo = parcel.readLong();
        avatar = parcel.readString();
        nick = parcel.readString();
        region = parcel.readString();
        // The CountryInfo class loader is needed to unmarshal the nested Parcelable; a null
        // countryDTO written by writeParcelable reads back as null.
        countryDTO = parcel.readParcelable(CountryInfo.class.getClassLoader());
        phone = parcel.readString();
        // Any nonzero byte means online; writeToParcel only ever writes 1 or 0.
        online = parcel.readByte() != 0;
    }

    /**
     * Android requires this field for Parcelable types. newArray returns an array of the given
     * size filled with nulls.
     */
    public static final Creator<AgentInfo> CREATOR = new Creator<AgentInfo>() {
        @Override
        public AgentInfo createFromParcel(Parcel in) {
            return new AgentInfo(in);
        }

        @Override
        public AgentInfo[] newArray(int size) {
            return new AgentInfo[size];
        }
    };

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public CountryInfo getCountryDTO() {
        return countryDTO;
    }

    public void setCountryDTO(CountryInfo countryDTO) {
        this.countryDTO = countryDTO;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeLong(erbanNo);
        dest.writeString(avatar);
        dest.writeString(nick);
        dest.writeString(region);
        dest.writeParcelable(countryDTO, flags);
        dest.writeString(phone);
        dest.writeByte((byte) (online ? 1 : 0));
    }
}
