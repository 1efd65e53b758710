/*
 * Finishes a pending target future from a source future: while the target's value still points at
 * this runnable, it reads the source's result and swaps it in, then completes the target.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class AbstractFutureRunnable implements Runnable {
    public final AbstractFuture target;
    public final ListenableFuture source;

    public AbstractFutureRunnable(AbstractFuture abstractFuture, ListenableFuture listenableFuture) {
        this.target = abstractFuture;
        this.source = listenableFuture;
    }

    @Override
    public final void run() {
        Object futureValue;
        // Only completes the target while it is still waiting on this runnable.
        if (this.target.value == this) {
            futureValue = AbstractFuture.getFutureValue(this.source);
            // Only one compare-and-set can win, so complete runs at most once for this swap.
            if (AbstractFuture.ATOMIC_HELPER.casValue(this.target, this, futureValue)) {
                AbstractFuture.complete(this.target);
            }
        }
    }
}
