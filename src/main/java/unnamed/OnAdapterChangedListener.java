/*
 * Callback reporting a ViewPager adapter change, with two adapter arguments.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public interface OnAdapterChangedListener {
    void onAdapterChanged(ViewPager viewPager, ViewPagerAdapter adapter, ViewPagerAdapter adapter2);
}
