/*
 * Describes one cell of a gift wall list. The cell is either a normal entry (a user's gift id,
 * name, picture and received count) or a divider row, chosen by itemType, which a multi-type list
 * adapter reads through getItemType.
 */
package com.pelridor.xchat_core.user.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiftWallInfo implements Serializable, MultiItemEntity {
    public static final int TYPE_NORMAL=0;
    public static final int TYPE_DIVIDER=1;
    private int itemType;
    private long uid;
    private int giftId;
    /**
     * Gson fills receiveCount from the JSON key spelled "reciveCount"; changing the annotation
     * value would leave the count at 0.
     */
    @SerializedName(value = "reciveCount")
    private int receiveCount;
    private String giftName;
    private String picUrl;

    /**
     * This is the only constructor, so code that creates an item must pass TYPE_NORMAL or
     * TYPE_DIVIDER; any other value is stored unchecked.
     */
    public GiftWallInfo(int type) {
        this.itemType = type;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    /**
     * Read by the com.chad.library adapter to choose the row's view type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public long getUid() {
        return uid;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "GiftWallInfo{" +
                "uid=" + uid +
                ", giftId=" + giftId +
                ", receiveCount=" + receiveCount +
                ", giftName='" + giftName + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", itemType=" + itemType +
                '}';
    }
}
