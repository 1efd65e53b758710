/*
 * Immutable holder of robot-related message settings, namely an account ID, topic, function and
 * custom content, all plain strings. It is created only through the nested builder, whose fields
 * all start null, and each with-method sets one field and returns the builder. No field is
 * checked, so build can produce a config with every value null.
 */
package com.netease.nimlib.sdk.v2.message.config;

import java.io.Serializable;

/**
 * 机器人配置
 */
public class V2NIMMessageRobotConfig implements Serializable {
    /**
     * 【机器人】机器人的账号 ID
     */
    private final String accountId;
    /**
     * No defaults: each of these is null unless the matching with-method was called.
     */
    private final String customContent;
    private final String function;
    private final String topic;

    /**
     * Parameter order is accountId, topic, function, customContent, unlike the field declaration
     * order; build passes arguments in this order.
     */
    private V2NIMMessageRobotConfig(String accountId, String topic, String function, String customContent) {
        this.accountId = accountId;
        this.topic = topic;
        this.function = function;
        this.customContent = customContent;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String getCustomContent() {
        return this.customContent;
    }

    public String getFunction() {
        return this.function;
    }

    public String getTopic() {
        return this.topic;
    }

    @Override
    public String toString() {
        // Prints all four fields, null ones as the text null; nothing is masked here, unlike the
        // push config.
        return "V2NIMMessageRobotConfig{" +
                "accountId='" + accountId + '\'' +
                ", topic='" + topic + '\'' +
                ", function='" + function + '\'' +
                ", customContent='" + customContent + '\'' +
                '}';
    }

    /**
     * build does not reset the fields, so one builder can produce several configs that share
     * earlier settings.
     */
    public static final class V2NIMMessageRobotConfigBuilder {
        private String accountId;
        private String topic;
        private String function;
        private String customContent;

        /**
         * No initial values are set, so all four strings start null.
         */
        private V2NIMMessageRobotConfigBuilder() {
        }

        public static V2NIMMessageRobotConfigBuilder builder() {
            return new V2NIMMessageRobotConfigBuilder();
        }

        /**
         * Snapshots the current fields into a new immutable config.
         */
        public V2NIMMessageRobotConfig build() {
            return new V2NIMMessageRobotConfig(accountId, topic, function, customContent);
        }

        public V2NIMMessageRobotConfigBuilder withAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public V2NIMMessageRobotConfigBuilder withCustomContent(String customContent) {
            this.customContent = customContent;
            return this;
        }

        public V2NIMMessageRobotConfigBuilder withFunction(String function) {
            this.function = function;
            return this;
        }

        public V2NIMMessageRobotConfigBuilder withTopic(String topic) {
            this.topic = topic;
            return this;
        }
    }
}
