/*
 * Pairs a conversation ID with the error for an operation on it. The error object is built from a
 * numeric code.
 */
package com.netease.nimlib.v2.conversation.impl;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;
import com.netease.nimlib.v2.error.V2NIMErrorImpl;

public class ConversationOperationResultImpl implements V2NIMConversationOperationResult {
    private String conversationId;
    private V2NIMError error;

    public ConversationOperationResultImpl(String conversationId, int errorCode) {
        this.conversationId = conversationId;
        // The raw code is wrapped in V2NIMErrorImpl here, so callers receive a V2NIMError rather
        // than an int.
        this.error = new V2NIMErrorImpl(errorCode);
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public V2NIMError getError() {
        return error;
    }

    /**
     * Leaves both the ID and the error null.
     */
    public ConversationOperationResultImpl() {}
}
