/*
 * Fans local-conversation events out to the V2NIMLocalConversationListener instances kept in one
 * static copy-on-write set. Each event has two public entry points. The notify method logs, does
 * any cache bookkeeping on V2LocalConversationCacheHelper, and hands an event object to
 * EventDispatcher.post. The matching emit method runs the private dispatch loop, which calls every
 * registered listener on the calling thread. Sync start, finish and failure also toggle the cache
 * helper's unread-notify flag, and conversation create, delete and change update the cache before
 * posting.
 */
package com.netease.nimlib.v2.event;

import com.netease.nimlib.event.EventDispatcher;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.conversation.V2NIMLocalConversationListener;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMLocalConversationFilter;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.conversation.cache.V2LocalConversationCacheHelper;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.AutoGoneEndAction;
import unnamed.DelayedRoomEnterTask;
import unnamed.ErrorRunnable;
import unnamed.ActionRunnable;
import unnamed.StaticCallRunnable;
import unnamed.TaskRunnable2;
import unnamed.UnreadCountRunnable;

public class LocalConversationNotificationCenter {
    /**
     * Every static method here shares this set. A CopyOnWriteArraySet ignores a second add of an
     * equal listener. Each dispatch loop iterates a snapshot, so a listener that adds or removes
     * listeners inside a callback does not disturb the loop already running.
     */
    private static final CopyOnWriteArraySet<V2NIMLocalConversationListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Each dispatch method walks the snapshot in insertion order and calls one callback on each
     * listener. There is no try/catch, so an exception thrown by a listener leaves the loop and
     * the remaining listeners are not called.
     */
    private static void dispatchSyncStarted() {
        Iterator<V2NIMLocalConversationListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onSyncStarted();
        }
    }

    private static void dispatchSyncFinished() {
        Iterator<V2NIMLocalConversationListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onSyncFinished();
        }
    }

    private static void dispatchConversationCreated(V2NIMLocalConversation conversation) {
        Iterator<V2NIMLocalConversationListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onConversationCreated(conversation);
        }
    }

    private static void dispatchConversationDeleted(List<String> conversationIdList) {
        Iterator<V2NIMLocalConversationListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onConversationDeleted(conversationIdList);
        }
    }

    private static void dispatchConversationChanged(List<V2NIMLocalConversation> conversationList) {
        Iterator<V2NIMLocalConversationListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onConversationChanged(conversationList);
        }
    }

    private static void dispatchTotalUnreadCountChanged(int unreadCount) {
        Iterator<V2NIMLocalConversationListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onTotalUnreadCountChanged(unreadCount);
        }
    }

    private static void dispatchUnreadCountChangedByFilter(V2NIMLocalConversationFilter filter, int unreadCount) {
        Iterator<V2NIMLocalConversationListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onUnreadCountChangedByFilter(filter, unreadCount);
        }
    }

    private static void dispatchConversationReadTimeUpdated(String conversationId, long readTime) {
        Iterator<V2NIMLocalConversationListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onConversationReadTimeUpdated(conversationId, readTime);
        }
    }

    private static void dispatchSyncFailed(V2NIMError error) {
        Iterator<V2NIMLocalConversationListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onSyncFailed(error);
        }
    }

    /**
     * Returns false when an equal listener is already registered, and the set is left unchanged.
     */
    public static boolean addListener(V2NIMLocalConversationListener listener) {
        return listeners.add(listener);
    }

    /**
     * Returns false when the listener was not registered.
     */
    public static boolean removeListener(V2NIMLocalConversationListener listener) {
        return listeners.remove(listener);
    }

    /**
     * Turns the cache helper's unread-notify flag on before queuing the event. It stays on until
     * notifySyncFinished or notifySyncFailed turns it off.
     */
    public static void notifySyncStarted() {
        LogFacade.logVerbose("V2NIMLocalConversationNotificationCenter", "onSyncStarted");
        V2LocalConversationCacheHelper.getInstance().setUnreadNotifyEnabled(true);
        EventDispatcher.post(new AutoGoneEndAction(26));
    }

    /**
     * Delivers onSyncStarted to listeners synchronously. None of the logging or flag changes that
     * notifySyncStarted performs happen here.
     */
    public static void emitSyncStarted() {
        dispatchSyncStarted();
    }

    /**
     * Clears the unread-notify flag and queues the finished event. Only then does it ask the cache
     * helper to refresh unread data, so the refresh request comes after the queued event.
     */
    public static void notifySyncFinished() {
        LogFacade.logVerbose("V2NIMLocalConversationNotificationCenter", "onSyncFinished");
        V2LocalConversationCacheHelper.getInstance().setUnreadNotifyEnabled(false);
        EventDispatcher.post(new AutoGoneEndAction(27));
        V2LocalConversationCacheHelper.getInstance().refreshUnreadIfNeeded();
    }

    public static void emitSyncFinished() {
        dispatchSyncFinished();
    }

    /**
     * Clears the unread-notify flag as sync finish does, but it posts the error event without
     * calling refreshUnreadIfNeeded.
     */
    public static void notifySyncFailed(V2NIMError error) {
        LogFacade.logVerbose("V2NIMLocalConversationNotificationCenter", "onSyncFailed, error: " + error);
        V2LocalConversationCacheHelper.getInstance().setUnreadNotifyEnabled(false);
        EventDispatcher.post(new ErrorRunnable(error, 1));
    }

    public static void emitSyncFailed(V2NIMError error) {
        dispatchSyncFailed(error);
    }

    /**
     * A null conversation is logged as an error and dropped before any cache update or post.
     */
    public static void notifyConversationCreated(V2NIMLocalConversation conversation) {
        if (conversation == null) {
            LogFacade.logError("V2NIMLocalConversationNotificationCenter", "onConversationCreated, conversation is null");
            return;
        }
        // The cache helper is updated with the new conversation before the event is queued.
        V2LocalConversationCacheHelper.getInstance().updateUnreadCountByConversation(conversation);
        LogFacade.logVerbose("V2NIMLocalConversationNotificationCenter", "onConversationCreated, conversation: " + conversation);
        EventDispatcher.post(new TaskRunnable2(conversation, 12));
    }

    public static void emitConversationCreated(V2NIMLocalConversation conversation) {
        dispatchConversationCreated(conversation);
    }

    /**
     * A null or empty id list returns at once, with no log, cache change or event.
     */
    public static void notifyConversationDeleted(List<String> conversationIds) {
        if (CollectionUtils.isEmptyOrNull(conversationIds)) {
            return;
        }
        // The ids are removed from the cache before the event is posted.
        V2LocalConversationCacheHelper.getInstance().deleteConversations(conversationIds);
        LogFacade.logVerbose("V2NIMLocalConversationNotificationCenter", "onConversationDeleted, conversationIds: " + conversationIds);
        EventDispatcher.post(new StaticCallRunnable(conversationIds, 15));
    }

    public static void emitConversationDeleted(List<String> conversationIds) {
        dispatchConversationDeleted(conversationIds);
    }

    /**
     * A null or empty list is ignored silently. Otherwise unread counts are first updated from the
     * whole list. Each conversation is then logged at warn level between the start and end
     * markers, and the same list object is posted.
     */
    public static void notifyConversationChanged(List<V2NIMLocalConversation> conversationList) {
        if (CollectionUtils.isEmptyOrNull(conversationList)) {
            return;
        }
        V2LocalConversationCacheHelper.getInstance().updateUnreadCountByConversations(conversationList);
        LogFacade.logVerbose("V2NIMLocalConversationNotificationCenter", "onConversationChanged start");
        LogFacade.logVerbose("V2NIMLocalConversationNotificationCenter", "onConversationChanged, conversationList.size: " + conversationList.size());
        for (V2NIMLocalConversation conversation : conversationList) {
            LogFacade.logWarn("V2NIMLocalConversationNotificationCenter", "onConversationChanged, conversation = " + conversation);
        }
        LogFacade.logVerbose("V2NIMLocalConversationNotificationCenter", "onConversationChanged end");
        EventDispatcher.post(new StaticCallRunnable(conversationList, 16));
    }

    public static void emitConversationChanged(List<V2NIMLocalConversation> conversationList) {
        dispatchConversationChanged(conversationList);
    }

    /**
     * The count has no range check, so it is logged and posted exactly as given, zero included.
     */
    public static void notifyTotalUnreadCountChanged(int totalUnreadCount) {
        LogFacade.logVerbose("V2NIMLocalConversationNotificationCenter", "onTotalUnreadCountChanged, unreadCount: " + totalUnreadCount);
        EventDispatcher.post(new UnreadCountRunnable(totalUnreadCount, 1));
    }

    public static void emitTotalUnreadCountChanged(int totalUnreadCount) {
        dispatchTotalUnreadCountChanged(totalUnreadCount);
    }

    /**
     * Neither the filter nor the count is validated, so a null filter is posted as it is.
     */
    public static void notifyUnreadCountChangedByFilter(V2NIMLocalConversationFilter filter, int unreadCount) {
        LogFacade.logVerbose("V2NIMLocalConversationNotificationCenter", "onUnreadCountChangedByFilter, filter: " + filter + ", unreadCount: " + unreadCount);
        EventDispatcher.post(new ActionRunnable(filter, unreadCount, 18));
    }

    public static void emitUnreadCountChangedByFilter(V2NIMLocalConversationFilter filter, int unreadCount) {
        dispatchUnreadCountChangedByFilter(filter, unreadCount);
    }

    /**
     * conversationId is not null-checked and is posted together with readTime.
     */
    public static void notifyConversationReadTimeUpdated(String conversationId, long readTime) {
        LogFacade.logVerbose("V2NIMLocalConversationNotificationCenter", "onConversationReadTimeUpdated, conversationId: " + conversationId + ", readTime: " + readTime);
        EventDispatcher.post(new DelayedRoomEnterTask(conversationId, readTime, 2));
    }

    /**
     * Takes readTime before conversationId, the reverse of the notify method and the listener
     * callback, so callers must pass the arguments in this order.
     */
    public static void emitConversationReadTimeUpdated(long readTime, String conversationId) {
        dispatchConversationReadTimeUpdated(conversationId, readTime);
    }
}
