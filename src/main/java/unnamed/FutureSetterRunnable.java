/*
 * While target's a_3 field still holds this runnable, reads source's value with
 * FutureValues.getFutureValue and stores it by compare-and-set, calling FutureValues.complete on
 * target only when that swap succeeds.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureSetterRunnable implements Runnable {
    public final androidx.work.impl.utils.futures.b target;
    public final ListenableFuture source;

    public FutureSetterRunnable(androidx.work.impl.utils.futures.b target, ListenableFuture source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public final void run() {
        Object futureValue;
        // Only completes the target while it is still waiting on this runnable.
        if (this.target.a_3 == this) {
            futureValue = FutureValues.getFutureValue(this.source);
            // A lost swap means another thread set a_3 first.
            if (FutureValues.ATOMIC_HELPER.casValue(this.target, this, futureValue)) {
                FutureValues.complete(this.target);
            }
        }
    }
}
