/*
 * Coroutine exception handler that logs the throwable's message, prefixed with "coroutine error: "
 * and tagged "AnchorReviewHelper", through StringConcatUtils.logConcat. It neither rethrows nor
 * cancels anything, so the error goes no further than the log.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class AnchorReviewExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public AnchorReviewExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        StringConcatUtils.logConcat("coroutine error: ", th.getMessage(), "AnchorReviewHelper");
    }
}
