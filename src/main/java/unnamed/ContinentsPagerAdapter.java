/*
 * Pager adapter over a fixed list of fragments, with a mode set by whichever constructor is used.
 * Count and item lookup read the list in the same way in both modes, and only item position
 * handling differs.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ContinentsPagerAdapter extends FragmentStatePagerAdapter {
    public final int mode;
    public final List fragments;

    public ContinentsPagerAdapter(FragmentManager fragmentManager, List list) {
        super(fragmentManager);
        // Overload resolution picks this constructor for a List-typed argument and the other one
        // for an ArrayList-typed argument. Only this one null-checks its arguments, through
        // getClass.
        this.mode = 0;
        fragmentManager.getClass();
        list.getClass();
        this.fragments = list;
    }

    public ContinentsPagerAdapter(FragmentManager fragmentManager, ArrayList arrayList) {
        super(fragmentManager);
        this.mode = 1;
        this.fragments = arrayList;
    }

    @Override
    public final int getCount() {
        switch(this.mode) {
            case 0: {
                return this.fragments.size();
            }
            default: {
                return this.fragments.size();
            }
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch(this.mode) {
            case 0: {
                return (Fragment)this.fragments.get(position);
            }
            default: {
                return (Fragment)this.fragments.get(position);
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        switch(this.mode) {
            case 1: {
                // -2 is POSITION_NONE, so after a data change the pager rebuilds every page
                // instead of keeping the existing fragments.
                return -2;
            }
            default: {
                return super.getItemPosition(object);
            }
        }
    }
}
