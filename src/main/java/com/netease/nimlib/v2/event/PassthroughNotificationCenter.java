/*
 * Delivers passthrough proxy notifications to the V2NIMPassthroughListener instances held in a
 * static copy-on-write set. notifyProxyNotify logs the notification and posts it through
 * EventDispatcher. emitProxyNotify calls each registered listener's onProxyNotify directly on the
 * calling thread.
 */
package com.netease.nimlib.v2.event;

import com.netease.nimlib.event.EventDispatcher;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.passthrough.V2NIMPassthroughListener;
import com.netease.nimlib.sdk.v2.passthrough.model.V2NIMProxyNotify;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.TaskRunnable2;

public class PassthroughNotificationCenter {
    private static final CopyOnWriteArraySet<V2NIMPassthroughListener> listeners = new CopyOnWriteArraySet<>();

    private static void dispatchProxyNotify(V2NIMProxyNotify proxyNotify) {
        Iterator<V2NIMPassthroughListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onProxyNotify(proxyNotify);
        }
    }

    /**
     * Returns false if an equal listener is already present.
     */
    public static boolean addListener(V2NIMPassthroughListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMPassthroughListener listener) {
        return listeners.remove(listener);
    }

    /**
     * Logging happens before the null check, so a null notification still shows up in the log but
     * is never posted.
     */
    public static void notifyProxyNotify(V2NIMProxyNotify proxyNotify) {
        LogFacade.logVerbose("V2NIMPassthroughNotificationCenter", "onProxyNotify, proxyNotify: " + proxyNotify);
        if (proxyNotify == null) {
            return;
        }
        EventDispatcher.post(new TaskRunnable2(proxyNotify, 15));
    }

    public static void emitProxyNotify(V2NIMProxyNotify proxyNotify) {
        dispatchProxyNotify(proxyNotify);
    }
}
