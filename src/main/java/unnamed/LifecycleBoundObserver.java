/*
 * Ties a LiveData observer to a LifecycleOwner. The observer counts as active only while the owner
 * is at least STARTED. It is removed from the LiveData once the owner is destroyed, and it
 * detaches itself from the owner's lifecycle on request.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.Lifecycle;

public final class LifecycleBoundObserver extends ObserverToggle implements LifecycleEventObserver {
    public final LiveData liveData;
    public final LifecycleOwner lifecycleOwner;

    public LifecycleBoundObserver(LiveData liveData, LifecycleOwner lifecycleOwner, LoaderObserver loaderObserver) {
        super(liveData, loaderObserver);
        this.liveData = liveData;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void detachObserver() {
        this.lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @Override
    public final boolean isAttachedTo(LifecycleOwner lifecycleOwner) {
        return this.lifecycleOwner == lifecycleOwner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        LifecycleOwner lifecycleOwner2 = this.lifecycleOwner;
        Lifecycle.State state2 = lifecycleOwner2.getLifecycle().getState();
        // Once the owner is destroyed, the observer is removed and no active state is computed.
        if (state2 == Lifecycle.State.DESTROYED) {
            this.liveData.removeObserver(this.observer);
            return;
        }
        // Repeats until the state read after setSelected equals the state read before it. The
        // final flag then matches the owner's latest state, even if the state moved during the
        // call.
        Lifecycle.State previousState = null;
        while (previousState != state2) {
            previousState = state2;
            setSelected(shouldBeActive());
            state2 = lifecycleOwner2.getLifecycle().getState();
        }
    }

    @Override
    public final boolean shouldBeActive() {
        return this.lifecycleOwner.getLifecycle().getState().isAtLeast(Lifecycle.State.STARTED);
    }
}
