/*
 * Pairs a user id string with an integer state and carries them across Android component
 * boundaries as a Parcelable. Instances come from the Parcel constructor, which CREATOR calls, and
 * setters change the fields afterwards.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserStateInfo implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as the Parcel constructor reads
        dest.writeInt(state);
        dest.writeString(uid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads state as an int first and uid second. Reading in any other order would make readString
     * consume the bytes meant for the int and corrupt both fields.
     */
    public UserStateInfo(Parcel in) {
        this.state = in.readInt();
        this.uid = in.readString();
    }

    public static final Creator<UserStateInfo> CREATOR = new Creator<UserStateInfo>() {
        @Override
        public UserStateInfo createFromParcel(Parcel parcel) {
            return new UserStateInfo(parcel);
        }

        @Override
        public UserStateInfo[] newArray(int i) {
            return new UserStateInfo[i];
        }
    };

    private int state;
    private String uid;

    public int getState() {
        return state;
    }

    public String getUid() {
        return uid;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
