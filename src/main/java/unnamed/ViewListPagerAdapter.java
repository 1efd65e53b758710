/*
 * Pages through a fixed list of ready-made views. instantiateItem attaches the view at pos and
 * returns that same view as the page key. isViewFromObject compares by identity, and destroyItem
 * detaches the view again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewListPagerAdapter extends BasePagerAdapter {
    public final ArrayList pages;

    public ViewListPagerAdapter(ArrayList pageList) {
        super();
        this.pages = pageList;
    }

    @Override
    public final void destroyItem(ViewGroup container, int pos, Object obj) {
        obj.getClass();
        container.removeView((View)obj);
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int pos) {
        ArrayList pages = this.pages;
        // addView throws IllegalStateException if the view already has a parent, so a page must be
        // removed before it is added again.
        container.addView((View) pages.get(pos));
        return pages.get(pos);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        view.getClass();
        obj.getClass();
        return view == obj;
    }
}
