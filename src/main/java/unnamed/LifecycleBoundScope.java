/*
 * Coroutine scope whose context is cancelled when its Lifecycle reaches DESTROYED. As a lifecycle
 * observer, it removes itself and cancels on the first event it sees in that state.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import kotlin.coroutines.CoroutineContext;

public final class LifecycleBoundScope implements kotlinx.coroutines.CoroutineScope, LifecycleEventObserver {

    public final Lifecycle lifecycle;

    public final CoroutineContext coroutineContext;

    public LifecycleBoundScope(Lifecycle lifecycle, CoroutineContext coroutineContext) {
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;
        // A lifecycle that is already destroyed at construction cancels the context at once, with
        // no cause.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            kotlinx.coroutines.JobKt.cancel(getCoroutineContext(), (java.util.concurrent.CancellationException) null);
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // DESTROYED is the lowest Lifecycle.State, so this condition holds only for that state.
        if (this.lifecycle.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
            this.lifecycle.removeObserver(this);
            kotlinx.coroutines.JobKt.cancel(getCoroutineContext(), (java.util.concurrent.CancellationException) null);
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }
}
