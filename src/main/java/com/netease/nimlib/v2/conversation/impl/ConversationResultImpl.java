/*
 * Holds one batch of conversations together with an offset and a finished flag, each filled
 * through its setter. toString logs the full conversation list only when verbose logging is on. At
 * any other level it logs just each conversation's ID.
 */
package com.netease.nimlib.v2.conversation.impl;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult;
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ConversationResultImpl implements V2NIMConversationResult {

    /**
     * Stored by reference: the setter assigns the list it is given, and the getter returns that
     * same list.
     */
    private List<V2NIMConversation> conversationList;
    private long offset;
    private boolean finished;

    public void setOffset(long offset) {
        this.offset = offset;
    }

    @Override
    public List<V2NIMConversation> getConversationList() {
        return conversationList;
    }

    @Override
    public long getOffset() {
        return offset;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public String toString() {
        // With verbose logging the list's own toString is used, which prints every conversation in
        // full.
        if (LogSwitch.isVerboseEnabled()) {
            return "V2NIMConversationResultImpl{"
                    + "offset="
                    + offset
                    + ", finished="
                    + finished
                    + ", conversationList="
                    + conversationList
                    + '}';
        }

        // Reduces each entry to its conversation ID. For example, a batch of two conversations
        // logs as a list of two ID strings.
        ArrayList logConversationList =
                CollectionUtils.mapToArrayList(conversationList, ConversationResultImpl::LogConversation);
        return "V2NIMConversationResultImpl{"
                + "offset="
                + offset
                + ", finished="
                + finished
                + ", conversationList="
                + logConversationList
                + '}';
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setConversationList(List<V2NIMConversation> conversationList) {
        this.conversationList = conversationList;
    }

    private static String LogConversation(V2NIMConversation conversation) {
        // A null entry in the list stays null in the logged list instead of throwing.
        return conversation == null ? null : conversation.getConversationId();
    }
}
