/*
 * Carries a user's in-room presence (a type code, uid, nickname, avatar and a relay room mode
 * flag) and passes it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the five fields in the same order, and CREATOR rebuilds instances for the
 * platform.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p> 在房间 </p>
 */

public class InRoomInfo implements Parcelable {

    /**
     * 种类
     */
    private int     type;
    private long    uid;
    /**
     * 用户昵称
     */
    private String  nick;
    /**
     * 用户头像
     */
    private String  userAvatar;
    private boolean relayMsRoomMode;

    /**
     * This is the only constructor, so building an instance needs a Parcel. Reads must stay in the
     * order writeToParcel writes: int, long, two strings, then one byte for the flag.
     */
    public InRoomInfo(Parcel in) {
        type = in.readInt();
        uid = in.readLong();
        nick = in.readString();
        userAvatar = in.readString();
        relayMsRoomMode = in.readByte() != 0;
    }

    public String getNick() {
        return nick;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public boolean isRelayMsRoomMode() {
        return relayMsRoomMode;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRelayMsRoomMode(boolean relayMsRoomMode) {
        this.relayMsRoomMode = relayMsRoomMode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }


    public static final Creator<InRoomInfo> CREATOR = new Creator<InRoomInfo>() {
        @Override
        public InRoomInfo createFromParcel(Parcel in) {
            return new InRoomInfo(in);
        }

        @Override
        public InRoomInfo[] newArray(int size) {
            return new InRoomInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeLong(uid);
        dest.writeString(nick);
        dest.writeString(userAvatar);
        // The flag goes out as 1 or 0 and reads back as true for any nonzero byte.
        dest.writeByte((byte) (relayMsRoomMode ? 1 : 0));
    }
}
