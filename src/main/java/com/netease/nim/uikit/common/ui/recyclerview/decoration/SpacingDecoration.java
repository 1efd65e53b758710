package com.netease.nim.uikit.common.ui.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item spacing for grids and lists. Grids and horizontal lists are spaced as
 * HorizontalSpacingDecoration does; a vertical list gets the horizontal spacing at both sides and the
 * vertical spacing below each item (above the first too when edges are included).
 */
public class SpacingDecoration extends HorizontalSpacingDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public SpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        super(horizontalSpacing, verticalSpacing, includeEdge);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager && !(manager instanceof GridLayoutManager)
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL) {
            int position = parent.getChildAdapterPosition(view);
            if (includeEdge) {
                outRect.left = horizontalSpacing;
                outRect.right = horizontalSpacing;
                if (position == 0) {
                    outRect.top = verticalSpacing;
                }
            }
            outRect.bottom = verticalSpacing;
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
    }
}
