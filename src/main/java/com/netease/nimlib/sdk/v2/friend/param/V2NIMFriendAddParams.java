/*
 * Immutable parameters for an add-friend request, made through the nested builder: builder() fixes
 * the add mode, withPostscript optionally sets the verification text, and build() copies both into
 * a new instance.
 */
package com.netease.nimlib.sdk.v2.friend.param;

import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode;

/**
 * 添加好友相关参数配置
 */
public class V2NIMFriendAddParams {
    private final V2NIMFriendAddMode addMode;
    private final String postscript;

    private V2NIMFriendAddParams(V2NIMFriendAddMode addMode, String postscript) {
        this.addMode = addMode;
        this.postscript = postscript;
    }

    /**
     * 添加好友模式
     */
    public V2NIMFriendAddMode getAddMode() {
        return addMode;
    }

    /**
     * 验证信息
     */
    public String getPostscript() {
        return postscript;
    }

    /**
     * The no-argument form fills in the add mode V2NIM_FRIEND_MODE_TYPE_ADD and leaves the
     * postscript null.
     */
    private V2NIMFriendAddParams() {
        this(V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_ADD, null);
    }

    /**
     * The mode is final and must be given to builder(), so every built instance carries that mode.
     * The postscript stays null unless withPostscript is called before build().
     */
    public final static class V2NIMFriendAddParamsBuilder {
        private final V2NIMFriendAddMode addMode;
        private String postscript;

        private V2NIMFriendAddParamsBuilder(V2NIMFriendAddMode addMode) {
            this.addMode = addMode;
        }

        public static V2NIMFriendAddParamsBuilder builder(V2NIMFriendAddMode addMode) {
            return new V2NIMFriendAddParamsBuilder(addMode);
        }

        public V2NIMFriendAddParams build() {
            return new V2NIMFriendAddParams(addMode, postscript);
        }

        /**
         * 设置验证信息
         */
        public V2NIMFriendAddParamsBuilder withPostscript(String postscript) {
            this.postscript = postscript;
            return this;
        }
    }
}
