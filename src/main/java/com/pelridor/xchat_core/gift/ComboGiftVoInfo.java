/*
 * Mutable holder for one combo gift run: a user (uid, nick, avatar, headwear images), a gift (id,
 * image, content text), the counters of the combo, when it began, and where its display animation
 * stands. Every field is reached through a plain getter and setter with no checks. Any caller can
 * change any value at any time, and nothing keeps the counters or the animation state in step with
 * each other. toString joins the fields into one line for logging.
 */
package com.pelridor.xchat_core.gift;

import unnamed.StringUtils;

/**
 * 处理连击礼物类
 */
public class ComboGiftVoInfo {

    /**
     * 礼物动画相关
     */
    public enum GiftAnim {
         //正在显示，出现中
         LOADING,
        //开始隐藏，消失中
         DISAPPEARING,
         //已经隐藏，消失动画完成
         DISAPPEARED
    }

    /**
     * uid and giftId are primitive longs, so they read 0 until set rather than null.
     */
    private long uid;
    private long giftId;

    /**
     * 当前已连击的次数
     */
    private int currentNum;
    /**
     * 连击开始的时间
     */
    private long startTime;
    /**
     * None of these strings has a default, so each is null until its setter is called.
     */
    private String nick;
    private String avatar;
    private String headwearUrl;
    private String headwearVggUrl;
    private String content;
    private String giftUrl;

    private String comboId;
    /**
     * 历史总计送出礼物的次数
     */
    private long comboCount;
    /**
     * 本轮连击中送出礼物的次数，不一定代表送出了多少个礼物，还得乘各自的礼物数量
     */
    private long comboFrequencyCount;

    /**
     * 动画状态
     */
    private GiftAnim giftAnim;

    private String interactionName;

    /**
     * Starts false. It is changed only through setApiRequest and is the one field toString leaves
     * out.
     */
    private boolean apiRequest;




	public String getAvatar() {
        return this.avatar;
    }

	public long getComboCount() {
        return this.comboCount;
    }

	public long getComboFrequencyCount() {
        return this.comboFrequencyCount;
    }

	public String getComboId() {
        return this.comboId;
    }

	public String getContent() {
        return this.content;
    }

	/**
	 * currentNum is an int while comboCount and comboFrequencyCount are longs, so copying a
	 * counter into it needs a cast.
	 */
	public int getCurrentNum() {
        return this.currentNum;
    }

	/**
	 * Null until setGiftAnim is called, because the field has no initial value; a switch over the
	 * result throws NullPointerException in that case.
	 */
	public GiftAnim getGiftAnim() {
        return this.giftAnim;
    }

	public long getGiftId() {
        return this.giftId;
    }

	public String getGiftUrl() {
        return this.giftUrl;
    }

	public String getHeadwearUrl() {
        return this.headwearUrl;
    }

	public String getHeadwearVggUrl() {
        return this.headwearVggUrl;
    }

	public String getInteractionName() {
        return this.interactionName;
    }

	public String getNick() {
        return this.nick;
    }

	public long getStartTime() {
        return this.startTime;
    }

	public long getUid() {
        return this.uid;
    }

	public boolean isApiRequest() {
        return this.apiRequest;
    }

	public void setApiRequest(boolean apiRequest) {
        this.apiRequest = apiRequest;
    }

	public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

	public void setComboCount(long comboCount) {
        this.comboCount = comboCount;
    }

	public void setComboFrequencyCount(long comboFrequencyCount) {
        this.comboFrequencyCount = comboFrequencyCount;
    }

	public void setComboId(String comboId) {
        this.comboId = comboId;
    }

	public void setContent(String content) {
        this.content = content;
    }

	/**
	 * No check ties this to comboFrequencyCount or comboCount; the caller must keep the counters
	 * consistent.
	 */
	public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

	public void setGiftAnim(GiftAnim giftAnim) {
        this.giftAnim = giftAnim;
    }

	public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

	public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

	public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

	public void setHeadwearVggUrl(String headwearVggUrl) {
        this.headwearVggUrl = headwearVggUrl;
    }

	public void setInteractionName(String interactionName) {
        this.interactionName = interactionName;
    }

	public void setNick(String nick) {
        this.nick = nick;
    }

	public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

	public void setUid(long uid) {
        this.uid = uid;
    }


    /**
     * String fields are wrapped in single quotes and print as null when unset; for example uid 5,
     * giftId 7 and nick "A" give ComboGiftVoInfo{uid=5, giftId=7, ..., nick='A', avatar='null',
     * ...}.
     */
    @Override
    public String toString() {
        return new StringBuilder("ComboGiftVoInfo{uid=").append(this.uid).append(", giftId=").append(this.giftId).append(", startTime=").append(this.startTime).append(", currentNum=").append(this.currentNum).append(", nick='").append(this.nick).append("', avatar='").append(this.avatar).append("', headwearUrl='").append(this.headwearUrl).append("', headwearVggUrl='").append(this.headwearVggUrl).append("', content='").append(this.content).append("', giftUrl='").append(this.giftUrl).append("', comboId='").append(this.comboId).append("', comboCount=").append(this.comboCount).append(", comboFrequencyCount=").append(this.comboFrequencyCount).append(", giftAnim=").append(this.giftAnim).append(", interactionName='").append(this.interactionName).append("'}").toString();
    }
}
