/*
 * One stage of a growth task: its status, the value it needs, current count, award type, day
 * value, icon, name and jump link, plus a flag for the final stage. Accessors store and return
 * fields without checks, and needValue and currentCount are never compared here.
 */
package com.pelridor.xchat_core.bean;

public class GrowthTaskInterval {
    private String taskStatus;
    private int awardDayOfValue;
    private int needValue;
    private int currentCount;
    private int awardType;
    private String jumpUrl;
    /**
     * A primitive boolean, though its accessors use Boolean.
     */
    private boolean isLast;
    private String taskName;
    private String awardIcon;

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getAwardDayOfValue() {
        return awardDayOfValue;
    }

    public void setAwardDayOfValue(int awardDayOfValue) {
        this.awardDayOfValue = awardDayOfValue;
    }

    public int getNeedValue() {
        return needValue;
    }

    public void setNeedValue(int needValue) {
        this.needValue = needValue;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Autoboxes the primitive, so it never returns null.
     */
    public Boolean getLast() {
        return isLast;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException.
     */
    public void setLast(Boolean last) {
        isLast = last;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getAwardIcon() {
        return awardIcon;
    }

    public void setAwardIcon(String awardIcon) {
        this.awardIcon = awardIcon;
    }
}
