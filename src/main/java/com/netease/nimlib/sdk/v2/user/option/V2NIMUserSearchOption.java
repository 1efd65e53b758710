/*
 * Holds an immutable set of user-search choices: a keyword plus three flags that say which user
 * fields the keyword is matched against. Instances come only from the nested builder. The builder
 * takes the keyword up front, lets callers flip each flag, and copies the current values into a
 * new option on build. Flags left unset fall back to searching the name only.
 */
package com.netease.nimlib.sdk.v2.user.option;

/**
 * 用户搜索配置
 */
public class V2NIMUserSearchOption {
    /**
     * 搜索关键字
     */
    private final String keyword;
    /**
     * 是否搜索用户名称
     */
    private final boolean searchName;
    /**
     * 是否搜索用户账号
     */
    private final boolean searchAccountId;
    /**
     * 是否搜索用户手机号
     */
    private final boolean searchMobile;

    /**
     * Private, so the builder is the only way to get an instance. The keyword is stored as given,
     * null included, and all four fields are final, so an option never changes after build.
     */
    private V2NIMUserSearchOption(String keyword, boolean searchName, boolean searchAccountId,boolean searchMobile) {
        this.keyword = keyword;
        this.searchName = searchName;
        this.searchAccountId = searchAccountId;
        this.searchMobile = searchMobile;
    }

    /**
     * 搜索关键字
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * 是否搜索用户账号
     */
    public boolean isSearchAccountId() {
        return searchAccountId;
    }

    /**
     * 是否搜索用户手机号
     */
    public boolean isSearchMobile() {
        return searchMobile;
    }

    /**
     * 是否搜索用户名称
     */
    public boolean isSearchName() {
        return searchName;
    }

    @Override
    public String toString() {
        return "V2NIMUserSearchOption{" +
                "keyword='" + keyword + '\'' +
                ", searchName=" + searchName +
                ", searchAccountId=" + searchAccountId +
                ", searchMobile=" + searchMobile +
                '}';
    }

    /**
     * Mirrors the builder defaults with an empty keyword: name search on, account and mobile
     * search off.
     */
    private V2NIMUserSearchOption() {
        this("", true, false, false);
    }

    /**
     * Default for the builder's name flag. A builder on which no with-method is called searches
     * names only.
     */
    private static final boolean SEARCH_NAME = true;

    private static final boolean SEARCH_ACCOUNT_ID = false;

    private static final boolean SEARCH_MOBILE = false;

    /**
     * With-calls may be chained and repeated. Each build snapshots the flags at that moment, so
     * later with-calls on the same builder do not affect options already built.
     */
    public static final class V2NIMUserSearchOptionBuilder {
        private final String keyword;

        private boolean searchName = SEARCH_NAME;

        private boolean searchAccountId = SEARCH_ACCOUNT_ID;

        private boolean searchMobile = SEARCH_MOBILE;

        private V2NIMUserSearchOptionBuilder(String keyword) {
            this.keyword = keyword;
        }

        public static V2NIMUserSearchOptionBuilder builder(String keyword) {
            return new V2NIMUserSearchOptionBuilder(keyword);
        }

        public V2NIMUserSearchOption build() {
            return new V2NIMUserSearchOption(keyword, searchName, searchAccountId, searchMobile);
        }

        /**
         * 设置是否搜索用户账号
         */
        public V2NIMUserSearchOptionBuilder withSearchAccountId(boolean searchAccountId) {
            this.searchAccountId = searchAccountId;
            return this;
        }

        /**
         * 设置是否搜索用户手机号
         */
        public V2NIMUserSearchOptionBuilder withSearchMobile(boolean searchMobile) {
            this.searchMobile = searchMobile;
            return this;
        }

        /**
         * 设置是否搜索用户名称
         */
        public V2NIMUserSearchOptionBuilder withSearchName(boolean searchName) {
            this.searchName = searchName;
            return this;
        }
    }

}
