/*
 * Base class that lets service implementations answer the transaction they are running.
 * TransactionExecutor stores that transaction in a thread-local through setCurrent before invoking
 * the method and clears it afterwards. The overloads without a transaction parameter therefore
 * only work on that thread during the call; anywhere else getCurrent returns null.
 */
package com.netease.nimlib.v2.invoke;

import com.netease.nimlib.event.ServiceTransaction;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;

/**
 * Helper for reply the transaction.
 */
public abstract class ResponseHelper {

    private final static ThreadLocal<ServiceTransaction> current = new ThreadLocal<>();

    public static final void clearCurrent() {
        current.remove();
    }

    public ServiceTransaction getCurrent() {
        return current.get();
    }

    public boolean failure(Transaction transaction, int code, String message) {
        transaction.failure(code, message).post();
        return true;
    }

    public boolean success(Transaction transaction, Object reply) {
        // Code 200 is the value TransactionFuture treats as success.
        transaction.failure(200).setReply(reply).post();
        return true;
    }

    public boolean failure(int code, String message) {
        getCurrent().setError(code, message).post();
        return true;
    }

    public boolean failure(V2NIMErrorCode code) {
        getCurrent().setErrorCode(code).post();
        return true;
    }

    public static final void setCurrent(ServiceTransaction transaction) {
        current.set(transaction);
    }

}
