/*
 * Carries a uid, an integer volume and the RoomMicInfo it belongs with, and implements Parcelable
 * so an instance can be flattened into an Android Parcel and rebuilt from it. The Parcel
 * constructor must read the three fields in exactly the order writeToParcel writes them: mic info,
 * uid, then volume.
 */
package com.pelridor.xchat_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelridor.xchat_core.bean.RoomMicInfo;

public class RtcVolumeInfo implements Parcelable {
    private RoomMicInfo roomMicInfo;
    private String uid;
    private int volume;

    public RoomMicInfo getRoomMicInfo() {
        return roomMicInfo;
    }

    public void setRoomMicInfo(RoomMicInfo roomMicInfo) {
        this.roomMicInfo = roomMicInfo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public RtcVolumeInfo() {
    }

    @Override
    public String toString() {
        return "RtcVolumeInfo{" + "roomMicInfo=" + roomMicInfo + ", uid='" + uid + '\'' + ", volume=" + volume +
                '}';
    }

    /**
     * The Parcelable framework finds this static CREATOR by name to rebuild instances and arrays.
     */
    public static final Creator<RtcVolumeInfo> CREATOR = new Creator<RtcVolumeInfo>() {
        @Override
        public RtcVolumeInfo createFromParcel(Parcel in) {
            return new RtcVolumeInfo(in);
        }

        @Override
        public RtcVolumeInfo[] newArray(int size) {
            return new RtcVolumeInfo[size];
        }
    };

    /**
     * Reading out of order would shift every later value, so any new field must be added at the
     * same position here and in writeToParcel.
     */
    public RtcVolumeInfo(Parcel in) {
        // Uses RoomMicInfo's class loader so the nested object can be resolved; a null written by
        // writeParcelable reads back as null.
        roomMicInfo = in.readParcelable(RoomMicInfo.class.getClassLoader());
        uid = in.readString();
        volume = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(roomMicInfo, flags);
        dest.writeString(uid);
        dest.writeInt(volume);
    }

}
