/*
 * Serves a FragmentPagerAdapter from a list held by reference, not copied: the page count and each
 * page are read straight from whatever list is current, so changes to that list show up in the
 * pager.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages of a tabbed ViewPager: the fragments given (at once or later), in order. */
public final class FragmentTabAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;

    /**
     * Starts with an empty list, so the pager has no pages until setFragments is called.
     */
    public FragmentTabAdapter(FragmentManager fragmentManager) {
        this(fragmentManager, new ArrayList<Fragment>());
    }

    public FragmentTabAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    public List<? extends Fragment> getFragments() {
        return fragments;
    }

    /**
     * Replaces the list and then notifies the pager. A ViewPager throws if its count changes
     * without notifyDataSetChanged, and that also applies to edits made through the list returned
     * by getFragments.
     */
    public void setFragments(List<? extends Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }
}
