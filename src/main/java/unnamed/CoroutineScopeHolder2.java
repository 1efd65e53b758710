package unnamed;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.Lifecycle;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineScopeHolder2 extends androidx.lifecycle.b implements LifecycleEventObserver {

    public final ComponentLifecycle lifecycle;

    public final CoroutineContext coroutineContext;

    /**
     * An already destroyed lifecycle gets the same handling as a later destroy event, since no
     * further event would arrive.
     */
    public CoroutineScopeHolder2(ComponentLifecycle lifecycle, CoroutineContext coroutineContext) {
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;
        if (lifecycle.getState() == Lifecycle.State.DESTROYED) {
            kotlinx.coroutines.b.c(getCoroutineContext(), null);
        }
    }

    /**
     * compareTo <= 0 matches only DESTROYED, the lowest state. The observer is removed first, so
     * the handling runs once.
     */
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (this.lifecycle.getState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
            this.lifecycle.removeObserver(this);
            kotlinx.coroutines.b.c(getCoroutineContext(), null);
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }
}
