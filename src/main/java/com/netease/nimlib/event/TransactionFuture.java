/*
 * Wraps a ReplyHandle as an abortable future. setResult writes the code and content onto the
 * handle, abort delegates to it, and deliverResult reports the finished transaction and then
 * routes the outcome to one callback. A code of 200 counts as success. If the handle is a
 * CallbackHolder, only its V2 success or failure callback is used and any RequestCallback from
 * setCallback is ignored. Otherwise the RequestCallback gets onSuccess, onException when the
 * content is a Throwable, or onFailed with the code.
 */
package com.netease.nimlib.event;

import android.text.TextUtils;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.report.TransactionReportManager;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.v2.error.V2NIMErrorImpl;
import com.netease.nimlib.v2.invoke.CallbackHolder;

public class TransactionFuture implements AbortableFuture {

    protected ReplyHandle transaction;

    private RequestCallback callback;

    public TransactionFuture(ReplyHandle r) {
        transaction = r;
    }

    /**
     * deliverResult reads these values back from the same handle, so it reports whatever was set
     * here last.
     */
    public final void setResult(int code, Object content) {
        transaction.setResCode(code);
        transaction.setResult(content);
    }

    @Override
    public boolean abort() {
        return transaction.abort();
    }

    public void deliverResult() {
        LogFacade.logVerbose("TransactionFuture", "async execution thread:" + Thread.currentThread() + " result:" + transaction);
        TransactionReportManager.getInstance().onTransactionDone(transaction);
        final int code = transaction.getResCode();
        final String resMsg = transaction.getResMsg();
        final Object content = transaction.getResult();
        ReplyHandle handle = this.transaction;
        if (handle instanceof CallbackHolder) {
            CallbackHolder callbackHolder = (CallbackHolder) handle;
            // 200 means success
            if (code == 200) {
                V2NIMSuccessCallback successCallback = callbackHolder.getSuccessCallback();
                if (successCallback != null) {
                    successCallback.onSuccess(content);
                    return;
                }
            } else {
                V2NIMFailureCallback failureCallback = callbackHolder.getFailureCallback();
                if (failureCallback != null) {
                    // A null or empty message gives an error built from the code alone.
                    if (TextUtils.isEmpty(transaction.getResMsg())) {
                        failureCallback.onFailure(new V2NIMErrorImpl(code));
                    } else {
                        failureCallback.onFailure(new V2NIMErrorImpl(code, resMsg));
                    }
                    return;
                }
            }

            // Reached when the matching V2 callback is null: the result is dropped and never falls
            // back to the RequestCallback.
            return;
        }
        // With no callback set, the result is only logged and reported.
        if (this.callback != null) {
            if (code == 200) {
                // Exceptions thrown by the callback are logged here, so they do not propagate out
                // of deliverResult.
                try {
                    this.callback.onSuccess(content);
                } catch (Throwable e) {
                    LogFacade.logErrorWithThrowable("TransactionFuture", "catch in onSuccess", e);
                }
            } else if (content instanceof Throwable) {
                try {
                    this.callback.onException((Throwable) content);
                } catch (Throwable e) {
                    LogFacade.logErrorWithThrowable("TransactionFuture", "catch in onException:" + content, e);
                }
            } else {
                try {
                    this.callback.onFailed(code);
                } catch (Throwable e) {
                    LogFacade.logErrorWithThrowable("TransactionFuture", "catch in onFailed: " + code, e);
                }
            }
        }
    }

    @Override
    public final void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public final ReplyHandle getTransaction() {
        return transaction;
    }
}
