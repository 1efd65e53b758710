/*
 * Holds the parameters for publishing a custom user status: a status type, a lifetime in seconds,
 * an optional extension and flags for online-only and multi-device sync. Instances come from the
 * public constructor or from the nested Builder. The Builder's build() creates an instance with
 * the type and duration, then copies the other values in through the setters. isValid() enforces a
 * minimum status type and a duration range, logging an error and returning false on the first
 * failure.
 */
package com.netease.nimlib.sdk.v2.subscription.params;

import com.netease.nimlib.log.cache.facade.LogFacade;

public class V2NIMCustomUserStatusParams {

    private static final String TAG = "V2NIMCustomUserStatusParams";

    /**
     * The builder's defaults match the params class: onlineOnly true, multiSync false, extension
     * null.
     */
    public static class Builder {
        private int statusType;
        private long duration;
        private String extension;
        private boolean onlineOnly = true; // 是否仅在线时生效
        private boolean multiSync = false; // 是否多端多推

        public Builder(int statusType, long duration) {
            this.statusType = statusType;
            this.duration = duration;
        }

        public V2NIMCustomUserStatusParams build() {
            // The public constructor boxes the builder's int and long, so built params never have
            // a null type or duration.
            V2NIMCustomUserStatusParams params = new V2NIMCustomUserStatusParams(statusType, duration);
            params.setExtension(extension);
            params.setOnlineOnly(onlineOnly);
            params.setMultiSync(multiSync);
            return params;
        }

        public Builder extension(String extension) {
            this.extension = extension;
            return this;
        }

        public Builder multiSync(boolean multiSync) {
            this.multiSync = multiSync;
            return this;
        }

        public Builder onlineOnly(boolean onlineOnly) {
            this.onlineOnly = onlineOnly;
            return this;
        }

    }

    /**
     * Sets a null status type, which isValid() rejects, and a 60-second duration.
     */
    private V2NIMCustomUserStatusParams() {
        this.statusType = null;
        this.duration = 60L;
    }

    public V2NIMCustomUserStatusParams(int statusType, long duration) {
        this.statusType = statusType;
        this.duration = duration;
    }

    private static final int MIN_STATUS_TYPE = 10000;
    private static final long MIN_DURATION = 60; // 自定义状态有效期最小值，单位：秒
    /**
     * 7 days: 60*60*24*7 = 604,800 seconds.
     */
    private static final long MAX_DURATION = 60 * 60 * 24 * 7; // 自定义状态有效期最大值，单位：秒

    /**
     * 状态类型, 必选, >= 10000
     */
    private final Integer statusType;
    /**
     * 状态持续时间，必选，单位：秒，最小值为60秒，最大值为7天
     */
    private final Long duration;
    /**
     * 扩展字段，可选
     */
    private String extension;
    /**
     * 是否仅在线时生效，默认为true
     */
    private boolean onlineOnly = true;

    /**
     * 是否多端多推，默认为false，仅收发端推送
     */
    private boolean multiSync = false;

    /**
     * 持续时间
     *
     * @return 持续时间，单位：秒
     */
    public long getDuration() {
        // Auto-unboxes the Long; only the private constructor assigns it without a caller's value,
        // and that constructor sets 60.
        return duration;
    }

    /**
     * 扩展字段
     *
     * @return 扩展字段
     */
    public String getExtension() {
        return extension;
    }

    /**
     * 状态类型
     *
     * @return 状态类型
     */
    public int getStatusType() {
        // Returns 0 for a null type; 0 is below the 10000 minimum, so such params fail isValid().
        return statusType == null ? 0 : statusType;
    }

    /**
     * 是否多端多推
     *
     * @return 是否多端多推
     */
    public boolean isMultiSync() {
        return multiSync;
    }

    /**
     * 是否仅在角色在线时生效
     *
     * @return 是否仅在线时生效
     */
    public boolean isOnlineOnly() {
        return onlineOnly;
    }

    public boolean isValid() {
        // For example, type 9999 fails and 10000 passes.
        if (statusType == null || statusType < MIN_STATUS_TYPE) {
            LogFacade.logError(TAG, "statusType is invalid");
            return false;
        }
        // The allowed range is 60 to 604,800 seconds inclusive; for example, 30 fails and 3600
        // passes.
        if (duration == null || !(duration >= MIN_DURATION && duration <= MAX_DURATION)) {
            LogFacade.logError(TAG, "duration is invalid");
            return false;
        }
        return true;
    }

    /**
     * The extension and the two flags stay changeable after build, unlike the type and duration,
     * which are final.
     */
    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setMultiSync(boolean multiSync) {
        this.multiSync = multiSync;
    }

    public void setOnlineOnly(boolean onlineOnly) {
        this.onlineOnly = onlineOnly;
    }


}
