/*
 * Describes one dress-up item (headwear, car or profile frame, with its related visuals), together
 * with its price, its validity text and the owner's purchase state, and can be sent between
 * Android components as a Parcelable. The int code in isPurse drives isPurchased and
 * isPurchasedAndWear. The DRESS_* selectors let getLocalItemId and getLocalItemName pick the
 * headwear, car or frame fields through one call. writeToParcel and the Parcel constructor must
 * keep the same field order, because Parcel values carry no names, and CREATOR is what the
 * platform uses to rebuild the object from that stream.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p> 装扮信息 </p>
 */
public class DressUpInfo implements Parcelable {

    /**
     * 未购买状态
     */
    public static final int NOT_PURCHASED = 0;

    /**
     * 已购买状态
     */
    public static final int PURCHASED = 1;

    /**
     * 已购买并使用中的状态
     */
    public static final int PURCHASED_AND_WEAR = 2;

    /**
     * Selector codes for getLocalItemId and getLocalItemName; as final instance fields, they are
     * reached through an object rather than through the class.
     */
    public final        int DRESS_HEADWEAR           = 0;
    public final        int DRESS_CAR                = 1;
    public final        int DRESS_PROFILE_DECORATION = 2;
    private             int    headwearId;
    private             String headwearName;
    private             int    carId;
    private             String carName;
    /**
     * 装扮信息的图片Url
     */
    private             String picUrl;
    /**
     * 标记图
     */
    private             String markPic;
    private             long   goldPrice;
    private             String vggUrl;
    /**
     * 是否购买，使用状态：{@link #NOT_PURCHASED},{@link
     * #PURCHASED},{@link #PURCHASED_AND_WEAR}
     */
    private             int    isPurse;
    /**
     * The validity period and the remaining days are kept as text, and no parsing of them happens
     * in this class.
     */
    private             String effectiveTime;
    private             String daysRemaining;
    private             int    leftLevel;
    /**
     * Starts as true for objects built in code; the Parcel constructor replaces it with the value
     * that was sent.
     */
    private             boolean allowPurse = true;
    private boolean isVideo;
    private String  videoUrl;
    private boolean customFill;
    private String  frameName;
    private int     frameId;
    private int     vipId;
    private String  badgesPicUrl;
    private String  backgroundPicUrl;
    private String  fontColor;
    private String  shapeUrl;
    private String  leftAvatarUrl;
    private String  rightAvatarUrl;
    /**
     * 标签
     */
    private String  tag;

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public String getBadgesPicUrl() {
        return badgesPicUrl;
    }

    public int getCarId() {
        return carId;
    }

    public String getCarName() {
        return carName;
    }

