/*
 * Describes which conversations a list query should return, combining a type list, a conversation
 * group ID and a flag for skipping muted conversations. The type list is mirrored into a HashSet
 * at construction, in setConversationTypes and lazily in getConversationTypeSet. Equality and
 * hashing go through that set, so list order and duplicates do not affect them. isValid and
 * getInvalidMsg test the same condition from opposite sides: a filter needs at least one criterion
 * set before it counts as usable.
 */
package com.netease.nimlib.sdk.v2.conversation.params;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.util.CollectionUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 会话列表过滤器。
 **/
public class V2NIMConversationFilter {
    /**
     * 会话类型列表
     */
    private List<V2NIMConversationType> conversationTypes = null;
    /**
     * 会话分组 ID。
     */
    private String conversationGroupId = null;
    /**
     * 是否忽略免打扰会话，true：忽略免打扰会话，返回非免打扰会话；false：不忽略免打扰会话，返回所有会话。
     */
    private boolean ignoreMuted = false;
    /**
     * 会话类型枚举集合
     */
    private Set<V2NIMConversationType> conversationTypeSet = null;

    /**
     * 构造方法。
     */
    public V2NIMConversationFilter(@Nullable List<V2NIMConversationType> conversationTypes,
                                   @Nullable String conversationGroupId,
                                   boolean ignoreMuted) {
        // The set is a separate HashSet built from the list here. A null list leaves the set null,
        // while an empty list yields an empty set.
        this.conversationTypes = conversationTypes;
        if (null != conversationTypes) {
            this.conversationTypeSet = new HashSet<>(conversationTypes);
        }
        this.conversationGroupId = conversationGroupId;
        this.ignoreMuted = ignoreMuted;
    }

    /**
     * 构造方法。
     */
    public V2NIMConversationFilter(@Nullable List<V2NIMConversationType> conversationTypes) {
        // Group ID stays null and ignoreMuted stays false, so this filter is valid only when the
        // list holds at least one type.
        this.conversationTypes = conversationTypes;
        if (null != conversationTypes) {
            this.conversationTypeSet = new HashSet<>(conversationTypes);
        }
    }

    /**
     * 构造方法。
     */
    public V2NIMConversationFilter(@Nullable List<V2NIMConversationType> conversationTypes,
                                   @Nullable String conversationGroupId) {
        this.conversationTypes = conversationTypes;
        if (null != conversationTypes) {
            this.conversationTypeSet = new HashSet<>(conversationTypes);
        }
        this.conversationGroupId = conversationGroupId;
    }

    /**
     * 构造方法。
     */
    public V2NIMConversationFilter() {
    }

    /**
     * 判断是否合法
     *
     * @return 是否合法
     */
    public boolean isValid() {
        // True when any one criterion is set: a type list that CollectionUtils.isEmptyOrNull does
        // not report as empty, a non-empty group ID, or ignoreMuted. For example, the no-argument
        // constructor gives false, while calling setIgnoreMuted(true) on it makes it true.
        return !CollectionUtils.isEmptyOrNull(conversationTypes) || !TextUtils.isEmpty(conversationGroupId) || ignoreMuted;
    }

    /**
     * 返回所在非法情况说明。
     *
     * @return 非法情况说明。
     */
    @Nullable
    public String getInvalidMsg() {
        // This condition is the exact negation of isValid, so a message comes back precisely when
        // isValid is false, and null otherwise.
        if (CollectionUtils.isEmptyOrNull(conversationTypes) && TextUtils.isEmpty(conversationGroupId) && !ignoreMuted) {
            return "conversationTypes and conversationGroupId and ignoreMuted are all empty";
        }
        return null;
    }

    /**
     * 获取会话类型集合。
     *
     * @return 会话类型集合。
     */
    @Nullable
    public Set<V2NIMConversationType> getConversationTypeSet() {
        // The set is rebuilt only when it is null or empty and the list has items.
        // setConversationTypes replaces it together with the list.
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
     * 获取会话分组 ID。
     *
     * @return 会话分组 ID。
     */
    @Nullable
    public String getConversationGroupId() {
        return conversationGroupId;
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
        // The list is replaced and the set is rebuilt from it now, so both stay in step.
        this.conversationTypes = conversationTypes;
        this.conversationTypeSet = null != conversationTypes ? new HashSet<>(conversationTypes) : null;
    }

    /**
     * 设置会话分组 ID。
     *
     * @param conversationGroupId 会话分组 ID。
     */
    public void setConversationGroupId(@Nullable String conversationGroupId) {
        this.conversationGroupId = conversationGroupId;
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
        // The list is printed as given, so order and repeats show here even though equals ignores
        // them.
        return "V2NIMConversationFilter{" +
                "conversationTypes=" + conversationTypes +
                ", conversationGroupId='" + conversationGroupId + '\'' +
                ", ignoreMuted=" + ignoreMuted +
                '}';
    }

    @Override
    public int hashCode() {
        // Hashes the set rather than the list to stay consistent with equals. Calling the getter
        // may assign conversationTypeSet as a side effect.
        return Objects.hash(conversationGroupId,
                ignoreMuted,
                getConversationTypeSet());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and also accepts subclasses.
        if (!(o instanceof V2NIMConversationFilter)) return false;
        V2NIMConversationFilter that = (V2NIMConversationFilter) o;
        // Because sets are compared, a list of types A, B, A matches a list of B, A. A null list,
        // which gives a null set, does not match an empty list, which gives an empty set.
        return (ignoreMuted == that.ignoreMuted)
                && Objects.equals(conversationGroupId, that.conversationGroupId)
                && Objects.equals(getConversationTypeSet(), that.getConversationTypeSet());
    }
}
