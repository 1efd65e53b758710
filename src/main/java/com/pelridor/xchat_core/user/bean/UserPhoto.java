/*
 * Holds one photo entry, an id plus an image URL, that can move between Android components through
 * Java serialization or as a Parcelable. The Parcel constructor, readFromParcel and writeToParcel
 * all use the same order, a long then a string. Any new field must be written and read at the same
 * position in all three.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserPhoto implements Serializable,Parcelable {

    public UserPhoto() {
    }
    public UserPhoto(long pid, String photoUrl) {
        this.pid = pid;
        this.photoUrl = photoUrl;
    }

    private long pid;
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public long getPid() {
        return pid;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "UserPhoto{" +
                "pid=" + pid +
                ", photoUrl='" + photoUrl + '\'' +
                '}';
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel. CREATOR calls this constructor
     * when Android unparcels a UserPhoto.
     */
    public UserPhoto(Parcel parcel) {
        pid = parcel.readLong();
        photoUrl = parcel.readString();
    }

    public static final Creator<UserPhoto> CREATOR = new Creator<UserPhoto>() {
        @Override
        public UserPhoto createFromParcel(Parcel parcel) {
            return new UserPhoto(parcel);
        }

        @Override
        public UserPhoto[] newArray(int i) {
            return new UserPhoto[i];
        }
    };

    /**
     * Refills an existing instance in place instead of creating a new one. It reads in the same
     * long-then-string order as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        pid = in.readLong();
        photoUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(pid);
        out.writeString(photoUrl);
    }
}
