/*
 * Holds the content-moderation options attached to a message as five final fields, set once by the
 * private all-args constructor. Callers obtain an instance through the nested builder, whose
 * build() passes the builder's current values into that constructor. Antispam starts enabled and
 * every string field starts null, and the getters return the stored values unchanged, so an unset
 * option reads back as null.
 */
package com.netease.nimlib.sdk.v2.message.config;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * 消息反垃圾选项
 */
public class V2NIMMessageAntispamConfig implements Serializable {

    /**
     * Shared default read by both the no-arg constructor and the builder's initial field value, so
     * changing it changes both paths at once.
     */
    private static final boolean DEFAULT_ANTISPAM_ENABLED = true;

    /**
     * 是否进行反垃圾，默认需要反垃圾。
     */
    private final boolean antispamEnabled;

    /**
     * 内容安全检测业务方信息
     */
    private final String antispamBusinessId;

    /**
     * 自定义内容审核消息内容属性
     */
    private final String antispamCustomMessage;

    /**
     * 反作弊数据
     */
    private final String antispamCheating;

    /**
     * 反垃圾扩展字段
     */
    private final String antispamExtension;

    /**
     * Private, so inside this class it is reached only from build() and from the no-arg
     * constructor; argument order must match the five fields, since four are Strings and a swap
     * would still compile.
     */
    private V2NIMMessageAntispamConfig(boolean antispamEnabled, String antispamBusinessId, String antispamCustomMessage, String antispamCheating,
            String antispamExtension) {
        this.antispamEnabled = antispamEnabled;
        this.antispamBusinessId = antispamBusinessId;
        this.antispamCustomMessage = antispamCustomMessage;
        this.antispamCheating = antispamCheating;
        this.antispamExtension = antispamExtension;
    }

    /**
     * Gives the default state: antispam enabled and all four string options null.
     */
    private V2NIMMessageAntispamConfig() {
        this(DEFAULT_ANTISPAM_ENABLED, null, null, null, null);
    }

    /**
     * Returns null when the builder's matching setter was never called.
     */
    @Nullable
    public String getAntispamBusinessId() {
        return antispamBusinessId;
    }

    @Nullable
    public String getAntispamCheating() {
        return antispamCheating;
    }

    @Nullable
    public String getAntispamCustomMessage() {
        return antispamCustomMessage;
    }

    @Nullable
    public String getAntispamExtension() {
        return antispamExtension;
    }

    /**
     * 是否进行反垃圾，默认需要反垃圾。
     *
     * @return 是否进行反垃圾
     */
    public boolean isAntispamEnabled() {
        return antispamEnabled;
    }

    /**
     * Prints all five fields with the strings in single quotes, so an unset option appears as
     * 'null'.
     */
    @Override
    public String toString() {
        return "V2NIMMessageAntispamConfig{" + "antispamEnabled=" + antispamEnabled + ", antispamBusinessId='" + antispamBusinessId + '\''
                + ", antispamCustomMessage='" + antispamCustomMessage + '\'' + ", antispamCheating='" + antispamCheating + '\'' + ", antispamExtension='"
                + antispamExtension + '\'' + '}';
    }

    /**
     * Each with* call overwrites the previous value, so the last call wins. build() can be called
     * again after further changes, and each call returns a new config from the values held at that
     * moment.
     */
    public static final class V2NIMMessageAntispamConfigBuilder {

        private String antispamBusinessId;
        private String antispamCheating;
        private String antispamCustomMessage;
        private String antispamExtension;
        /**
         * Starts true, so a builder with no calls produces a config with antispam enabled.
         */
        private boolean antispamEnabled = DEFAULT_ANTISPAM_ENABLED;

        private V2NIMMessageAntispamConfigBuilder() {
        }

        /**
         * Static entry point, needed because the builder's constructor is private.
         */
        public static V2NIMMessageAntispamConfigBuilder builder() {
            return new V2NIMMessageAntispamConfigBuilder();
        }

        public V2NIMMessageAntispamConfig build() {
            return new V2NIMMessageAntispamConfig(antispamEnabled, antispamBusinessId, antispamCustomMessage, antispamCheating, antispamExtension);
        }

        /**
         * 内容安全检测业务方信息
         *
         * @param antispamBusinessId 内容安全检测业务方信息
         * @return this
         */
        public V2NIMMessageAntispamConfigBuilder withAntispamBusinessId(String antispamBusinessId) {
            this.antispamBusinessId = antispamBusinessId;
            return this;
        }

        /**
         * 反作弊数据
         *
         * @param antispamCheating 反作弊数据
         * @return this
         */
        public V2NIMMessageAntispamConfigBuilder withAntispamCheating(String antispamCheating) {
            this.antispamCheating = antispamCheating;
            return this;
        }

        /**
         * 自定义内容审核消息内容属性
         *
         * @param antispamCustomMessage 自定义内容审核消息内容属性
         * @return this
         */
        public V2NIMMessageAntispamConfigBuilder withAntispamCustomMessage(String antispamCustomMessage) {
            this.antispamCustomMessage = antispamCustomMessage;
            return this;
        }

        /**
         * 是否进行反垃圾，默认需要反垃圾。
         *
         * @param antispamEnabled 是否进行反垃圾，默认需要反垃圾。
         * @return this
         */
        public V2NIMMessageAntispamConfigBuilder withAntispamEnabled(boolean antispamEnabled) {
            // Passing false is the only way shown to turn antispam off.
            this.antispamEnabled = antispamEnabled;
            return this;
        }

        /**
         * 反垃圾扩展字段
         *
         * @param antispamExtension 反垃圾扩展字段
         * @return this
         */
        public V2NIMMessageAntispamConfigBuilder withAntispamExtension(String antispamExtension) {
            this.antispamExtension = antispamExtension;
            return this;
        }
    }
}
