/*
 * Immutable result of a topic list query: the topics on the page, the token for the next request,
 * and whether more pages exist.
 */
package com.netease.nimlib.v2.topic.model;

import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.sdk.v2.topic.result.V2NIMTopicListResult;

import java.util.List;

public class TopicListResultImpl implements V2NIMTopicListResult {

    private final List<V2NIMTopic> topicList;
    private final boolean more;
    private final String nextToken;

    /**
     * The constructor order is list, token, flag, which differs from the field order. Callers must
     * pass nextToken before more.
     */
    public TopicListResultImpl(List<V2NIMTopic> topicList, String nextToken, boolean more) {
        this.topicList = topicList;
        this.nextToken = nextToken;
        this.more = more;
    }

    @Override
    public String getNextToken() {
        return nextToken;
    }

    @Override
    public List<V2NIMTopic> getTopicList() {
        return topicList;
    }

    @Override
    public boolean hasMore() {
        return more;
    }
}
