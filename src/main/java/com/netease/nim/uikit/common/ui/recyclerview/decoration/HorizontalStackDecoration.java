/*
 * Sets per-item offsets for a RecyclerView. Grid and staggered-grid items get edge-inclusive tiled
 * spacing from getGridItemOffsets. Linear items get top and bottom spacing plus a horizontal gap
 * only between neighbours, on the sides chosen by isRTL.
 */
package com.netease.nim.uikit.common.ui.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class HorizontalStackDecoration extends RecyclerView.ItemDecoration {
    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    private boolean isRTL;

    public HorizontalStackDecoration(int horizontalSpacing, int verticalSpacing, boolean isRTL) {
        this.mHorizontalSpacing = horizontalSpacing;
        this.mVerticalSpacing = verticalSpacing;
        this.isRTL = isRTL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int column = position % spanCount;
            getGridItemOffsets(outRect, position, column, spanCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            getGridItemOffsets(outRect, position, column, spanCount);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            outRect.top = mVerticalSpacing;
            outRect.bottom = mVerticalSpacing;
            // Every item but the first gets a gap on its leading side, and every item but the last
            // gets one on its trailing side. Two neighbours therefore sit 2×spacing apart while
            // the list ends stay flush; isRTL flips which side is leading.
            if (position > 0) {
                if (isRTL) {
                    outRect.right = mHorizontalSpacing;
                } else {
                    outRect.left = mHorizontalSpacing;
                }
            }
            // state.getItemCount() gives the current item total, so with 5 items position 4 gets
            // no trailing gap.
            if (position < (state.getItemCount() - 1)) {
                if (isRTL) {
                    outRect.left = mHorizontalSpacing;
                } else {
                    outRect.right = mHorizontalSpacing;
                }
            }
        }
    }

    /**
     * 平铺
     */
    private void getGridItemOffsets(Rect outRect, int position, int column, int spanCount) {
        // Spacing 30 over 3 spans gives left/right of 30/10, 20/20 and 10/30, so every gap between
        // columns and both outer edges come to 30.
        outRect.left = mHorizontalSpacing * (spanCount - column) / spanCount;
        outRect.right = mHorizontalSpacing * (column + 1) / spanCount;

        if (position < spanCount) {
            outRect.top = mVerticalSpacing;
        }
        outRect.bottom = mVerticalSpacing;
    }
}
