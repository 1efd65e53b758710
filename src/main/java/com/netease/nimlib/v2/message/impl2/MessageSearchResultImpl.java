/*
 * Carries message-search results as a V2NIMMessageSearchResult: a count, a next-page token, a
 * has-more flag and per-conversation items, each a MessageSearchItemImpl holding a conversation
 * id, its messages and a count. Items are kept as the concrete type and widened to the interface
 * type on read.
 */
package com.netease.nimlib.v2.message.impl2;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.result.V2NIMMessageSearchResult;
import com.netease.nimlib.util.CollectionUtils;

import java.util.List;

public class MessageSearchResultImpl implements V2NIMMessageSearchResult {

    private final int count;
    /**
     * Kept as the concrete item type; getItems converts it for the interface.
     */
    private final List<MessageSearchItemImpl> items;
    private final String nextPageToken;
    private final boolean more;

    public MessageSearchResultImpl(int count, List<MessageSearchItemImpl> items, String nextPageToken, boolean more) {
        this.count = count;
        this.items = items;
        this.nextPageToken = nextPageToken;
        this.more = more;
    }

    private MessageSearchResultImpl() {
        this(0, null, null, false);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public List<V2NIMMessageSearchItem> getItems() {
        // Java generics do not let List<MessageSearchItemImpl> be returned as
        // List<V2NIMMessageSearchItem>, so mapToArrayList with an identity transformer builds a
        // list of the interface type whose elements are the same item objects.
        return CollectionUtils.mapToArrayList(items, new CollectionUtils.Transformer2<MessageSearchItemImpl, V2NIMMessageSearchItem>() {
            @Override
            public V2NIMMessageSearchItem transform(MessageSearchItemImpl item) {
                return item;
            }
        });
    }

    @Override
    public String getNextPageToken() {
        return nextPageToken;
    }

    @Override
    public boolean hasMore() {
        return more;
    }

    @Override
    public String toString() {
        return "V2NIMMessageSearchResultImpl{" +
                "count=" + count +
                ", items=" + CollectionUtils.joinToString(items, "\n") +
                ", nextPageToken='" + nextPageToken + '\'' +
                '}';
    }

    /**
     * One per-conversation entry of a search result; its fields are fixed at construction.
     */
    public static class MessageSearchItemImpl implements V2NIMMessageSearchItem {

        private final String conversationId;
        private final List<V2NIMMessage> messages;
        private final int count;

        public MessageSearchItemImpl(String conversationId, List<V2NIMMessage> messages, int count) {
            this.conversationId = conversationId;
            this.messages = messages;
            this.count = count;
        }

        @Override
        public String getConversationId() {
            return conversationId;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public List<V2NIMMessage> getMessages() {
            return messages;
        }

        @Override
        public String toString() {
            return "V2NIMMessageSearchItemImpl{" +
                    "conversationId='" + conversationId + '\'' +
                    ", messages=" + messages +
                    ", count=" + count +
                    '}';
        }
    }
}
