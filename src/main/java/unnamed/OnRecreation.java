/*
 * Reattaches saved state to each view model in a lifecycle owner's store and, when the store holds
 * any entries, schedules recreation in the owner's saved-state registry.
 */
package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;

public final class OnRecreation implements LifecycleObserver {
    public final void restoreViewModels(LifecycleOwner2 lifecycleOwner2) {
        // Owners that are not ViewModelStoreOwner skip all of this and only report an error.
        if (lifecycleOwner2 instanceof ViewModelStoreOwner) {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) lifecycleOwner2).getViewModelStore();
            SavedStateRegistry savedStateRegistry = lifecycleOwner2.getSavedStateRegistry();
            // These getClass calls only throw NullPointerException on a null store or key.
            viewModelStore.getClass();
            LinkedHashMap<String, ViewModel> linkedHashMap = viewModelStore.viewModels;
            // Iterates over a copy of the keys, so changes to the map during attachment do not
            // disturb the loop.
            for (String str : new HashSet<>(linkedHashMap.keySet())) {
                str.getClass();
                ViewModel viewModel = (ViewModel) linkedHashMap.get(str);
                if (viewModel == null) {
                    continue;
                }
                SavedStateHandleController.attachHandleIfNeeded(viewModel, savedStateRegistry, lifecycleOwner2.getLifecycle());
            }
            // Recreation is scheduled only when the store has at least one key; an empty store
            // returns without scheduling.
            if (!new HashSet<>(linkedHashMap.keySet()).isEmpty()) {
                savedStateRegistry.scheduleRecreation();
                return;
            }
            return;
        }
        IconCompatLogger.reportError(lifecycleOwner2, "Internal error: OnRecreation should be registered only on components that implement ViewModelStoreOwner. Received owner: ");
    }
}
