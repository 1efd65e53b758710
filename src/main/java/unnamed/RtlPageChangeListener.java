/*
 * Page change listener for an RtlViewPager. In right-to-left mode with an adapter, it mirrors
 * positions before forwarding them to a wrapped listener; otherwise calls pass through unchanged.
 */
package unnamed;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;

public final class RtlPageChangeListener implements PageChangeCallback {
    public final PageChangeCallback listener;
    public final RtlViewPager viewPager;

    public RtlPageChangeListener(RtlViewPager rtlViewPager, PageChangeCallback listener) {
        this.viewPager = rtlViewPager;
        this.listener = listener;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        RtlViewPager rtlViewPager = this.viewPager;
        int width = rtlViewPager.getWidth();
        ViewPagerAdapter adapter = RtlViewPager.getAdapterForScroll(rtlViewPager);
        if (rtlViewPager.isRtl() && adapter != null) {
            int count = adapter.getCount();
            // Starts with the unused width of the current page plus the scroll offset, then walks
            // pages forward until that width is used up.
            int pageWidth = (int) ((1.0f - adapter.getPageWidth(position)) * width) + positionOffsetPixels;
            while (position < count && pageWidth > 0) {
                position++;
                pageWidth -= (int) (adapter.getPageWidth(position) * width);
            }
            // Mirrors the index: with 5 pages, index 1 becomes 5 - 1 - 1 = 3.
            position = (count - position) - 1;
            // The leftover width is negated to give the pixel offset, then divided by that page's
            // width to give the fraction.
            positionOffsetPixels = -pageWidth;
            positionOffset = positionOffsetPixels / (adapter.getPageWidth(position) * width);
        }
        this.listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final void onPageSelected(int position) {
        RtlViewPager rtlViewPager = this.viewPager;
        ViewPagerAdapter adapter = RtlViewPager.getAdapterForSelection(rtlViewPager);
        // Selection uses the same mirroring; with 4 pages, page 0 becomes 3.
        int mirroredPosition = (!rtlViewPager.isRtl() || adapter == null) ? position : (adapter.getCount() - position) - 1;
        this.listener.onPageSelected(mirroredPosition);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.listener.onPageScrollStateChanged(state);
    }
}
