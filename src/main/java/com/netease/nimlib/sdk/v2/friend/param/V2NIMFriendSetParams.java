/*
 * Immutable parameters for updating a friend's alias and server extension. They are built through
 * the nested builder, whose two optional setters can be called in any order before build() copies
 * the values in.
 */
package com.netease.nimlib.sdk.v2.friend.param;

/**
 * 设置好友信息相关参数配置
 */
public class V2NIMFriendSetParams {
    private final String alias;
    private final String serverExtension;

    private V2NIMFriendSetParams(String alias, String serverExtension) {
        this.alias = alias;
        this.serverExtension = serverExtension;
    }

    /**
     * 好友备注
     */
    public String getAlias() {
        return alias;
    }

    /**
     * 服务端扩展字段
     */
    public String getServerExtension() {
        return serverExtension;
    }

    @Override
    public String toString() {
        // Both values are wrapped in single quotes, so an unset field prints as 'null'; for
        // example, alias='a1', serverExtension='null'.
        return "V2NIMFriendSetParams{" +
                "alias='" + alias + '\'' +
                ", serverExtension='" + serverExtension + '\'' +
                '}';
    }

    private V2NIMFriendSetParams() {
        this(null, null);
    }

    public final static class V2NIMFriendSetParamsBuilder {
        /**
         * Fields left unset stay null. build() passes them through without checks, so a null alias
         * or extension reaches the params unchanged.
         */
        private String alias;
        private String serverExtension;

        private V2NIMFriendSetParamsBuilder() {
        }

        public static V2NIMFriendSetParamsBuilder builder() {
            return new V2NIMFriendSetParamsBuilder();
        }

        public V2NIMFriendSetParams build() {
            return new V2NIMFriendSetParams(alias, serverExtension);
        }

        /**
         * 好友别名
         *
         * @param alias 别名
         */
        public V2NIMFriendSetParamsBuilder withAlias(String alias) {
            this.alias = alias;
            return this;
        }

        /**
         * 服务端扩展字段
         *
         * @param serverExtension 服务端扩展字段
         */
        public V2NIMFriendSetParamsBuilder withServerExtension(String serverExtension) {
            this.serverExtension = serverExtension;
            return this;
        }
    }
}
