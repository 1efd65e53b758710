/*
 * Runs a Retrofit call for a Kotlin suspend function in the same way as retrofit2.a. The
 * difference is that cancellation uses the awaitResponse handler and completion goes to a
 * TaggedHolder built with tag 2. The adapted call is enqueued, the coroutine suspends on a
 * cancellable continuation, and setup exceptions go to c.a with the continuation.
 */
package retrofit2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import okhttp3.Call;

import unnamed.Call2;
import unnamed.CallAdapter;
import unnamed.CancellableContinuation;
import kotlin.coroutines.Continuation;
import unnamed.ContinuationUtils;
import unnamed.Converter;
import unnamed.HttpCall;
import unnamed.HttpServiceMethod;
import unnamed.RequestSpec;
import unnamed.TaggedHolder;

public final class b extends HttpServiceMethod {
    public final CallAdapter delegate;

    public b(RequestSpec requestSpec, Call.Factory factory, Converter converter, CallAdapter callAdapter) {
        super(requestSpec, factory, converter);
        this.delegate = callAdapter;
    }

    @Override
    public final Object invoke(Call2 call, Object[] args) {
        HttpCall httpCall = (HttpCall) this.delegate.adapt(call);
        // The continuation comes from the last argument, which is where a suspend function passes
        // it.
        Continuation continuation = (Continuation) args[args.length - 1];
        try {
            CancellableContinuation cancellableContinuation = new CancellableContinuation(1, ContinuationUtils.intercepted(continuation));
            cancellableContinuation.invokeOnCancellation(new KotlinExtensions$awaitResponse$$inlined$suspendCancellableCoroutine$lambda$1(httpCall));
            httpCall.enqueue(new TaggedHolder(cancellableContinuation, 2));
            Object result = cancellableContinuation.getResult();
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
            return result;
        } catch (Exception e) {
            return c.a(e, continuation);
        }
    }
}
