/*
 * An immutable set of team member search parameters, created only through the nested builder
 * because both constructors are private. The builder takes the keyword, team type and page token
 * up front, and lets the team id, order, limit and account-id flag change through chained calls.
 * Build copies its current values into a new option. A builder can also be seeded from an existing
 * option, to derive a copy that differs in those optional fields.
 */
package com.netease.nimlib.sdk.v2.team.option;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMSortOrder;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;

/**
 * Description: 分页查询群成员可选参数
 *
 */
public class V2NIMTeamMemberSearchOption {
    /**
     * The limit, order and account-id defaults seed the builder fields: 10, descending and off.
     * The empty page token default is used only by the private no-argument constructor.
     */
    private static final int TEAM_MEMBER_SEARCH_OPTION_LIMIT_DEFAULT = 10;
    private static final String TEAM_MEMBER_SEARCH_OPTION_PAGETOKEN_DEFAULT = "";
    private static final V2NIMSortOrder TEAM_MEMBER_SEARCH_OPTION_ORDER_DEFAULT = V2NIMSortOrder.V2NIM_SORT_ORDER_DESC;
    private static final boolean TEAM_MEMBER_SEARCH_OPTION_SEARCH_ACCOUNT_ID = false;
    private final String keyword;
    private final V2NIMTeamType teamType;
    private final String teamId;
    private final String nextToken;
    private final V2NIMSortOrder order;
    private final int limit;
    private final boolean searchAccountId;

    private V2NIMTeamMemberSearchOption() {
        this(null, null, null, TEAM_MEMBER_SEARCH_OPTION_PAGETOKEN_DEFAULT, TEAM_MEMBER_SEARCH_OPTION_ORDER_DEFAULT, TEAM_MEMBER_SEARCH_OPTION_LIMIT_DEFAULT, TEAM_MEMBER_SEARCH_OPTION_SEARCH_ACCOUNT_ID);
    }

    private V2NIMTeamMemberSearchOption(String keyword, V2NIMTeamType teamType, String teamId, String nextToken, V2NIMSortOrder order, int limit, boolean searchAccountId) {
        this.keyword = keyword;
        this.teamType = teamType;
        this.teamId = teamId;
        this.nextToken = nextToken;
        this.order = order;
        this.limit = limit;
        this.searchAccountId = searchAccountId;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getLimit() {
        return limit;
    }

    public String getNextToken() {
        return nextToken;
    }

    public V2NIMSortOrder getOrder() {
        return order;
    }


    public String getTeamId() {
        return teamId;
    }

    public V2NIMTeamType getTeamType() {
        return teamType;
    }

    public boolean isSearchAccountId() {
        return searchAccountId;
    }

    @Override
    public String toString() {
        return "V2NIMTeamMemberSearchOption{" +
                "keyword='" + keyword + '\'' +
                ", teamType=" + teamType +
                ", teamId='" + teamId + '\'' +
                ", nextToken='" + nextToken + '\'' +
                ", order=" + order +
                ", limit=" + limit +
                ", searchAccountId=" + searchAccountId +
                '}';
    }

    /**
     * Collects values before build. Keyword, team type and page token are fixed once the builder
     * exists. The other four fields keep their defaults until a with-method replaces them, and
     * teamId stays null unless set.
     */
    public static final class V2NIMTeamMemberSearchOptionBuilder {
        private final String keyword;
        private final V2NIMTeamType teamType;
        private String teamId;
        private final String nextToken;
        private V2NIMSortOrder order = TEAM_MEMBER_SEARCH_OPTION_ORDER_DEFAULT;
        private int limit = TEAM_MEMBER_SEARCH_OPTION_LIMIT_DEFAULT;
        private boolean searchAccountId = TEAM_MEMBER_SEARCH_OPTION_SEARCH_ACCOUNT_ID;

        /**
         * Copies every field of an existing option. Calling build with no further calls yields an
         * option with the same values, and each with-method changes one field of the copy.
         */
        public V2NIMTeamMemberSearchOptionBuilder(V2NIMTeamMemberSearchOption option) {
            this.keyword = option.keyword;
            this.teamType = option.teamType;
            this.teamId = option.teamId;
            this.nextToken = option.nextToken;
            this.order = option.order;
            this.limit = option.limit;
            this.searchAccountId = option.searchAccountId;
        }

        public V2NIMTeamMemberSearchOptionBuilder(String keyword, V2NIMTeamType teamType, String nextToken) {
            this.keyword = keyword;
            this.teamType = teamType;
            this.nextToken = nextToken;
        }

        public static V2NIMTeamMemberSearchOptionBuilder builder(String keyword, V2NIMTeamType teamType, String nextToken) {
            return new V2NIMTeamMemberSearchOptionBuilder(keyword, teamType, nextToken);
        }

        /**
         * Each call makes a new option from the current builder state. One builder can therefore
         * produce several options, and later with-calls do not alter options already built.
         */
        public V2NIMTeamMemberSearchOption build() {
            return new V2NIMTeamMemberSearchOption(keyword, teamType, teamId, nextToken, order, limit, searchAccountId);
        }

        /**
         * Stored as given; no range check happens here or in the option.
         */
        public V2NIMTeamMemberSearchOptionBuilder withLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public V2NIMTeamMemberSearchOptionBuilder withOrder(V2NIMSortOrder order) {
            this.order = order;
            return this;
        }

        public V2NIMTeamMemberSearchOptionBuilder withSearchAccountId(boolean searchAccountId) {
            this.searchAccountId = searchAccountId;
            return this;
        }

        public V2NIMTeamMemberSearchOptionBuilder withTeamId(String teamId) {
            this.teamId = teamId;
            return this;
        }
    }


}
