/*
 * Filter settings for local conversations with two parts: a list of conversation types and an
 * unread-only flag. It has no group-ID list, unlike the conversation option class above. The
 * one-argument constructor chains to the two-argument one with onlyUnread false, and the no-arg
 * constructor leaves the types null. The type list is kept by reference, so caller changes to it
 * stay visible.
 */
package com.netease.nimlib.sdk.v2.conversation.option;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

import java.util.List;

public class V2NIMLocalConversationOption {

    private List<V2NIMConversationType> conversationTypes;

    private boolean onlyUnread;

    public V2NIMLocalConversationOption(List<V2NIMConversationType> conversationTypes) {
        // Example: new V2NIMLocalConversationOption(types) gives conversationTypes=types,
        // onlyUnread=false.
        this(conversationTypes, false);
    }

    public V2NIMLocalConversationOption(List<V2NIMConversationType> conversationTypes, boolean onlyUnread) {
        this.conversationTypes = conversationTypes;
        this.onlyUnread = onlyUnread;
    }

    public V2NIMLocalConversationOption() {
        this.conversationTypes = null;
        this.onlyUnread = false;
    }

    /**
     * 获取会话类型列表
     *
     * @return 会话类型列表
     */
    public List<V2NIMConversationType> getConversationTypes() {
        return conversationTypes;
    }

    /**
     * 是否只获取未读会话
     *
     * @return boolean
     */
    public boolean isOnlyUnread() {
        return onlyUnread;
    }

    /**
     * 设置会话类型列表
     *
     * @param conversationTypes 要设置的会话类型列表
     */
    public void setConversationTypes(List<V2NIMConversationType> conversationTypes) {
        this.conversationTypes = conversationTypes;
    }

    /**
     * 设置是否只获取未读会话
     *
     * @param onlyUnread 只获取未读会话
     */
    public void setOnlyUnread(boolean onlyUnread) {
        this.onlyUnread = onlyUnread;
    }

    @Override
    public String toString() {
        // Both fields appear in the output; a null type list prints as "null".
        return "V2NIMConversationOption{" +
                "conversationTypes=" + conversationTypes +
                ", onlyUnread=" + onlyUnread +
                '}';
    }
}
