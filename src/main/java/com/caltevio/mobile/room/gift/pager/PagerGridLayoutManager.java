/*
 * Lays out adapter items in horizontal pages of rows by columns cells, each an equal share of the
 * padded width and height, and scrolls by one pixel offset, offsetX, across the pages. Layout and
 * every scroll rerun fill, which attaches only the cells overlapping the visible area, then
 * updatePages, which tells the callback the page count and nearest page when they change. With
 * both paging switches on, reaching the idle scroll state smooth-scrolls to the nearest page
 * boundary. The offset is the only state saved and restored.
 */
package com.caltevio.mobile.room.gift.pager;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.PagerIndicatorListener;

/**
 * The gift panel's grid in pages: rows x columns items a page (2 x 4 by default), the pages side
 * by side; a scroll that ends between two pages settles on the nearer one while paging is on (here
 * and globally). The callback hears the page count and the page shown.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /** Paging for every grid of the app; each grid also has its own switch (enabled). */
    public static boolean globalEnabled = false;

    /**
     * The per-grid switch, combined with globalEnabled in paging(). If either is false, the grid
     * stops wherever a scroll ends.
     */
    public boolean enabled = false;
    /**
     * May be null; every notification checks it first.
     */
    public PagerIndicatorListener callback;

    private final int rows;
    private final int columns;
    /**
     * Pixels scrolled from the left of page 0, kept within 0 to (pages - 1) * pageWidth by layout
     * and scrolling.
     */
    private int offsetX;
    /**
     * Both start at -1 so the first updatePages reports a count even of 0. With no pages the index
     * stays -1 and is not reported.
     */
    private int pageCount = -1;
    private int pageIndex = -1;
    /**
     * Set only while attached; onScrollStateChanged needs it for smoothScrollBy.
     */
    private RecyclerView recyclerView;

    public PagerGridLayoutManager() {
        this(2, 4);
    }

    public PagerGridLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    private int perPage() {
        return rows * columns;
    }

    /**
     * One page scrolls exactly this many pixels, padding excluded.
     */
    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private boolean paging() {
        return enabled && globalEnabled;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = getItemCount();
        // An empty adapter recycles every view, resets the offset and reports 0 pages.
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            updatePages(0);
            return;
        }
        // Pre-layout passes place nothing, so there are no predictive item animations.
        if (state.isPreLayout()) {
            return;
        }
        // Ceiling division: 9 items at 8 per page give (9 + 7) / 8 = 2 pages.
        int pages = (itemCount + perPage() - 1) / perPage();
        // Clamps an offset left past the last page, e.g. after items were removed: 2 pages of 1000
        // px with offset 1500 become offset 1000.
        offsetX = Math.max(0, Math.min(offsetX, (pages - 1) * pageWidth()));
        fill(recycler);
        updatePages(pages);
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Every attached view is scrapped, the visible ones are fetched again, and the leftover
        // scrap is recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int pageWidth = pageWidth();
        int itemWidth = pageWidth / columns;
        int itemHeight = pageHeight() / rows;
        // Before the view has a size the cells would be zero-sized, so nothing is placed.
        if (itemWidth <= 0 || itemHeight <= 0) {
            return;
        }
        // At most two pages show: offset 1500 with width 1000 gives pages 1 and 2, but offset 1000
        // gives (1000 + 999) / 1000 = 1, so only page 1.
        int firstPage = offsetX / pageWidth;
        int lastPage = (offsetX + pageWidth - 1) / pageWidth;
        int itemCount = getItemCount();
        for (int page = firstPage; page <= lastPage; page++) {
            for (int index = 0; index < perPage(); index++) {
                int position = page * perPage() + index;
                // Positions only grow within a page, so a partial last page ends here.
                if (position >= itemCount) {
                    break;
                }
                // index % columns is the column and index / columns the row: with 4 columns, index
                // 5 is column 1, row 1.
                int left = getPaddingLeft() + page * pageWidth + (index % columns) * itemWidth - offsetX;
                int top = getPaddingTop() + (index / columns) * itemHeight;
                // Skips cells lying wholly outside the padded viewport.
                if (left + itemWidth <= getPaddingLeft() || left >= getPaddingLeft() + pageWidth) {
                    continue;
                }
                View child = recycler.getViewForPosition(position);
                addView(child);
                // Children are forced to the exact cell size whatever their layout params ask.
                child.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
                layoutDecorated(child, left, top, left + itemWidth, top + itemHeight);
            }
        }
        // Copied to an array because recycleView takes each holder out of the scrap list being
        // walked.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int pages = (getItemCount() + perPage() - 1) / perPage();
        int maxOffset = Math.max(0, (pages - 1) * pageWidth());
        // At an edge the consumed distance is less than dx, which tells RecyclerView the edge was
        // hit: offset 900, max 1000, dx 300 give target 1000 and consumed 100.
        int target = Math.max(0, Math.min(offsetX + dx, maxOffset));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler);
        updatePages(pages);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // Jumps to the start of the position's page: position 10 at 8 per page gives page 1. The
        // next layout clamps the offset.
        offsetX = position / perPage() * pageWidth();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // Targets the first item of the page, and SNAP_TO_START lines it up with the left edge,
        // which is the page start.
        scroller.setTargetPosition(position / perPage() * perPage());
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the direction, -1, 0 or 1, is given; the scroller keeps moving until the target
        // view is laid out.
        int targetOffset = targetPosition / perPage() * pageWidth();
        return new PointF(Integer.signum(targetOffset - offsetX), 0f);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // a fling or drag that stops between two pages settles on the nearer page
        if (state == RecyclerView.SCROLL_STATE_IDLE && paging() && recyclerView != null && pageWidth() > 0) {
            // Rounds to the nearest page: offset 1600 with width 1000 rounds to page 2, remaining
            // 400; offset 1400 rounds to page 1, remaining -400.
            int nearest = Math.round(offsetX / (float) pageWidth());
            int remaining = nearest * pageWidth() - offsetX;
            // The settling scroll ends in the idle state again, where remaining is 0, so it does
            // not repeat.
            if (remaining != 0) {
                recyclerView.smoothScrollBy(remaining, 0);
            }
        }
    }

    private void updatePages(int pages) {
        if (pages != pageCount) {
            pageCount = pages;
            if (callback != null) {
                callback.onItemChanged(pages);
            }
        }
        // Rounded like the settle, so during a drag the reported page changes at the halfway
        // point. It is -1 with no pages or no width.
        int current = pages == 0 || pageWidth() <= 0 ? -1 : Math.round(offsetX / (float) pageWidth());
        if (current != pageIndex) {
            int previous = pageIndex;
            pageIndex = current;
            if (callback != null) {
                // previous is -1 on the first report.
                callback.onRangeChanged(previous, current);
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only the offset is kept; rows, columns and the paging switches come from the constructor
        // and fields.
        SavedState state = new SavedState();
        state.offsetX = offsetX;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any other state is ignored, and the restored offset is clamped on the next layout.
        if (state instanceof SavedState) {
            offsetX = ((SavedState) state).offsetX;
            requestLayout();
        }
    }

    /** The scroll position of the grid kept over a configuration change. */
    public static class SavedState implements Parcelable {
        public static final Creator<SavedState> CREATOR = new PagerGridLayoutManagerCreator();

        int offsetX;

        public SavedState() {
        }

        /**
         * Reads the single int that writeToParcel writes, so the two must stay in step.
         */
        public SavedState(Parcel source) {
            offsetX = source.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(offsetX);
        }
    }
}
