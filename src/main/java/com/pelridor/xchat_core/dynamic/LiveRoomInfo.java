/*
 * Room reference read from JSON through Gson field names and passable between components as a
 * Parcel. Only roomId, uid, roomUid and type go through the Parcel, in that order on both sides.
 * valid, audioChannel and ban are not written, so a copy rebuilt from a Parcel has valid as null
 * and the other two at 0.
 */
package com.pelridor.xchat_core.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveRoomInfo implements Parcelable {

    public static final Creator<LiveRoomInfo> CREATOR = new Creator<LiveRoomInfo>() {
        @Override
        public LiveRoomInfo createFromParcel(Parcel in) {
            return new LiveRoomInfo(in);
        }

        @Override
        public LiveRoomInfo[] newArray(int size) {
            return new LiveRoomInfo[size];
        }
    };

    /**
     * 房间id
     */
    @SerializedName("roomId")
    private long roomId;
    /**
     * 主播id
     */
    @SerializedName("uid")
    private long uid;
    /**
     * Still read from JSON and carried through the Parcel, but marked deprecated together with its
     * getter.
     */
    @Deprecated
    @SerializedName("roomUid")
    private long roomUid;
    /**
     * 房间类型
     */
    @SerializedName("type")
    private int type;
    /**
     * 是否存在且合法对象，false或null不合法
     */
    @SerializedName("valid")
    public Boolean valid;
    /**
     * Stays 0 unless JSON supplies a value, and is not carried through the Parcel.
     */
    @SerializedName("audioChannel")
    public int audioChannel = 0;
    @SerializedName("ban")
    public int ban = 0;


    /**
     * Reads three longs and then an int, matching the writes in writeToParcel one for one.
     */
    public LiveRoomInfo(Parcel in) {
        this.roomId = in.readLong();
        this.uid = in.readLong();
        this.roomUid = in.readLong();
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getRoomId() {
        return this.roomId;
    }

    @Deprecated
    public long getRoomUid() {
        return this.roomUid;
    }

    public int getType() {
        return this.type;
    }

    public long getUid() {
        return this.uid;
    }

    public Boolean getValid() {
        // Folds null and false into false, so callers always get a non-null Boolean even when the
        // JSON key was missing.
        if (valid == null || !valid) {
            return false;
        }
        return true;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.roomId);
        dest.writeLong(this.uid);
        dest.writeLong(this.roomUid);
        dest.writeInt(this.type);
    }
}
