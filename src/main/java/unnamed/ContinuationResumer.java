/*
 * Resumes a stored continuation with a value converted by ViewUtils.toResult, in one of two ways.
 * resumeIntercepted resumes through the intercepted continuation via AppUtils.resumeCancellable,
 * while resumeDirect calls resumeWith on the continuation itself. getCallerFrame exposes the
 * continuation only when it is a CallerFrame, else null.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class ContinuationResumer extends BaseCoroutine implements CallerFrame {
    public final Continuation continuation;

    public ContinuationResumer(Continuation continuation2, CoroutineContext coroutineContext) {
        super(coroutineContext, true);
        this.continuation = continuation2;
    }

    @Override
    public final boolean isDispatchNeeded() {
        return true;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Continuation continuation2 = this.continuation;
        if (continuation2 instanceof CallerFrame) {
            return (CallerFrame) continuation2;
        }
        return null;
    }

    @Override
    public void resumeIntercepted(Object obj) {
        AppUtils.resumeCancellable(ContinuationUtils.intercepted(this.continuation), ViewUtils.toResult(obj));
    }

    @Override
    public void resumeDirect(Object obj) {
        this.continuation.resumeWith(ViewUtils.toResult(obj));
    }
}
