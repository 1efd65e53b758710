/*
 * Turns each service transaction into either a direct call or a queued call, and later routes its
 * result back. dispatch runs sync transactions at once through the executor and returns their
 * reply. Async ones get a TransactionFuture, stored in pending under their id, before they are
 * posted. When the implementation posts its result, complete takes the future out of pending,
 * fills it and posts notifyResult to the caller's looper or the main thread. cancel removes the
 * future and asks the executor to abort. Every public instance method requires markInited to have
 * been called first.
 */
package com.netease.nimlib.v2.invoke;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;
import android.util.SparseArray;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.event.RequestDispatcher;
import com.netease.nimlib.event.ServiceTransaction;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.report.ReportManager;
import com.netease.nimlib.thread.HandlerThreadManager;
import com.netease.nimlib.util.TimeUtils;

import java.util.HashSet;
import java.util.Set;

import unnamed.SdkToggleTask;
import unnamed.StringConcatUtils;

/**
 * Manages the method invocations of the V2 services: dispatches each transaction to the
 * executor and delivers its result.
 */
public class InvocationManager {

    /**
     * Futures of async transactions that are still waiting for a result, keyed by transaction id.
     * Every access synchronizes on this object because SparseArray is not thread-safe.
     */
    private final SparseArray<TransactionFuture> pending = new SparseArray<>();

    private final RequestDispatcher dispatcher;

    private final TransactionExecutor executor;

    private final Handler mainHandler;

    /**
     * Service and method pairs that may run before the account is ready.
     */
    private final Set<Pair<String, String>> bypassPairs = new HashSet<>();

    /**
     * The field is static, so one markInited call enables every manager instance.
     */
    private static boolean inited;

    private int clientId;

    public InvocationManager(Context context, TransactionExecutor executor) {
        mainHandler = HandlerThreadManager.createMainHandler(context);
        dispatcher = new RequestDispatcher(mainHandler);
        this.executor = executor;
        this.clientId = executor.getClientId();
        registerListeners();
    }

    private static void ensureInited() {
        if (inited) {
            return;
        }
        SdkToggleTask.throwIllegalStateMessage("SDK not inited!");
    }

    private void registerListeners() {
        bypassPairs.add(new Pair<>("V2NIMChatroomService", "addChatroomListener"));
        bypassPairs.add(new Pair<>("V2NIMChatroomService", "removeChatroomListener"));
    }

    private Object dispatch(ServiceTransaction transaction) {
        if (dispatcher.isRejected(transaction)) {
            return null;
        }

        ReportManager.getInstance().recordStart(transaction);

        // When the account is not ready, every call except the listed chatroom listener calls goes
        // through AccountManager.ensureReady first.
        if (!AccountManager.isReady()) {
            if (!isBypassed(transaction)) {
                AccountManager.ensureReady();
            }
        }

        Object reply;
        if (transaction.isSync()) {
            reply = executor.execute2(transaction);
            ReportManager.getInstance().recordEnd(transaction);
        } else {
            // The future is stored before post2 hands the transaction to another thread, so a
            // result posted from that thread always finds it.
            synchronized (pending) {
                TransactionFuture future = new TransactionFuture(transaction);
                pending.put(transaction.getId(), future);
                executor.post2(transaction);
                reply = future;
            }
        }

        return reply;
    }

    private boolean isBypassed(ServiceTransaction transaction) {
        Pair<String, String> pair = new Pair<>(
                transaction.getServiceSimpleName(), transaction.getMethodName());
        return bypassPairs.contains(pair);
    }

    /**
     * Returns false when no future is pending. This covers sync transactions, transactions that
     * already completed and a second cancel. An exception from the executor's abort also gives
     * false, though the future stays removed.
     */
    private boolean removePending(ServiceTransaction transaction) {
        synchronized (pending) {
            if (pending.get(transaction.getId()) == null) {
                return false;
            }
            pending.remove(transaction.getId());
        }
        try {
            executor.abort(transaction);
            return true;
        } catch (Throwable tr) {
            return false;
        }
    }

    private void handleResult(final ServiceTransaction transaction) {
        LogFacade.logVerbose("MultiInvocationManager", "execution result: " + transaction);
        final TransactionFuture future;
        // Reading and removing under one lock means that when a result and a cancel race for the
        // same id, only one of them finds the future.
        synchronized (pending) {
            future = pending.get(transaction.getId());
            pending.remove(transaction.getId());
        }
        if (future != null) {
            future.complete(transaction.getCode(), transaction.getReply());
            executor.removeFuture(transaction);
            // takeHandler clears the bound looper. It returns null when none was bound or the
            // looper's thread has died, and then the callback runs on the main handler. For
            // example, a call made from a worker thread without a Looper is answered on the main
            // thread.
            final Handler handler;
            Handler binding = transaction.takeHandler();
            if (binding != null) {
                handler = binding;
            } else {
                handler = mainHandler;
            }
            final boolean hasLooper = binding != null;
            handler.post(TimeUtils.wrapWithTimer(new Runnable() {
                @Override
                public void run() {
                    future.notifyResult();
                }
            }, Integer.MAX_VALUE, new TimeUtils.ElapsedListener() {
                @Override
                public void onElapsed(long elapse) {
                    LogFacade.logVerbose("MultiInvocationManager", StringConcatUtils.buildLong(elapse,
                            "execution result(elapse=", " calling=").append(hasLooper)
                            .append("): ").append(transaction).
                            toString());
                }
            }));
        }
    }

    public Object invoke(ServiceTransaction transaction) {
        ensureInited();
        return dispatch(transaction);
    }

    public static void markInited() {
        inited = true;
    }

    public boolean cancel(ServiceTransaction transaction) {
        ensureInited();
        return removePending(transaction);
    }

    public void complete(ServiceTransaction transaction) {
        ensureInited();
        handleResult(transaction);
    }
}
