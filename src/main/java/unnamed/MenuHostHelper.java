/*
 * Keeps an ordered list of menu providers and runs the host's invalidate callback when a provider
 * is added or removed. Each provider can also have one lifecycle binding, stored in a map keyed by
 * provider. Binding a provider again first detaches and clears the observer of its earlier
 * binding. A selected item is offered to the providers in list order until one handles it.
 */
package unnamed;

import android.view.MenuItem;

import androidx.lifecycle.Lifecycle$State;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuHostHelper {

    /**
     * Copy-on-write, so the loop in onMenuItemSelected works over a snapshot even if providers
     * change during it.
     */
    public final CopyOnWriteArrayList<MenuProvider> menuProviders = new CopyOnWriteArrayList<>();
    /**
     * Maps each provider to its single LifecycleBinding.
     */
    public final HashMap lifecycleCallbacks = new HashMap();
    public final Runnable onInvalidateMenuCallback;

    public MenuHostHelper(Runnable onInvalidateMenuCallback) {
        this.onInvalidateMenuCallback = onInvalidateMenuCallback;
    }

    public final void addMenuProvider(MenuProvider provider, LifecycleOwner owner) {
        // The list allows duplicates, so adding the same provider twice lists it twice, while the
        // map keeps one binding.
        menuProviders.add(provider);
        onInvalidateMenuCallback.run();
        androidx.lifecycle.Lifecycle lifecycle = owner.getLifecycle();
        HashMap lifecycleCallbacks = this.lifecycleCallbacks;
        // Any earlier binding for this provider has its observer removed from its lifecycle and
        // cleared before the new binding is stored.
        final LifecycleBinding binding = (LifecycleBinding) lifecycleCallbacks.remove(provider);
        if (binding != null) {
            binding.lifecycle.removeObserver(binding.observer);
            binding.observer = null;
        }
        LifecycleCallback observer = new LifecycleCallback(1, this, provider);
        LifecycleBinding newBinding = new LifecycleBinding(lifecycle, observer);
        lifecycleCallbacks.put(provider, newBinding);
    }

    /**
     * Unlike addMenuProvider, this neither adds the provider to the list nor runs the invalidate
     * callback.
     */
    public final void addMenuProviderWithState(MenuProvider provider, LifecycleOwner owner, Lifecycle$State state) {
        androidx.lifecycle.Lifecycle lifecycle = owner.getLifecycle();
        HashMap lifecycleCallbacks = this.lifecycleCallbacks;
        final LifecycleBinding binding = (LifecycleBinding) lifecycleCallbacks.remove(provider);
        if (binding != null) {
            binding.lifecycle.removeObserver(binding.observer);
            binding.observer = null;
        }
        MenuStateObserver observer = new MenuStateObserver(this, state, provider);
        LifecycleBinding newBinding = new LifecycleBinding(lifecycle, observer);
        lifecycleCallbacks.put(provider, newBinding);
    }

    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Iterator it = menuProviders.iterator();
        while (it.hasNext()) {
            // Each provider must be a MenuProviderAdapter for this cast. The first host that
            // returns true ends the search.
            if (((MenuProviderAdapter) ((MenuProvider) it.next())).host.onMenuItemSelected(menuItem)) {
                return true;
            }
        }
        return false;
    }

    public final void removeMenuProvider(MenuProvider provider) {
        menuProviders.remove(provider);
        LifecycleBinding binding = (LifecycleBinding) lifecycleCallbacks.remove(provider);
        if (binding != null) {
            binding.lifecycle.removeObserver(binding.observer);
            binding.observer = null;
        }
        // Runs last, after the provider has left both the list and the map.
        onInvalidateMenuCallback.run();
    }
}
