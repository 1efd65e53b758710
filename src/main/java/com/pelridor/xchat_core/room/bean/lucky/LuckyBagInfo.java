/*
 * Holds a lucky bag's details so it can move between Android components as a Parcel and sit in a
 * multi-type list adapter. The Parcel constructor and writeToParcel must handle fields in exactly
 * the same order and with the same types, because a Parcel is read back by position; CREATOR
 * connects that constructor to Android's unparceling. getItemType returns itemType, and the two
 * LUCKY_BAG_DETAIL constants give the values 0 and 1 that let one list mix a header row with
 * normal rows.
 */
package com.pelridor.xchat_core.room.bean.lucky;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;


public class LuckyBagInfo implements Parcelable, MultiItemEntity {
    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild an instance and newArray
     * when it needs a typed array.
     */
    public static final Creator<LuckyBagInfo> CREATOR = new Creator<LuckyBagInfo>() {
        @Override
        public LuckyBagInfo createFromParcel(Parcel in) {
            return new LuckyBagInfo(in);
        }

        @Override
        public LuckyBagInfo[] newArray(int size) {
            // Returns an array of nulls; the caller fills the entries.
            return new LuckyBagInfo[size];
        }
    };
    /**
     * Item type for a header row; itemType defaults to 0, which equals LUCKY_BAG_DETAIL_NORMAL, so
     * an instance is a normal row unless set otherwise.
     */
    public static final int LUCKY_BAG_DETAIL_HEADER = 1;
    public static final int LUCKY_BAG_DETAIL_NORMAL = 0;
    /**
     * Candidate bagType values; bagType itself is a free String, so nothing limits it to these
     * two.
     */
    public static final String LUCKY_BAG_TYPE_ALL = "ALL";
    public static final String LUCKY_BAG_TYPE_ROOM = "ROOM";
    private String avatar;
    private int bagNum;
    private int bagStatus;
    private String bagType;
    private int grabBagNum;
    private int gold;
    private boolean hadGrab;
    private int itemType = 0;
    private long luckyBagsId;
    private String nick;
    private long recordTime;
    private int remainSecond;
    private int roomType;
    private long roomUid;
    private long totalGold;
    private long uid;

    /**
     * Reads fields in the exact sequence writeToParcel writes them: avatar, bagNum, bagStatus,
     * bagType, hadGrab, luckyBagsId, nick, remainSecond, roomUid, totalGold, uid, recordTime,
     * grabBagNum, gold, itemType. Adding, removing or reordering a field on only one side shifts
     * every later read and garbles the values that follow.
     */
    public LuckyBagInfo(Parcel in) {
        this.avatar = in.readString();
        this.bagNum = in.readInt();
        this.bagStatus = in.readInt();
        this.bagType = in.readString();
        // hadGrab travels as a byte; any nonzero byte reads back as true, and writeToParcel writes
        // 1 or 0.
        boolean grabbed = false;
        if (in.readByte() != (byte) 0) {
            grabbed = true;
        }
        this.hadGrab = grabbed;
        this.luckyBagsId = in.readLong();
        this.nick = in.readString();
        this.remainSecond = in.readInt();
        this.roomUid = in.readLong();
        this.totalGold = in.readLong();
        this.uid = in.readLong();
        this.recordTime = in.readLong();
        this.grabBagNum = in.readInt();
        this.gold = in.readInt();
        this.itemType = in.readInt();
    }

    /**
     * Leaves every field at its Java default, for code that fills the bean through setters.
     */
    public LuckyBagInfo() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public int getBagNum() {
        return this.bagNum;
    }

    public int getBagStatus() {
        return this.bagStatus;
    }

    public String getBagType() {
        return this.bagType;
    }

    public int getGold() {
        return this.gold;
    }

    public int getGrabBagNum() {
        return this.grabBagNum;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public long getLuckyBagsId() {
        return this.luckyBagsId;
    }

    public String getNick() {
        return this.nick;
    }

    public long getRecordTime() {
        return this.recordTime;
    }

    public int getRemainSecond() {
        return this.remainSecond;
    }

    public int getRoomType() {
        return this.roomType;
    }

    public long getRoomUid() {
        return this.roomUid;
    }

    public long getTotalGold() {
        return this.totalGold;
    }

    public long getUid() {
        return this.uid;
    }

    public boolean isHadGrab() {
        return this.hadGrab;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBagNum(int bagNum) {
        this.bagNum = bagNum;
    }

    public void setBagStatus(int bagStatus) {
        this.bagStatus = bagStatus;
    }

    public void setBagType(String bagType) {
        this.bagType = bagType;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setGrabBagNum(int grabBagNum) {
        this.grabBagNum = grabBagNum;
    }

    public void setHadGrab(boolean hadGrab) {
        this.hadGrab = hadGrab;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLuckyBagsId(long luckyBagsId) {
        this.luckyBagsId = luckyBagsId;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setRemainSecond(int remainSecond) {
        this.remainSecond = remainSecond;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setTotalGold(long totalGold) {
        this.totalGold = totalGold;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Lists the fields in parcel order, then roomType and itemType; a bag with bagNum 5 and
        // hadGrab false prints ..., bagNum=5, ..., hadGrab=false, ..., and null strings print as
        // 'null'.
        StringBuilder sb = new StringBuilder();
        sb.append("LuckyBagInfo{avatar='");
        sb.append(this.avatar);
        sb.append('\'');
        sb.append(", bagNum=");
        sb.append(this.bagNum);
        sb.append(", bagStatus=");
        sb.append(this.bagStatus);
        sb.append(", bagType='");
        sb.append(this.bagType);
        sb.append('\'');
        sb.append(", hadGrab=");
        sb.append(this.hadGrab);
        sb.append(", luckyBagsId=");
        sb.append(this.luckyBagsId);
        sb.append(", nick='");
        sb.append(this.nick);
        sb.append('\'');
        sb.append(", remainSecond=");
        sb.append(this.remainSecond);
        sb.append(", roomUid=");
        sb.append(this.roomUid);
        sb.append(", totalGold=");
        sb.append(this.totalGold);
        sb.append(", uid=");
        sb.append(this.uid);
        sb.append(", recordTime=");
        sb.append(this.recordTime);
        sb.append(", grabBagNum=");
        sb.append(this.grabBagNum);
        sb.append(", gold=");
        sb.append(this.gold);
        sb.append(", roomType=");
        sb.append(this.roomType);
        sb.append(", itemType=");
        return sb.append(this.itemType).append('}').toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes in the order the Parcel constructor reads, so both sides must change together
        // when a field is added or moved.
        parcel.writeString(this.avatar);
        parcel.writeInt(this.bagNum);
        parcel.writeInt(this.bagStatus);
        parcel.writeString(this.bagType);
        parcel.writeByte(this.hadGrab ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.luckyBagsId);
        parcel.writeString(this.nick);
        parcel.writeInt(this.remainSecond);
        parcel.writeLong(this.roomUid);
        parcel.writeLong(this.totalGold);
        parcel.writeLong(this.uid);
        parcel.writeLong(this.recordTime);
        parcel.writeInt(this.grabBagNum);
        parcel.writeInt(this.gold);
        parcel.writeInt(this.itemType);
    }
}
