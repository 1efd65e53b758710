/*
 * Holds one gift from the server's gift list, with what the panel needs to show it, the addresses
 * of its effect, video, banner and sound, where a tap leads, and the numbers used when it is sent.
 * Each feature is stored as a flag and an address set separately, so a flag can be on while its
 * address is null; hasGiftVoice is the only method that checks a flag against its address. It is
 * Serializable and travels whole inside GiftReceiveInfo.
 */
package com.pelridor.xchat_core.gift;

import java.io.Serializable;
import java.util.List;

/**
 * <p> 礼物信息 (服务端下发的礼物列表项)
 */
public class GiftInfo implements Serializable {

    /**
     * 礼物id
     */
    private int giftId;

    /**
     * 礼物名称
     */
    private String giftName;

    /**
     * 礼物图片
     */
    private String giftUrl;

    /**
     * 礼物价格(金币)
     */
    private int goldPrice;

    /**
     * 礼物类型: 3 背包礼物, 10 背包特殊礼物
     */
    private int giftType;

    /**
     * 可用的房间类型, 0 为所有房间
     */
    private int giftScene;

    /**
     * 礼物面板活动类型
     */
    private int panelActType;

    /**
     * 背包中拥有的个数
     */
    private int userGiftPurseNum;

    /**
     * 是否在礼物面板显示
     */
    private boolean displayable;

    /**
     * 名人礼物(类型 9)所属名人的用户号
     */
    private long celebrityErbanNo;

    /**
     * 自定义名称
     */
    private String giftCustomName;

    /**
     * 是否为自定义搜索项
     */
    private boolean customSearch;

    /** In the gift menu's gift list (GiftMenuSelectAdapter): 1 when the gift is in the room's menu already. */
    private int customInteractGiftOperateState;

    /**
     * 是否幸运礼物
     */
    private boolean luckyGift;
    /** The server's text telling what a lucky gift can win. */
    private String luckyGiftTips;

    /**
     * 是否有特效
     */
    private boolean hasEffect;

    /**
     * 特效动画地址
     */
    private String vggUrl;

    /**
     * 是否有视频特效
     */
    private boolean video;

    /**
     * 视频特效地址
     */
    private String videoUrl;

    /**
     * 礼物面板是否显示横幅, 及横幅图片
     */
    private boolean hasBanner;

    /**
     * Unlike most fields, bannerImg has no setter, so it keeps the value the object was built
     * with.
     */
    private String bannerImg;

    /**
     * 是否有礼物音效
     */
    private boolean hasVoice;

    /**
     * 礼物音效地址
     */
    private String giftVoiceUrl;

    /**
     * 点击礼物是否可跳转
     */
    private boolean canJump;

    /**
     * 跳转类型: 1 网页, 2 用户主页
     */
    private int jumpType;

    /**
     * 跳转网页地址
     */
    private String jumpUrl;

    /**
     * 跳转用户uid
     */
    private long jumpUid;

    /**
     * 礼物下方小图标
     */
    private List<String> subPicUrls;

    /**
     * 礼物右侧小图标
     */
    private List<String> rightUrls;

    /**
     * 默认赠送个数
     */
    private int defaultNum;

    /**
     * 赠送个数
     */
    private int count;

    /**
     * 赠送者昵称
     */
    private String nick;

    /**
     * 连击次数
     */
    private int comboCount;

    /**
     * 本次个数
     */
    private int currentNum;

    /**
     * 互动名称
     */
    private String interactionName;

    /** The star level a gift needs (the gift panel's filter log names it). */
    private int starLevel;

    /** The baobao level a gift needs (the gift panel's filter log names it). */
    private int baobaoLevel;

    /**
     * starLevel and baobaoLevel have only getters, so they keep the values the object was built
     * with; 0 when never set.
     */
    public int getStarLevel() {
        return starLevel;
    }

    public int getBaobaoLevel() {
        return baobaoLevel;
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

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getGiftScene() {
        return giftScene;
    }

    public void setGiftScene(int giftScene) {
        this.giftScene = giftScene;
    }

    public int getPanelActType() {
        return panelActType;
    }

    public void setPanelActType(int panelActType) {
        this.panelActType = panelActType;
    }

    /**
     * The bag's stock of this gift, which matters for the bag gifts that isPackageGift picks out.
     */
    public int getUserGiftPurseNum() {
        return userGiftPurseNum;
    }

    public void setUserGiftPurseNum(int userGiftPurseNum) {
        this.userGiftPurseNum = userGiftPurseNum;
    }

    public String getGiftCustomName() {
        return giftCustomName;
    }

    public void setGiftCustomName(String giftCustomName) {
        this.giftCustomName = giftCustomName;
    }

    public boolean isCustomSearch() {
        return customSearch;
    }

    public void setCustomSearch(boolean customSearch) {
        this.customSearch = customSearch;
    }

    public boolean isLuckyGift() {
        return luckyGift;
    }

    public void setLuckyGift(boolean luckyGift) {
        this.luckyGift = luckyGift;
    }

    public boolean isHasEffect() {
        return hasEffect;
    }

    public void setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
    }

