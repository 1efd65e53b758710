/*
 * Disposable handle that, on dispose, calls removeCallbacks with the stored Runnable on the given
 * context's b_3, so a still-pending block does not run.
 */
package unnamed;

public final class RemoveCallbacksDisposable implements DisposableHandle {
    public final kotlinx.coroutines.android.a $context;
    public final Runnable $block;

    public RemoveCallbacksDisposable(kotlinx.coroutines.android.a handlerContext, Runnable runnable) {
        this.$context = handlerContext;
        this.$block = runnable;
    }

    @Override
    public final void dispose() {
        this.$context.b_3.removeCallbacks(this.$block);
    }
}
