/*
 * Result holder for an async transaction. On the thread that posts the result, InvocationManager
 * calls complete to copy the code and reply into the transaction, then posts notifyResult to the
 * caller's looper. notifyResult records the end and delivers the result either to the V2 callbacks
 * of a CallbackTransaction or to the RequestCallback set through setCallback. abort forwards to
 * the transaction and from there to the manager's cancel.
 */
package com.netease.nimlib.v2.invoke;

import android.text.TextUtils;

import com.netease.nimlib.event.ServiceTransaction;
import com.netease.nimlib.report.ReportManager;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.v2.error.V2NIMErrorImpl;

/**
 * Used to wrapper the {@link ServiceTransaction} as  future to make it possible to register
 * callback.
 */
public class TransactionFuture<T> implements AbortableFuture<T> {

    protected ServiceTransaction transaction;

    private RequestCallback<T> callback;

    public TransactionFuture(ServiceTransaction transaction) {
        this.transaction = transaction;

    }

    public void notifyResult() {
        ReportManager.getInstance().recordEnd(transaction);
        int code = transaction.getCode();
        String message = transaction.getMessage();
        Object result = transaction.getReply();
        if (transaction instanceof CallbackTransaction) {
            if (code == 200) {
                V2NIMSuccessCallback callback = ((CallbackTransaction) transaction)
                        .getSuccessCallback();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } else {
                V2NIMFailureCallback callback = ((CallbackTransaction) transaction)
                        .getFailureCallback();
                if (callback != null) {
                    // Without a message, the error is built from the code alone, with desc taken
                    // from V2NIMErrorCode. With a message, desc still comes from the code and the
                    // message goes into detail under "reason".
                    if (TextUtils.isEmpty(transaction.getMessage())) {
                        callback.onFailure(new V2NIMErrorImpl(code));
                    } else {
                        callback.onFailure(new V2NIMErrorImpl(code, message));
                    }
                }
            }
        } else {
            // A callback set after notifyResult has run never receives this result.
            if (callback != null) {
                if (code == 200) {
                    callback.onSuccess((T) result);
                } else {
                    // A throwable reply comes from Transaction.failure(Throwable, boolean) and
                    // goes to onException. Any other non-200 code goes to onFailed.
                    if (result instanceof Throwable) {
                        callback.onException((Throwable) result);
                    } else {
                        callback.onFailed(code);
                    }
                }
            }
        }

    }

    @Override
    public boolean abort() {
        if (transaction == null) {
            return false;
        }
        return transaction.abort();
    }

    @Override
    public final void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * setCode goes through Transaction.failure(int), which may also fill an empty message with the
     * code's V2 description. setResult then overwrites the reply.
     */
    public final void complete(int code, Object result) {
        transaction.setCode(code);
        transaction.setResult(result);
    }
}
