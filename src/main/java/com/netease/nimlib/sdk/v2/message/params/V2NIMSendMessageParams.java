/*
 * Immutable bundle of optional per-send settings: nested config objects for the message, routing,
 * push, antispam, robot, AI and target, plus a local antispam switch and its replacement text.
 * Instances come only from V2NIMSendMessageParamsBuilder, because the constructors are private.
 * builder() starts with every config object null, local antispam off and the replacement text
 * empty. Chained with... calls set individual fields, and build() passes them all to the
 * constructor. The nested config objects are held by reference and not copied.
 */
package com.netease.nimlib.sdk.v2.message.params;

import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageTargetConfig;

/**
 * 消息发送配置类
 */
public class V2NIMSendMessageParams {

    /**
     * Initial value of the builder's clientAntispamEnabled field, so local antispam stays off
     * unless withClientAntispamEnabled(true) is called.
     */
    private static final boolean DEFAULT_CLIENT_ANTISPAM_ENABLED = false;
    /**
     * Initial replacement text of the builder. withClientAntispamReplace can later overwrite it
     * with any value, including null.
     */
    private static final String DEFAULT_CLIENT_ANTISPAM_REPLACE = "";

    /**
     * 消息配置，选填
     */
    private final V2NIMMessageConfig messageConfig;

    /**
     * 路由配置，选填，默认为空。
     */
    private final V2NIMMessageRouteConfig routeConfig;

    /**
     * 离线推送配置，选填
     */
    private final V2NIMMessagePushConfig pushConfig;

    /**
     * 消息反垃圾配置，选填
     */
    private final V2NIMMessageAntispamConfig antispamConfig;

    /**
     * 机器人配置
     */
    private final V2NIMMessageRobotConfig robotConfig;

    /**
     * AI单聊配置
     */
    private final V2NIMMessageAIConfigParams aiConfig;

    /**
     * 目标消息配置
     */
    private final V2NIMMessageTargetConfig targetConfig;

    /**
     * 消息是否开启本地反垃圾，默认为false
     */
    private final boolean clientAntispamEnabled;

    /**
     * 本地反垃圾替换消息时的文本内容，默认为空字符串
     */
    private final String clientAntispamReplace;

    /**
     * Stores every argument as given, with no null checks. Any config left unset on the builder
     * stays null, so code reading these getters has to handle null for each config.
     */
    private V2NIMSendMessageParams(
        V2NIMMessageConfig messageConfig,
        V2NIMMessageRouteConfig routeConfig,
        V2NIMMessagePushConfig pushConfig,
        V2NIMMessageAntispamConfig antispamConfig,
        V2NIMMessageRobotConfig robotConfig,
        V2NIMMessageAIConfigParams aiConfig,
        V2NIMMessageTargetConfig targetConfig,
        boolean clientAntispamEnabled,
        String clientAntispamReplace) {
        this.messageConfig = messageConfig;
        this.routeConfig = routeConfig;
        this.pushConfig = pushConfig;
        this.antispamConfig = antispamConfig;
        this.robotConfig = robotConfig;
        this.aiConfig = aiConfig;
        this.targetConfig = targetConfig;
        this.clientAntispamEnabled = clientAntispamEnabled;
        this.clientAntispamReplace = clientAntispamReplace;
    }

    private V2NIMSendMessageParams() {
        this(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            DEFAULT_CLIENT_ANTISPAM_ENABLED,
            DEFAULT_CLIENT_ANTISPAM_REPLACE);
    }

    /**
     * Mutable, unsynchronized builder. Each with... method overwrites one field and returns this,
     * so the last value set for a field is the one build() uses.
     */
    public static final class V2NIMSendMessageParamsBuilder {
        private V2NIMMessageConfig messageConfig;
        private V2NIMMessageRouteConfig routeConfig;
        private V2NIMMessagePushConfig pushConfig;
        private V2NIMMessageAntispamConfig antispamConfig;
        private V2NIMMessageRobotConfig robotConfig;
        private V2NIMMessageAIConfigParams aiConfig;
        private V2NIMMessageTargetConfig targetConfig;

        /**
         * The flag and the replacement text are independent. Setting replacement text does not
         * switch local antispam on, and switching it on without text keeps the empty default.
         */
        private boolean clientAntispamEnabled = DEFAULT_CLIENT_ANTISPAM_ENABLED;
        private String clientAntispamReplace = DEFAULT_CLIENT_ANTISPAM_REPLACE;

        private V2NIMSendMessageParamsBuilder() {
        }

        public static V2NIMSendMessageParamsBuilder builder() {
            return new V2NIMSendMessageParamsBuilder();
        }

