/*
 * Filters local conversation lists by conversation type and by whether muted conversations are
 * skipped, with no group criterion and no validity check. The type list is copied into a HashSet
 * when set and rebuilt lazily by getConversationTypeSet. equals and hashCode compare that set, so
 * two filters with the same types in a different order or with repeats are equal.
 */
package com.netease.nimlib.sdk.v2.conversation.params;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.util.CollectionUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 本地会话列表过滤器。
 **/
public class V2NIMLocalConversationFilter {
    /**
     * 会话类型列表
     */
    private List<V2NIMConversationType> conversationTypes = null;
    /**
     * 是否忽略免打扰会话，true：忽略免打扰会话，返回非免打扰会话；false：不忽略免打扰会话，返回所有会话。
     */
    private boolean ignoreMuted = false;
    /**
     * 会话类型枚举集合
     */
    private Set<V2NIMConversationType> conversationTypeSet = null;

    /**
     * 构造函数
     */
    public V2NIMLocalConversationFilter(@Nullable List<V2NIMConversationType> conversationTypes) {
        // A null list leaves the set null, while any non-null list, even an empty one, produces
        // its own HashSet copy.
        this.conversationTypes = conversationTypes;
        if (null != conversationTypes) {
            this.conversationTypeSet = new HashSet<>(conversationTypes);
        }
    }

    /**
     * 构造函数
     */
    public V2NIMLocalConversationFilter(@Nullable List<V2NIMConversationType> conversationTypes,
                                        boolean ignoreMuted) {
        // Delegates so the set is built in one place, then stores the flag afterwards.
        this(conversationTypes);
        this.ignoreMuted = ignoreMuted;
    }

    /**
     * 构造函数
     */
    public V2NIMLocalConversationFilter() {
    }

    /**
     * 获取会话类型集合。
     *
     * @return 会话类型集合。
     */
    @Nullable
    public Set<V2NIMConversationType> getConversationTypeSet() {
        // The set is rebuilt only when it is empty or null and the list is non-empty. A set that
        // already holds items is replaced whenever setConversationTypes is called.
        if (CollectionUtils.isNotEmpty(conversationTypes) && CollectionUtils.isEmptyOrNull(conversationTypeSet)) {
            conversationTypeSet = new HashSet<>(conversationTypes);
        }
        return conversationTypeSet;
    }

    /**
     * 获取会话类型列表。
     *
     * @return 会话类型列表
     */
    @Nullable
    public List<V2NIMConversationType> getConversationTypes() {
        return conversationTypes;
    }

    /**
     * 是否忽略免打扰会话
     *
     * @return true：忽略免打扰会话，返回非免打扰会话；false：不忽略免打扰会话，返回所有会话。
     */
    public boolean isIgnoreMuted() {
        return ignoreMuted;
    }

    /**
     * 设置会话类型列表。
     *
     * @param conversationTypes 会话类型列表。
     */
    public void setConversationTypes(@Nullable List<V2NIMConversationType> conversationTypes) {
        this.conversationTypes = conversationTypes;
        // Replacing list and set together stops getConversationTypeSet from returning the types of
        // an earlier list, since the getter keeps any set that already holds items.
        this.conversationTypeSet = null == conversationTypes ? null : new HashSet<>(conversationTypes);
    }

    /**
     * 设置是否忽略免打扰会话
     *
     * @param ignoreMuted 是否忽略免打扰会话，true：忽略免打扰会话，返回非免打扰会话；false：不忽略免打扰会话，返回所有会话。
     */
    public void setIgnoreMuted(boolean ignoreMuted) {
        this.ignoreMuted = ignoreMuted;
    }


    @Override
    public String toString() {
        return "V2NIMConversationFilter{" +
                "conversationTypes=" + conversationTypes +
                ", ignoreMuted=" + ignoreMuted +
                '}';
    }

    @Override
    public int hashCode() {
        // Uses the set, matching equals; calling the getter here can fill conversationTypeSet
        // lazily.
        return Objects.hash(ignoreMuted,
                getConversationTypeSet());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A V2NIMConversationFilter never compares equal to this class, even with matching fields,
        // because neither class extends the other.
        if (!(o instanceof V2NIMLocalConversationFilter)) return false;
        V2NIMLocalConversationFilter that = (V2NIMLocalConversationFilter) o;
        return (ignoreMuted == that.ignoreMuted)
                && Objects.equals(getConversationTypeSet(), that.getConversationTypeSet());
    }
}
