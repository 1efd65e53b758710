/*
 * Carries an account's binding state between Android components as a Parcelable: one flag each for
 * phone, Google, Facebook and Apple binding, plus the Google display name, the country code and
 * the phone number. CREATOR rebuilds instances through the Parcel constructor, which must read the
 * fields in exactly the order writeToParcel writes them, because a Parcel stores values by
 * position and keeps no field names.
 */
package com.pelridor.xchat_core.setting;

import android.os.Parcel;
import android.os.Parcelable;

public class BindStatusInfo implements Parcelable {
    // 各平台是否绑定
    private boolean bindPhone,bindGoogle,bindFaceBook,bindApple;
    private String googleName;
    // 国家代码和手机号
    private String country;
    private String phone;

    /**
     * Reads the four flags as single bytes, with any nonzero byte counting as true, then reads
     * phone, country and googleName in that order; a string written as null reads back as null.
     */
    public BindStatusInfo(Parcel in) {
        bindPhone = in.readByte() != 0;
        bindGoogle = in.readByte() != 0;
        bindFaceBook = in.readByte() != 0;
        bindApple = in.readByte() !=0;
        phone = in.readString();
        country = in.readString();
        googleName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0. The order (four flags, then phone, country,
        // googleName) pairs with the constructor, so reordering only one side would shift values,
        // for example putting the country code into phone.
        dest.writeByte((byte) (bindPhone ? 1 : 0));
        dest.writeByte((byte) (bindGoogle ? 1 : 0));
        dest.writeByte((byte) (bindFaceBook ? 1 : 0));
        dest.writeByte((byte) (bindApple ? 1 : 0));
        dest.writeString(phone);
        dest.writeString(country);
        dest.writeString(googleName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public static final Creator<BindStatusInfo> CREATOR = new Creator<BindStatusInfo>() {
        @Override
        public BindStatusInfo createFromParcel(Parcel in) {
            return new BindStatusInfo(in);
        }

        @Override
        public BindStatusInfo[] newArray(int size) {
            return new BindStatusInfo[size];
        }
    };

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGoogleName() {
        return googleName;
    }

    public void setGoogleName(String googleName) {
        this.googleName = googleName;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public boolean isBindGoogle() {
        return bindGoogle;
    }

    public void setBindGoogle(boolean bindGoogle) {
        this.bindGoogle = bindGoogle;
    }

    public boolean isBindFaceBook() {
        return bindFaceBook;
    }

    public void setBindFaceBook(boolean bindFaceBook) {
        this.bindFaceBook = bindFaceBook;
    }

    public boolean isBindApple() {
        return bindApple;
    }

    public void setBindApple(boolean bindApple) {
        this.bindApple = bindApple;
    }

}
