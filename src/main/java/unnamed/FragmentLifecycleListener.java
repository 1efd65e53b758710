package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Fragment attach and detach default to no-ops; only back-stack changes must be handled.
 */
public interface FragmentLifecycleListener {
    default void onFragmentAttached(Fragment fragment, boolean value) {
    }

    default void onFragmentDetached(Fragment fragment, boolean value) {
    }

    void onBackStackChanged();
}
