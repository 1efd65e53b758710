/*
 * Holds seven boolean switches that control how a message is stored, synced and counted. Each
 * instance is fixed at construction through a private all-args constructor and is normally
 * obtained from the nested builder. The builder starts from the public DEFAULT_* constants and
 * lets callers override individual flags before build() copies all seven into a new instance. With
 * no overrides the result has read receipts off and the other six switches on.
 */
package com.netease.nimlib.sdk.v2.message.config;

import java.io.Serializable;

/**
 * 消息配置选项
 */
public class V2NIMMessageConfig implements Serializable {

    /**
     * Public so callers can compare a flag with its default; the builder's field initializers and
     * the no-arg constructor both read these constants.
     */
    public static final boolean DEFAULT_HISTORY_ENABLED = true;
    public static final boolean DEFAULT_LAST_MESSAGE_UPDATE_ENABLED = true;
    public static final boolean DEFAULT_OFFLINE_ENABLED = true;
    public static final boolean DEFAULT_ONLINE_SYNC_ENABLED = true;

    /**
     * The only default that is false, so read receipts must be switched on explicitly through
     * withReadReceiptEnabled(true).
     */
    public static final boolean DEFAULT_READ_RECEIPT_ENABLED = false;
    public static final boolean DEFAULT_ROAMING_ENABLED = true;
    public static final boolean DEFAULT_UNREAD_ENABLED = true;

    /**
     * 已读回执是否开启
     */
    private final boolean readReceiptEnabled;

    /**
     * 是否更新会话最后一条消息
     * true 更新会话最后一条消息，否则不更新
     */
    private final boolean lastMessageUpdateEnabled;

    /**
     * 是否存储为本地历史
     */
    private final boolean historyEnabled;

    /**
     * 是否存储漫游
     */
    private final boolean roamingEnabled;

    /**
     * 是否实时同步各个端
     */
    private final boolean onlineSyncEnabled;

    /**
     * 是否存云端离线
     */
    private final boolean offlineEnabled;

    /**
     * 是否支持消息未读数
     */
    private final boolean unreadEnabled;

    /**
     * Takes seven booleans positionally, so the call sites must pass them in exactly this order;
     * swapping two, for example roaming and offline, would compile and silently exchange the
     * settings.
     */
    private V2NIMMessageConfig(boolean readReceiptEnabled,
                               boolean lastMessageUpdateEnabled,
                               boolean historyEnabled,
                               boolean roamingEnabled,
                               boolean onlineSyncEnabled,
                               boolean offlineEnabled,
                               boolean unreadEnabled) {
        this.readReceiptEnabled = readReceiptEnabled;
        this.lastMessageUpdateEnabled = lastMessageUpdateEnabled;
        this.historyEnabled = historyEnabled;
        this.roamingEnabled = roamingEnabled;
        this.onlineSyncEnabled = onlineSyncEnabled;
        this.offlineEnabled = offlineEnabled;
        this.unreadEnabled = unreadEnabled;
    }

    /**
     * Builds the default set: read receipts false and the remaining six flags true.
     */
    private V2NIMMessageConfig() {
        this(DEFAULT_READ_RECEIPT_ENABLED,
             DEFAULT_LAST_MESSAGE_UPDATE_ENABLED,
             DEFAULT_HISTORY_ENABLED,
             DEFAULT_ROAMING_ENABLED,
             DEFAULT_ONLINE_SYNC_ENABLED,
             DEFAULT_OFFLINE_ENABLED,
             DEFAULT_UNREAD_ENABLED);
    }

    public boolean isHistoryEnabled() {
        return historyEnabled;
    }

