/*
 * Holds the fixed parameters for revoking a message: a postscript, a server extension carried in
 * the revoke event, push content, push payload and an env value. Objects can only be made through
 * the nested builder. Its static builder method starts with every field null, and each with-method
 * sets one value and returns the builder. build copies the values into a new object in constructor
 * order, after which the fields are final and only readable through getters.
 */
package com.netease.nimlib.sdk.v2.message.params;

/**
 * 消息撤回参数
 */
public class V2NIMMessageRevokeParams {
    /**
     * 消息撤回的附言
     */
    private final String postscript;
    /**
     * 消息撤回事件中携带的扩展字段
     */
    private final String serverExtension;
    /**
     * 推送内容
     */
    private final String pushContent;
    /**
     * 推送payload数据
     */
    private final String pushPayload;
    /**
     * env 标识
     */
    private final String env;

    /**
     * Private, and delegates with all five fields null.
     */
    private V2NIMMessageRevokeParams() {
        this(null, null, null, null, null);
    }

    /**
     * Argument order is postscript, extension, push content, push payload, env. Every argument is
     * a String, so the compiler cannot catch a swap, and build must keep this order.
     */
    private V2NIMMessageRevokeParams(String postscript, String serverExtension, String pushContent, String pushPayload, String env) {
        this.postscript = postscript;
        this.serverExtension = serverExtension;
        this.pushContent = pushContent;
        this.pushPayload = pushPayload;
        this.env = env;
    }

    public String getEnv() {
        return env;
    }

    /**
     * 获取撤回消息的附言
     *
     * @return 撤回消息的附言
     */
    public String getPostscript() {
        return postscript;
    }

    /**
     * 获取推送内容
     *
     * @return 推送内容
     */
    public String getPushContent() {
        return pushContent;
    }

    /**
     * 获取推送payload数据
     *
     * @return 推送payload数据
     */
    public String getPushPayload() {
        return pushPayload;
    }

    /**
     * 获取消息撤回事件中携带的扩展字段
     *
     * @return 消息撤回事件中携带的扩展字段
     */
    public String getServerExtension() {
        return serverExtension;
    }

    public final static class V2NIMMessageRevokeParamsBuilder {
        /**
         * 消息撤回的附言
         */
        private String postscript;
        /**
         * 消息撤回事件中携带的扩展字段
         */
        private String extension;
        /**
         * 推送内容
         */
        private String pushContent;
        /**
         * 推送payload数据
         */
        private String pushPayload;

        /**
         * env 标识
         */
        private String env;

        /**
         * Private, so the static builder method is the only way to get an instance.
         */
        private V2NIMMessageRevokeParamsBuilder() {
        }

        public static V2NIMMessageRevokeParamsBuilder builder() {
            return new V2NIMMessageRevokeParamsBuilder();
        }

        /**
         * The builder's extension field becomes the object's serverExtension, which
         * getServerExtension returns; fields never set are passed as null.
         */
        public V2NIMMessageRevokeParams build() {
            return new V2NIMMessageRevokeParams(
                    postscript,
                    extension,
                    pushContent,
                    pushPayload,
                    env
            );
        }

        /**
         * 设置env标识
         */
        public V2NIMMessageRevokeParamsBuilder withEnv(String env) {
            this.env = env;
            return this;
        }

        /**
         * 设置撤回消息的附言
         *
         * @param postscript 撤回消息的附言
         * @return 消息撤回参数构造器
         */
        public V2NIMMessageRevokeParamsBuilder withPostscript(String postscript) {
            this.postscript = postscript;
            return this;
        }

        /**
         * 消息撤回事件中携带的扩展字段
         *
         * @param extension 消息撤回事件中携带的扩展字段
         * @return 消息撤回参数构造器
         */
        public V2NIMMessageRevokeParamsBuilder withExtension(String extension) {
            // The value set here ends up in serverExtension of the built object.
            this.extension = extension;
            return this;
        }

        /**
         * 设置推送内容
         *
         * @param pushContent 推送内容
         * @return 消息撤回参数构造器
         */
        public V2NIMMessageRevokeParamsBuilder withPushContent(String pushContent) {
            this.pushContent = pushContent;
            return this;
        }

        /**
         * 设置推送payload数据
         *
         * @param pushPayload 推送payload数据
         * @return 消息撤回参数构造器
         */
        public V2NIMMessageRevokeParamsBuilder withPushPayload(String pushPayload) {
            this.pushPayload = pushPayload;
            return this;
        }
    }
}
