/*
 * Holds one posted moment with its author's profile, pictures, player list, current room and
 * topics, in a form that Gson fills from JSON, that can cross a Parcel or Java serialization, and
 * that a multi-type list reads through getItemType. Parcelling depends on writeToParcel and the
 * Parcel constructor handling fields in one shared order, and only the fields listed there are
 * copied that way. A few methods derive values: getProvince supplies a fallback label,
 * giftNumAddOne bumps a counter kept as text, and isVipIdentity tests the vip status.
 */
package com.pelridor.xchat_core.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import unnamed.StringFormatUtils;

@SuppressWarnings("all")
public class DynamicItemInfo implements Parcelable, Serializable, MultiItemEntity {

    public static final int MALE = 1;//男
    public static final int FEMALE = 2; //女

    /**
     * The constants fall into separate groups whose values overlap: for example
     * SHOW_HOT_TOPIC_DYNAMIC, SHOW_OTHER_FRIEND_DYNAMIC and SHOW_RECOMMEND_HOT_TOPIC are all 1, so
     * a value only has meaning within the group it was taken from.
     */
    public static final int SHOW_HOT_TOPIC_DYNAMIC = 1;     //热门话题
    public static final int SHOW_NEW_TOPIC_DYNAMIC = 2;     //最新话题

    public static final int SHOW_OTHER_FRIEND_DYNAMIC = 1;  //朋友的动态(最新)
    public static final int SHOW_OTHER_USER_DYNAMIC = 2;    //其他用户的动态

    public static final int SHOW_RECOMMEND_NORMAL = 0;
    public static final int SHOW_RECOMMEND_HOT_TOPIC = 1;

    public static final int SHOW_OTHER_RECOMMEND_DYNAMIC = 3;   //推荐的其他用户的动态
    public static final int SHOW_OTHER_NEW_DYNAMIC = 4;     //其他用户最新动态


    private long id;
    private long uid;
    /**
     * 动态描述
     */
    private String context;
    /**
     * 发布时间
     */
    private long createDate;
    /**
     * 动态状态
     */
    private int status;

    /**
     * 点赞数
     */
    private long likeNum;
    /**
     * PK数
     */
    private long playerNum;
    /**
     * 布局类型
     */
    private String layoutType;
    /**
     * 是否置顶
     */
    private int top;
    /**
     * 话题id
     */
    private long topicId;
    /**
     * 昵称
     */
    private String nick;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 头像框
     */
    private String headwearUrl;
    /**
     * 性别
     */
    private int gender;
    /**
     * 国籍
     */
    private String country;
    /**
     * 国籍图片
     */
    @SerializedName("circularIcon")
    private String countryIcon;
    /**
     * 用户地区
     */
    private String province;
    /**
     * 年龄
     */
    private int age;
    /**
     * 是否已喜欢
     */
    private boolean isLike;
    /**
     * 是否相互关注
     */
    private boolean isFans;
    /**
     * 是否在线
     */
    private boolean online;
    /**
     * 礼物总数
     */
    private String giftNum;
    /**
     * 非法状态的图片
     */
    private List<String> illegalPicList;
    /**
     * 出生年月日
     */
    private long birth;
    /**
     * 动态标题
     */
    private String title;
    /**
     * 动态图片
     */
    private List<PicturesInfo> picList;
    /**
     * pk用户列表
     */
    private List<PlayerInfo> playerList;
    /**
     * 用户所在房间
     */
    private LiveRoomInfo inRoom;

    /**
     * Stored as the raw number; isVipIdentity counts only exactly 1 as vip.
     */
    private int vipStatus; //vip身份
    /**
     * 是否使用自定义头像框
     */
    private boolean customHeadwear;
    /**
     * 自定义头像框(vggUrl)
     */
    private String headwearVggUrl = "";
    private String lvUrl;
    /**
     * itemType is both the adapter's row type and a parceled field, so it survives a trip through
     * a Parcel.
     */
    private int itemType;   //动态item类型

