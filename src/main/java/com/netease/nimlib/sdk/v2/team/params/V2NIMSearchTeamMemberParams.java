/*
 * Mutable parameters for searching team members by keyword, with defaults set in the field
 * initializers. Two methods check the same rules: isValid answers yes or no, and
 * isValidWithErrorMsg names the first rule that fails. The nested Builder writes into one params
 * instance through the public setters and returns that same instance on build.
 */
package com.netease.nimlib.sdk.v2.team.params;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMSearchKeywordMathType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamRefer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 搜索群成员参数
 */
public class V2NIMSearchTeamMemberParams {

    /**
     * 需要搜索的关键词列表，长度：[1, 5]
     */
    private List<String> keywordList;

    /**
     * 群成员搜索关键词匹配方式，默认为或查询
     */
    private V2NIMSearchKeywordMathType keywordMatchType = V2NIMSearchKeywordMathType.V2NIM_SEARCH_KEYWORD_MATH_TYPE_OR;

    /**
     * 需要要搜索的群聊idList，default 为空，则是全量搜索, 单次搜索的 teamRefers 个数最大长度为50
     */
    private List<V2NIMTeamRefer> teamRefers;

    /**
     * 控制搜索是否搜索群成员accountId，默认不搜索
     */
    private boolean searchAccountId = false;

    /**
     * 控制搜索是否搜索群昵称，默认搜索
     */
    private boolean searchTeamNick = true;

    /**
     * 群成员搜索的限制个数，默认为20
     */
    private int limit = 20;

    /**
     * 分页标识，默认第一次为""
     */
    private String nextToken = "";

    public List<String> getKeywordList() {
        return keywordList;
    }

    public V2NIMSearchKeywordMathType getKeywordMatchType() {
        return keywordMatchType;
    }

    public int getLimit() {
        return limit;
    }

    public String getNextToken() {
        return nextToken;
    }

    public List<V2NIMTeamRefer> getTeamRefers() {
        return teamRefers;
    }

    public boolean isSearchAccountId() {
        return searchAccountId;
    }

    public boolean isSearchTeamNick() {
        return searchTeamNick;
    }

    /**
     * Accepts only when the keyword list has one to five entries, at least one of searchAccountId
     * and searchTeamNick is true, and teamRefers is null or holds at most fifty entries. Limit,
     * nextToken and keywordMatchType are not checked.
     */
    public boolean isValid() {
        if (keywordList == null || keywordList.isEmpty()) {
            return false;
        }
        if (keywordList.size() > 5) {
            return false;
        }
        if (!searchAccountId && !searchTeamNick) {
            return false;
        }
        if (teamRefers != null && teamRefers.size() > 50) {
            return false;
        }
        return true;
    }

    /**
     * Applies the same checks in the same order as isValid, but returns the message of the first
     * one that fails, or null when all pass. Six keywords with both flags off yield the keyword
     * size message, because that check runs before the flag check.
     */
    public String isValidWithErrorMsg() {
        if (keywordList == null || keywordList.isEmpty()) {
            return "keywordList is null or empty";
        }
        if (keywordList.size() > 5) {
            return "keywordList size > 5";
        }
        if (!searchAccountId && !searchTeamNick) {
            return "searchAccountId and searchTeamNick are both false";
        }
        if (teamRefers != null && teamRefers.size() > 50) {
            return "teamRefers size > 50";
        }
        return null;

    }

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    public void setKeywordMatchType(V2NIMSearchKeywordMathType keywordMatchType) {
        this.keywordMatchType = keywordMatchType;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public void setSearchAccountId(boolean searchAccountId) {
        this.searchAccountId = searchAccountId;
    }

    public void setSearchTeamNick(boolean searchTeamNick) {
        this.searchTeamNick = searchTeamNick;
    }

    public void setTeamRefers(List<V2NIMTeamRefer> teamRefers) {
        this.teamRefers = teamRefers;
    }

    @Override
    public String toString() {
        return "V2NIMSearchTeamMemberParams{" + "keywordList=" + keywordList + ", keywordMatchType=" + keywordMatchType + ", teamRefers=" + teamRefers + ", searchAccountId=" + searchAccountId + ", searchTeamNick=" + searchTeamNick + ", limit=" + limit + ", nextToken='" + nextToken + '\'' + '}';
    }

    public static class Builder {
        /**
         * The single instance every builder call writes into. Build returns it without copying, so
         * calls made on the builder after build still change the returned object.
         */
        private V2NIMSearchTeamMemberParams params = new V2NIMSearchTeamMemberParams();

        /**
         * Creates the keyword list on first use, then appends to it. If keywordList was given a
         * list earlier, the keyword is added to that caller's list.
         */
        public Builder addKeyword(String keyword) {
            if (params.getKeywordList() == null) {
                params.setKeywordList(new ArrayList<>());
            }
            params.getKeywordList().add(keyword);
            return this;
        }

        /**
         * Same lazy creation and append behaviour as addKeyword, applied to the team refer list.
         */
        public Builder addTeamRefer(V2NIMTeamRefer teamRefer) {
            if (params.getTeamRefers() == null) {
                params.setTeamRefers(new ArrayList<>());
            }
            params.getTeamRefers().add(teamRefer);
            return this;
        }

        public V2NIMSearchTeamMemberParams build() {
            return params;
        }

        /**
         * Replaces the whole list and discards any keywords added before. Passing null resets it,
         * so the next addKeyword starts a new list.
         */
        public Builder keywordList(List<String> keywordList) {
            params.setKeywordList(keywordList);
            return this;
        }

        public Builder keywordMatchType(V2NIMSearchKeywordMathType searchMathType) {
            params.setKeywordMatchType(searchMathType);
            return this;
        }

        public Builder limit(int limit) {
            params.setLimit(limit);
            return this;
        }

        public Builder nextToken(String nextToken) {
            params.setNextToken(nextToken);
            return this;
        }

        public Builder searchAccountId(boolean searchAccountId) {
            params.setSearchAccountId(searchAccountId);
            return this;
        }

        public Builder searchTeamNick(boolean searchTeamNick) {
            params.setSearchTeamNick(searchTeamNick);
            return this;
        }

        public Builder teamRefers(List<V2NIMTeamRefer> teamRefers) {
            params.setTeamRefers(teamRefers);
            return this;
        }
    }
}