    public boolean isLastMessageUpdateEnabled() {
        return lastMessageUpdateEnabled;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    public boolean isOnlineSyncEnabled() {
        return onlineSyncEnabled;
    }

    public boolean isReadReceiptEnabled() {
        return readReceiptEnabled;
    }

    public boolean isRoamingEnabled() {
        return roamingEnabled;
    }

    public boolean isUnreadEnabled() {
        return unreadEnabled;
    }

    /**
     * The text labels lastMessageUpdateEnabled as conversationUpdateEnabled, so look for that
     * label when reading this object in logs.
     */
    @Override
    public String toString() {
        return "V2NIMMessageConfig{" +
                "readReceiptEnabled=" + readReceiptEnabled +
                ", conversationUpdateEnabled=" + lastMessageUpdateEnabled +
                ", historyEnabled=" + historyEnabled +
                ", roamingEnabled=" + roamingEnabled +
                ", onlineSyncEnabled=" + onlineSyncEnabled +
                ", offlineEnabled=" + offlineEnabled +
                ", unreadEnabled=" + unreadEnabled +
                '}';
    }

    /**
     * Collects flag values before build(); with* calls can be chained in any order, and a repeated
     * call for the same flag keeps the last value passed.
     */
    public static final class V2NIMMessageConfigBuilder {
        /**
         * Each field starts at its DEFAULT_* constant, so only the flags a caller overrides differ
         * from the default configuration.
         */
        private boolean readReceiptEnabled = DEFAULT_READ_RECEIPT_ENABLED;
        private boolean lastMessageUpdateEnabled = DEFAULT_LAST_MESSAGE_UPDATE_ENABLED;
        private boolean historyEnabled = DEFAULT_HISTORY_ENABLED;
        private boolean roamingEnabled = DEFAULT_ROAMING_ENABLED;
        private boolean onlineSyncEnabled = DEFAULT_ONLINE_SYNC_ENABLED;
        private boolean offlineEnabled = DEFAULT_OFFLINE_ENABLED;
        private boolean unreadEnabled = DEFAULT_UNREAD_ENABLED;

        private V2NIMMessageConfigBuilder() {
        }

        /**
         * Static factory, needed because the builder's constructor is private.
         */
        public static V2NIMMessageConfigBuilder builder() {
            return new V2NIMMessageConfigBuilder();
        }

        /**
         * Passes the fields in the constructor's parameter order; each call creates a new
         * instance, so later setter calls leave already built configs unchanged.
         */
        public V2NIMMessageConfig build() {
            return new V2NIMMessageConfig(readReceiptEnabled,
                                          lastMessageUpdateEnabled,
                                          historyEnabled,
                                          roamingEnabled,
                                          onlineSyncEnabled,
                                          offlineEnabled,
                                          unreadEnabled);
        }

        /**
         * 是否存储为本地历史
         */
        public V2NIMMessageConfigBuilder withHistoryEnabled(boolean historyEnabled) {
            this.historyEnabled = historyEnabled;
            return this;
        }

        /**
         * 是否更新会话最后一条消息
         * @param lastMessageUpdateEnabled true 更新会话最后一条消息，否则不更新
         */
        public V2NIMMessageConfigBuilder withLastMessageUpdateEnabled(boolean lastMessageUpdateEnabled) {
            // With false, sending this message leaves the conversation's recorded last message as
            // it was.
            this.lastMessageUpdateEnabled = lastMessageUpdateEnabled;
            return this;
        }

        /**
         * 是否存云端离线
         */
        public V2NIMMessageConfigBuilder withOfflineEnabled(boolean offlineEnabled) {
            this.offlineEnabled = offlineEnabled;
            return this;
        }

        /**
         * 是否实时同步各个端
         */
        public V2NIMMessageConfigBuilder withOnlineSyncEnabled(boolean onlineSyncEnabled) {
            this.onlineSyncEnabled = onlineSyncEnabled;
            return this;
        }

        /**
         * 已读回执是否开启
         */
        public V2NIMMessageConfigBuilder withReadReceiptEnabled(boolean readReceiptEnabled) {
            // Needed to enable read receipts, since this flag is the one that defaults to false.
            this.readReceiptEnabled = readReceiptEnabled;
            return this;
        }

        /**
         * 是否存储漫游
         */
        public V2NIMMessageConfigBuilder withRoamingEnabled(boolean roamingEnabled) {
            this.roamingEnabled = roamingEnabled;
            return this;
        }

        /**
         * 是否支持消息未读数
         */
        public V2NIMMessageConfigBuilder withUnreadEnabled(boolean unreadEnabled) {
            this.unreadEnabled = unreadEnabled;
            return this;
        }
    }
}
