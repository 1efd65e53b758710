/*
 * Holds an immutable query for one page of topics in a conversation: a time window, a paging
 * token, a page size and a direction. The constructor stores each value as given, except that a
 * null direction falls back to descending. isValidWithErrorMsg checks the fields in a fixed order
 * and returns the text of the first rule that fails, or null when all pass; isValid only tests for
 * that null.
 */
package com.netease.nimlib.sdk.v2.topic.option;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMQueryDirection;

/**
 * 话题列表查询配置
 */
public class V2NIMTopicListOption {

    /**
     * 单词查询限制最大个数
     */
    public static final int MAX_LIMIT = 100;

    /**
     * 会话Id
     */
    private final String conversationId;


    /**
     * 本次查询的起始时间, 0表示从最新的开始往旧的方向查询
     */
    private final long beginTime;


    /**
     * 本次查询的结束时间, 0表示直到没有更多历史消息为止
     */
    private final long endTime;


    /**
     * 三方用于分页查询的参数, 首次查询为null
     */
    private final String nextToken;


    /**
     * 单词查询限制的最大个数，最大为100
     */
    private final int limit;


    /**
     * 本次查询的方向
     */
    private final V2NIMQueryDirection direction;


    /**
     * 话题列表查询配置
     *
     * @param conversationId 会话Id
     * @param beginTime 本次查询的起始时间, 0表示从最新的开始往旧的方向查询
     * @param endTime 本次查询的结束时间, 0表示直到没有更多历史消息为止
     * @param nextToken 三方用于分页查询的参数, 首次查询为null
     * @param limit 本次查询的消息条数限制, 最大100条
     * @param direction 本次查询的方向, 为null时按降序查询
     */
    public V2NIMTopicListOption(String conversationId,
                                long beginTime,
                                long endTime,
                                String nextToken,
                                int limit,
                                V2NIMQueryDirection direction) {
        this.conversationId = conversationId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.nextToken = nextToken;
        this.limit = limit;
        // A null direction becomes descending, so getDirection never returns null.
        this.direction = direction == null ? V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC : direction;
    }

    /**
     * 获取本次查询的起始时间, 0表示从最新的开始往旧的方向查询
     * @return 本次查询的起始时间
     */
    public long getBeginTime() {
        return beginTime;
    }

    /**
     * 获取会话Id
     * @return 会话Id
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * 获取本次查询的方向
     * @return 本次查询的方向
     */
    public V2NIMQueryDirection getDirection() {
        return direction;
    }

    /**
     * 获取本次查询的结束时间, 0表示直到没有更多历史消息为止
     * @return 本次查询的结束时间
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * 获取单词查询限制的最大个数，最大为100
     * @return 单词查询限制的最大个数
     */
    public int getLimit() {
        return limit;
    }

    /**
     * 获取默认三方用于分页查询的参数, 首次查询为null
     * @return 三方用于分页查询的参数
     */
    public String getNextToken() {
        return nextToken;
    }

    public boolean isValid() {
        // True only when isValidWithErrorMsg finds no broken rule.
        return isValidWithErrorMsg() == null;
    }

    /**
     * The checks run in order and the first failure is returned at once; for example, a limit of 0
     * with an empty conversationId reports only the conversationId message.
     */
    public String isValidWithErrorMsg() {
        if (TextUtils.isEmpty(conversationId)) {
            return "conversationId is empty";
        }
        // Limit must fall in 1..MAX_LIMIT, so 100 passes and 101 fails.
        if (limit <= 0) {
            return "limit must be greater than 0";
        }
        if (limit > MAX_LIMIT) {
            return "limit must be less than or equal to " + MAX_LIMIT;
        }
        if (beginTime < 0) {
            return "beginTime must be greater than or equal to 0";
        }
        if (endTime < 0) {
            return "endTime must be greater than or equal to 0";
        }
        // An endTime of 0 means there is no upper bound, so the order check is skipped; beginTime
        // 500 with endTime 0 passes, while beginTime 500 with endTime 400 fails.
        if (endTime != 0 && beginTime > endTime) {
            return "beginTime must be less than or equal to endTime";
        }
        return null;
    }
}
