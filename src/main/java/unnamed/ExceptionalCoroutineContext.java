/*
 * Carries a Throwable alongside another coroutine context and forwards every context operation to
 * that wrapped context unchanged. fold, get, minusKey and plus all return what the wrapped context
 * returns. Combining with plus therefore yields a plain context without the exception attached.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionalCoroutineContext implements CoroutineContext {
    /**
     * Stored only; none of the overridden methods read it.
     */
    public final Throwable exception;
    public final CoroutineContext context;
    public ExceptionalCoroutineContext(Throwable exception, CoroutineContext context) {
        this.exception = exception;
        this.context = context;
    }
    @Override
    public final Object fold(Object o, Function2 function2) {
        return context.fold(o, function2);
    }
    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return context.get(key);
    }
    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return context.minusKey(key);
    }
    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return context.plus(coroutineContext);
    }
}
