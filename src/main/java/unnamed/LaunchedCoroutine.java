/*
 * A coroutine handle created with the active flag false. It builds its continuation from
 * startBlock at construction, passing itself twice to createCoroutine. onStart then starts that
 * stored continuation through startCoroutineCancellable.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class LaunchedCoroutine extends CoroutineJobHandle {
    public final Continuation job;

    public LaunchedCoroutine(CoroutineContext parentContext, Function2 startBlock) {
        super(parentContext, false);
        this.job = ContinuationUtils.createCoroutine(startBlock, this, this);
    }

    @Override
    public final void onStart() {
        LanguageConfig.startCoroutineCancellable(this.job, this);
    }
}
