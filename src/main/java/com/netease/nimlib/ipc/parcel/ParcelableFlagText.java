/*
 * Parcelable and Serializable holder for either a boolean flag or a text string; each public
 * constructor sets one and leaves the other at its default of 0 or null.
 */
package com.netease.nimlib.ipc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 布尔标识或字符串信息
 */
public class ParcelableFlagText implements Parcelable, Serializable {

    private byte flag;

    private String text;

    public ParcelableFlagText(boolean flag) {
        this.flag = (byte) (flag ? 1 : 0);
    }

    public ParcelableFlagText(String text) {
        this.text = text;
    }

    private ParcelableFlagText(Parcel in) {
        // Reads the byte and then the string, the same order writeToParcel writes them; changing
        // one side alone breaks the other.
        flag = in.readByte();
        text = in.readString();
    }

    public boolean isFlagSet() {
        // Only a byte of 1 counts as set, so a text-only instance reports false.
        return flag == 1;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(flag);
        dest.writeString(text);
    }

    public static final Parcelable.Creator<ParcelableFlagText> CREATOR = new Parcelable.Creator<ParcelableFlagText>() {
        @Override
        public ParcelableFlagText createFromParcel(Parcel in) {
            return new ParcelableFlagText(in);
        }

        @Override
        public ParcelableFlagText[] newArray(int size) {
            return new ParcelableFlagText[size];
        }
    };
}
