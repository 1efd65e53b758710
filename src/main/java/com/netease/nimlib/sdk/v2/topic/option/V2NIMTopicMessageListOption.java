/*
 * Holds an immutable query for one page of messages inside a topic, bounded by a time window, an
 * optional anchor message, a page size, a direction and a sort order. A null direction defaults to
 * descending and a null sort order to ascending. isValidWithErrorMsg first checks that the topic
 * carries every identifying field the query needs, then the page size and the time window, and
 * last that any anchor lies inside that window. It returns the first failure's message or null,
 * and isValid tests for that null.
 */
package com.netease.nimlib.sdk.v2.topic.option;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMQueryDirection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMSortOrder;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.util.StringUtils;

/**
 * 获取话题消息列表参数
 */
public class V2NIMTopicMessageListOption {


    /**
     * 单词查询限制最大个数
     */
    private static final int MAX_LIMIT = 100;

    /**
     * 话题
     */
    private final V2NIMTopic topic;

    /**
     * 本次查询的起始时间, 0表示从最新的开始往旧的方向查询
     */
    private final long beginTime;

    /**
     * 本次查询的结束时间, 0表示直到没有更多历史消息为止
     */
    private final long endTime;

    /**
     * 锚点消息, 根据锚点消息的messageServerId和时间戳，定位到锚点位置的下一个字节点开始查询.
     * 若anchorMessage为空的情况，根据beginTime、endTime、和queryDirection进行查询
     */
    private final V2NIMMessage anchorMessage;

    /**
     * 单词查询限制的最大个数，最大为100
     */
    private final int limit;

    /**
     * 本次查询的消息方向
     */
    private final V2NIMQueryDirection direction;

    /**
     * 本次查询的消息排序顺序
     */
    private final V2NIMSortOrder sortOrder;


    /**
     * Stores the values as given apart from the two enum defaults; nothing is checked here, so
     * validity must be tested separately before the option is used.
     */
    public V2NIMTopicMessageListOption(V2NIMTopic topic,
                                       long beginTime,
                                       long endTime,
                                       V2NIMMessage anchorMessage,
                                       int limit,
                                       V2NIMQueryDirection direction,
                                       V2NIMSortOrder sortOrder) {
        this.topic = topic;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.anchorMessage = anchorMessage;
        this.limit = limit;
        this.direction = direction == null ? V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC : direction;
        // Sort order defaults to ascending while direction defaults to descending, so the two
        // defaults are independent of each other.
        this.sortOrder = sortOrder == null ? V2NIMSortOrder.V2NIM_SORT_ORDER_ASC : sortOrder ;
    }

    /**
     * 获取锚点消息
     * @return 锚点消息
     */
    public V2NIMMessage getAnchorMessage() {
        return anchorMessage;
    }

    /**
     * 获取本次查询的起始时间
     * @return 本次查询的起始时间
     */
    public long getBeginTime() {
        return beginTime;
    }

    /**
     * 获取本次查询的方向
     * @return 本次查询的方向
     */
    public V2NIMQueryDirection getDirection() {
        return direction;
    }

    /**
     * 获取本次查询的结束时间
     * @return 本次查询的结束时间
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * 获取单词查询限制的最大个数
     * @return 单词查询限制的最大个数
     */
    public int getLimit() {
        return limit;
    }

    /**
     * 获取本次查询的消息排序顺序
     * @return 本次查询的消息排序顺序
     */
    public V2NIMSortOrder getSortOrder() {
        return sortOrder;
    }

    /**
     * 获取话题
     * @return 话题
     */
    public V2NIMTopic getTopic() {
        return topic;
    }

    public boolean isValid() {
        return isValidWithErrorMsg() == null;
    }

    /**
     * Each failure returns at once, so only the first broken rule is reported, and topic checks
     * come before limit and time checks.
     */
    public String isValidWithErrorMsg() {
        if (topic == null) {
            return "topic is null";
        }
        if (TextUtils.isEmpty(topic.getConversationId())) {
            return "topic conversationId is empty";
        }
        if (topic.getTopicId() <= 0) {
            return "topicId must be greater than 0";
        }
        if (topic.getCreateTime() <= 0) {
            return "topic createTime must be greater than 0";
        }
        if (TextUtils.isEmpty(topic.getMessageClientId())) {
            return "topic messageClientId is empty";
        }
        // The server id is converted with StringUtils.toLong using 0 as the default, and the
        // result must be positive, so an id of "0" fails while "123" passes.
        if (StringUtils.toLong(topic.getMessageServerId(), 0L) <= 0) {
            return "topic messageServerId must be greater than 0";
        }
        if (topic.getMessageTime() <= 0) {
            return "topic messageTime must be greater than 0";
        }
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
        // An endTime of 0 means open-ended, so the window order is only checked against a real end
        // time.
        if (endTime != 0) {
            if (beginTime > endTime) {
                return "beginTime must be less than or equal to endTime";
            }
        }
        // Without an anchor the time window alone bounds the query, so validation ends here.
        if (anchorMessage == null) {
            return null;
        }
        long anchorMessageCreateTime = anchorMessage.getCreateTime();
        // The anchor's create time must sit inside the window: with beginTime 1000 and endTime 0,
        // an anchor at 999 fails and one at 1000 passes; the upper bound below applies only when
        // endTime is non-zero.
        if (anchorMessageCreateTime < beginTime) {
            return "anchorMessage createTime must be greater than or equal to beginTime";
        }
        if (endTime != 0 && anchorMessageCreateTime > endTime) {
            return "anchorMessage createTime must be less than or equal to endTime";
        }
        return null;
    }
}
