/*
 * Immutable push settings for quick-comment notifications, built only through the nested builder.
 * The builder starts with push and badge counting on and the title, content and payload null; each
 * with-method overwrites one field and returns the builder, and build copies the current values
 * into a new config. Unlike the other message configs here, it is not Serializable and has no
 * toString.
 */
package com.netease.nimlib.sdk.v2.message.config;

/**
 * 快捷评论点赞推送配置
 * pushEnabled、 needBadge 为必选参数；pushTitle、pushContent、pushPayload 为可选参数
 */
public class V2NIMMessageQuickCommentPushConfig {
    /**
     * 快捷评论点赞离线推送触发时，是否要计入未读数
     */
    private static final boolean DEFAULT_NEED_BADGE = true;
    /**
     * 快捷评论点赞离线推送默认开关
     */
    private static final boolean DEFAULT_PUSH_ENABLED = true;
    /**
     * Set once in the constructor; the two flags default to true through the builder, and the
     * three strings stay null unless a with-method sets them.
     */
    private final boolean pushEnabled;
    private final boolean needBadge;
    private final String pushTitle;
    private final String pushContent;
    private final String pushPayload;

    /**
     * build passes arguments in this order, with the two booleans first and then title, content
     * and payload; keep both in step when editing.
     */
    private V2NIMMessageQuickCommentPushConfig(boolean pushEnabled, boolean needBadge, String pushTitle, String pushContent, String pushPayload) {
        this.pushEnabled = pushEnabled;
        this.needBadge = needBadge;
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
        this.pushPayload = pushPayload;
    }

    /**
     * Mirrors the builder's defaults: both flags true and all three strings null.
     */
    private V2NIMMessageQuickCommentPushConfig() {
        this(true, true, null, null, null);
    }

    /**
     * 获取是否需要计入未读数
     *
     * @return True：计入推送未读数；False：不计入推送未读数
     */
    public boolean getNeedBadge() {
        // True by default, since the builder sets it from DEFAULT_NEED_BADGE before any with-call.
        return this.needBadge;
    }

    /**
     * 获取推送内容
     *
     * @return 推送内容
     */
    public String getPushContent() {
        return this.pushContent;
    }

    /**
     * 获取推送开关状态
     *
     * @return 推送开关状态
     */
    public boolean getPushEnabled() {
        return this.pushEnabled;
    }

    /**
     * 获取推送属性
     *
     * @return 推送属性
     */
    public String getPushPayload() {
        return this.pushPayload;
    }

    /**
     * 获取推送标题
     *
     * @return 推送标题
     */
    public String getPushTitle() {
        return this.pushTitle;
    }

    /**
     * Reusable: build does not clear fields, so values set for one config carry over into the next
     * build from the same builder.
     */
    public static final class V2NIMMessageQuickCommentPushConfigBuilder {
        private boolean pushEnabled;
        private boolean needBadge;
        private String pushTitle;
        private String pushContent;
        private String pushPayload;

        /**
         * The private constructor forces callers through builder(), which always yields a builder
         * with both flags already true.
         */
        private V2NIMMessageQuickCommentPushConfigBuilder() {
            this.needBadge = DEFAULT_NEED_BADGE;
            this.pushEnabled = DEFAULT_PUSH_ENABLED;
        }

        public static V2NIMMessageQuickCommentPushConfigBuilder builder() {
            return new V2NIMMessageQuickCommentPushConfigBuilder();
        }

        /**
         * Each call creates a new config from whatever the fields hold at that moment.
         */
        public V2NIMMessageQuickCommentPushConfig build() {
            return new V2NIMMessageQuickCommentPushConfig(pushEnabled, needBadge, pushTitle, pushContent, pushPayload);
        }

        public V2NIMMessageQuickCommentPushConfigBuilder withNeedBadge(boolean needBadge) {
            this.needBadge = needBadge;
            return this;
        }

        /**
         * Null is accepted and simply leaves the content unset.
         */
        public V2NIMMessageQuickCommentPushConfigBuilder withPushContent(String pushContent) {
            this.pushContent = pushContent;
            return this;
        }

        public V2NIMMessageQuickCommentPushConfigBuilder withPushEnabled(boolean pushEnabled) {
            this.pushEnabled = pushEnabled;
            return this;
        }

        public V2NIMMessageQuickCommentPushConfigBuilder withPushPayload(String pushPayload) {
            this.pushPayload = pushPayload;
            return this;
        }

        public V2NIMMessageQuickCommentPushConfigBuilder withPushTitle(String pushTitle) {
            this.pushTitle = pushTitle;
            return this;
        }
    }
}
