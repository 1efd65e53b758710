/*
 * Describes one recharge product: its id and names, current and original price, bonus amounts,
 * payment channel, discount figures, hot flag, badge and description texts, purchase link and
 * selection state. It is Serializable so a whole item can be passed along as one object.
 * generateOtherItem builds a placeholder entry that carries a link and descriptive text instead of
 * a priced product. Most members are plain accessors. isHot turns the integer flag into a boolean,
 * and toString prints only a subset of the fields.
 */
package com.pelridor.xchat_core.pay.bean;

import android.content.Context;

import com.pelridor.xchat_core.R;

import java.io.Serializable;

/**
 * <p> 充值需要用的参数信息 </p>
 *
 */
public class ChargeItemInfo implements Serializable {
    /** 计费点编号 */
    private String chargeProdId;
    private String prodName;    // 计费名称
    /**
     * Stored as a double, but the only constructor takes an int, so fractional prices arrive only
     * through setMoney or deserialization.
     */
    private double money;
    /**
     * Kept as a whole long, unlike money, so the two prices use different numeric types.
     */
    private long originalMoney;
    private int giftGoldNum;// 赠送金币数

    /**
     * 首冲赠送的钻石
     */
    private int firstGiftGoldNum;

    /**
     * 额外赠送
     */
    private int extraDiamond;

    private int channel = 0;//支付渠道
    
    private float rate;                // 最大显示几折
    private int hot;                  // 0：非热门 1：热门
    private String badgeText;              // 气泡的提示文字
    private String prodDesc;            // 产品说明
    private String chargeUrl;           // 购买链接

    /**
     * 扩展说明
     */
    private String prodExtDesc;
    /**
     * prodNameNew and specialDesc have getters but no setters; nothing in this class assigns them.
     */
    private String prodNameNew;
    private String specialDesc;
    private int tag;
    /**
     * Selection state for display; its setter is named setSelected rather than setIsSelected.
     */
    private boolean isSelected;

    /**
     * 金币兑换钻石比例
     */
    private int changeGoldRate;

    /**
     * 折扣率
     */
    private double discountRate;

    /**
     * The only constructor. Every other field keeps its default (0, false or null), including
     * channel, which stays 0.
     */
    public ChargeItemInfo(int money) {
        this.money = money;
    }

    /**
     * Builds an entry with money 0, hot set to 1 and the given url as chargeUrl. Its prodDesc is
     * the localized more_recharge string read through context, so context must not be null.
     */
    public static ChargeItemInfo generateOtherItem(String url, Context context) {
        ChargeItemInfo extraInfo = new ChargeItemInfo(0);
        extraInfo.setChargeUrl(url);
        extraInfo.setHot(1);
        extraInfo.setProdDesc(context.getString(R.string.more_recharge));
        return extraInfo;
    }
    
    /**
     * The only named channel value; the default channel 0 has no constant.
     */
    public static final int CHANNEL_INAPP = 1;//IAP（In App Purchase）内购

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public int getExtraDiamond() {
        return extraDiamond;
    }

    public void setExtraDiamond(int extraDiamond) {
        this.extraDiamond = extraDiamond;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getChargeProdId() {
        return chargeProdId;
    }

    public void setChargeProdId(String chargeProdId) {
        this.chargeProdId = chargeProdId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getOriginalMoney() {
        return originalMoney;
    }

    public void setOriginalMoney(long originalMoney) {
        this.originalMoney = originalMoney;
    }

    public int getGiftGoldNum() {
        return giftGoldNum;
    }

    public void setGiftGoldNum(int giftGoldNum) {
        this.giftGoldNum = giftGoldNum;
    }

    public int getFirstGiftGoldNum() {
        return firstGiftGoldNum;
    }

    public void setFirstGiftGoldNum(int firstGiftGoldNum) {
        this.firstGiftGoldNum = firstGiftGoldNum;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    /**
     * Only exactly 1 counts as hot, so 0, 2 or negative values all return false; generateOtherItem
     * sets 1.
     */
    public boolean isHot() {
        return hot == 1;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }

    public String getProdExtDesc() {
        return prodExtDesc;
    }

    public void setProdExtDesc(String prodExtDesc) {
        this.prodExtDesc = prodExtDesc;
    }

    public String getChargeUrl() {
        return chargeUrl;
    }

    public void setChargeUrl(String chargeUrl) {
        this.chargeUrl = chargeUrl;
    }

    public String getProdNameNew() {
        return prodNameNew;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getSpecialDesc() {
        return specialDesc;
    }

    public int getChangeGoldRate() {
        return changeGoldRate;
    }

    public void setChangeGoldRate(int changeGoldRate) {
        this.changeGoldRate = changeGoldRate;
    }

    /**
     * Prints under the name ChargeBean. It leaves out firstGiftGoldNum, extraDiamond, rate, hot,
     * badgeText, chargeUrl, tag, changeGoldRate and discountRate.
     */
    @Override
    public String toString() {
        return "ChargeBean{" +
                "chargeProdId='" + chargeProdId + '\'' +
                ", prodName='" + prodName + '\'' +
                ", money=" + money +
                ", originalMoney=" + originalMoney +
                ", giftGoldNum=" + giftGoldNum +
                ", channel=" + channel +
                ", prodDesc='" + prodDesc + '\'' +
                ", prodExtDesc='" + prodExtDesc + '\'' +
                ", isSelected=" + isSelected +
                ", prodNameNew='" + prodNameNew + '\'' +
                ", specialDesc='" + specialDesc + '\'' +
                '}';
    }
}
