/*
 * Describes a friend search: a keyword plus flags choosing whether aliases and account IDs are
 * searched. Both constructors are private, so outside this class an instance comes from the
 * builder. The builder fixes the keyword when it is created and defaults to searching aliases but
 * not account IDs.
 */
package com.netease.nimlib.sdk.v2.friend.option;

/**
 * 好友搜索选项
 */
public class V2NIMFriendSearchOption {
    /**
     * Defaults used by the builder: account IDs are not searched, aliases are.
     */
    private static final boolean SEARCH_ACCOUNT_ID = false;
    private static final boolean SEARCH_ALIAS = true;
    /**
     * 关键字
     */
    private final String keyword;
    /**
     * 是否搜索用户昵称
     */
    private final boolean searchAlias;
    /**
     * 是否搜索 AccountId
     */
    private final boolean searchAccountId;

    public static final class V2NIMFriendSearchOptionBuilder {
        private final String keyword;
        private boolean searchAlias = SEARCH_ALIAS;
        private boolean searchAccountId = SEARCH_ACCOUNT_ID;

        /**
         * The keyword is final in the builder and is not checked, so a null or empty keyword
         * passes through to the option unchanged.
         */
        private V2NIMFriendSearchOptionBuilder(String keyword) {
            this.keyword = keyword;
        }

        public static V2NIMFriendSearchOptionBuilder builder(String keyword) {
            return new V2NIMFriendSearchOptionBuilder(keyword);
        }

        public V2NIMFriendSearchOption build() {
            // Each call creates a new option from the builder's current values, so one builder can
            // produce several options.
            return new V2NIMFriendSearchOption(keyword, searchAlias, searchAccountId);
        }

        public V2NIMFriendSearchOptionBuilder withSearchAccountId(boolean searchAccountId) {
            this.searchAccountId = searchAccountId;
            return this;
        }

        public V2NIMFriendSearchOptionBuilder withSearchAlias(boolean searchAlias) {
            this.searchAlias = searchAlias;
            return this;
        }
    }

    /**
     * 获取搜索的关键字
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * 是否搜索 AccountId
     */
    public boolean isSearchAccountId() {
        return searchAccountId;
    }

    /**
     * 是否搜索用户昵称
     */
    public boolean isSearchAlias() {
        return searchAlias;
    }

    @Override
    public String toString() {
        return "V2NIMFriendSearchOption{" +
                "keyword='" + keyword + '\'' +
                ", searchAlias=" + searchAlias +
                ", searchAccountId=" + searchAccountId +
                '}';
    }

    private V2NIMFriendSearchOption(){
        // Same flag defaults as the builder, with an empty keyword.
        this("", true, false);
    }

    private V2NIMFriendSearchOption(String keyword, boolean searchAlias, boolean searchAccountId) {
        this.keyword = keyword;
        this.searchAlias = searchAlias;
        this.searchAccountId = searchAccountId;
    }
}
