/*
 * Registered on a ViewPager2, this callback forwards each scroll offset, page selection and scroll
 * state change unchanged to one MagicIndicator.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

/** Keeps a tab indicator in step with its ViewPager2: scrolls, selections and scroll states. */
public final class IndicatorPageListener extends ViewPager2.OnPageChangeCallback {
    public final MagicIndicator indicator;

    public IndicatorPageListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A null indicator turns each of the three callbacks into a no-op instead of throwing, so
        // a listener built with null can stay registered.
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
