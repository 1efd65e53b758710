/*
 * Holds one seat's state as a mutable Parcelable. posState and micState are ints where 1 means
 * locked or muted; the boolean getters test for exactly 1, and the boolean setters write only 0 or
 * 1. The copy constructor and the Parcel path each carry all twelve fields. Two seats count as the
 * same seat when their positions match; equals is not overridden, so plain equality stays
 * reference identity.
 */
package com.pelridor.xchat_core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One mic seat of a room: its position, whether it is locked or muted by the owner, the media the
 * seat sends (audio or video), and the state of the user on it (background, own RTC mute).
 * Position -1 is the owner's seat.
 */
public class RoomMicInfo implements Parcelable {
    /** mediaType: the seat sends audio only. */
    public static final int MEDIA_AUDIO = 0;
    /** mediaType: the seat sends video. */
    public static final int MEDIA_VIDEO = 1;

    /**
     * The only field isSameRoomMicInfo compares.
     */
    private int position;
    /** 1: locked, nobody may go up but by invitation or as owner/admin. */
    private int posState;
    /** 1: muted by the owner or an admin. */
    private int micState;
    /**
     * Expected to be MEDIA_AUDIO or MEDIA_VIDEO; any other value makes both isAudioMedia and
     * isVideoMedia false.
     */
    private int mediaType;
    private boolean backgroundState;
    /** 1 when the user on the seat muted his own microphone in RTC. */
    public int rtcMicroPhoneMuteState;
    private long uid;
    private long endTimestamp;
    private long addEndTimestamp;
    private long likeNum;
    private boolean isLike;
    private String bgImg;

    /**
     * Gives position 0, unlocked, unmuted, no uid, and audio media, because the default 0 equals
     * MEDIA_AUDIO.
     */
    public RoomMicInfo() {
    }

    public RoomMicInfo(int position) {
        this.position = position;
    }

    /** A copy of another seat's state. */
    public RoomMicInfo(RoomMicInfo other) {
        // A null source leaves every field at its default, so copying null yields an unlocked
        // audio seat at position 0.
        if (other == null) return;
        position = other.position;
        posState = other.posState;
        micState = other.micState;
        mediaType = other.mediaType;
        backgroundState = other.backgroundState;
        rtcMicroPhoneMuteState = other.rtcMicroPhoneMuteState;
        uid = other.uid;
        endTimestamp = other.endTimestamp;
        addEndTimestamp = other.addEndTimestamp;
        likeNum = other.likeNum;
        isLike = other.isLike;
        bgImg = other.bgImg;
    }

    /**
     * Reads fields in exactly the order and types writeToParcel wrote them, because a Parcel is
     * read by position; adding a field means changing both in step.
     */
    protected RoomMicInfo(Parcel in) {
        position = in.readInt();
        posState = in.readInt();
        micState = in.readInt();
        mediaType = in.readInt();
        // Booleans travel as one byte each, and any nonzero byte reads back as true.
        backgroundState = in.readByte() != 0;
        rtcMicroPhoneMuteState = in.readInt();
        uid = in.readLong();
        endTimestamp = in.readLong();
        addEndTimestamp = in.readLong();
        likeNum = in.readLong();
        isLike = in.readByte() != 0;
        // readString gives back null when null was written, so bgImg survives as null.
        bgImg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(posState);
        dest.writeInt(micState);
        dest.writeInt(mediaType);
        dest.writeByte((byte) (backgroundState ? 1 : 0));
        dest.writeInt(rtcMicroPhoneMuteState);
        dest.writeLong(uid);
        dest.writeLong(endTimestamp);
        dest.writeLong(addEndTimestamp);
        dest.writeLong(likeNum);
        dest.writeByte((byte) (isLike ? 1 : 0));
        dest.writeString(bgImg);
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, hence 0.
        return 0;
    }

    /**
     * Required for Parcelable: the framework uses it to rebuild seats from a Parcel and to size
     * arrays of them.
     */
    public static final Creator<RoomMicInfo> CREATOR = new Creator<RoomMicInfo>() {
        @Override
        public RoomMicInfo createFromParcel(Parcel in) {
            return new RoomMicInfo(in);
        }

        @Override
        public RoomMicInfo[] newArray(int size) {
            // The array comes back filled with nulls; the framework fills it.
            return new RoomMicInfo[size];
        }
    };

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isMicLock() {
        // Only 1 means locked, so any other stored value, such as 2, reads as unlocked.
        return posState == 1;
    }

    public void setMicLock(boolean lock) {
        // Writes only 0 or 1, so setMicLock(false) also clears any other raw value set through
        // setPosState.
        posState = lock ? 1 : 0;
    }

    public int getPosState() {
        return posState;
    }

    public void setPosState(int posState) {
        this.posState = posState;
    }

    public boolean isMicMute() {
        // Only micState 1 counts as muted.
        return micState == 1;
    }

    public void setMicMute(boolean mute) {
        // Writes only 0 or 1, like setMicLock.
        micState = mute ? 1 : 0;
    }

    public int getMicState() {
        return micState;
    }

    public void setMicState(int micState) {
        // Stores the raw value unchecked; isMicMute reads only 1 as muted.
        this.micState = micState;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isAudioMedia() {
        return mediaType == MEDIA_AUDIO;
    }

    public boolean isVideoMedia() {
        return mediaType == MEDIA_VIDEO;
    }

    public boolean isBackgroundState() {
        return backgroundState;
    }

    public void setBackgroundState(boolean backgroundState) {
        this.backgroundState = backgroundState;
    }

    public boolean isUserMuteMicroPhoneRtc() {
        // The field is public and has no setter, so code outside sets it directly; only 1 counts
        // as muted.
        return rtcMicroPhoneMuteState == 1;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public long getAddEndTimestamp() {
        return addEndTimestamp;
    }

    public void setAddEndTimestamp(long addEndTimestamp) {
        this.addEndTimestamp = addEndTimestamp;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    /** The same seat: same position. */
    public boolean isSameRoomMicInfo(RoomMicInfo other) {
        // A null seat never matches. Seats with equal positions match even when their uid, lock or
        // mute state differ, for example an old and a new copy of seat 3.
        return other != null && other.position == position;
    }

    @Override
    public String toString() {
        // Prints only position, lock, mute and media, not the uid or the timestamps.
        return "RoomMicInfo{position=" + position + ", posState=" + posState + ", micState=" + micState
                + ", mediaType=" + mediaType + '}';
    }
}