    /**
     * Set separately from hasEffect, so either can be present without the other.
     */
    public String getVggUrl() {
        return vggUrl;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isHasBanner() {
        return hasBanner;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    /**
     * Reports the flag alone; hasGiftVoice also checks that the address is usable.
     */
    public boolean hasVoice() {
        return hasVoice;
    }

    public void setHasVoice(boolean hasVoice) {
        this.hasVoice = hasVoice;
    }

    public String getGiftVoiceUrl() {
        return giftVoiceUrl;
    }

    public void setGiftVoiceUrl(String giftVoiceUrl) {
        this.giftVoiceUrl = giftVoiceUrl;
    }

    public boolean isCanJump() {
        return canJump;
    }

    public void setCanJump(boolean canJump) {
        this.canJump = canJump;
    }

    /**
     * Read with isCanJump: type 1 uses getJumpUrl, type 2 uses getJumpUid.
     */
    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public long getJumpUid() {
        return jumpUid;
    }

    public void setJumpUid(long jumpUid) {
        this.jumpUid = jumpUid;
    }

    /**
     * Returns the stored list itself, so changes made through it change this gift; null when none
     * was set.
     */
    public List<String> getSubPicUrls() {
        return subPicUrls;
    }

    public void setSubPicUrls(List<String> subPicUrls) {
        this.subPicUrls = subPicUrls;
    }

    public List<String> getRightUrls() {
        return rightUrls;
    }

    public void setRightUrls(List<String> rightUrls) {
        this.rightUrls = rightUrls;
    }

    public int getDefaultNum() {
        return defaultNum;
    }

    public void setDefaultNum(int defaultNum) {
        this.defaultNum = defaultNum;
    }

    /**
     * count, defaultNum and currentNum are separate fields; nothing here keeps them in step.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * An int here, while GiftReceiveInfo keeps its combo counts as long.
     */
    public int getComboCount() {
        return comboCount;
    }

    public void setComboCount(int comboCount) {
        this.comboCount = comboCount;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public String getInteractionName() {
        return interactionName;
    }

    public void setInteractionName(String interactionName) {
        this.interactionName = interactionName;
    }

    /**
     * 有音效且音效地址不为空
     */
    public boolean hasGiftVoice() {
        // Example: hasVoice true with giftVoiceUrl null gives false; the null test comes before
        // length(), so no null is dereferenced.
        return hasVoice && giftVoiceUrl != null && giftVoiceUrl.length() > 0;
    }

    /**
     * Same field as getGiftVoiceUrl, returned whatever hasVoice says; hasGiftVoice is the check
     * that both are in place.
     */
    public String getVoiceUrl() {
        return giftVoiceUrl;
    }

    /**
     * Same value as getGiftId under a second name; GiftReceiveInfo has a method of this name too,
     * returning its own giftId.
     */
    public int getGiftInfoId() {
        return giftId;
    }

    /**
     * This flag is separate from the displayable flag that GiftReceiveInfo keeps for a send.
     */
    public boolean isDisplayable() {
        return displayable;
    }

    public void setDisplayable(boolean displayable) {
        this.displayable = displayable;
    }

    /**
     * Read-only like the level fields; 0 when never set.
     */
    public long getCelebrityErbanNo() {
        return celebrityErbanNo;
    }

    /** A gift of the bag (types 3 and 10). */
    public boolean isPackageGift() {
        // Example: giftType 3 or 10 gives true; 9, the celebrity type, or any other value gives
        // false.
        return giftType == 3 || giftType == 10;
    }

    public String getLuckyGiftTips() {
        return luckyGiftTips;
    }

    public int getCustomInteractGiftOperateState() {
        return customInteractGiftOperateState;
    }

    public void setCustomInteractGiftOperateState(int customInteractGiftOperateState) {
        this.customInteractGiftOperateState = customInteractGiftOperateState;
    }
}
