/*
 * Dynamic-proxy handler that turns each call on a V2 service interface into a Transaction and runs
 * it through its own InvocationManager and TransactionExecutor. Both share the client id given at
 * construction. invoke reads the method's parameter and return types to decide whether the call
 * runs sync or async, whether it is detached and which arguments are callbacks. It then returns
 * either the sync reply or what the manager gives for an async call. register adds the
 * implementation for a service class to the executor.
 */
package com.netease.nimlib.v2.invoke;

import android.content.Context;

import com.netease.nimlib.annotation.ServicePriority;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMMultiService;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

class ServiceInvocationHandler implements InvocationHandler {

    private InvocationManager manager;

    private TransactionExecutor executor;

    private int clientId;

    public ServiceInvocationHandler(Context context, int id) {
        this.clientId = id;
        executor = new TransactionExecutor(clientId);
        manager = new InvocationManager(context, executor);
    }

    /**
     * True when the method is declared by V2NIMMultiService or one of its supertypes. Such methods
     * stay sync when they take no callbacks.
     */
    private static boolean isServiceMethod(Method method) {
        if (method == null) {
            return false;
        }
        return method.getDeclaringClass().isAssignableFrom(V2NIMMultiService.class);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        boolean returnVoid = method.getReturnType().equals(void.class) ||
                method.getReturnType().equals(Void.class);
        // A return type counts as a future when it is TransactionFuture or one of its supertypes.
        // A method declared to return Object or AbortableFuture is therefore treated as a future
        // and runs async.
        boolean isNotFuture = !method.getReturnType().isAssignableFrom(TransactionFuture.class);
        boolean sync = true;
        boolean detached = returnVoid;
        boolean hasCallback = false;

        int successCallbackIndex = -1;
        int failureCallbackIndex = -1;
        int progressCallbackIndex = -1;

        Class<?>[] clazz = method.getParameterTypes();
        // If two parameters share a callback type, the later index wins.
        for (int i = 0; i < clazz.length; i++) {
            if (V2NIMSuccessCallback.class.isAssignableFrom(clazz[i])) {
                successCallbackIndex = i;
                hasCallback = true;
            } else if (V2NIMFailureCallback.class.isAssignableFrom(clazz[i])) {
                failureCallbackIndex = i;
                hasCallback = true;
            } else if (V2NIMProgressCallback.class.isAssignableFrom(clazz[i])) {
                progressCallbackIndex = i;
                hasCallback = true;
            }
        }

        // Transactions that contain callbacks must be executed asynchronously.
        if (hasCallback) {
            // Example: a method taking (String, V2NIMSuccessCallback, V2NIMFailureCallback)
            // records indices 1 and 2 and runs async and not detached. A non-service method
            // returning void runs async and detached, and one returning int runs sync.
            sync = false;
            detached = false;
        } else if (!isServiceMethod(method)) {
            // Other calls run synchronously unless they return nothing or a future.
            sync = !returnVoid && isNotFuture;
        }

        // Priority only applies to asynchronous transactions.
        int priority = 0;
        if (!sync) {
            ServicePriority _priority = method.getAnnotation(ServicePriority.class);
            if (_priority != null) {
                priority = _priority.value();
            }
        }

        Transaction transaction;
        if (hasCallback) {
            CallbackTransaction callback = new CallbackTransaction(manager);
            transaction = callback;

            if (successCallbackIndex != -1) {
                callback.setSuccessCallback((V2NIMSuccessCallback) args[successCallbackIndex]);
            }

            if (failureCallbackIndex != -1) {
                callback.setFailureCallback((V2NIMFailureCallback) args[failureCallbackIndex]);
            }

            if (progressCallbackIndex != -1) {
                callback.setProgressCallback((V2NIMProgressCallback) args[progressCallbackIndex]);
            }
        } else {
            transaction = new Transaction(manager);
        }

        // setSync must come before bindLooper, because bindLooper captures the calling thread's
        // looper only for async transactions. setMethod also fills the name used in logs.
        transaction
                .setArgs(args)
                .setMethod(method)
                .setSync(sync)
                .setPriority(priority)
                .bindLooper()
                .setDetached(detached);
        // setId stores the client id in the transaction's client field. The id that keys pending
        // futures stays the one generated in the Transaction constructor.
        transaction.setId(clientId);
        Object reply = manager.invoke(transaction);
        // A proxy cannot return null for a primitive return type without a NullPointerException. A
        // null sync reply therefore becomes 0, false or '\0' for the types in DefaultValues. Async
        // calls return the future, or null if the dispatcher rejected the call.
        return sync ? DefaultValues.valueOrDefault(method.getReturnType(), reply) : reply;
    }

    public void register(Class<?> clazz, ResponseHelper helper) {
        executor.register(clazz, helper);
    }

    public static class DefaultValues {

        private static final Map<Class, Object> defaults = new HashMap<>(7);

        static {
            defaults.put(Integer.TYPE, 0);
            defaults.put(Long.TYPE, 0L);
            defaults.put(Boolean.TYPE, false);
            defaults.put(Byte.TYPE, (byte) 0);
            defaults.put(Float.TYPE, 0F);
            defaults.put(Double.TYPE, 0.0d);
            defaults.put(Character.TYPE, '\0');
        }

        public static Object valueOrDefault(Class clazz, Object value) {
            return resolveDefault(clazz, value);
        }

        private static Object resolveDefault(Class clazz, Object value) {
            return value == null && defaults.containsKey(clazz) ? defaults.get(clazz) : value;
        }
    }
}
