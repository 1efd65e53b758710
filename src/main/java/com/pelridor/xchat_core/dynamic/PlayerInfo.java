/*
 * Reply or like entry for a detail list, usable both as a row in a multi-type list adapter and as
 * a Parcel. The int constructor builds a bare row that only sets itemType, for example to one of
 * the DYNAMIC_DETAIL constants. The Parcel constructor restores the fifteen data fields that
 * writeToParcel writes, in the same order. itemType is not in the Parcel, so a rebuilt copy
 * reports item type 0, which equals DYNAMIC_DETAIL_NORMAL.
 */
package com.pelridor.xchat_core.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PlayerInfo implements Parcelable, MultiItemEntity {

    /**
     * Values for itemType, which getItemType hands to the adapter. The class stores whatever int
     * the constructor receives without checking it against these four.
     */
    public static final int DYNAMIC_DETAIL_NORMAL = 0;
    public static final int DYNAMIC_DETAIL_COUNT = 1;
    public static final int DYNAMIC_DETAIL_DETAIL = 2;
    public static final int DYNAMIC_DETAIL_EMPTY = 3;

    /**
     * 玩家的用户UID
     */
    private long playerUid;
    /**
     * 玩家的昵称
     */
    private String playerNick;
    /**
     * 玩家的头像URL
     */
    private String avatar;
    /**
     * 玩家动态内容（主要用于回复评论的时候）
     */
    private String context;
    /**
     * 创建时间
     */
    private long createDate;
    /**
     * 0:女，1：男
     */
    private byte gender;
    /**
     * 玩家记录Id
     */
    private long id;
    /**
     * 是否是点赞的动态
     */
    private boolean isLike;
    /**
     * 玩法被点赞的总数
     */
    private int likeNum;
    /**
     * 动态Id
     */
    private long momentId;
    /**
     * 动态UID
     */
    private int momentUid;
    /**
     * 动态用户的昵称
     */
    private String nick;
    /**
     * 0:有效，1：删除
     */
    private int status;
    /**
     * 0:回复，1：点赞
     */
    private int type;
    private long uid;
    private int itemType;

    public DynamicItemInfo getDynamicInfo() {
        return dynamicInfo;
    }

    public void setDynamicInfo(DynamicItemInfo dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    /**
     * Attached after construction through setDynamicInfo. It is neither written to the Parcel nor
     * printed by toString, so a rebuilt copy has it as null.
     */
    private DynamicItemInfo dynamicInfo;

    /**
     * Leaves every data field at its default of 0, false or null, so such a row carries only its
     * type.
     */
    public PlayerInfo(int itemType) {
        this.itemType = itemType;
    }

    public PlayerInfo(Parcel in) {
        this.playerUid = in.readLong();
        this.playerNick = in.readString();
        this.avatar = in.readString();
        this.context = in.readString();
        this.createDate = in.readLong();
        // gender is a byte field, so it is read with readByte to match the writeByte in
        // writeToParcel.
        this.gender = in.readByte();
        this.id = in.readLong();
        // isLike travels as one byte, 1 for true and 0 for false. Any nonzero byte reads back as
        // true.
        this.isLike = in.readByte() != 0;
        this.likeNum = in.readInt();
        this.momentId = in.readLong();
        // momentUid is an int while the other ids are longs, so it uses readInt here and writeInt
        // below. Changing its type means changing both.
        this.momentUid = in.readInt();
        this.nick = in.readString();
        this.status = in.readInt();
        this.type = in.readInt();
        this.uid = in.readLong();
    }

    public static final Creator<PlayerInfo> CREATOR = new Creator<PlayerInfo>() {
        @Override
        public PlayerInfo createFromParcel(Parcel in) {
            return new PlayerInfo(in);
        }

        @Override
        public PlayerInfo[] newArray(int size) {
            return new PlayerInfo[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public String getContext() {
        return context;
    }

    public long getCreateDate() {
        return createDate;
    }

    public byte getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public long getMomentId() {
        return momentId;
    }

    public int getMomentUid() {
        return momentUid;
    }

    public String getNick() {
        return nick;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * setLike and setLikeNum are the only setters for data fields, so only the like state and the
     * like count can change on an entry after it is built.
     */
    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    @Override
    public String toString() {
        // Prints the fifteen parceled fields but not itemType or dynamicInfo.
        return "PlayerInfo{" +
                "playerUid=" + playerUid +
                ", playerNick='" + playerNick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", context='" + context + '\'' +
                ", createDate=" + createDate +
                ", gender=" + gender +
                ", id=" + id +
                ", isLike=" + isLike +
                ", likeNum=" + likeNum +
                ", momentId=" + momentId +
                ", momentUid=" + momentUid +
                ", nick='" + nick + '\'' +
                ", status=" + status +
                ", type=" + type +
                ", uid=" + uid +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in exactly the order the Parcel constructor reads. Moving or inserting a field
        // here without the same change there misreads every field after it.
        dest.writeLong(this.playerUid);
        dest.writeString(this.playerNick);
        dest.writeString(this.avatar);
        dest.writeString(this.context);
        dest.writeLong(this.createDate);
        dest.writeByte(this.gender);
        dest.writeLong(this.id);
        dest.writeByte((byte) (this.isLike ? 1 : 0));
        dest.writeInt(this.likeNum);
        dest.writeLong(this.momentId);
        dest.writeInt(this.momentUid);
        dest.writeString(this.nick);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeLong(this.uid);
    }

    public String getPlayerNick() {
        return playerNick;
    }

    public long getPlayerUid() {
        return playerUid;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
