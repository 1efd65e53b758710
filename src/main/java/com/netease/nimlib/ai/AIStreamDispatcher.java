/*
 * Sends AI model call results out in two ways. The dispatch methods log the result and post a
 * SwitchRunnable2 carrying it to EventExecutor. When V2 is enabled they also wrap it in the
 * internal result type and post it to AINotificationCenter. The notify methods call every
 * registered NIMAIListener directly on the calling thread. Both the add/remove methods and the
 * notify methods use one static listener set.
 */
package com.netease.nimlib.ai;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.event.EventExecutor;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.ai.NIMAIListener;
import com.netease.nimlib.sdk.ai.result.NIMAIModelCallResult;
import com.netease.nimlib.sdk.ai.result.NIMAIModelStreamCallResult;
import com.netease.nimlib.v2.aiprotocol.model.AIModelCallResult;
import com.netease.nimlib.v2.aiprotocol.model.AIModelStreamCallResult;
import com.netease.nimlib.v2.event.AINotificationCenter;

import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.SwitchRunnable2;

public class AIStreamDispatcher {
    /**
     * Copy-on-write lets listeners be added or removed while a delivery loop runs, because each
     * loop walks the snapshot taken when it started. A listener already present is not added
     * again, and addListener then returns false.
     */
    private static final CopyOnWriteArraySet<NIMAIListener> listeners = new CopyOnWriteArraySet<>();

    public static boolean addListener(NIMAIListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(NIMAIListener listener) {
        return listeners.remove(listener);
    }

    public static void notifyModelStreamCall(NIMAIModelStreamCallResult result) {
        deliverModelStreamCall(result);
    }

    public static void dispatchModelStreamCall(NIMAIModelStreamCallResult result) {
        LogFacade.logVerbose("NIMAINotificationCenter", "onProxyAIModelStreamCall, result: " + result);

        EventExecutor.post(new SwitchRunnable2(result, 28));
        // Without V2 the event-executor post is the only delivery, and the internal conversion is
        // skipped.
        if (!AppContext.isV2Enabled()) {
            return;
        }
        final AIModelStreamCallResult internalResult = new AIModelStreamCallResult(result);
        AINotificationCenter.postModelStreamCall(internalResult);
    }

    private static void deliverModelStreamCall(NIMAIModelStreamCallResult result) {
        for (NIMAIListener listener : listeners) {
            listener.onProxyAIModelStreamCall(result);
        }
    }

    public static void notifyModelCall(NIMAIModelCallResult result) {
        deliverModelCall(result);
    }

    public static void dispatchModelCall(NIMAIModelCallResult result) {
        LogFacade.logVerbose("NIMAINotificationCenter", "onProxyAIModelCall, result: " + result);

        EventExecutor.post(new SwitchRunnable2(result, 24));
        if (!AppContext.isV2Enabled()) {
            return;
        }
        final AIModelCallResult internalResult = new AIModelCallResult(result);
        AINotificationCenter.postModelCall(internalResult);
    }

    private static void deliverModelCall(NIMAIModelCallResult result) {
        for (NIMAIListener listener : listeners) {
            listener.onProxyAIModelCall(result);
        }
    }
}
