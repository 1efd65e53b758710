/*
 * Holds the request options for subscribing to user statuses. These are a list of account IDs, a
 * lifetime in seconds and whether to sync at once when a status is already subscribed. Duration
 * defaults to 60 and immediate sync to false, unless the three-argument constructor or the setters
 * change them. isValid() checks the list and the duration against fixed limits, logs the first
 * failure and returns false.
 */
package com.netease.nimlib.sdk.v2.subscription.option;

import com.netease.nimlib.log.cache.facade.LogFacade;

import java.util.List;

/**
 * 订阅用户状态参数
 */
public class V2NIMSubscribeUserStatusOption {

    private static final String TAG = "V2NIMSubscribeUserStatusOption";
    private static final int MAX_ACCOUNT_IDS_SIZE = 100; // 最大账号数量
    private static final long MIN_DURATION = 60; // 订阅有效期最小值，单位：秒
    /**
     * 30 days: 60*60*24*30 = 2,592,000 seconds, computed in int and then widened to long.
     */
    private static final long MAX_DURATION = 60 * 60 * 24 * 30; // 订阅有效期最大值，单位：秒

    /**
     * Leaves the account list null, which isValid() rejects.
     */
    private V2NIMSubscribeUserStatusOption() {
        this.accountIds = null;
    }

    public V2NIMSubscribeUserStatusOption(List<String> accountIds) {
        // The list reference is stored as given, so later changes the caller makes to that list
        // show up here.
        this.accountIds = accountIds;
    }

    public V2NIMSubscribeUserStatusOption(List<String> accountIds, long duration, boolean immediateSync) {
        this.accountIds = accountIds;
        this.duration = duration;
        this.immediateSync = immediateSync;
    }

    /**
     * 用户ID列表
     */
    private final List<String> accountIds;
    /**
     * 订阅有效期，单位：秒
     */
    private long duration = 60;

    /**
     * 如果已订阅状态，是否立刻同步
     */
    private boolean immediateSync = false;

    public List<String> getAccountIds() {
        return accountIds;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isImmediateSync() {
        return immediateSync;
    }

    /**
     * Checks run in order: a null or empty list, then more than 100 IDs, then a duration outside
     * 60 to 2,592,000 seconds inclusive. For example, 59 or 2,592,001 fails and 60 passes.
     * Duplicate IDs are not detected and count toward the 100.
     */
    public boolean isValid() {
        if (accountIds == null || accountIds.isEmpty()) {
            LogFacade.logVerbose(TAG, "subscribeUserStatus accountIds is empty");
            return false;
        }
        if (accountIds.size() > MAX_ACCOUNT_IDS_SIZE) {
            LogFacade.logVerbose(TAG, "subscribeUserStatus accountIds size is invalid");
            return false;
        }
        if (!(duration >= MIN_DURATION && duration <= MAX_DURATION)) {
            LogFacade.logVerbose(TAG, "subscribeUserStatus duration is invalid");
            return false;
        }
        return true;
    }

    /**
     * Any value is accepted here; the range is enforced only when isValid() is called.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setImmediateSync(boolean immediateSync) {
        this.immediateSync = immediateSync;
    }

}
