/*
 * Single-method callback that receives an androidx.fragment.app.v instance and a Fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentAttachListener {
    void onFragmentAttached(androidx.fragment.app.v fm, Fragment f);
}
