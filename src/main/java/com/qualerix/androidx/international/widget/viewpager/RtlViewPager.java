/*
 * The pager's own positions are the mirrored ones, and every path that crosses that boundary
 * converts them: setCurrentItem and getCurrentItem on the way in and out, a MirroredAdapter
 * wrapper between the pager and the caller's adapter, and a MirroredListener around each page
 * listener. The mirrored flag and logicalAdapter are state shared by all three, so mirroring turns
 * on and off everywhere at once. The direction is fixed when an adapter is set and again when the
 * layout direction changes, and the wrapper is rebuilt then because positions already handed out
 * no longer match.
 */
package com.qualerix.androidx.international.widget.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager that lays its pages out from the right in a right-to-left layout: callers keep using
 * logical positions (0 is the first page) and the pager mirrors them (with 5 pages, 0 is shown as 4).
 */
public class RtlViewPager extends ViewPager {
    private PagerAdapter logicalAdapter;
    /** The direction the shown positions were mirrored for; it changes when the layout direction does. */
    private boolean mirrored;
    /**
     * Maps each caller's listener to the wrapper registered for it, so removal can find the
     * wrapper the pager actually holds.
     */
    private final Map<OnPageChangeListener, OnPageChangeListener> listeners = new HashMap<>();

    public RtlViewPager(@NonNull Context context) {
        super(context);
    }

    public RtlViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The mapping is its own inverse: with 5 pages, 1 becomes 3 and 3 becomes 1, so the same call
     * converts shown to logical and back.
     */
    private int mirror(int position) {
        if (!mirrored || logicalAdapter == null) {
            return position;
        }
        return logicalAdapter.getCount() - position - 1;
    }

    private void releaseWrapper() {
        // The pager's adapter is read through super, because getAdapter here returns the caller's
        // adapter.
        PagerAdapter shown = super.getAdapter();
        if (shown instanceof MirroredAdapter) {
            ((MirroredAdapter) shown).release();
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        logicalAdapter = adapter;
        mirrored = isRtl();
        // The old wrapper stops observing its adapter before a new one is made, so it no longer
        // forwards data changes to the pager.
        releaseWrapper();
        super.setAdapter(adapter == null ? null : new MirroredAdapter(adapter));
        if (adapter != null && mirrored) {
            // In a right-to-left layout the pager starts on logical page 0, which is the last
            // shown position.
            super.setCurrentItem(mirror(0), false);
        }
    }

    /** The direction is known once the view is attached: pages are laid out again for it, on the same logical page. */
    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        boolean rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        if (rtl != mirrored && logicalAdapter != null) {
            // Read before mirrored changes, so getCurrentItem still converts with the old
            // direction and gives the true logical page.
            int logical = getCurrentItem();
            mirrored = rtl;
            releaseWrapper();
            // A fresh wrapper makes the pager build its pages again at the new mirrored positions,
            // since the old page objects were placed for the old ones.
            super.setAdapter(new MirroredAdapter(logicalAdapter));
            super.setCurrentItem(mirror(logical), false);
        } else {
            mirrored = rtl;
        }
    }

    /** The adapter the caller set (not the mirroring wrapper). */
    @Override
    public PagerAdapter getAdapter() {
        return logicalAdapter;
    }

    @Override
    public int getCurrentItem() {
        return mirror(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(mirror(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(mirror(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener mirrored = new MirroredListener(listener);
        listeners.put(listener, mirrored);
        super.addOnPageChangeListener(mirrored);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener mirrored = listeners.remove(listener);
        // A listener with no wrapper on record is passed to the pager as given.
        super.removeOnPageChangeListener(mirrored != null ? mirrored : listener);
    }

    /** Reports page callbacks in logical positions. */
    private final class MirroredListener implements OnPageChangeListener {
        private final OnPageChangeListener listener;

        MirroredListener(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // A page at rest (offset 0) maps straight across. Otherwise, with 5 pages, shown page
            // 1 at offset 0.25 is reported as logical page 2 at offset 0.75.
            if (mirrored && logicalAdapter != null && positionOffset > 0f) {
                // Between shown pages p and p+1 is between logical pages n-p-2 and n-p-1.
                listener.onPageScrolled(mirror(position) - 1, 1f - positionOffset, getWidth() - positionOffsetPixels);
            } else {
                listener.onPageScrolled(mirror(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            listener.onPageSelected(mirror(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            listener.onPageScrollStateChanged(state);
        }
    }

    /** Passes the pager's shown positions to the caller's adapter as logical positions. */
    private final class MirroredAdapter extends PagerAdapter {
        private final PagerAdapter adapter;
        /**
         * The pager observes this wrapper, not the caller's adapter, so a change the caller
         * reports is passed on as the wrapper's own notifyDataSetChanged.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                MirroredAdapter.super.notifyDataSetChanged();
            }
        };

        MirroredAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }

        /**
         * Called whenever the pager drops this wrapper, so the caller's adapter keeps no observer
         * for a wrapper that is no longer shown.
         */
        void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each position the pager asks for is mirrored before it reaches the caller's adapter,
            // and the same holds in destroyItem, setPrimaryItem, getPageTitle and getPageWidth
            // below.
            return adapter.instantiateItem(container, mirror(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            adapter.destroyItem(container, mirror(position), object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            adapter.setPrimaryItem(container, mirror(position), object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = adapter.getItemPosition(object);
            // In left-to-right order the caller's answer passes through unchanged,
            // POSITION_UNCHANGED and POSITION_NONE included.
            if (!mirrored) {
                return position;
            }
            // A kept position would no longer be mirrored right: have the pager make the item again.
            return position < 0 ? POSITION_NONE : mirror(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(mirror(position));
        }

        @Override
        public float getPageWidth(int position) {
            return adapter.getPageWidth(mirror(position));
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }
    }
}
