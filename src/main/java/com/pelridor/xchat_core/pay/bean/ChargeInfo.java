/*
 * Carries the data for a recharge page: purchasable items, weekly items, the user's purse,
 * recommendation flags, banner and top-text settings, a target link and lucky-gift extras. Only
 * list, data, showRecommend and checkRecommend carry SerializedName tags. Those tags match the
 * field names, so under Gson's default naming every field binds by its own name. The class has no
 * logic beyond plain accessors.
 */
package com.pelridor.xchat_core.pay.bean;

import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.home.LuckyChargeInfo;

import java.util.List;

/**
 * <p> 充值需要用的 </p>
 *
 */
public class ChargeInfo {
    /**
     * Each entry is one purchasable product; Gson leaves this null when the JSON omits it.
     */
    @SerializedName("list")
    private List<ChargeItemInfo> list;
    /**
     * Kept as the raw string received; nothing in this class interprets it.
     */
    @SerializedName("data")
    private String data;
    @SerializedName("showRecommend")
    private boolean showRecommend;
    @SerializedName("checkRecommend")
    private boolean checkRecommend;

    /**
     * Same WalletInfo type that PayCoreImpl caches, so it can be passed to setWalletInfo.
     */
    private WalletInfo userPurse;
    private String targetUrl;
    /** 顶部提示字符串 */
    private String upTopStr;
    
    /** 累计周数 */
    private int weekCount;

    /**
     * A second product list, separate from list, exposed through getWeekList.
     */
    private List<ChargeItemInfo> weekList;

    /**
     * Reads false when absent from the JSON, since a primitive boolean defaults to false.
     */
    private boolean showChargeEventBanner;

    /**
     * 幸运礼物数据封装
     */
    private LuckyChargeInfo extraInfo;

    public LuckyChargeInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(LuckyChargeInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public List<ChargeItemInfo> getList() {
        return list;
    }

    public void setList(List<ChargeItemInfo> list) {
        this.list = list;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isShowRecommend() {
        return showRecommend;
    }

    public void setShowRecommend(boolean showRecommend) {
        this.showRecommend = showRecommend;
    }

    public boolean isCheckRecommend() {
        return checkRecommend;
    }

    public void setCheckRecommend(boolean checkRecommend) {
        this.checkRecommend = checkRecommend;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public WalletInfo getUserPurse() {
        return userPurse;
    }

    public void setUserPurse(WalletInfo userPurse) {
        this.userPurse = userPurse;
    }

    public String getUpTopStr() {
        return upTopStr;
    }

    public void setUpTopStr(String upTopStr) {
        this.upTopStr = upTopStr;
    }

    public int getWeekCount() {
        return weekCount;
    }

    public void setWeekCount(int weekCount) {
        this.weekCount = weekCount;
    }

    public List<ChargeItemInfo> getWeekList() {
        return weekList;
    }

    public void setWeekList(List<ChargeItemInfo> weekList) {
        this.weekList = weekList;
    }

    public boolean isShowChargeEventBanner() {
        return showChargeEventBanner;
    }

    public void setShowChargeEventBanner(boolean showChargeEventBanner) {
        this.showChargeEventBanner = showChargeEventBanner;
    }
}
