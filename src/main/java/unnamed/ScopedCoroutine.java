/*
 * Coroutine whose body is prepared at construction, with this object as both receiver and
 * completion, but which only starts when onStart runs.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ScopedCoroutine extends DeferredCoroutine {

    public final Continuation continuation;

    public ScopedCoroutine(CoroutineContext coroutineContext, Function2 block) {
        super(coroutineContext, false);
        this.continuation = ContinuationUtils.createCoroutine(block, this, this);
    }

    @Override
    public final void onStart() {
        LanguageConfig.startCoroutine(this.continuation, this);
    }
}
