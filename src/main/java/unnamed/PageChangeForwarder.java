/*
 * Adapts ViewPager2 page callbacks to a PageSelectionListener, passing scroll progress and page
 * selection through unchanged.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeForwarder extends ViewPager2.OnPageChangeCallback {
    public final PageSelectionListener listener;

    public PageChangeForwarder(PageSelectionListener pageSelectionListener) {
        this.listener = pageSelectionListener;
    }

    /**
     * Scroll-state changes are dropped, so the listener receives only the two calls below.
     */
    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int i, float f, int i2) {
        this.listener.onPageScrolled(i, f, i2);
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        this.listener.onPageSelected(i);
    }
}
