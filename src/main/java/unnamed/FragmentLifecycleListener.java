/*
 * Back-stack listener with optional no-op attach and detach hooks; implementers must supply only
 * onBackStackChanged.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FragmentLifecycleListener extends FragmentManager.OnBackStackChangedListener {
    default void onFragmentAttached(Fragment fragment, boolean value) {
    }

    default void onFragmentDetached(Fragment fragment, boolean value) {
    }

    void onBackStackChanged();
}
