/*
 * Plain mutable holder of end-of-live summary figures, mixing primitive fields with a few boxed or
 * object fields. Primitives default to 0 or false when never set. The Long, Boolean and
 * NewAnchorTaskProgressBean fields default to null instead.
 */
package com.pelridor.xchat_core.room.bean;

import com.pelridor.xchat_core.user.bean.NewAnchorTaskProgressBean;

public class LiveRoomFinishInfo {
    private int watchNum;
    /**
     * Stored as text, not as a number, so it cannot be used in arithmetic without parsing.
     */
    private String liveTime;
    /**
     * roomIncome, redBeanNum and the free call figures are doubles, so sums of them can carry
     * binary rounding error.
     */
    private double roomIncome;
    private double redBeanNum;
    private int roomId;
    private int fansNum;
    /**
     * An int uid here, unlike the long uid in other classes of this package. Values above
     * Integer.MAX_VALUE cannot be held.
     */
    private int uid;
    /**
     * Boxed Long, so it can be null. Unboxing it into a long when null throws
     * NullPointerException.
     */
    private Long goddessMatchIncome;
    /**
     * Null unless set.
     */
    private NewAnchorTaskProgressBean newAnchorDailyTaskInfo;
    private double freeCallIncome;
    private int callReplyAward;
    private boolean firstCall;
    private double freeCallBonus;
    private int goddessRewardGold;
    /**
     * The field keeps the "is" prefix while the accessors are isApplyRealName and
     * setApplyRealName. Tools that derive property names from JavaBeans methods therefore see
     * "applyRealName", not the field's name.
     */
    private boolean isApplyRealName;
    /**
     * Boxed Boolean, so it has three states. Using it directly in an if when it is null throws
     * NullPointerException.
     */
    private Boolean goddessRewardSecured;
    private boolean minAnchor;

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public void setRoomIncome(double roomIncome) {
        this.roomIncome = roomIncome;
    }

    public double getRoomIncome() {
        return roomIncome;
    }

    public double getRedBeanNum() {
        return redBeanNum;
    }

    public void setRedBeanNum(double redBeanNum) {
        this.redBeanNum = redBeanNum;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public Long getGoddessMatchIncome() {
        return goddessMatchIncome;
    }

    public void setGoddessMatchIncome(Long goddessMatchIncome) {
        this.goddessMatchIncome = goddessMatchIncome;
    }

    public NewAnchorTaskProgressBean getNewAnchorDailyTaskInfo() {
        return newAnchorDailyTaskInfo;
    }

    public void setNewAnchorDailyTaskInfo(NewAnchorTaskProgressBean newAnchorDailyTaskInfo) {
        this.newAnchorDailyTaskInfo = newAnchorDailyTaskInfo;
    }

    public double getFreeCallIncome() {
        return freeCallIncome;
    }

    public void setFreeCallIncome(double freeCallIncome) {
        this.freeCallIncome = freeCallIncome;
    }

    public int getCallReplyAward() {
        return callReplyAward;
    }

    public void setCallReplyAward(int callReplyAward) {
        this.callReplyAward = callReplyAward;
    }

    public boolean isFirstCall() {
        return firstCall;
    }

    public void setFirstCall(boolean firstCall) {
        this.firstCall = firstCall;
    }

    public double getFreeCallBonus() {
        return freeCallBonus;
    }

    public void setFreeCallBonus(double freeCallBonus) {
        this.freeCallBonus = freeCallBonus;
    }

    public int getGoddessRewardGold() {
        return goddessRewardGold;
    }

    public void setGoddessRewardGold(int goddessRewardGold) {
        this.goddessRewardGold = goddessRewardGold;
    }

    /**
     * Returns the Boolean as stored, which may be null.
     */
    public Boolean getGoddessRewardSecured() {
        return goddessRewardSecured;
    }

    public void setGoddessRewardSecured(Boolean goddessRewardSecured) {
        this.goddessRewardSecured = goddessRewardSecured;
    }

    public boolean isMinAnchor() {
        return minAnchor;
    }

    public void setMinAnchor(boolean minAnchor) {
        this.minAnchor = minAnchor;
    }

    public boolean isApplyRealName() {
        return isApplyRealName;
    }

    public void setApplyRealName(boolean applyRealName) {
        // Assigns without "this." because the parameter name differs from the field name.
        isApplyRealName = applyRealName;
    }


}
