/*
 * One row of a sectioned feed: the type fixed at construction is returned by getItemType so a
 * multi-type adapter can pick a layout, and Gson fills the banner, topic and moment lists from
 * JSON.
 */
package com.pelridor.xchat_core.dynamic;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.home.BannerInfo;

import java.util.List;

@SuppressWarnings("all")
public class DynamicInfo implements MultiItemEntity {

    /**
     * These are the three row types; the constructor stores whatever value it gets, with no check
     * that it is one of them.
     */
    public static final int DYNAMIC_BANNER = 0;   //banner
    public static final int DYNAMIC_TOPIC = 1;    //热门话题头部，(话题列表)
    public static final int DYNAMIC_VIEWPAGER = 2;    //主体动态内容 viewpager

    private int type;
    @SerializedName("banners")
    private List<BannerInfo> banners;

    @SerializedName("momentTopicList")
    private List<DynamicTopicInfo> topics;

    @SerializedName("momentList")
    public List<DynamicItemInfo> momentList;

    public List<BannerInfo> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }

    public List<DynamicTopicInfo> getTopics() {
        return topics;
    }

    public void setTopics(List<DynamicTopicInfo> topics) {
        this.topics = topics;
    }

    public DynamicInfo(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
