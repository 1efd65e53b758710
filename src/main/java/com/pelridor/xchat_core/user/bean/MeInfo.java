/*
 * Describes one entry of a sectioned menu list whose kind is one of the TYPE_ constants, returned
 * through getItemType for a multi-type list adapter. Each entry carries a title, two int drawable
 * values, optional tips, a divider flag and two badge counts. A user record and a ranking list can
 * be attached later through setters. The overloaded constructors each fill a different subset of
 * fields, and any field a constructor skips keeps Java's default of 0, false or null until a
 * setter changes it.
 */
package com.pelridor.xchat_core.user.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelridor.xchat_core.bean.RankingItemInfo;

import java.util.List;

public class MeInfo implements MultiItemEntity {
    /**
     * All 32 TYPE_ values are distinct, so a switch on getItemType can tell each kind apart. A new
     * kind must use a value not already taken here.
     */
    public static final int TYPE_ABOUT = 7;
    public static final int TYPE_AGENCY = 8;
    public static final int TYPE_APP_OFFICIAL = 33;
    public static final int TYPE_AUDIO_ROOM = 15;
    public static final int TYPE_BADGE = 9;
    public static final int TYPE_BALANCE = 18;
    public static final int TYPE_BROADCASTER_VERIFY = 3;
    public static final int TYPE_CELEBRITY_GIFTS = 31;
    public static final int TYPE_CHAT_PRICE = 21;
    public static final int TYPE_DIVIDER = 11;
    public static final int TYPE_EVALUATE_APP = 29;
    public static final int TYPE_FAMILY = 24;
    public static final int TYPE_FEEDBACK = 4;
    public static final int TYPE_FREE_CARD = 23;
    public static final int TYPE_GAME = 28;
    public static final int TYPE_GIFT = 1;
    public static final int TYPE_GIFT_TASK = 32;
    public static final int TYPE_GRADE = 12;
    public static final int TYPE_HOST_RECORD = 6;
    public static final int TYPE_INCOME = 20;
    public static final int TYPE_LEVEL = 17;
    public static final int TYPE_MALL = 10;
    public static final int TYPE_MEDAL = 26;
    public static final int TYPE_MESSAGE = 16;
    public static final int TYPE_NAME_VERIFY = 2;
    public static final int TYPE_PROFILE = 19;
    public static final int TYPE_REWARDS = 30;
    public static final int TYPE_SETTING = 22;
    public static final int TYPE_TOP = 0;
    public static final int TYPE_VIP = 13;
    public static final int TYPE_WATCH_HISTORY = 14;

    public static final int TYPE_WITHDRAW_MARKET = 25;


    /**
     * Both drawable ints stay 0 when the chosen constructor doesn't take them. For example, the
     * three-argument and task constructors leave backDrawable at 0.
     */
    private int backDrawable;
    private int itemType;

    private List<RankingItemInfo> rankingXCInfo;
    private int resDrawable;
    /**
     * The explicit false matches the field default, so constructors without a showDivider argument
     * show no divider.
     */
    private boolean showDivider = false;
    private boolean showTask;
    /**
     * Set only by the five-argument task constructor or setTaskRedNum, otherwise 0. The same holds
     * for showTask, which stays false.
     */
    private int taskRedNum;
    private String tips;
    private String title;
    /**
     * Only the six-argument constructor with unRedNum, or setUnRedNum, gives this a value other
     * than 0.
     */
    private int unRedNum;

    /**
     * Never filled by a constructor, so it stays null until setUserInfo is called.
     */
    private UserInfo userInfo;

    /**
     * Only this constructor takes tips, and setTips is the only other way to fill it. Every other
     * constructor leaves tips null.
     */
    public MeInfo(int itemType, int resDrawable, String title, String tips, int backDrawable,
                  boolean showDivider) {
        this.backDrawable = backDrawable;
        this.tips = tips;
        this.resDrawable = resDrawable;
        this.itemType = itemType;
        this.title = title;
        this.showDivider = showDivider;
    }

    /**
     * Leaves tips null, showDivider false and both counters at 0.
     */
    public MeInfo(int itemType, int resDrawable, String title, int backDrawable) {
        this.backDrawable = backDrawable;
        this.resDrawable = resDrawable;
        this.itemType = itemType;
        this.title = title;
    }


    /**
     * Sets the task badge fields but leaves backDrawable at 0 and showDivider false.
     */
    public MeInfo(int itemType, int resDrawable, String title, boolean showTask, int taskRedNum) {
        this.itemType = itemType;
        this.resDrawable = resDrawable;
        this.title = title;
        this.showTask = showTask;
        this.taskRedNum = taskRedNum;
    }

    /**
     * Sets only kind, icon and title, so backDrawable is 0 and every flag and count is at its
     * default.
     */
    public MeInfo(int itemType, int resDrawable, String title) {
        this.itemType = itemType;
        this.resDrawable = resDrawable;
        this.title = title;
    }

    public MeInfo(int itemType, int resDrawable, String title, int backDrawable, boolean showDivider) {
        this.backDrawable = backDrawable;
        this.resDrawable = resDrawable;
        this.showDivider = showDivider;
        this.itemType = itemType;
        this.title = title;
    }

    /**
     * Same as the five-argument divider constructor plus the unread count.
     */
    public MeInfo(int itemType, int resDrawable, String title, int backDrawable, boolean showDivider, int unRedNum) {
        this.backDrawable = backDrawable;
        this.resDrawable = resDrawable;
        this.showDivider = showDivider;
        this.itemType = itemType;
        this.title = title;
        this.unRedNum = unRedNum;
    }

    public int getBackDrawable() {
        return this.backDrawable;
    }

    public void setBackDrawable(int backDrawable) {
        this.backDrawable = backDrawable;
    }

    /**
     * MultiItemEntity adapters call this to choose the row layout, so it must return one of the
     * TYPE_ values.
     */
    @Override
    public int getItemType() {
        return this.itemType;
    }

    public int getResDrawable() {
        return this.resDrawable;
    }

    public String getTips() {
        return this.tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTitle() {
        return this.title;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isShowDivider() {
        return this.showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowTask() {
        return this.showTask;
    }

    public void setShowTask(boolean showTask) {
        this.showTask = showTask;
    }

    public int getTaskRedNum() {
        return this.taskRedNum;
    }

    public void setTaskRedNum(int taskRedNum) {
        this.taskRedNum = taskRedNum;
    }

    public void setUnRedNum(int unRedNum) {
        this.unRedNum = unRedNum;
    }

    public int getUnRedNum() {
        return this.unRedNum;
    }

    public List<RankingItemInfo> getRankingXCInfo() {
        return this.rankingXCInfo;
    }

    public void setRankingXCInfo(List<RankingItemInfo> rankingXCInfo) {
        this.rankingXCInfo = rankingXCInfo;
    }

    public void setResDrawable(int resDrawable) {
        this.resDrawable = resDrawable;
    }

    /**
     * Leaves out tips, showTask, taskRedNum and unRedNum, so log output shows nothing of the badge
     * state.
     */
    public String toString() {
        return "MeInfo{userInfo=" + this.userInfo + ", rankingXCInfo=" + this.rankingXCInfo + ", resDrawable=" + this.resDrawable + ", title='" + this.title + '\'' + ", itemType=" + this.itemType + ", backDrawable=" + this.backDrawable + ", showDivider=" + this.showDivider + '}';
    }
}
