/*
 * Broadcasts conversation-group events (group created, deleted or changed, conversations added or
 * removed) to registered V2NIMConversationGroupListener instances. Each post or
 * notifyConversations…Group entry point returns silently unless AppContext is initialised with V2
 * enabled, then logs, drops null or empty payloads and posts a task to CallbackDispatcher. That
 * task calls a public notify method, which forwards to a private deliver loop over the static
 * listener set. The public notify methods skip every guard and call listeners directly on the
 * calling thread.
 */
package com.netease.nimlib.v2.event;

import android.text.TextUtils;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.dispatch.CallbackDispatcher;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupListener;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.util.CollectionUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ConversationGroupNotificationCenter {

    /**
     * Copy-on-write, so each deliver loop iterates a snapshot; listeners added or removed
     * mid-delivery take effect from the next event.
     */
    private static final Set<V2NIMConversationGroupListener> listeners = new CopyOnWriteArraySet<>();

    public static boolean addListener(V2NIMConversationGroupListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMConversationGroupListener listener) {
        return listeners.remove(listener);
    }

    public static void postGroupCreated(final V2NIMConversationGroup conversationGroup) {
        if (!AppContext.isInitialized() || !AppContext.isV2Enabled()) {
            return;
        }
        // Logging runs before the null check, so a null group is still logged before it is
        // dropped.
        LogFacade.logVerbose("V2NIMConversationGroupNotificationCenter","onConversationGroupCreated, conversationGroup: "+conversationGroup);
        if (conversationGroup == null) {
            return;
        }
        CallbackDispatcher.post(() -> notifyGroupCreated(conversationGroup));
    }

    public static void postGroupDeleted(final String groupId) {
        if (!AppContext.isInitialized() || !AppContext.isV2Enabled()) {
            return;
        }
        LogFacade.logVerbose("V2NIMConversationGroupNotificationCenter","onConversationGroupDeleted, groupId: "+groupId);
        // TextUtils.isEmpty rejects both a null and a zero-length id, so neither reaches
        // listeners.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        CallbackDispatcher.post(() -> notifyGroupDeleted(groupId));
    }

    public static void postGroupChanged(final V2NIMConversationGroup conversationGroup) {
        if (!AppContext.isInitialized() || !AppContext.isV2Enabled()) {
            return;
        }
        LogFacade.logVerbose("V2NIMConversationGroupNotificationCenter","onConversationGroupChanged, group: "+conversationGroup);
        if (conversationGroup == null) {
            return;
        }
        CallbackDispatcher.post(() -> notifyGroupChanged(conversationGroup));
    }

    /**
     * Despite the notify prefix this is a guarded entry point like the post methods: it validates
     * and goes through CallbackDispatcher instead of calling listeners directly.
     */
    public static void notifyConversationsAddedToGroup(final String groupId, final List<V2NIMConversation> conversations){
        if (!AppContext.isInitialized() || !AppContext.isV2Enabled()) {
            return;
        }
        LogFacade.logVerbose("V2NIMConversationGroupNotificationCenter","onConversationsAddedToGroup start");
        LogFacade.logVerbose("V2NIMConversationGroupNotificationCenter","onConversationsAddedToGroup, groupId: "+groupId+", conversations.size: "+(conversations == null ? null : conversations.size()));
        // Both a non-empty groupId and at least one conversation are required; an empty list is
        // dropped rather than delivered as an empty change.
        if (TextUtils.isEmpty(groupId) || !CollectionUtils.isNotEmpty(conversations)) {
            return;
        }

        // Each conversation is logged on its own line at warn level, so a batch of n conversations
        // writes n log lines before dispatch.
        for (V2NIMConversation conversation : conversations) {
            LogFacade.logWarn("V2NIMConversationGroupNotificationCenter","onConversationsAddedToGroup, conversation = "+conversation);
        }
        LogFacade.logVerbose("V2NIMConversationGroupNotificationCenter","onConversationsAddedToGroup end");

        // The lambda captures the caller's list reference, not a copy, so changes the caller makes
        // before the task runs are what listeners see.
        CallbackDispatcher.post(() -> notifyConversationsAdded(groupId, conversations));
    }

    public static void notifyConversationsRemovedFromGroup(final String groupId, final List<String> conversationIds) {
        if (!AppContext.isInitialized() || !AppContext.isV2Enabled()) {
            return;
        }
        LogFacade.logVerbose("V2NIMConversationGroupNotificationCenter","onConversationsRemovedFromGroup, groupId: "+groupId+", conversationIds: "+conversationIds);
        // isEmptyOrNull drops both a null and an empty id list.
        if (TextUtils.isEmpty(groupId) || CollectionUtils.isEmptyOrNull(conversationIds)) {
            return;
        }
        CallbackDispatcher.post(() -> notifyConversationsRemoved(groupId, conversationIds));
    }

    /**
     * Delivers on the calling thread with no AppContext or null checks; postGroupCreated is the
     * guarded path that leads here.
     */
    public static void notifyGroupCreated(V2NIMConversationGroup conversationGroup) {
        deliverGroupCreated(conversationGroup);
    }

    private static void deliverGroupCreated(V2NIMConversationGroup conversationGroup) {
        // An exception thrown by one listener ends the loop, so listeners later in the set miss
        // this event.
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationGroupCreated(conversationGroup);
        }
    }

    private static void deliverGroupDeleted(String groupId) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationGroupDeleted(groupId);
        }
    }

    public static void notifyGroupDeleted(String groupId){
        deliverGroupDeleted(groupId);
    }

    private static void deliverGroupChanged(V2NIMConversationGroup conversationGroup) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationGroupChanged(conversationGroup);
        }
    }

    public static void notifyGroupChanged(V2NIMConversationGroup conversationGroup){
        deliverGroupChanged(conversationGroup);
    }

    private static void deliverConversationsAdded(String groupId, List<V2NIMConversation> conversations) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationsAddedToGroup(groupId, conversations);
        }
    }

    /**
     * Reached from the task posted by notifyConversationsAddedToGroup; despite the similar names,
     * this one delivers immediately and unchecked, that one validates and dispatches.
     */
    public static void notifyConversationsAdded(String groupId, List<V2NIMConversation> conversations){
        deliverConversationsAdded(groupId,conversations);
    }

    private static void deliverConversationsRemoved(String groupId, List<String> conversationIds) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationsRemovedFromGroup(groupId, conversationIds);
        }
    }

    public static void notifyConversationsRemoved(String groupId, List<String> conversationIds){
        deliverConversationsRemoved(groupId,conversationIds);
    }
}
