/*
 * Forwards subscribed users' status changes to the V2NIMSubscribeListener instances in a static
 * copy-on-write set. notifyUserStatusChanged logs the list and posts it through EventDispatcher
 * only when it is non-empty. emitUserStatusChanged hands the list to every listener directly on
 * the calling thread.
 */
package com.netease.nimlib.v2.event;

import com.netease.nimlib.event.EventDispatcher;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscribeListener;
import com.netease.nimlib.sdk.v2.subscription.model.V2NIMUserStatus;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.StaticCallRunnable;

public class SubscriptionNotificationCenter {
    private static final CopyOnWriteArraySet<V2NIMSubscribeListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Returns false when an equal listener is already registered.
     */
    public static boolean addListener(V2NIMSubscribeListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMSubscribeListener listener) {
        return listeners.remove(listener);
    }

    private static void dispatchUserStatusChanged(List<V2NIMUserStatus> changedList) {
        Iterator<V2NIMSubscribeListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onUserStatusChanged(changedList);
        }
    }

    public static void notifyUserStatusChanged(List<V2NIMUserStatus> userStatusList) {
        // The whole list is logged before the null or empty check, so inputs that are dropped
        // still appear in the log.
        LogFacade.logVerbose("V2NIMSubscriptionNotificationCenter", "onUserStatusChanged, userStatusList: " + userStatusList);
        if (userStatusList == null || userStatusList.isEmpty()) {
            return;
        }
        EventDispatcher.post(new StaticCallRunnable(userStatusList, 17));
    }

    public static void emitUserStatusChanged(List<V2NIMUserStatus> changedList) {
        dispatchUserStatusChanged(changedList);
    }
}