    /**
     * roomType, roomUid, picUrl and description, like online, country, countryIcon, giftNum and
     * lvUrl, are not written to the Parcel, so a copy rebuilt from one has them null, zero or
     * false.
     */
    private int roomType;                       //房间类型
    private long roomUid;                       //房间uId
    private String picUrl;

    private String description;                 //动态描述

    private List<DynamicTopicInfo> topics;                 //话题列表

    @Override
    public int describeContents() {
        return 0;
    }

    public List<DynamicTopicInfo> getTopics() {
        return topics;
    }

    public void setTopics(List<DynamicTopicInfo> topics) {
        this.topics = topics;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public String getContext() {
        return context;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getStatus() {
        return status;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public int getTop() {
        return top;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public String getProvince() {
        // Falls back to a fixed label whenever StringFormatUtils.isNotEmpty rejects province, so
        // callers cannot tell a missing province from a real one through this getter.
        if (StringFormatUtils.isNotEmpty(province)) {
            return province;
        }
        return "未知";
    }

    public String getCountry() {
        return country;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public int getAge() {
        return age;
    }

    public boolean isLike() {
        return isLike;
    }

    public List<String> getIllegalPicList() {
        return illegalPicList;
    }

    public long getBirth() {
        return birth;
    }

    public String getTitle() {
        return title;
    }

    public List<PicturesInfo> getPicList() {
        return picList;
    }

    public int getGender() {
        return gender;
    }

    public LiveRoomInfo getInRoom() {
        return inRoom;
    }

    public String getGiftNum() {
        return giftNum;
    }

    /**
     * The count stays text so it can be shown directly; giftNumAddOne parses it back to add to it.
     */
    public void setGiftNum(String num) {
        this.giftNum = num;
    }

    public boolean isFans() {
        return isFans;
    }

    public long getPlayerNum() {
        return playerNum;
    }

    public List<PlayerInfo> getPlayerList() {
        return playerList;
    }

    public String getHeadwearVggUrl() {
        return headwearVggUrl;
    }

    public boolean isCustomHeadwear() {
        return customHeadwear;
    }

    public String getLvUrl() {
        return lvUrl;
    }

    /**
     * 礼物数量加一
     */
    public void giftNumAddOne() {
        // Parses the count kept as text, treating null or empty as 0, then stores the next value
        // back as text. Example: null becomes "1" and "9" becomes "10". Text that is not a plain
        // integer in int range, such as "1k", makes Integer.parseInt throw NumberFormatException.
        int anInt = 0;
        if (!TextUtils.isEmpty(this.giftNum)) {
            anInt = Integer.parseInt(this.giftNum);
        }
        this.setGiftNum(String.valueOf(anInt + 1));
    }

    public void setCustomHeadwear(boolean customHeadwear) {
        this.customHeadwear = customHeadwear;
    }

    public void setHeadwearVggUrl(String headwearVggUrl) {
        this.headwearVggUrl = headwearVggUrl;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setLvUrl(String lvUrl) {
        this.lvUrl = lvUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Prints most server fields, but leaves out the headwear, country, online, gift count, level,
     * room, picture URL, description and topic fields.
     */
    @Override
    public String toString() {
        return "DynamicItemInfo{" +
                "id=" + id +
                ", uid=" + uid +
                ", context='" + context + '\'' +
                ", createDate=" + createDate +
                ", status=" + status +
                ", likeNum=" + likeNum +
                ", playerNum=" + playerNum +
                ", layoutType='" + layoutType + '\'' +
                ", top=" + top +
                ", topicId=" + topicId +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", province='" + province + '\'' +
                ", age=" + age +
                ", isLike=" + isLike +
                ", isFans=" + isFans +
                ", illegalPicList=" + illegalPicList +
                ", birth=" + birth +
                ", title='" + title + '\'' +
                ", picList=" + picList +
                ", playerList=" + playerList +
                ", inRoom=" + inRoom +
                ", vipStatus=" + vipStatus +
                ", itemType=" + itemType +
                '}';
    }

    /**
     * 是否为vip身份
     */
    public boolean isVipIdentity() {
        // Any other vipStatus, including 0 and values above 1, counts as not vip.
        return vipStatus == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor; booleans go out as one
        // byte each, 1 or 0, and come back as true for any nonzero byte.
        dest.writeLong(this.id);
        dest.writeLong(this.uid);
        dest.writeString(this.context);
        dest.writeLong(this.createDate);
        dest.writeInt(this.status);
        dest.writeLong(this.likeNum);
        dest.writeLong(this.playerNum);
        dest.writeString(this.layoutType);
        dest.writeInt(this.top);
        dest.writeLong(this.topicId);
        dest.writeString(this.nick);
        dest.writeString(this.avatar);
        dest.writeString(this.headwearUrl);
        dest.writeString(this.headwearVggUrl);
        dest.writeByte(this.customHeadwear ? (byte) 1 : (byte) 0);
        dest.writeInt(this.gender);
        dest.writeString(this.province);
        dest.writeInt(this.age);
        dest.writeByte(this.isLike ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFans ? (byte) 1 : (byte) 0);
        // writeStringList and writeTypedList record a null list as a marker, so the matching
        // create calls give back null rather than an empty list.
        dest.writeStringList(this.illegalPicList);
        dest.writeLong(this.birth);
        dest.writeString(this.title);
        dest.writeTypedList(this.picList);
        dest.writeTypedList(this.playerList);
        // Writes inRoom's class name along with its data, which is why reading it back needs a
        // class loader.
        dest.writeParcelable(this.inRoom, flags);
        dest.writeInt(this.vipStatus);
        dest.writeInt(this.itemType);
        dest.writeTypedList(this.topics);
    }

    /**
     * Only instances made here start with headwearVggUrl as an empty string. Gson finds no
     * no-argument constructor, so it allocates instances without running field initializers, and
     * the Parcel constructor replaces the field with whatever was written, possibly null.
     */
    public DynamicItemInfo(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the itemType given at construction or read from a Parcel; Gson can also set it from
     * a JSON key named itemType.
     */
    @Override
    public int getItemType() {
        return itemType;
    }


    /**
     * Mirrors writeToParcel field for field, and rebuilds the typed lists through each element
     * type's CREATOR.
     */
    public DynamicItemInfo(Parcel in) {
        this.id = in.readLong();
        this.uid = in.readLong();
        this.context = in.readString();
        this.createDate = in.readLong();
        this.status = in.readInt();
        this.likeNum = in.readLong();
        this.playerNum = in.readLong();
        this.layoutType = in.readString();
        this.top = in.readInt();
        this.topicId = in.readLong();
        this.nick = in.readString();
        this.avatar = in.readString();
        this.headwearUrl = in.readString();
        this.headwearVggUrl = in.readString();
        this.customHeadwear = in.readByte() != 0;
        this.gender = in.readInt();
        this.province = in.readString();
        this.age = in.readInt();
        this.isLike = in.readByte() != 0;
        this.isFans = in.readByte() != 0;
        // Pairs with writeStringList and returns an ArrayList, or null if a null list was written.
        this.illegalPicList = in.createStringArrayList();
        this.birth = in.readLong();
        this.title = in.readString();
        this.picList = in.createTypedArrayList(PicturesInfo.CREATOR);
        this.playerList = in.createTypedArrayList(PlayerInfo.CREATOR);
        // Uses LiveRoomInfo's class loader to resolve the class name written by writeParcelable; a
        // null inRoom comes back as null.
        this.inRoom = in.readParcelable(LiveRoomInfo.class.getClassLoader());
        this.vipStatus = in.readInt();
        this.itemType = in.readInt();
        // Reads topics as a typed list, matching writeTypedList in writeToParcel.
        this.topics = in.createTypedArrayList(DynamicTopicInfo.CREATOR);
    }

    /**
     * Android looks this field up by name, and it sends every unparcel through the Parcel
     * constructor.
     */
    public static final Creator<DynamicItemInfo> CREATOR = new Creator<DynamicItemInfo>() {
        @Override
        public DynamicItemInfo createFromParcel(Parcel source) {
            return new DynamicItemInfo(source);
        }

        @Override
        public DynamicItemInfo[] newArray(int size) {
            return new DynamicItemInfo[size];
        }
    };
}
