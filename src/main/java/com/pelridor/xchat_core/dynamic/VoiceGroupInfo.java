/*
 * Represents one list item that the adapter library can display through its multi-type support and
 * that Android can pass between components as a Parcelable. getItemType tells the adapter which
 * layout the item uses. The Parcel constructor and writeToParcel copy fields in one fixed
 * sequence, so a field added to one must be added to the other at the same position. Nested data
 * travels in three lists: users and recommended-module entries through generic list writing, and
 * pictures through the typed PicturesInfo creator.
 */
package com.pelridor.xchat_core.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局根据声音
 */
public class VoiceGroupInfo implements Parcelable, MultiItemEntity {
    /**
     * Up to uid the declarations follow the parcel sequence; after that they differ (description
     * is written last, after picUrl), so go by writeToParcel, not this list, when changing the
     * format.
     */
    private String layoutType;
    private String avatar;
    private String context;
    private long createDate;
    private int gender;
    private int id;
    private boolean isFans;
    private boolean isLike;
    private int likeNum;
    private String nick;
    private int playerNum;
    private int status;
    private int itemType;
    private int uid;
    private List<UserInfo> userInfoList;
    private List<RecommendModuleInfo> recommendModuleInfoList;
    private List<PicturesInfo> picList;
    /**
     * Boxed so topicId and roomUid can be null in memory, but the parcel format has no null for
     * them; see writeToParcel.
     */
    private Long topicId;
    private String title;
    private String description;
    private Long roomUid;
    private boolean isReported; //是否被举报
    private String picUrl;

    /**
     * Must read exactly the types and sequence writeToParcel wrote; a reordered read shifts later
     * values, e.g. reading description before picUrl would swap those two strings.
     */
    public VoiceGroupInfo(Parcel in) {
        layoutType = in.readString();
        avatar = in.readString();
        context = in.readString();
        createDate = in.readLong();
        gender = in.readInt();
        id = in.readInt();
        // Each boolean travels as one byte, written as 1 or 0; any nonzero byte reads back as
        // true.
        isFans = in.readByte() != 0;
        isLike = in.readByte() != 0;
        likeNum = in.readInt();
        nick = in.readString();
        playerNum = in.readInt();
        status = in.readInt();
        itemType = in.readInt();
        uid = in.readInt();
        // Each list is a fresh ArrayList that readList fills, so userInfoList and
        // recommendModuleInfoList are never null after unparceling; the class loaders let Parcel
        // recreate UserInfo and RecommendModuleInfo elements.
        userInfoList = new ArrayList<>();
        in.readList(userInfoList,UserInfo.class.getClassLoader());
        recommendModuleInfoList = new ArrayList<>();
        in.readList(recommendModuleInfoList,RecommendModuleInfo.class.getClassLoader());
        // Pairs with writeTypedList and rebuilds each picture through PicturesInfo.CREATOR; unlike
        // the two lists above, a null picList written by the sender comes back as null.
        picList = in.createTypedArrayList(PicturesInfo.CREATOR);
        topicId = in.readLong();
        title = in.readString();
        roomUid = in.readLong();
        picUrl = in.readString();
        description = in.readString();
    }

    /**
     * Leaves every field at its Java default for callers that fill the object through setters.
     */
    public VoiceGroupInfo() {}

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild an instance and newArray
     * to allocate typed arrays.
     */
    public static final Creator<VoiceGroupInfo> CREATOR = new Creator<VoiceGroupInfo>() {
        @Override
        public VoiceGroupInfo createFromParcel(Parcel in) {
            return new VoiceGroupInfo(in);
        }

        @Override
        public VoiceGroupInfo[] newArray(int size) {
            return new VoiceGroupInfo[size];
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

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getNick() {
        return nick;
    }

    public int getPlayerNum() {
        return playerNum;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Comes from MultiItemEntity; the adapter library reads this value to choose which layout the
     * item is shown with.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getUid() {
        return uid;
    }

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }

    public List<RecommendModuleInfo> getRecommendModuleInfoList() {
        return recommendModuleInfoList;
    }

    public List<PicturesInfo> getPicList() {
        return picList;
    }

    public Long getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }

    public Long getRoomUid() {
        return roomUid;
    }

    public boolean isFans() {
        return isFans;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    public void setIsLike(boolean islike) {
        isLike = islike;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPlayerNum(int playerNum) {
        this.playerNum = playerNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserInfoList(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }

    public void setRecommendModuleInfoList(List<RecommendModuleInfo> recommendModuleInfoList) {
        this.recommendModuleInfoList = recommendModuleInfoList;
    }

    public void setPicList(List<PicturesInfo> picList) {
        this.picList = picList;
    }


    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRoomUid(Long roomUid) {
        this.roomUid = roomUid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isReported() {
        return isReported;
    }

    public void setReported(boolean reported) {
        isReported = reported;
    }

    /**
     * Leaves out picUrl, description and isReported, so those values never appear in this text.
     */
    @Override
    public String toString() {
        return "VoiceGroupInfo{" +
                "layoutType='" + layoutType + '\'' +
                ", avatar='" + avatar + '\'' +
                ", context='" + context + '\'' +
                ", createDate=" + createDate +
                ", gender=" + gender +
                ", id=" + id +
                ", isFans=" + isFans +
                ", isLike=" + isLike +
                ", likeNum=" + likeNum +
                ", nick='" + nick + '\'' +
                ", playerNum=" + playerNum +
                ", status=" + status +
                ", itemType=" + itemType +
                ", uid=" + uid +
                ", userInfoList=" + userInfoList +
                ", recommendModuleInfoList=" + recommendModuleInfoList +
                ", picList=" + picList +
                ", topicId=" + topicId +
                ", title='" + title + '\'' +
                ", roomUid=" + roomUid +
                '}';
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(layoutType);
        dest.writeString(avatar);
        dest.writeString(context);
        dest.writeLong(createDate);
        dest.writeInt(gender);
        dest.writeInt(id);
        dest.writeByte((byte) (isFans ? 1 : 0));
        dest.writeByte((byte) (isLike ? 1 : 0));
        dest.writeInt(likeNum);
        dest.writeString(nick);
        dest.writeInt(playerNum);
        dest.writeInt(status);
        dest.writeInt(itemType);
        dest.writeInt(uid);
        // writeList writes each element through writeValue, so RecommendModuleInfo entries, being
        // Serializable but not Parcelable, go through Java serialization.
        dest.writeList(userInfoList);
        dest.writeList(recommendModuleInfoList);
        dest.writeTypedList(picList);
        // A null topicId or roomUid is written as -1, and the reader boxes that straight into the
        // Long field, so after a round trip null becomes -1 and cannot be told apart from a real
        // -1.
        dest.writeLong(topicId == null ? -1 : topicId);
        dest.writeString(title);
        dest.writeLong(roomUid == null ? -1 : roomUid);
        dest.writeString(picUrl);
        dest.writeString(description);
    }
}