    public String getDaysRemaining() {
        return daysRemaining;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getFrameId() {
        return frameId;
    }

    public String getFrameName() {
        return frameName;
    }

    public long getGoldPrice() {
        return goldPrice;
    }

    public int getHeadwearId() {
        return headwearId;
    }

    public String getHeadwearName() {
        return headwearName;
    }

    public int getIsPurse() {
        return isPurse;
    }

    public String getLeftAvatarUrl() {
        return leftAvatarUrl;
    }

    public int getLeftLevel() {
        return leftLevel;
    }

    /**
     * Returns headwearId for type 0 and carId for type 1. Every other value, not only
     * DRESS_PROFILE_DECORATION, falls through to frameId, so type 2 and an unknown type such as 5
     * both give the frame id.
     */
    public int getLocalItemId(int type) {
        if (type == DRESS_HEADWEAR) {
            return headwearId;
        } else if (type == DRESS_CAR) {
            return carId;
        }
        return frameId;
    }

    /**
     * Makes the same choice as getLocalItemId: 0 gives headwearName, 1 gives carName, and anything
     * else gives frameName.
     */
    public String getLocalItemName(int type) {
        if (type == DRESS_HEADWEAR) {
            return headwearName;
        } else if (type == DRESS_CAR) {
            return carName;
        }
        return frameName;
    }

    public String getMarkPic() {
        return markPic;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRightAvatarUrl() {
        return rightAvatarUrl;
    }

    public String getShapeUrl() {
        return shapeUrl;
    }

    public String getTag() {
        return tag;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVipId() {
        return vipId;
    }

    public boolean isAllowPurse() {
        return allowPurse;
    }

    public boolean isCustomFill() {
        return customFill;
    }

    /**
     * True only for state PURCHASED. An item that is bought and worn (state 2) returns false here,
     * so a caller asking whether the item is owned must also check isPurchasedAndWear.
     */
    public boolean isPurchased() {
        return isPurse == PURCHASED;
    }

    public boolean isPurchasedAndWear() {
        return isPurse == PURCHASED_AND_WEAR;
    }

    /**
     * True for any positive vipId, so 1 and 9 both count, while 0 (the default) and negative ids
     * do not.
     */
    public boolean isVibProfileDecoration() {
        return vipId > 0;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setAllowPurse(boolean allowPurse) {
        this.allowPurse = allowPurse;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public void setBadgesPicUrl(String badgesPicUrl) {
        this.badgesPicUrl = badgesPicUrl;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCustomFill(boolean customFill) {
        this.customFill = customFill;
    }

    public void setDaysRemaining(String daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }

    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setHeadwearId(int headwearId) {
        this.headwearId = headwearId;
    }

    public void setHeadwearName(String headwearName) {
        this.headwearName = headwearName;
    }

    /**
     * Stores the raw state code without checks; a value outside 0 to 2 makes both isPurchased and
     * isPurchasedAndWear return false.
     */
    public void setIsPurse(int isPurse) {
        this.isPurse = isPurse;
    }

    public void setLeftAvatarUrl(String leftAvatarUrl) {
        this.leftAvatarUrl = leftAvatarUrl;
    }

    public void setLeftLevel(int leftLevel) {
        this.leftLevel = leftLevel;
    }

    public void setMarkPic(String markPic) {
        this.markPic = markPic;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRightAvatarUrl(String rightAvatarUrl) {
        this.rightAvatarUrl = rightAvatarUrl;
    }

    public void setShapeUrl(String shapeUrl) {
        this.shapeUrl = shapeUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    /**
     * Labels frameId as profileDecorationId and vipId as requiredVipGrade. It leaves out
     * customFill and the badge, background, font colour, shape and left and right avatar fields,
     * so log lines do not show them.
     */
    @Override
    public String toString() {
        return "DressUpInfo{" +
                "headwearId=" + headwearId +
                ", headwearName='" + headwearName + '\'' +
                ", carId=" + carId +
                ", carName='" + carName + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", markPic='" + markPic + '\'' +
                ", goldPrice=" + goldPrice +
                ", vggUrl='" + vggUrl + '\'' +
                ", isPurse=" + isPurse +
                ", effectiveTime='" + effectiveTime + '\'' +
                ", daysRemaining='" + daysRemaining + '\'' +
                ", leftLevel=" + leftLevel +
                ", allowPurse=" + allowPurse +
                ", isVideo=" + isVideo +
                ", videoUrl='" + videoUrl + '\'' +
                ", profileDecorationId=" + frameId +
                ", requiredVipGrade=" + vipId +
                ", frameName='" + frameName + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding, removing or reordering a
     * field on one side without the other shifts every later read and gives wrong values or a read
     * error.
     */
    public DressUpInfo(Parcel in) {
        headwearId = in.readInt();
        headwearName = in.readString();
        carId = in.readInt();
        carName = in.readString();
        picUrl = in.readString();
        markPic = in.readString();
        goldPrice = in.readLong();
        vggUrl = in.readString();
        isPurse = in.readInt();
        effectiveTime = in.readString();
        daysRemaining = in.readString();
        leftLevel = in.readInt();
        // Each boolean travels as one byte: writeToParcel sends 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        allowPurse = in.readByte() != 0;
        isVideo = in.readByte() != 0;
        videoUrl = in.readString();
        customFill = in.readByte() != 0;
        frameName = in.readString();
        frameId = in.readInt();
        vipId = in.readInt();
        badgesPicUrl = in.readString();
        backgroundPicUrl = in.readString();
        fontColor = in.readString();
        shapeUrl = in.readString();
        leftAvatarUrl = in.readString();
        rightAvatarUrl = in.readString();
        tag = in.readString();
    }

    /**
     * Writes every field, including those that toString omits, in the order the Parcel constructor
     * reads them. String fields may be null, since Parcel.writeString accepts null and readString
     * returns it. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(headwearId);
        dest.writeString(headwearName);
        dest.writeInt(carId);
        dest.writeString(carName);
        dest.writeString(picUrl);
        dest.writeString(markPic);
        dest.writeLong(goldPrice);
        dest.writeString(vggUrl);
        dest.writeInt(isPurse);
        dest.writeString(effectiveTime);
        dest.writeString(daysRemaining);
        dest.writeInt(leftLevel);
        dest.writeByte((byte) (allowPurse ? 1 : 0));
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeString(videoUrl);
        dest.writeByte((byte) (customFill ? 1 : 0));
        dest.writeString(frameName);
        dest.writeInt(frameId);
        dest.writeInt(vipId);
        dest.writeString(badgesPicUrl);
        dest.writeString(backgroundPicUrl);
        dest.writeString(fontColor);
        dest.writeString(shapeUrl);
        dest.writeString(leftAvatarUrl);
        dest.writeString(rightAvatarUrl);
        dest.writeString(tag);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name when unparceling. createFromParcel hands
     * the stream to the Parcel constructor, and newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<DressUpInfo> CREATOR = new Creator<DressUpInfo>() {
        @Override
        public DressUpInfo createFromParcel(Parcel in) {
            return new DressUpInfo(in);
        }

        @Override
        public DressUpInfo[] newArray(int size) {
            return new DressUpInfo[size];
        }
    };
}
