/*
 * Sets per-item offsets so RecyclerView items get horizontal and vertical gaps, with the formula
 * chosen by layout manager type. Grid and staggered-grid items both go through getGridItemOffsets.
 * The column comes from position mod span count for a grid, and from the layout params' span index
 * for a staggered grid. Linear lists get top, bottom and trailing right gaps. An optional start
 * position leaves earlier items without offsets.
 */
package com.netease.nim.uikit.common.ui.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * 定义item的水平、垂直间距
 */
public class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    private boolean mIncludeEdge;
    /**
     * -1 skips no item, since no valid layout position is below it.
     */
    private int mPosition = -1;

    public HorizontalSpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.mHorizontalSpacing = horizontalSpacing;
        this.mVerticalSpacing = verticalSpacing;
        this.mIncludeEdge = includeEdge;
    }

    /**
     * 从哪个position开始get Item Offset
     */
    public HorizontalSpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge,
                                       int position) {
        this.mHorizontalSpacing = horizontalSpacing;
        this.mVerticalSpacing = verticalSpacing;
        this.mIncludeEdge = includeEdge;
        this.mPosition = position;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int listPosition = parent.getChildLayoutPosition(view);
        // Items laid out before the start position return with the rect the base class zeroed.
        if (mPosition > listPosition) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // For spanCount 3, position 7 lands in column 1.
            int column = position % spanCount;
            getGridItemOffsets(outRect, position, column, spanCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            getGridItemOffsets(outRect, position, column, spanCount);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            outRect.top = mVerticalSpacing;
            outRect.bottom = mVerticalSpacing;
            // Only the first item gets a left gap, so with edges the list has spacing before its
            // first item and after every item.
            if (mIncludeEdge && position == 0) {
                outRect.left = mHorizontalSpacing;
            }
            outRect.right = mHorizontalSpacing;
        }
    }

    private void getGridItemOffsets(Rect outRect, int position, int column, int spanCount) {
        if (mIncludeEdge) {
            // Spacing 30 over 3 spans gives left/right of 30/10, 20/20 and 10/30. Each inner gap
            // is then 10+20=30 and both outer edges are 30; integer division can drop a pixel.
            outRect.left = mHorizontalSpacing * (spanCount - column) / spanCount;
            outRect.right = mHorizontalSpacing * (column + 1) / spanCount;

            // Only the first row gets top spacing; with bottom spacing on every row, rows stay one
            // spacing apart.
            if (position < spanCount) {
                outRect.top = mVerticalSpacing;
            }
            outRect.bottom = mVerticalSpacing;
        } else {
            // SA地区左右间距互换
            boolean isSA = BasicConfig.INSTANCE.getAppContext()
                    .getResources()
                    .getConfiguration().locale.getCountry().equalsIgnoreCase("SA");
            // Without edge spacing, the left and right shares trade places when the app locale's
            // country is SA, mirroring the layout.
            if (isSA) {
                outRect.right = mHorizontalSpacing * column / spanCount;
                outRect.left = mHorizontalSpacing * (spanCount - 1 - column) / spanCount;
            } else {
                // Spacing 30 over 3 spans gives left/right of 0/20, 10/10 and 20/0, so inner gaps
                // are 30 and the outer edges stay flush.
                outRect.left = mHorizontalSpacing * column / spanCount;
                outRect.right = mHorizontalSpacing * (spanCount - 1 - column) / spanCount;
            }
            // Rows after the first get top spacing and no row gets bottom spacing, so rows are one
            // spacing apart.
            if (position >= spanCount) {
                outRect.top = mVerticalSpacing;
            }
        }
    }
}
