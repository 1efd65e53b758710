/*
 * Coroutine job that is also its own continuation. The constructor hands the context's
 * ModuleParams.KEY element to J and builds its context as the given context plus itself, which
 * both getContext and getCoroutineContext return. resumeWith wraps a failed result in
 * CompletedExceptionally and passes the state to O; unless O returns the waiting-for-children
 * marker, the result goes to p. S sends the final state to onSuccess or onFailure, which
 * subclasses override.
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletionHandlerException;

public abstract class ResumableCoroutineJob extends kotlinx.coroutines.j implements Continuation, CoroutineContextProvider {
    public final CoroutineContext callerContext;

    public ResumableCoroutineJob(CoroutineContext coroutineContext, boolean parsedResponse) {
        super(parsedResponse);
        J((CoroutineJob) coroutineContext.get(ModuleParams.KEY));
        this.callerContext = coroutineContext.plus(this);
    }

    @Override // unnamed.CoroutineContextProvider
    public final CoroutineContext getCoroutineContext() {
        return this.callerContext;
    }

    @Override
    public final void I(CompletionHandlerException completionHandlerException) {
        ToastUtils.handleCoroutineException(completionHandlerException, this.callerContext);
    }

    @Override // kotlinx.coroutines.j
    public final void S(Object obj) {
        if (!(obj instanceof CompletedExceptionally)) {
            onSuccess(obj);
        } else {
            CompletedExceptionally valueOf = (CompletedExceptionally) obj;
            // The handled flag is read with a volatile int read at the field's offset; any
            // non-zero value is passed to onFailure as handled.
            onFailure(valueOf.cause, UnsafeHolder.UNSAFE.getIntVolatile(valueOf, CompletedExceptionally.HANDLED_OFFSET) != 0);
        }
    }

    public void onFailure(Throwable th, boolean z) {
    }

    public void onSuccess(Object obj) {
    }

    @Override // unnamed.Continuation
    public final CoroutineContext getContext() {
        return this.callerContext;
    }

    @Override // unnamed.Continuation
    public final void resumeWith(Object obj) {
        Throwable exception = Result.exceptionOrNull_impl(obj);
        Object state = O(exception == null ? obj : new CompletedExceptionally(exception, false));
        if (state == HiltViewModelFactories.COMPLETING_WAITING_CHILDREN) {
            return;
        }
        p(state);
    }

    @Override // kotlinx.coroutines.j
    public final String u() {
        return getClass().getSimpleName().concat(" was cancelled");
    }
}
