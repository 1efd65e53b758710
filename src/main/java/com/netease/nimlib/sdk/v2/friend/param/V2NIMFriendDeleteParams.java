/*
 * Immutable delete-friend parameters holding a single flag that says whether the friend's alias is
 * removed as well. Instances come from the nested builder, and toString renders them as
 * V2NIMFriendDeleteParams{deleteAlias=...}.
 */
package com.netease.nimlib.sdk.v2.friend.param;

/**
 * 删除好友相关参数配置
 */
public class V2NIMFriendDeleteParams {
    private final boolean deleteAlias;

    private V2NIMFriendDeleteParams(boolean deleteAlias) {
        this.deleteAlias = deleteAlias;
    }

    /**
     * 是否删除备注
     */
    public boolean isDeleteAlias() {
        return deleteAlias;
    }

    @Override
    public String toString() {
        return "V2NIMFriendDeleteParams{" +
                "deleteAlias=" + deleteAlias +
                '}';
    }

    private V2NIMFriendDeleteParams() {
        this(false);
    }

    public final static class V2NIMFriendDeleteParamsBuilder {
        /**
         * Java's boolean default leaves deleteAlias false when withDeleteAlias is never called,
         * which matches the private no-argument constructor.
         */
        private boolean deleteAlias;

        private V2NIMFriendDeleteParamsBuilder() {
        }

        public static V2NIMFriendDeleteParamsBuilder builder() {
            return new V2NIMFriendDeleteParamsBuilder();
        }

        public V2NIMFriendDeleteParams build() {
            return new V2NIMFriendDeleteParams(deleteAlias);
        }

        /**
         * 是否删除备注
         */
        public V2NIMFriendDeleteParamsBuilder withDeleteAlias(boolean deleteAlias) {
            this.deleteAlias = deleteAlias;
            return this;
        }
    }
}
