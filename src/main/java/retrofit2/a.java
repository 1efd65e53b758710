/*
 * Runs a Retrofit call for a Kotlin suspend function. The delegate adapts the call, the call is
 * enqueued, and the caller's coroutine suspends on a cancellable continuation until the callback
 * resumes it. A cancellation handler holds the adapted call, and any exception thrown during setup
 * goes to c.a together with the continuation.
 */
package retrofit2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import okhttp3.Call;

import unnamed.CallAdapter;
import unnamed.Call2;
import unnamed.CallContinuationCallback;
import unnamed.CancellableContinuation;
import kotlin.coroutines.Continuation;
import unnamed.ContinuationUtils;
import unnamed.Converter;
import unnamed.HttpCall;
import unnamed.HttpServiceMethod;
import unnamed.RequestSpec;

public final class a extends HttpServiceMethod {
    public final CallAdapter delegate;

    public a(RequestSpec requestSpec, Call.Factory factory, Converter converter, CallAdapter callAdapter) {
        super(requestSpec, factory, converter);
        this.delegate = callAdapter;
    }

    @Override
    public final Object invoke(Call2 call, Object[] args) {
        HttpCall httpCall = (HttpCall) this.delegate.adapt(call);
        // A suspend function receives its Continuation as the final argument, so args must not be
        // empty.
        Continuation continuation = (Continuation) args[args.length - 1];
        try {
            CancellableContinuation cancellableContinuation = new CancellableContinuation(1, ContinuationUtils.intercepted(continuation));
            cancellableContinuation.invokeOnCancellation(new KotlinExtensions$await$$inlined$suspendCancellableCoroutine$lambda$1(httpCall));
            httpCall.enqueue(new CallContinuationCallback(cancellableContinuation));
            Object result = cancellableContinuation.getResult();
            // The result is either COROUTINE_SUSPENDED, which tells the caller to suspend, or a
            // value that is already available; both are returned unchanged.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
            return result;
        } catch (Exception e) {
            return c.a(e, continuation);
        }
    }
}
