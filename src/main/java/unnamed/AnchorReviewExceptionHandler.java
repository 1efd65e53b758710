package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine error handler that only logs the message; the error is not rethrown.
 */
public final class AnchorReviewExceptionHandler extends kotlin.coroutines.a implements CoroutineErrorHandler {
    public AnchorReviewExceptionHandler(kotlin.coroutines.f key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        // The message may be null; it is joined with the prefix as is.
        StringUtils2.logConcat("coroutine error: ", th.getMessage(), "AnchorReviewHelper");
    }
}
