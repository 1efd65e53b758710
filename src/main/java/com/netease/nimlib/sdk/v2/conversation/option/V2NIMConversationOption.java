/*
 * Filter settings for choosing conversations: a list of conversation types, an unread-only flag
 * and a list of conversation group IDs. The shorter constructors chain to the three-argument one,
 * filling onlyUnread with false and the group IDs with null. The no-arg constructor sets those
 * same defaults and also leaves the types null. Lists are stored by reference and not copied, so
 * later changes the caller makes to a passed list show through the getters.
 */
package com.netease.nimlib.sdk.v2.conversation.option;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

import java.util.List;

public class V2NIMConversationOption {

    private List<V2NIMConversationType> conversationTypes;
    private boolean onlyUnread;
    private List<String> conversationGroupIds;

    public V2NIMConversationOption(List<V2NIMConversationType> conversationTypes) {
        // Example: new V2NIMConversationOption(types) gives conversationTypes=types,
        // onlyUnread=false, conversationGroupIds=null.
        this(conversationTypes, false, null);
    }

    public V2NIMConversationOption(List<V2NIMConversationType> conversationTypes, boolean onlyUnread) {
        this(conversationTypes, onlyUnread, null);
    }

    public V2NIMConversationOption(List<V2NIMConversationType> conversationTypes, boolean onlyUnread, List<String> conversationGroupIds) {
        this.conversationTypes = conversationTypes;
        this.onlyUnread = onlyUnread;
        this.conversationGroupIds = conversationGroupIds;
    }

    /**
     * These assignments repeat Java's field defaults (null, false); the setters can fill in the
     * filters afterward.
     */
    public V2NIMConversationOption() {
        this.conversationTypes = null;
        this.onlyUnread = false;
        this.conversationGroupIds = null;
    }

    /**
     * 获取会话分组ID列表
     *
     * @return 会话分组ID列表
     */
    public List<String> getConversationGroupIds() {
        return conversationGroupIds;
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
     * 检查是否只获取未读会话
     *
     * @return 是否只获取未读会话
     */
    public boolean isOnlyUnread() {
        return onlyUnread;
    }

    /**
     * 设置会话分组ID列表
     *
     * @param conversationGroupIds 要设置的会话分组ID列表
     */
    public void setConversationGroupIds(List<String> conversationGroupIds) {
        this.conversationGroupIds = conversationGroupIds;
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
     * @param onlyUnread 是否只获取未读会话
     */
    public void setOnlyUnread(boolean onlyUnread) {
        this.onlyUnread = onlyUnread;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString; a null list prints as "null".
        return "V2NIMConversationOption{" +
                "conversationTypes=" + conversationTypes +
                ", onlyUnread=" + onlyUnread +
                ", conversationGroupIds=" + conversationGroupIds +
                '}';
    }
}
