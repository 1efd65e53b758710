/*
 * Holds immutable flags for a custom system notification: whether it counts toward offline
 * delivery, whether it counts toward unread, and a client-side notification ID. Both constructors
 * are private, so instances come only from the nested builder, whose fields start at
 * DEFAULT_OFFLINE_ENABLED and DEFAULT_UNREAD_ENABLED, both true, and a null ID. build passes the
 * three values unchanged to the three-argument constructor.
 */
package com.netease.nimlib.sdk.v2.notification.config;

/**
 * 自定义系统通知配置
 */
public class V2NIMNotificationConfig {
    /**
     * 默认是否计入离线
     */
    public static final boolean DEFAULT_OFFLINE_ENABLED = true;
    /**
     * 默认是否计入消息未读
     */
    public static final boolean DEFAULT_UNREAD_ENABLED = true;
    /**
     * 是否计入离线
     */
    private final boolean offlineEnabled;
    /**
     * 是否计入消息未读
     */
    private final boolean unreadEnabled;
    /**
     * 客户端自定义通知ID
     */
    private final String clientNotificationId;

    /**
     * No validation here: a null, empty or repeated ID is stored exactly as given.
     */
    private V2NIMNotificationConfig(boolean offlineEnabled, boolean unreadEnabled, String clientNotificationId) {
        this.offlineEnabled = offlineEnabled;
        this.unreadEnabled = unreadEnabled;
        this.clientNotificationId = clientNotificationId;
    }

    /**
     * 客户端自定义通知ID
     *
     * @return 可能为null
     */
    public String getClientNotificationId() {
        return this.clientNotificationId;
    }

    /**
     * 是否计入离线
     */
    public boolean isOfflineEnabled() {
        return this.offlineEnabled;
    }

    /**
     * 是否计入消息未读
     */
    public boolean isUnreadEnabled() {
        return this.unreadEnabled;
    }

    /**
     * The builder does not call this constructor; it holds the same values an untouched builder
     * would produce.
     */
    private V2NIMNotificationConfig() {
        this(DEFAULT_OFFLINE_ENABLED, DEFAULT_UNREAD_ENABLED, null);
    }

    /**
     * Mutable and reusable; each with method overwrites the previous value and returns the same
     * builder.
     */
    public static final class V2NIMNotificationConfigBuilder {
        /**
         * 是否计入离线
         */
        private boolean offlineEnabled = DEFAULT_OFFLINE_ENABLED;
        /**
         * 是否计入消息未读
         */
        private boolean unreadEnabled = DEFAULT_UNREAD_ENABLED;
        /**
         * 客户端自定义通知ID
         */
        private String clientNotificationId;

        private V2NIMNotificationConfigBuilder() {
        }

        public static V2NIMNotificationConfigBuilder builder() {
            return new V2NIMNotificationConfigBuilder();
        }

        /**
         * Each call creates a separate config, so calling with methods afterwards does not affect
         * configs already built.
         */
        public V2NIMNotificationConfig build() {
            return new V2NIMNotificationConfig(this.offlineEnabled, this.unreadEnabled, this.clientNotificationId);
        }

        /**
         * 设置客户端自定义通知ID
         */
        public V2NIMNotificationConfigBuilder withClientNotificationId(String clientNotificationId) {
            this.clientNotificationId = clientNotificationId;
            return this;
        }

        /**
         * 设置是否计入离线
         */
        public V2NIMNotificationConfigBuilder withOfflineEnabled(boolean offlineEnabled) {
            this.offlineEnabled = offlineEnabled;
            return this;
        }

        /**
         * 设置是否计入消息未读
         */
        public V2NIMNotificationConfigBuilder withUnreadEnabled(boolean unreadEnabled) {
            this.unreadEnabled = unreadEnabled;
            return this;
        }
    }
}
