/*
 * Bundles the result of a conversation-group operation: the group that was affected, plus a list
 * of per-conversation failures. Both values are stored as given and returned unchanged.
 */
package com.netease.nimlib.v2.conversation.impl;

import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupResult;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;

import java.util.List;

public class ConversationGroupResultImpl implements V2NIMConversationGroupResult {
    private V2NIMConversationGroup group;
    /**
     * Entries carry a conversation ID and the error that stopped that conversation.
     */
    private List<V2NIMConversationOperationResult> failedList;

    public ConversationGroupResultImpl(
            V2NIMConversationGroup group, List<V2NIMConversationOperationResult> failedList) {
        this.group = group;
        this.failedList = failedList;
    }

    @Override
    public List<V2NIMConversationOperationResult> getFailedList() {
        return failedList;
    }

    @Override
    public V2NIMConversationGroup getGroup() {
        return group;
    }

    /**
     * Leaves both the group and the failure list null.
     */
    public ConversationGroupResultImpl() {}
}