        /**
         * Creates a new parameter object on each call, copying the builder's current field values.
         * The builder can keep being changed and built again.
         */
        public V2NIMSendMessageParams build() {
            return new V2NIMSendMessageParams(
                messageConfig,
                routeConfig,
                pushConfig,
                antispamConfig,
                robotConfig,
                aiConfig,
                targetConfig,
                clientAntispamEnabled,
                clientAntispamReplace);
        }

        /**
         * AI单聊配置
         */
        public V2NIMSendMessageParamsBuilder withAIConfig(V2NIMMessageAIConfigParams aiConfig) {
            // The same config object is held by the built params, so any later change to it shows
            // through getAIConfig(). Passing null clears a previously set config, as with every
            // config setter here.
            this.aiConfig = aiConfig;
            return this;
        }

        /**
         * 消息反垃圾配置
         */
        public V2NIMSendMessageParamsBuilder withAntispamConfig(V2NIMMessageAntispamConfig antispamConfig) {
            this.antispamConfig = antispamConfig;
            return this;
        }

        /**
         * 消息是否开启本地反垃圾
         */
        public V2NIMSendMessageParamsBuilder withClientAntispamEnabled(boolean clientAntispamEnabled) {
            this.clientAntispamEnabled = clientAntispamEnabled;
            return this;
        }

        /**
         * 本地反垃圾替换消息时的文本内容
         */
        public V2NIMSendMessageParamsBuilder withClientAntispamReplace(String clientAntispamReplace) {
            // Null is accepted and stored, so getClientAntispamReplace() can return null even
            // though the builder starts with an empty string.
            this.clientAntispamReplace = clientAntispamReplace;
            return this;
        }

        /**
         * 消息配置
         */
        public V2NIMSendMessageParamsBuilder withMessageConfig(V2NIMMessageConfig messageConfig) {
            this.messageConfig = messageConfig;
            return this;
        }

        /**
         * 离线推送配置
         */
        public V2NIMSendMessageParamsBuilder withPushConfig(V2NIMMessagePushConfig pushConfig) {
            this.pushConfig = pushConfig;
            return this;
        }

        /**
         * 机器人配置
         */
        public V2NIMSendMessageParamsBuilder withRobotConfig(V2NIMMessageRobotConfig robotConfig) {
            this.robotConfig = robotConfig;
            return this;
        }

        /**
         * 路由配置
         */
        public V2NIMSendMessageParamsBuilder withRouteConfig(V2NIMMessageRouteConfig routeConfig) {
            this.routeConfig = routeConfig;
            return this;
        }

        /**
         * Stored by reference like the other configs. A null argument replaces any target config
         * set earlier.
         */
        public V2NIMSendMessageParamsBuilder withTargetConfig(V2NIMMessageTargetConfig targetConfig) {
            this.targetConfig = targetConfig;
            return this;
        }
    }

    /**
     * 获取AI配置
     */
    public V2NIMMessageAIConfigParams getAIConfig() {
        return aiConfig;
    }

    /**
     * 消息反垃圾配置
     */
    public V2NIMMessageAntispamConfig getAntispamConfig() {
        return antispamConfig;
    }

    /**
     * 本地反垃圾替换消息时的文本内容
     */
    public String getClientAntispamReplace() {
        return clientAntispamReplace;
    }

    /**
     * 消息配置
     */
    public V2NIMMessageConfig getMessageConfig() {
        return messageConfig;
    }

    /**
     * 离线推送配置
     */
    public V2NIMMessagePushConfig getPushConfig() {
        return pushConfig;
    }

    /**
     * 机器人配置
     */
    public V2NIMMessageRobotConfig getRobotConfig() {
        return robotConfig;
    }

    /**
     * 路由配置
     */
    public V2NIMMessageRouteConfig getRouteConfig() {
        return routeConfig;
    }

    /**
     * 获取目标消息配置
     */
    public V2NIMMessageTargetConfig getTargetConfig() {
        return targetConfig;
    }

    /**
     * 是否启用本地反垃圾
     */
    public boolean isClientAntispamEnabled() {
        return clientAntispamEnabled;
    }

    @Override
    public String toString() {
        // Nested configs print through their own toString, and unset ones print as null.
        return "V2NIMSendMessageParams{" +
            "messageConfig=" + messageConfig +
            ", routeConfig=" + routeConfig +
            ", pushConfig=" + pushConfig +
            ", antispamConfig=" + antispamConfig +
            ", robotConfig=" + robotConfig +
            ", clientAntispamEnabled=" + clientAntispamEnabled +
            ", clientAntispamReplace='" + clientAntispamReplace + '\'' +
            '}';
    }
}
