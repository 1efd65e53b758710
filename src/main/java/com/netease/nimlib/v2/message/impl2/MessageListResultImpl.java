/*
 * Holds a list of messages together with an anchor message, exposed as a V2NIMMessageListResult.
 */
package com.netease.nimlib.v2.message.impl2;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.result.V2NIMMessageListResult;

import java.util.List;

public class MessageListResultImpl implements V2NIMMessageListResult {

    private final List<V2NIMMessage> messages;
    private final V2NIMMessage anchorMessage;

    public MessageListResultImpl(List<V2NIMMessage> messages, V2NIMMessage anchorMessage) {
        this.messages = messages;
        this.anchorMessage = anchorMessage;
    }

    @Override
    public V2NIMMessage getAnchorMessage() {
        return anchorMessage;
    }

    @Override
    public List<V2NIMMessage> getMessages() {
        return messages;
    }

    @Override
    public boolean hasMore() {
        // Derived from this list alone: true for any non-empty list, false for a null or empty
        // one.
        return messages != null && !messages.isEmpty();
    }
}
