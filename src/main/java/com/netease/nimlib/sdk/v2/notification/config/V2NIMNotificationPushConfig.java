/*
 * Holds immutable push settings for a notification: whether to push, whether to show the nickname,
 * push text and payload, and a forced-push switch with its own text and target accounts. Instances
 * come only from the nested builder, whose build copies all seven fields, in order, into the
 * private constructor. Defaults are true for push and nickname through the constants, false for
 * forcePush, and null for the four reference fields.
 */
package com.netease.nimlib.sdk.v2.notification.config;

import java.util.List;

/**
 * 推送配置
 */
public class V2NIMNotificationPushConfig {
    /**
     * 默认是否推送
     */
    public static final boolean DEFAULT_PUSH_ENABLE = true;
    /**
     * 默认是否需要推送昵称
     */
    public static final boolean DEFAULT_PUSH_NICK_ENABLE = true;
    /**
     * 是否推送
     */
    private final boolean pushEnabled;
    /**
     * 是否推送昵称
     */
    private final boolean pushNickEnabled;
    /**
     * 推送文案
     */
    private final String pushContent;
    /**
     * 推送扩展字段
     */
    private final String pushPayload;
    /**
     * 是否强制推送
     */
    private final boolean forcePush;
    /**
     * 强制推送文案
     */
    private final String forcePushContent;
    /**
     * 强制推送目标列表
     */
    private final List<String> forcePushAccountIds;

    /**
     * Arguments are positional with three booleans and three strings among them, so a swap such as
     * pushContent with forcePushContent would still compile; the account list reference is stored
     * directly.
     */
    private V2NIMNotificationPushConfig(boolean pushEnabled, boolean pushNickEnabled, String pushContent, String pushPayload, boolean forcePush, String forcePushContent, List<String> forcePushAccountIds) {
        this.pushEnabled = pushEnabled;
        this.pushNickEnabled = pushNickEnabled;
        this.pushContent = pushContent;
        this.pushPayload = pushPayload;
        this.forcePush = forcePush;
        this.forcePushContent = forcePushContent;
        this.forcePushAccountIds = forcePushAccountIds;
    }

    /**
     * 强制推送目标列表
     *
     * @return 可能为null
     */
    public List<String> getForcePushAccountIds() {
        // Returns the same list reference the builder was given, so changes made through that list
        // after build are visible here.
        return this.forcePushAccountIds;
    }

    /**
     * 强制推送文案
     *
     * @return 可能为null
     */
    public String getForcePushContent() {
        return this.forcePushContent;
    }

    /**
     * 推送文案
     *
     * @return 可能为null
     */
    public String getPushContent() {
        return this.pushContent;
    }

    /**
     * 推送扩展字段
     *
     * @return 可能为null
     */
    public String getPushPayload() {
        return this.pushPayload;
    }

    /**
     * 是否强制推送
     */
    public boolean isForcePush() {
        return this.forcePush;
    }

    /**
     * 是否推送
     */
    public boolean isPushEnabled() {
        return this.pushEnabled;
    }

    /**
     * 是否推送昵称
     */
    public boolean isPushNickEnabled() {
        return this.pushNickEnabled;
    }

    /**
     * The builder does not call this constructor; its values match those of an untouched builder.
     */
    private V2NIMNotificationPushConfig() {
        this(DEFAULT_PUSH_ENABLE, DEFAULT_PUSH_NICK_ENABLE, null, null, false, null, null);
    }

    /**
     * Each with method overwrites one field and returns the same builder; no method checks how the
     * flags relate to each other.
     */
    public static final class V2NIMNotificationPushConfigBuilder {
        /**
         * 是否推送
         */
        private boolean pushEnabled = DEFAULT_PUSH_ENABLE;
        /**
         * 是否推送昵称
         */
        private boolean pushNickEnabled = DEFAULT_PUSH_NICK_ENABLE;
        /**
         * 推送文案
         */
        private String pushContent;
        /**
         * 推送扩展字段
         */
        private String pushPayload;
        /**
         * 是否强制推送
         */
        private boolean forcePush;
        /**
         * 强制推送文案
         */
        private String forcePushContent;
        /**
         * 强制推送目标列表
         */
        private List<String> forcePushAccountIds;

        private V2NIMNotificationPushConfigBuilder() {
        }

        public static V2NIMNotificationPushConfigBuilder builder() {
            return new V2NIMNotificationPushConfigBuilder();
        }

        /**
         * Every config built from this builder shares the same forcePushAccountIds list object
         * until withForcePushAccountIds is given a different one.
         */
        public V2NIMNotificationPushConfig build() {
            return new V2NIMNotificationPushConfig(this.pushEnabled, this.pushNickEnabled, this.pushContent, this.pushPayload, this.forcePush, this.forcePushContent, this.forcePushAccountIds);
        }

        /**
         * 设置是否强制推送
         */
        public V2NIMNotificationPushConfigBuilder withForcePush(boolean forcePush) {
            // Setting this to false leaves any forcePushContent and account IDs already set in
            // place; they are still passed to the built config.
            this.forcePush = forcePush;
            return this;
        }

        /**
         * 设置强制推送目标列表
         */
        public V2NIMNotificationPushConfigBuilder withForcePushAccountIds(List<String> forcePushAccountIds) {
            // The reference is kept as given, not copied, and null is allowed.
            this.forcePushAccountIds = forcePushAccountIds;
            return this;
        }

        /**
         * 设置强制推送文案
         */
        public V2NIMNotificationPushConfigBuilder withForcePushContent(String forcePushContent) {
            this.forcePushContent = forcePushContent;
            return this;
        }

        /**
         * 设置推送文案
         */
        public V2NIMNotificationPushConfigBuilder withPushContent(String pushContent) {
            this.pushContent = pushContent;
            return this;
        }

        /**
         * 设置是否推送
         */
        public V2NIMNotificationPushConfigBuilder withPushEnabled(boolean pushEnabled) {
            // Independent of forcePush; build does not reconcile the two, so pushEnabled false
            // with forcePush true is stored as is.
            this.pushEnabled = pushEnabled;
            return this;
        }

        /**
         * 设置是否推送昵称
         */
        public V2NIMNotificationPushConfigBuilder withPushNickEnabled(boolean pushNickEnabled) {
            this.pushNickEnabled = pushNickEnabled;
            return this;
        }

        /**
         * 设置推送扩展字段
         */
        public V2NIMNotificationPushConfigBuilder withPushPayload(String pushPayload) {
            this.pushPayload = pushPayload;
            return this;
        }
    }
}
