/*
 * Relays every ViewPager2 scroll-state change and page selection to the held enforcer, which
 * recomputes fragment max lifecycles; both callbacks pass the same false flag.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class DataObserver extends ViewPager2.OnPageChangeCallback {
    public final FragmentMaxLifecycleEnforcer host;

    public DataObserver(FragmentMaxLifecycleEnforcer fragmentMaxLifecycleEnforcer) {
        this.host = fragmentMaxLifecycleEnforcer;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.host.updateFragmentMaxLifecycle(false);
    }

    @Override
    public final void onPageSelected(int i) {
        this.host.updateFragmentMaxLifecycle(false);
    }
}
