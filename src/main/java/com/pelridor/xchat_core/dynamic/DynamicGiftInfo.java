/*
 * Describes one gift as sent by the server: ids, names, price, image, animation and voice URLs,
 * and a set of flags, which Gson fills field by field through the @SerializedName keys. It is
 * Serializable, so instances can be put into Intents or Bundles whole. Apart from the server data
 * it keeps a selection flag that only setSelected changes.
 */
package com.pelridor.xchat_core.dynamic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 礼物实体类
 */

@SuppressWarnings("all")
public class DynamicGiftInfo implements Serializable {
    /**
     * Every key here equals its field name, so the annotations pin the JSON keys: renaming a field
     * keeps parsing working as long as its annotation stays.
     */
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("giftCustomName")
    private String giftCustomName;
    /**
     * Numeric keys are bound to int where the field is int, and Gson rejects a JSON number outside
     * int range with a parse error rather than truncating it.
     */
    @SerializedName("giftId")
    private int giftId;
    @SerializedName("giftName")
    private String giftName;
    @SerializedName("giftScene")
    private int giftScene;
    @SerializedName("giftStatus")
    private int giftStatus;
    @SerializedName("giftType")
    private int giftType;
    @SerializedName("goldPrice")
    private int goldPrice;
    @SerializedName("hasEffect")
    private boolean hasEffect;
    /**
     * hasVggPic goes with vggUrl below, and isVoice with voiceUrl; the flag and the URL arrive as
     * separate keys, and the class does not make them agree.
     */
    @SerializedName("hasVggPic")
    private boolean hasVggPic;
    /**
     * Flags whose JSON key already starts with is keep that prefix in the field name, which is why
     * their accessors read isIsCanGive and so on.
     */
    @SerializedName("isCanGive")
    private boolean isCanGive;
    @SerializedName("isExpressGift")
    private boolean isExpressGift;
    @SerializedName("isLatest")
    private boolean isLatest;
    @SerializedName("isLuckyGift")
    private boolean isLuckyGift;
    @SerializedName("isNamingGift")
    private boolean isNamingGift;
    @SerializedName("isNobleGift")
    private boolean isNobleGift;
    @SerializedName("isTimeLimit")
    private boolean isTimeLimit;
    @SerializedName("isVoice")
    private boolean isVoice;
    @SerializedName("picUrl")
    private String picUrl;
    /**
     * seqNo is parsed as a plain int; nothing in this class orders gifts by it.
     */
    @SerializedName("seqNo")
    private int seqNo;
    @SerializedName("vggUrl")
    private String vggUrl;
    @SerializedName("vipId")
    private int vipId;
    @SerializedName("voiceUrl")
    private String voiceUrl;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getGiftCustomName() {
        return giftCustomName;
    }

    public void setGiftCustomName(String giftCustomName) {
        this.giftCustomName = giftCustomName;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftScene() {
        return giftScene;
    }

    public void setGiftScene(int giftScene) {
        this.giftScene = giftScene;
    }

    public int getGiftStatus() {
        return giftStatus;
    }

    public void setGiftStatus(int giftStatus) {
        this.giftStatus = giftStatus;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    /**
     * Gson reads and writes the fields directly, so these accessor names have no effect on the
     * JSON; renaming one only touches Java callers.
     */
    public boolean isHasEffect() {
        return hasEffect;
    }

    public void setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
    }

    public boolean isHasVggPic() {
        return hasVggPic;
    }

    public void setHasVggPic(boolean hasVggPic) {
        this.hasVggPic = hasVggPic;
    }

    public boolean isIsCanGive() {
        return isCanGive;
    }

    public void setIsCanGive(boolean isCanGive) {
        this.isCanGive = isCanGive;
    }

    public boolean isIsExpressGift() {
        return isExpressGift;
    }

    public void setIsExpressGift(boolean isExpressGift) {
        this.isExpressGift = isExpressGift;
    }

    public boolean isIsLatest() {
        return isLatest;
    }

    public void setIsLatest(boolean isLatest) {
        this.isLatest = isLatest;
    }

    public boolean isIsLuckyGift() {
        return isLuckyGift;
    }

    public void setIsLuckyGift(boolean isLuckyGift) {
        this.isLuckyGift = isLuckyGift;
    }

    public boolean isIsNamingGift() {
        return isNamingGift;
    }

    public void setIsNamingGift(boolean isNamingGift) {
        this.isNamingGift = isNamingGift;
    }

    public boolean isIsNobleGift() {
        return isNobleGift;
    }

    public void setIsNobleGift(boolean isNobleGift) {
        this.isNobleGift = isNobleGift;
    }

    public boolean isIsTimeLimit() {
        return isTimeLimit;
    }

    public void setIsTimeLimit(boolean isTimeLimit) {
        this.isTimeLimit = isTimeLimit;
    }

    public boolean isIsVoice() {
        return isVoice;
    }

    public void setIsVoice(boolean isVoice) {
        this.isVoice = isVoice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    private boolean isSelected;
    public boolean isSelected() {
        return isSelected;
    }
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
