/*
 * Runs transactions against registered service implementations, keyed by the simple name of the
 * class passed to register. execute2 invokes the implementation on the current thread with the
 * transaction set as ResponseHelper's current one. post2 does the same on one of two handler
 * threads, chosen by priority. An AbortableFuture returned by an async implementation is kept by
 * transaction id so abort can stop it, and removeFuture drops it once the result arrives.
 */
package com.netease.nimlib.v2.invoke;

import android.os.Handler;
import android.util.SparseArray;

import com.netease.nimlib.event.ServiceTransaction;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.report.ReportManager;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.thread.HandlerThreadManager;
import com.netease.nimlib.util.TimeUtils;
import com.netease.nimlib.v2.NetworkErrorMapper;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import unnamed.StringConcatUtils;

class TransactionExecutor {

    private final Map<String, ServiceMethodExecutor> executors = new HashMap<>();

    private final Handler normalHandler;

    private final Handler highHandler;

    /**
     * Writes come from the handler threads, while abort and removeFuture come from other threads,
     * so every access synchronizes on this object.
     */
    private final SparseArray<AbortableFuture> futures = new SparseArray<>();

    private int clientId;

    public TransactionExecutor(int clientId) {
        this.clientId = clientId;
        normalHandler = HandlerThreadManager.getInstance()
                .getHandler("multi_transaction_executor");
        highHandler = HandlerThreadManager.getInstance().
                getHandler("multi_transaction_executor_high");
    }

    public Object execute2(ServiceTransaction transaction) {
        ServiceMethodExecutor executor = executors.get(transaction.getServiceSimpleName());
        // With no implementation registered this returns null without posting anything, so an
        // async transaction's future never receives a result.
        if (executor == null) {
            return null;
        }
        // The transaction is set before the call and cleared after it on both paths.
        // ResponseHelper calls made inside the implementation therefore reply to this transaction,
        // and it does not carry over to the next task on the same thread.
        ResponseHelper.setCurrent(transaction);
        try {
            LogFacade.logVerbose("MultiTransactionExecutor", "execute " + transaction);
            long begin = TimeUtils.now();
            Object result = executor.invoke(transaction);
            logCost(transaction, begin);
            ResponseHelper.clearCurrent();
            return result;
        } catch (Throwable tr) {
            try {
                // Reflection wraps the implementation's exception in InvocationTargetException, so
                // its cause is reported instead.
                if (tr instanceof InvocationTargetException && tr.getCause() != null) {
                    tr = tr.getCause();
                }
                LogFacade.logWarnWithThrowable("MultiTransactionExecutor",
                        "execute " + transaction + " exception", tr);
                // Posting the exception completes the transaction with a failure. For an async
                // call, the waiting future receives the throwable as its reply.
                transaction.setException(tr,
                                NetworkErrorMapper.toNetworkFlag(executor.isNetworkError()))
                        .post();
                return null;
            } finally {
                ResponseHelper.clearCurrent();
            }

        }
    }

    public Handler handlerFor(ServiceTransaction transaction) {
        // Only positive priorities use the high handler; 0 and negative values use the normal one.
        if (transaction.getPriority() > 0) {
            return highHandler;
        } else {
            return normalHandler;
        }
    }

    public void post2(final ServiceTransaction transaction) {
        Runnable runner = TimeUtils.wrapWithTimer(new Runnable() {
            @Override
            public void run() {
                Object result = execute2(transaction);
                // A detached transaction has its end recorded as soon as the implementation
                // returns.
                if (transaction.isDetached()) {
                    ReportManager.getInstance().recordEnd(transaction);
                }
                // An implementation that starts its own async work returns an AbortableFuture.
                // Storing it lets a later abort reach that work.
                if (result instanceof AbortableFuture) {
                    synchronized (futures) {
                        futures.put(transaction.getId(), (AbortableFuture) result);
                    }
                }
            }
        }, Integer.MAX_VALUE, new TimeUtils.ElapsedListener() {
            @Override
            public void onElapsed(long elapse) {
                LogFacade.logVerbose("MultiTransactionExecutor",
                        StringConcatUtils.buildLong(elapse, "execute(elapse=", ") ").
                                append(transaction).toString());
            }
        });
        handlerFor(transaction).post(runner);
    }

    /**
     * The abort is recorded with ReportManager even when no stored future exists.
     */
    public void abort(ServiceTransaction transaction) {
        LogFacade.logVerbose("MultiTransactionExecutor", "abort " + transaction);
        AbortableFuture future;
        synchronized (futures) {
            future = futures.get(transaction.getId());
            futures.remove(transaction.getId());
        }
        if (future != null) {
            future.abort();
        }

        ReportManager.getInstance().recordAbort(transaction);
    }

    public void removeFuture(ServiceTransaction transaction) {
        synchronized (futures) {
            futures.remove(transaction.getId());
        }
    }

    public int getClientId() {
        return clientId;
    }

    private static void logCost(final ServiceTransaction transaction, long begin) {
        TimeUtils.logElapsed(begin, Integer.MAX_VALUE, new TimeUtils.ElapsedListener() {
            @Override
            public void onElapsed(long cost) {
                LogFacade.logVerbose("MultiTransactionExecutor",
                        StringConcatUtils.buildLong(cost, "execute(cost=", ") ").
                                append(transaction).toString());
            }
        });

    }

    public void register(Class<?> _class, ResponseHelper helper) {
        executors.put(_class.getSimpleName(), new ServiceMethodExecutor(_class, helper));
    }
}
