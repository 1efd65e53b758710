/*
 * Holds a user id, a mic position and a foreground flag, and moves them two ways: as an Android
 * Parcel, through writeToParcel and the Parcel constructor that CREATOR calls, and as JSON text,
 * through the nested Builder. Builder.build does not return a NotifyInfo. It fills one through the
 * setters and returns its Gson serialization, so callers who start from create() end up holding a
 * string.
 */
package com.pelridor.xchat_core.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonConverter;

public class NotifyInfo implements Parcelable {

    private long uid;
    private int micPosition;
    private boolean isForeground;

    public NotifyInfo() {
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }

    public boolean isForeground() {
        return isForeground;
    }

    public void setForeground(boolean foreground) {
        isForeground = foreground;
    }

    @Override
    public int describeContents() {
        // Returns zero because the parcel carries only primitive values and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written as long, int, then byte, and the Parcel constructor reads them
        // back in that order; changing one side alone shifts every later read.
        dest.writeLong(this.uid);
        dest.writeInt(this.micPosition);
        // The flag travels as a single byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.isForeground ? (byte) 1 : (byte) 0);
    }

    public NotifyInfo(Parcel in) {
        this.uid = in.readLong();
        this.micPosition = in.readInt();
        this.isForeground = in.readByte() != 0;
    }

    public static final Creator<NotifyInfo> CREATOR = new Creator<NotifyInfo>() {
        @Override
        public NotifyInfo createFromParcel(Parcel source) {
            return new NotifyInfo(source);
        }

        @Override
        public NotifyInfo[] newArray(int size) {
            return new NotifyInfo[size];
        }
    };

    @Override
    public String toString() {
        return "NotifyInfo{" +
                "uid=" + uid +
                ", micPosition=" + micPosition +
                ", isForeground=" + isForeground +
                '}';
    }

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        private long uid;
        private int micPosition;
        private boolean isForeground;

        public Builder setUid(long uid) {
            this.uid = uid;
            return this;
        }


        public Builder setMicPosition(int micPosition) {
            this.micPosition = micPosition;
            return this;
        }

        public Builder setForeground(boolean foreground) {
            isForeground = foreground;
            return this;
        }

        /**
         * Returns JSON text, not an object; fields left unset keep their defaults, so
         * create().setUid(7).build() serializes uid 7, micPosition 0 and isForeground false.
         */
        public String build() {
            NotifyInfo noticeInfo = new NotifyInfo();
            noticeInfo.setForeground(isForeground);
            noticeInfo.setMicPosition(micPosition);
            noticeInfo.setUid(uid);
            return JsonConverter.gson.toJson(noticeInfo);
        }
    }
}
