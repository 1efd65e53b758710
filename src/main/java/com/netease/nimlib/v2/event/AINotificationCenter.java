/*
 * Fans AI proxy model-call results out to every registered V2NIMAIListener. A producer calls
 * postModelCall or postModelStreamCall, which logs the result and posts a task to
 * CallbackDispatcher; that task then loops over the shared static listener set. Unlike the
 * conversation centers, neither post method checks AppContext or rejects a null result.
 */
package com.netease.nimlib.v2.event;

import com.netease.nimlib.dispatch.CallbackDispatcher;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.ai.V2NIMAIListener;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelStreamCallResult;

import java.util.concurrent.CopyOnWriteArraySet;

public class AINotificationCenter {

    /**
     * Copy-on-write set, so each delivery loop iterates a snapshot and listeners may be added or
     * removed during a callback without disturbing it; a listener added twice is stored once and
     * the second add returns false.
     */
    private static final CopyOnWriteArraySet<V2NIMAIListener> listeners = new CopyOnWriteArraySet<>();

    public static boolean addListener(V2NIMAIListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMAIListener listener) {
        return listeners.remove(listener);
    }

    public static void postModelCall(V2NIMAIModelCallResult result) {
        LogFacade.logVerbose("V2NIMAINotificationCenter", "onProxyAIModelCall, result: " + result);
        CallbackDispatcher.post(() -> notifyModelCall(result));
    }

    public static void postModelStreamCall(V2NIMAIModelStreamCallResult result) {
        LogSwitch.log("V2NIMAINotificationCenter", "onProxyAIModelStreamCall, result: " + result);
        CallbackDispatcher.post(() -> notifyModelStreamCall(result));
    }

    private static void notifyModelCall(V2NIMAIModelCallResult result) {
        for (V2NIMAIListener listener : listeners) {
            listener.onProxyAIModelCall(result);
        }
    }

    private static void notifyModelStreamCall(V2NIMAIModelStreamCallResult result) {
        for (V2NIMAIListener listener : listeners) {
            listener.onProxyAIModelStreamCall(result);
        }
    }
}
