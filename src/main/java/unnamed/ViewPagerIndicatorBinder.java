/*
 * Links a MagicIndicator to a ViewPager by registering a page-change listener that passes every
 * scroll, selection and scroll-state event to the indicator unchanged.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

/**
 * 绑定ViewPager和Indicator的工具类
 */
public abstract class ViewPagerIndicatorBinder {

    /**
     * 绑定indicator与viewPager联动
     *
     * @param indicator 指示器
     * @param viewPager ViewPager
     */
    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        // This adds a listener rather than replacing one, so calling bind twice on the same pager
        // sends each event to the indicator twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset goes from 0 toward 1 as the page moves away from position, which
                // lets the indicator animate between tabs.
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
