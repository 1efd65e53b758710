/*
 * Serializable record that Gson fills from the JSON keys named in each @SerializedName. It holds
 * an activity type, a ranking list of GiftActPanelRankInfo rows, a jump link, a gift id and a
 * banner image URL. Absent keys leave 0 or null.
 */
package com.pelridor.xchat_core.gift;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GiftActPanelInfo implements Serializable{
    /**
     *     活动类型
     */
    @SerializedName("type")
    private int type;

    /**
     * Returns 0 when the JSON carried no type key.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }



    /**
     * Null when the JSON lacks rank, since Gson leaves absent fields at their defaults; check
     * before iterating.
     */
    @SerializedName("rank")
    private List<GiftActPanelRankInfo>  rank;
    @SerializedName("jumpUrl")
    private String  jumpUrl;
    /**
     * An int here, while ComboGiftVoInfo keeps giftId as a long, so ids past the int range cannot
     * be held.
     */
    @SerializedName("giftId")
    private int giftId;
    @SerializedName("bannerUrl")
    private String  bannerUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public List<GiftActPanelRankInfo> getRank() {
        return rank;
    }


    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setRank(List<GiftActPanelRankInfo> rank) {
        this.rank = rank;
    }
}
