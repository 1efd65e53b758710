package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Class to store {@link ViewModel}s.
 */
public final class ViewModelStore {

    /**
     * Insertion order is kept, so clear() visits ViewModels in the order they were stored.
     */
    public final LinkedHashMap viewModels = new LinkedHashMap<>();

    /**
     * Clears internal storage and notifies ViewModels that they are no longer used.
     */
    public final void clear() {
        LinkedHashMap viewModels = this.viewModels;
        for (final ViewModel vm : (Collection<ViewModel>) viewModels.values()) {
            // Each ViewModel is notified before the map is emptied, so none is dropped without its
            // clear callback.
            vm.clear$lifecycle_viewmodel_release();
        }
        viewModels.clear();
    }
}
