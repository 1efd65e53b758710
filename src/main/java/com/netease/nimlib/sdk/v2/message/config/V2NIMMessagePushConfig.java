/*
 * Immutable push settings for one message, created only through the nested builder because both
 * constructors are private. The builder starts with push and nickname push switched on and
 * everything else false or null. Each with-method sets one field and returns the same builder for
 * chaining. build copies the builder's current values into a new config. toString masks the
 * force-push text unless debug logging is on.
 */
package com.netease.nimlib.sdk.v2.message.config;

import com.netease.nimlib.log.LogSwitch;

import java.io.Serializable;
import java.util.List;

/**
 * 推送配置。其中：pushEnabled 和 pushNickEnabled 为必选参数，pushContent 和 pushPayload 为可选参数
 */
public class V2NIMMessagePushConfig implements Serializable {
    /**
     * 推送开关的默认值
     */
    public static final boolean DEFAULT_PUSH_ENABLE = true;

    /**
     * 昵称推送默认开关
     */
    public static final boolean DEFAULT_PUSH_NICK_ENABLE = true;

    /**
     * 是否强制推送
     */
    private final boolean forcePush;
    /**
     * Stored as the same list object the builder was given, not a copy, so later changes to the
     * caller's list show through getForcePushAccountIds.
     */
    private final List<String> forcePushAccountIds;
    private final String forcePushContent;
    /**
     * 推送文案
     */
    private final String pushContent;
    /**
     * 是否要推送
     */
    private final boolean pushEnabled;
    /**
     * 是否要推昵称
     */
    private final boolean pushNickEnabled;
    /**
     * 推送属性
     */
    private final String pushPayload;

    /**
     * Sole assignment point for every field; build passes its arguments in this exact order, so
     * reordering parameters here must be matched there.
     */
    private V2NIMMessagePushConfig(boolean pushEnabled, boolean pushNickEnabled, String pushContent, String pushPayload, boolean forcePush, String forcePushContent, List<String> forcePushAccountIds) {
        this.pushEnabled = pushEnabled;
        this.pushNickEnabled = pushNickEnabled;
        this.pushContent = pushContent;
        this.pushPayload = pushPayload;
        this.forcePush = forcePush;
        this.forcePushContent = forcePushContent;
        this.forcePushAccountIds = forcePushAccountIds;
    }

    /**
     * Uses the same starting values the builder sets: push and nickname push on, force push off,
     * all strings and the list null.
     */
    private V2NIMMessagePushConfig() {
        this(true, true, null, null, false, null, null);
    }

    public List<String> getForcePushAccountIds() {
        return forcePushAccountIds;
    }

    public String getForcePushContent() {
        return forcePushContent;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushPayload() {
        return pushPayload;
    }

    public boolean isForcePush() {
        return forcePush;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean isPushNickEnabled() {
        return pushNickEnabled;
    }

    @Override
    public String toString() {
        // In debug mode every field is printed as is; otherwise only forcePushContent is replaced
        // by a fixed mask. pushContent, payload and the account list appear in both branches.
        if (LogSwitch.isDebugMode()) {
            return "V2NIMMessagePushConfig{" +
                    "pushEnabled=" + pushEnabled +
                    ", pushNickEnabled=" + pushNickEnabled +
                    ", content='" + pushContent + '\'' +
                    ", payload='" + pushPayload + '\'' +
                    ", forcePush=" + forcePush +
                    ", forcePushContent='" + forcePushContent + '\'' +
                    ", forcePushAccountIds=" + forcePushAccountIds +
                    '}';
        } else {
            return "V2NIMMessagePushConfig{" +
                    "pushEnabled=" + pushEnabled +
                    ", pushNickEnabled=" + pushNickEnabled +
                    ", content='" + pushContent + '\'' +
                    ", payload='" + pushPayload + '\'' +
                    ", forcePush=" + forcePush +
                    ", forcePushContent='" + "*******" + '\'' +
                    ", forcePushAccountIds=" + forcePushAccountIds +
                    '}';
        }
    }

    /**
     * Holds draft values until build; it is never reset, so calling build twice yields two configs
     * with the same settings and a shared account list.
     */
    public static final class V2NIMMessagePushConfigBuilder {
        private boolean pushEnabled;
        private boolean pushNickEnabled;
        private String content;
        private String payload;
        private boolean forcePush;
        private String forcePushContent;
        private List<String> forcePushAccountIds;

        /**
         * Defaults come from the public constants, so pushEnabled and pushNickEnabled are true
         * unless a with-method changes them; forcePush stays false and the strings and list stay
         * null.
         */
        private V2NIMMessagePushConfigBuilder() {
            pushEnabled = DEFAULT_PUSH_ENABLE;
            pushNickEnabled = DEFAULT_PUSH_NICK_ENABLE;
        }

        public static V2NIMMessagePushConfigBuilder builder() {
            return new V2NIMMessagePushConfigBuilder();
        }

        /**
         * Takes a snapshot of the current builder fields; with-calls made after this do not affect
         * the returned config.
         */
        public V2NIMMessagePushConfig build() {
            return new V2NIMMessagePushConfig(pushEnabled, pushNickEnabled, content, payload, forcePush, forcePushContent, forcePushAccountIds);
        }

        public V2NIMMessagePushConfigBuilder withContent(String content) {
            this.content = content;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withForcePush(boolean forcePush) {
            this.forcePush = forcePush;
            return this;
        }

        /**
         * Keeps the reference as passed; a null here leaves the built config's list null.
         */
        public V2NIMMessagePushConfigBuilder withForcePushAccountIds(List<String> forcePushAccountIds) {
            this.forcePushAccountIds = forcePushAccountIds;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withForcePushContent(String forcePushContent) {
            this.forcePushContent = forcePushContent;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withPayload(String payload) {
            this.payload = payload;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withPushEnabled(boolean pushEnabled) {
            this.pushEnabled = pushEnabled;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withPushNickEnabled(boolean pushNickEnabled) {
            this.pushNickEnabled = pushNickEnabled;
            return this;
        }
    }
}
