/*
 * Wraps a CoroutineContext as a scope that can be closed. Closing cancels the context's Job.
 */
package unnamed;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

public final class CloseableCoroutineScope implements CoroutineContextProvider, Closeable {

    public final CoroutineContext context;

    public CloseableCoroutineScope(CoroutineContext coroutineContext) {

        // getClass makes a null context fail at construction with NullPointerException.
        coroutineContext.getClass();
        this.context = coroutineContext;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public final void close() {
        // Cancels with no cause. If the context holds no Job, nothing is cancelled.
        JobKt.cancel(this.context, null);
    }
}
