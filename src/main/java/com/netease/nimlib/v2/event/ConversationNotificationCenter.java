/*
 * Broadcasts conversation events (changes, deletions, creation, read-time updates, total and
 * filtered unread counts, and sync start, finish and failure) to registered
 * V2NIMConversationListener instances. Each post method returns unless AppContext is initialised
 * with V2 enabled, applies any payload check, logs, and posts a task to CallbackDispatcher; the
 * task calls the matching public notify method, which forwards to a private deliver loop over the
 * static listener set. Notify methods skip all guards and call listeners on the current thread.
 * Only the change, delete and create posts check payloads; the others forward values as given.
 */
package com.netease.nimlib.v2.event;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.dispatch.CallbackDispatcher;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationListener;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMConversationFilter;
import com.netease.nimlib.util.CollectionUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class ConversationNotificationCenter {

    /**
     * Copy-on-write: deliver loops iterate a snapshot, so a listener may register or unregister
     * from inside a callback without a ConcurrentModificationException; duplicates are stored
     * once.
     */
    private static final CopyOnWriteArraySet<V2NIMConversationListener> listeners = new CopyOnWriteArraySet<>();

    public static boolean addListener(V2NIMConversationListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMConversationListener listener) {
        return listeners.remove(listener);
    }

    private static void deliverConversationsChanged(List<V2NIMConversation> conversationList) {
        // An exception from one listener ends the loop, so later listeners miss the event.
        for (V2NIMConversationListener listener : listeners) {
            listener.onConversationChanged(conversationList);
        }
    }

    private static void deliverConversationsDeleted(List<String> conversationIds) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onConversationDeleted(conversationIds);
        }
    }

    private static void deliverConversationCreated(V2NIMConversation conversation) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onConversationCreated(conversation);
        }
    }

    private static void deliverTotalUnreadCount(int unreadCount) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onTotalUnreadCountChanged(unreadCount);
        }
    }

    private static void deliverUnreadCountByFilter(V2NIMConversationFilter filter, int unreadCount) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onUnreadCountChangedByFilter(filter, unreadCount);
        }
    }

    private static void deliverConversationReadTime(String conversationId, long readTime) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onConversationReadTimeUpdated(conversationId, readTime);
        }
    }

    private static void deliverSyncFailed(V2NIMError error) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onSyncFailed(error);
        }
    }

    private static void deliverSyncStarted() {
        for (V2NIMConversationListener listener : listeners) {
            listener.onSyncStarted();
        }
    }

    private static void deliverSyncFinished() {
        for (V2NIMConversationListener listener : listeners) {
            listener.onSyncFinished();
        }
    }

    public static void notifyConversationsChanged(List<V2NIMConversation> conversationList) {
        deliverConversationsChanged(conversationList);
    }

    public static void notifyConversationsDeleted(List<String> conversationIds) {
        deliverConversationsDeleted(conversationIds);
    }

    public static void notifyConversationCreated(V2NIMConversation conversation) {
        deliverConversationCreated(conversation);
    }

    /**
     * Parameters arrive as (readTime, conversationId) but the deliver method and listener callback
     * take (conversationId, readTime); the swap happens on the next line, so keep both orders in
     * mind when calling.
     */
    public static void notifyConversationReadTime(long readTime, String conversationId) {
        deliverConversationReadTime(conversationId, readTime);
    }

    public static void notifyTotalUnreadCount(int unreadCount) {
        deliverTotalUnreadCount(unreadCount);
    }

    public static void notifyFilterUnreadCount(V2NIMConversationFilter filter, int unreadCount) {
        deliverUnreadCountByFilter(filter, unreadCount);
    }

    public static void notifySyncFailed(V2NIMError error) {
        deliverSyncFailed(error);
    }

    public static void notifySyncStarted() {
        deliverSyncStarted();
    }

    public static void notifySyncFinished() {
        deliverSyncFinished();
    }

    /**
     * Example: a two-element list writes a verbose start line, a size line reading 2, two warn
     * lines, a verbose end line, then posts one task carrying that same list.
     */
    public static void postConversationChanged(final List<V2NIMConversation> conversationList) {
        if (!AppContext.isInitialized() || !AppContext.isV2Enabled()) {
            return;
        }
        // Unlike the group center, validation comes before any logging, so null or empty lists are
        // dropped without a log line.
        if (CollectionUtils.isEmptyOrNull(conversationList)) {
            return;
        }
        LogFacade.logVerbose("V2NIMConversationNotificationCenter","onConversationChanged start");
        LogFacade.logVerbose("V2NIMConversationNotificationCenter","onConversationChanged, conversationList.size: "+conversationList.size());

        for (V2NIMConversation conversation : conversationList) {
            LogFacade.logWarn("V2NIMConversationNotificationCenter","onConversationChanged, conversation = "+conversation);

        }
        LogFacade.logVerbose("V2NIMConversationNotificationCenter","onConversationChanged end");

        // The lambda holds the caller's list reference, not a copy, so listeners see the list as
        // it stands when the task runs.
        CallbackDispatcher.post(() -> notifyConversationsChanged(conversationList));
    }

    public static void postConversationsDeleted(final List<String> conversationIds) {
        if (!AppContext.isInitialized() || !AppContext.isV2Enabled()) {
            return;
        }
        if (CollectionUtils.isEmptyOrNull(conversationIds)) {
            return;
        }
        LogFacade.logVerbose("V2NIMConversationNotificationCenter","onConversationDeleted, conversationIds: "+conversationIds);
        CallbackDispatcher.post(() -> notifyConversationsDeleted(conversationIds));
    }

    public static void postConversationCreated(final V2NIMConversation conversation) {
        if (!AppContext.isInitialized() || !AppContext.isV2Enabled()) {
            return;
        }
        // A null conversation is the one case in this class logged at error level before being
        // dropped.
        if(conversation == null){
            LogFacade.logError("V2NIMConversationNotificationCenter","onConversationCreated, conversation is null");
            return;
        }
        LogFacade.logVerbose("V2NIMConversationNotificationCenter","onConversationCreated, conversation: "+conversation);

        CallbackDispatcher.post(() -> notifyConversationCreated(conversation));
    }

    public static void postConversationReadTime(final String conversationId, final long readTime) {
        if (!AppContext.isInitialized() || !AppContext.isV2Enabled()) {
            return;
        }
        // Neither conversationId nor readTime is checked: a null id or any readTime value reaches
        // listeners unchanged.
        LogFacade.logVerbose("V2NIMConversationNotificationCenter","onConversationReadTimeUpdated, conversationId: "+conversationId+", readTime: "+readTime);
        CallbackDispatcher.post(() -> notifyConversationReadTime(readTime, conversationId));
    }

    public static void postTotalUnreadCount(final int unreadCount) {
        if (!AppContext.isInitialized() || !AppContext.isV2Enabled()) {
            return;
        }
        // The count is forwarded unchecked, so zero or negative values reach listeners as given.
        LogFacade.logVerbose("V2NIMConversationNotificationCenter","onTotalUnreadCountChanged, unreadCount: "+unreadCount);
        CallbackDispatcher.post(() -> notifyTotalUnreadCount(unreadCount));
    }

    public static void postUnreadCountByFilter(final V2NIMConversationFilter filter, final int unreadCount) {
        if (!AppContext.isInitialized() || !AppContext.isV2Enabled()) {
            return;
        }
        // A null filter is not rejected and is delivered as-is together with the count.
        LogFacade.logVerbose("V2NIMConversationNotificationCenter","onUnreadCountChangedByFilter, filter: "+filter+", unreadCount: "+unreadCount);

        CallbackDispatcher.post(() -> notifyFilterUnreadCount(filter, unreadCount));
    }

    public static void postSyncStarted() {
        if (!AppContext.isInitialized() || !AppContext.isV2Enabled()) {
            return;
        }
        // The sync posts share the same guard and carry no payload besides the failure error;
        // listeners see them in the order their tasks run.
        LogFacade.logVerbose("V2NIMConversationNotificationCenter","onSyncStarted");

        CallbackDispatcher.post(() -> notifySyncStarted());
    }

    public static void postSyncFinished() {
        if (!AppContext.isInitialized() || !AppContext.isV2Enabled()) {
            return;
        }
        LogFacade.logVerbose("V2NIMConversationNotificationCenter","onSyncFinished");

        CallbackDispatcher.post(() -> notifySyncFinished());
    }

    public static void postSyncFailed(final V2NIMError error) {
        if (!AppContext.isInitialized() || !AppContext.isV2Enabled()) {
            return;
        }
        // A null error is not rejected and reaches onSyncFailed as null.
        LogFacade.logVerbose("V2NIMConversationNotificationCenter","onSyncFailed, error: "+error);

        CallbackDispatcher.post(() -> notifySyncFailed(error));
    }

}
