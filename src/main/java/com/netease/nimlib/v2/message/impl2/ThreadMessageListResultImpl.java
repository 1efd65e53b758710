/*
 * Immutable V2NIMThreadMessageListResult holding a message, a timestamp, a reply count and a reply
 * list exactly as the caller supplies them; nothing is derived or checked here.
 */
package com.netease.nimlib.v2.message.impl2;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.result.V2NIMThreadMessageListResult;

import java.util.List;

public class ThreadMessageListResultImpl implements V2NIMThreadMessageListResult {

    private final V2NIMMessage message;
    private final long timestamp;
    /**
     * Passed in on its own rather than computed from replyList, so the two can differ.
     */
    private final int replyCount;
    private final List<V2NIMMessage> replyList;

    public ThreadMessageListResultImpl(V2NIMMessage message, long timestamp, int replyCount, List<V2NIMMessage> replyList) {
        this.message = message;
        this.timestamp = timestamp;
        this.replyCount = replyCount;
        this.replyList = replyList;
    }

    @Override
    public V2NIMMessage getMessage() {
        return message;
    }

    @Override
    public int getReplyCount() {
        return replyCount;
    }

    @Override
    public List<V2NIMMessage> getReplyList() {
        return replyList;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "V2NIMThreadMessageListResult{" +
                "message=" + message +
                ", timestamp=" + timestamp +
                ", replyCount=" + replyCount +
                ", replyList=" + replyList +
                '}';
    }
}
