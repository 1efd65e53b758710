/*
 * Serves a fixed list of fragments as pager pages, by position.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of a ViewPager: the given fragments, in order. */
public final class HomeFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference; getCount reads its size on every call.
     */
    public final List<?> fragments;

    public HomeFragmentAdapter(FragmentManager fragmentManager, List<?> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each element must be a Fragment, else ClassCastException.
        return (Fragment) fragments.get(position);
    }
}
