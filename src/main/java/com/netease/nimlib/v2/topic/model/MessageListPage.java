/*
 * Immutable page of reply messages from a topic message query, along with a has-more flag and the
 * anchor to continue from.
 */
package com.netease.nimlib.v2.topic.model;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.topic.result.V2NIMTopicMessageListResult;

import java.util.List;

public class MessageListPage implements V2NIMTopicMessageListResult {

    private final List<V2NIMMessage> replyList;
    private final boolean more;
    private final V2NIMMessage anchorMessage;

    public MessageListPage(List<V2NIMMessage> replyList, boolean more, V2NIMMessage anchorMessage) {
        this.replyList = replyList;
        this.more = more;
        // The anchor is dropped when there is no further page, so getAnchorMessage returns null
        // whenever hasMore is false, whatever the caller passed.
        this.anchorMessage = more ? anchorMessage : null;
    }

    @Override
    public V2NIMMessage getAnchorMessage() {
        return anchorMessage;
    }

    @Override
    public List<V2NIMMessage> getReplyList() {
        return replyList;
    }

    @Override
    public boolean hasMore() {
        return more;
    }
}
