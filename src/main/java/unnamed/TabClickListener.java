/*
 * Click handler for one tab of the home indicator: it moves the view pager of the adapter's cached
 * recent-list fragment to this tab's position.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.caltevio.mobile.ui.message.fragment.RecentListFragment;

public final class TabClickListener implements View.OnClickListener {
    public final HomeIndicatorAdapter adapter;
    public final int position;

    public TabClickListener(HomeIndicatorAdapter homeIndicatorAdapter, int position) {
        this.adapter = homeIndicatorAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The cache is cast to RecentListFragment, so any other type throws ClassCastException; a
        // null cache or a null pager makes the click do nothing.
        RecentListFragment fragment = (RecentListFragment) this.adapter.cache;
        if (fragment != null) {
            ViewPager viewPager = fragment.getViewPager();
            if (viewPager != null) {
                viewPager.setCurrentItem(this.position);
            }
        }
    }
}
