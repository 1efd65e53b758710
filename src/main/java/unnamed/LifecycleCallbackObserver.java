/*
 * Lifecycle observer that ties one menu provider to its owner's lifecycle. It adds the provider to
 * the host while the owner is at or above minState, takes it out when the owner drops below, and
 * runs the host's invalidate callback after each change. On ON_DESTROY it hands removal to
 * removeMenuProvider.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.Lifecycle;

public final class LifecycleCallbackObserver implements LifecycleEventObserver {
    public final MenuProviderItem callback;
    public final MenuHostHelper dispatcher;
    public final Lifecycle.State minState;

    public LifecycleCallbackObserver(MenuHostHelper menuHostHelper, Lifecycle.State state, MenuProviderItem menuProviderItem) {
        this.dispatcher = menuHostHelper;
        this.minState = state;
        this.callback = menuProviderItem;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Lifecycle.State state = this.minState;
        MenuHostHelper menuHostHelper = this.dispatcher;
        Runnable runnable = menuHostHelper.onInvalidateMenu;
        // upTo gives the event that enters the state, so RESUMED gives ON_RESUME; downFrom gives
        // the event that leaves it, here ON_PAUSE.
        if (event == Lifecycle.Event.upTo(state)) {
            menuHostHelper.menuProviders.add(this.callback);
            runnable.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            menuHostHelper.removeMenuProvider(this.callback);
        } else if (event == Lifecycle.Event.downFrom(state)) {
            menuHostHelper.menuProviders.remove(this.callback);
            runnable.run();
        }
    }
}
