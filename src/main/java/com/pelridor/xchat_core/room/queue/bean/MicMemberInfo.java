/*
 * Holds one mic-seat member's uid, avatar, nick, seat position, owner flag and selection flag, and
 * lets it travel between Android components as a Parcelable. writeToParcel writes the six fields
 * in a fixed order and the Parcel constructor reads them back in exactly that order, with each
 * boolean carried as a single byte. CREATOR hands that constructor to the Parcelable machinery, so
 * adding or reordering a field means changing both methods together.
 */
package com.pelridor.xchat_core.room.queue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MicMemberInfo implements Parcelable {

    private long uid;
    private String avatar;
    private String nick;
    private int micPosition;
    private boolean isRoomOwner;
    /**
     * Starts false for the no-argument constructor; the Parcel constructor overwrites it with the
     * value that was written.
     */
    private boolean isSelect = false;

    public String getAvatar() {
        return this.avatar;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public String getNick() {
        return nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isRoomOwner() {
        return this.isRoomOwner;
    }

    public void setRoomOwner(boolean roomOwner) {
        this.isRoomOwner = roomOwner;
    }

    @Override
    public String toString() {
        return "MicMemberInfo{" +
                "uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", micPosition=" + micPosition +
                ", isRoomOwner=" + isRoomOwner +
                ", isSelect=" + isSelect +
                '}';
    }

    public MicMemberInfo() {
    }

    /**
     * Reads must match writeToParcel field for field: uid, avatar, nick, micPosition, then the two
     * flag bytes.
     */
    public MicMemberInfo(Parcel in) {
        uid = in.readLong();
        avatar = in.readString();
        nick = in.readString();
        micPosition = in.readInt();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isRoomOwner = in.readByte() != 0;
        isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(avatar);
        dest.writeString(nick);
        dest.writeInt(micPosition);
        dest.writeByte(isRoomOwner ? (byte) 1 : (byte) 0);
        dest.writeByte(isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Parcelable requires this public static field to be named CREATOR so the framework can
     * rebuild instances.
     */
    public static final Creator<MicMemberInfo> CREATOR = new Creator<MicMemberInfo>() {
        @Override
        public MicMemberInfo createFromParcel(Parcel in) {
            return new MicMemberInfo(in);
        }

        @Override
        public MicMemberInfo[] newArray(int size) {
            // The returned array holds only nulls until the framework fills it.
            return new MicMemberInfo[size];
        }
    };
}
