/*
 * Wraps another pager adapter and mirrors positions when the pager runs right-to-left, so page 0
 * of the wrapped adapter shows at the far end. Calls that take a position translate it as count -
 * i - 1. All other calls, including observer registration and saved state, pass straight through.
 * The direction is read from the pager on each call, so a change of direction applies from the
 * next call on.
 */
package unnamed;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;

public final class RtlPagerAdapter extends BasePagerAdapter {
    public final BasePagerAdapter adapter;
    public final RtlViewPager pager;

    public RtlPagerAdapter(RtlViewPager rtlViewPager, BasePagerAdapter wrappedAdapter) {
        this.pager = rtlViewPager;
        this.adapter = wrappedAdapter;
        // The wrapped adapter's change events reach this wrapper through a PagerDataSetObserver
        // built with it.
        wrappedAdapter.registerDataSetObserver(new PagerDataSetObserver(this));
    }

    /**
     * Runs the base class's notify directly, since this class's own notifyDataSetChanged passes
     * the call to the wrapped adapter instead.
     */
    public final void notifyDataSetChangedSuper() {
        super.notifyDataSetChanged();
    }

    @Override
    public final void destroyItem(android.view.ViewGroup viewGroup, int i, java.lang.Object obj) {
        int state = RtlViewPager.staticState;
        boolean rtl = this.pager.isRtl();
        BasePagerAdapter wrapped = this.adapter;
        // Mirroring is its own inverse. With 5 pages, displayed 0 maps to wrapped 4, and wrapped 4
        // maps back to 0.
        wrapped.destroyItem(viewGroup, rtl ? wrapped.getCount() - i - 1 : i, obj);
    }

    @Override
    public final void finishUpdate(android.view.ViewGroup viewGroup) {
        this.adapter.finishUpdate(viewGroup);
    }

    @Override
    public final int getCount() {
        // Mirroring does not change the number of pages.
        return this.adapter.getCount();
    }

    @Override
    public final int getItemPosition(java.lang.Object obj) {
        BasePagerAdapter wrapped = this.adapter;
        // The wrapped adapter reports its own index, which is converted back to a displayed index
        // below.
        int itemPosition = wrapped.getItemPosition(obj);
        int state = RtlViewPager.staticState;
        if (!this.pager.isRtl()) {
            return itemPosition;
        }
        // The negative codes -1 and -2 are not mirrored. Both become -2 in RTL mode.
        if (itemPosition == -1 || itemPosition == -2) {
            return -2;
        }
        // For example, with 4 pages, wrapped position 0 is shown at 3.
        return wrapped.getCount() - itemPosition - 1;
    }

    @Override
    public final java.lang.CharSequence getPageTitle(int i) {
        int state = RtlViewPager.staticState;
        boolean rtl = this.pager.isRtl();
        BasePagerAdapter wrapped = this.adapter;
        return wrapped.getPageTitle(rtl ? wrapped.getCount() - i - 1 : i);
    }

    @Override
    public final float getPageWidth(int i) {
        int state = RtlViewPager.staticState;
        boolean rtl = this.pager.isRtl();
        BasePagerAdapter wrapped = this.adapter;
        return wrapped.getPageWidth(rtl ? wrapped.getCount() - i - 1 : i);
    }

    @Override
    public final java.lang.Object instantiateItem(android.view.ViewGroup viewGroup, int i) {
        int state = RtlViewPager.staticState;
        boolean rtl = this.pager.isRtl();
        BasePagerAdapter wrapped = this.adapter;
        return wrapped.instantiateItem(viewGroup, rtl ? wrapped.getCount() - i - 1 : i);
    }

    @Override
    public final boolean isViewFromObject(android.view.View view, java.lang.Object obj) {
        return this.adapter.isViewFromObject(view, obj);
    }

    @Override
    public final void notifyDataSetChanged() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void registerDataSetObserver(android.database.DataSetObserver dataSetObserver) {
        // Observers land on the wrapped adapter, so its notify calls reach them directly.
        this.adapter.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public final void restoreState(android.os.Parcelable parcelable, java.lang.ClassLoader classLoader) {
        // Saved state belongs to the wrapped adapter and is not mirrored.
        this.adapter.restoreState(parcelable, classLoader);
    }

    @Override
    public final android.os.Parcelable saveState() {
        return this.adapter.saveState();
    }

    @Override
    public final void setPrimaryItem(android.view.View view, int i, java.lang.Object obj) {
        int state = RtlViewPager.staticState;
        boolean rtl = this.pager.isRtl();
        BasePagerAdapter wrapped = this.adapter;
        wrapped.setPrimaryItem(view, rtl ? wrapped.getCount() - i - 1 : i, obj);
    }

    @Override
    public final void startUpdate(android.view.ViewGroup viewGroup) {
        this.adapter.startUpdate(viewGroup);
    }

    @Override
    public final void unregisterDataSetObserver(android.database.DataSetObserver dataSetObserver) {
        this.adapter.unregisterDataSetObserver(dataSetObserver);
    }

    @Override
    public final void finishUpdate(android.view.View view) {
        this.adapter.finishUpdate(view);
    }

    @Override
    public final void startUpdate(android.view.View view) {
        this.adapter.startUpdate(view);
    }

    @Override
    public final void destroyItem(android.view.View view, int i, java.lang.Object obj) {
        int state = RtlViewPager.staticState;
        boolean rtl = this.pager.isRtl();
        BasePagerAdapter wrapped = this.adapter;
        wrapped.destroyItem(view, rtl ? wrapped.getCount() - i - 1 : i, obj);
    }

    @Override
    public final void setPrimaryItem(android.view.ViewGroup viewGroup, int i, java.lang.Object obj) {
        int state = RtlViewPager.staticState;
        boolean rtl = this.pager.isRtl();
        BasePagerAdapter wrapped = this.adapter;
        wrapped.setPrimaryItem(viewGroup, rtl ? wrapped.getCount() - i - 1 : i, obj);
    }

    @Override
    public final java.lang.Object instantiateItem(android.view.View view, int i) {
        int state = RtlViewPager.staticState;
        boolean rtl = this.pager.isRtl();
        BasePagerAdapter wrapped = this.adapter;
        return wrapped.instantiateItem(view, rtl ? wrapped.getCount() - i - 1 : i);
    }
}
