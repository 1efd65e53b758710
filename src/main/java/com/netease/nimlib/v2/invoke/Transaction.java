/*
 * Concrete ServiceTransaction that carries one proxied call: its method and arguments, the sync
 * and detached flags, the priority, the bound looper and the response written by the service
 * implementation. The id comes from IdGenerator at construction and keys the manager's and the
 * executor's maps. The failure, success and setReply methods only fill response and return this
 * for chaining. Nothing is delivered until post hands the transaction to
 * InvocationManager.complete, and the ServiceTransaction setters map onto these methods.
 */
package com.netease.nimlib.v2.invoke;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.event.IdGenerator;
import com.netease.nimlib.event.ServiceTransaction;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.v2.NetworkErrorMapper;

import java.lang.reflect.Method;

import unnamed.StringUtils;

public class Transaction implements ServiceTransaction {

    /**
     * Result written by the implementation. TransactionFuture treats a code of 200 as success.
     */
    public static final class Response2 {

        // Result code.
        int code;

        // Result.
        Object reply;

        // Error message, it is optional.
        String message;

        @Override
        public String toString() {
            return StringUtils
                    .finish(new StringBuilder("Response{code=").append(code)
                            .append(", reply=").append(reply).append(", message='"), message,
                            "'}");
        }
    }

    public static final class MethodInfo {

        /**
         * Holds "SimpleClassName/methodName", built by setMethod.
         */
        String name;

        Method method;

        Object[] args;

        @Override
        public String toString() {
            return " method: " + name;
        }
    }

    private boolean sync;

    private boolean detached;

    private int id;

    /**
     * Filled by setId and kept apart from id.
     */
    private int clientId;

    /**
     * The priority for executing the transaction. The default priority is 0, which uses the
     * normal handler; a positive priority uses the high priority handler.
     */
    private int priority;

    /**
     * Bind the transactions' looper to call the callback.
     */
    private Looper looper;

    private MethodInfo methodInfo = new MethodInfo();

    protected Response2 response = new Response2();

    private InvocationManager manager;

    private int flags = 0;

    public Transaction(InvocationManager manager) {
        this.manager = manager;
        this.id = IdGenerator.next();
    }

    public Transaction setSync(boolean sync) {
        this.sync = sync;
        return this;
    }

    @Override
    public String getServiceName() {
        return methodInfo.name;
    }

    @Override
    public Method getMethod() {
        return methodInfo.method;
    }

    @Override
    public Object[] getArgs() {
        return methodInfo.args;
    }

    /**
     * Requires setMethod to have run first, otherwise method is null and this throws a
     * NullPointerException. getMethodName has the same requirement.
     */
    @Override
    public String getServiceSimpleName() {
        Method method = methodInfo.method;
        Class<?> _class = method.getDeclaringClass();
        return _class.getSimpleName();
    }

    @Override
    public boolean isSync() {
        return sync;
    }

    @Override
    public Handler takeHandler() {
        Handler handler = null;
        // Returns a Handler only when a looper was bound and its thread still runs, so callbacks
        // are never posted to a dead thread's queue. The looper is cleared in either case, so
        // later calls return null.
        if (this.looper != null && this.looper.getThread().isAlive()) {
            handler = new Handler(this.looper);
        }
        this.looper = null;
        return handler;
    }

    @Override
    public Object getReply() {
        return response.reply;
    }

    @Override
    public int getCode() {
        return response.code;
    }

    @Override
    public String getMessage() {
        return response.message;
    }

    /**
     * Posts the transaction's result to the manager, which delivers it on the bound looper or
     * the main handler.
     */
    @Override
    public void post() {
        manager.complete(this);
    }

    public Transaction failure(V2NIMErrorCode code) {
        failure(code.getCode(), code.getDescription());
        return this;
    }

    /**
     * The code comes from NetworkErrorMapper based on the flag. The throwable becomes the reply,
     * so TransactionFuture can pass it to onException, and its toString becomes the message.
     */
    public Transaction failure(Throwable tr, boolean networkError) {
        response.code = NetworkErrorMapper.toInternalCode(networkError);
        if (tr != null) {
            response.message = tr.toString();
        }
        response.reply = tr;
        return this;
    }

    /**
     * An existing non-empty message is kept, so the first message set wins. For example, after
     * failure(tr, false) the throwable's text stays even if failure(500, "x") follows; only the
     * code changes.
     */
    public Transaction failure(int code, String msg) {
        response.code = code;
        if (TextUtils.isEmpty(response.message)) {
            response.message = msg;
        }
        return this;
    }

    public Transaction success(Object reply) {
        response.code = 200;
        response.reply = reply;
        return this;
    }

    /**
     * Goes through the manager, which returns false if the result has already arrived.
     */
    @Override
    public boolean abort() {
        return manager.cancel(this);
    }

    /**
     * Call this after setSync. For async calls it records the calling thread's looper. That looper
     * is null on a thread without one, which leaves delivery to the main handler.
     */
    public Transaction bindLooper() {
        if (!sync) {
            this.looper = Looper.myLooper();
        }
        return this;
    }

    @Override
    public String getMethodName() {
        Method method = methodInfo.method;
        return method.getName();
    }

    @Override
    public String toString() {
        return new StringBuilder("Transaction: [id: ").append(id).append(", sync: ")
                .append(sync).append(", priority: ").append(priority)
                .append(",  ").append(methodInfo).append(" ")
                .append(response)
                .append("]").toString();

    }

    @Override
    public boolean isDetached() {
        return detached;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    public void setId(int id) {
        this.clientId = id;
    }

    /**
     * Uses failure(int), so a code with a known V2 description also gets that description as its
     * message when none is set. TransactionFuture.complete calls this with the final code.
     */
    @Override
    public ServiceTransaction setCode(int code) {
        return failure(code);
    }

    @Override
    public ServiceTransaction setSuccess(Object body) {
        return success(body);
    }

    @Override
    public ServiceTransaction setErrorCode(V2NIMErrorCode code) {
        return failure(code);
    }

    @Override
    public ServiceTransaction setError(int code, String msg) {
        return failure(code, msg);
    }

    @Override
    public ServiceTransaction setResult(Object body) {
        return setReply(body);
    }

    @Override
    public ServiceTransaction setException(Throwable tr, boolean networkError) {
        return failure(tr, networkError);
    }

    /**
     * In V2 mode a known code gets its V2NIMErrorCode description as the message. Otherwise the
     * message passed is "", which failure(int, String) stores only when the message was empty.
     */
    public Transaction failure(int code) {
        if (AppContext.isV2Mode()) {
            V2NIMErrorCode errorCode = V2NIMErrorCode.fromCode(code);
            if (errorCode != null) {
                failure(errorCode.getCode(), errorCode.getDescription());
            } else {
                failure(code, "");
            }
        } else {
            failure(code, "");
        }
        return this;
    }

    public ServiceTransaction setDetached(boolean detached) {
        this.detached = detached;
        return this;
    }

    public Transaction setReply(Object reply) {
        this.response.reply = reply;
        return this;
    }

    public Transaction setArgs(Object[] args) {
        methodInfo.args = args;
        return this;
    }

    /**
     * The method is stored first because getServiceSimpleName and getMethodName read it. For
     * example, a method send on V2NIMMessageService gets the name "V2NIMMessageService/send".
     */
    public Transaction setMethod(Method method) {
        methodInfo.method = method;
        methodInfo.name = getServiceSimpleName() + "/" + getMethodName();
        return this;
    }

    public Transaction setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
