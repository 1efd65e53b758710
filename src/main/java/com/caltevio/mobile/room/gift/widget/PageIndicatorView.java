/*
 * Draws a centred horizontal row of equal dots, one per page, with one dot highlighted by a
 * different drawable. setPageCount rebuilds the dots and highlights the first. setSelectedPage
 * then swaps drawables so only the dot at the given index is highlighted. indicatorViews holds the
 * dots in child order and stays null until setPageCount first runs, so setSelectedPage does
 * nothing before that.
 */
package com.caltevio.mobile.room.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.caltevio.mobile.R;

import java.util.ArrayList;

import unnamed.ScreenMetricsUtil;

public final class PageIndicatorView extends LinearLayout {
    public ArrayList indicatorViews;
    /**
     * Pixel sizes after construction; the raw 6 and 4 below are replaced by dp conversions.
     */
    public int dotSize;
    public int dotMargin;

    // Bit 2 of the mask drops the attribute set; the default style is always 0.
    public PageIndicatorView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        this.dotSize = 6;
        this.dotMargin = 4;
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        this.dotSize = ScreenMetricsUtil.dpToPx(context, 6.0f);
        this.dotMargin = ScreenMetricsUtil.dpToPx(context, 4.0f);
    }

    /**
     * The first call creates the list, and later calls clear both the list and the child views. A
     * size of zero or less adds no dots and highlights none; a size of 3 adds three dots with dot
     * 0 highlighted.
     */
    public final void setPageCount(int size) {
        ArrayList views = this.indicatorViews;
        if (views == null) {
            this.indicatorViews = new ArrayList();
        } else {
            views.clear();
            removeAllViews();
        }
        if (getContext() != null) {
            View firstDot;
            // One square LayoutParams is shared by every dot, so adjacent dots sit 2 * dotMargin
            // apart.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.dotSize, this.dotSize);
            int margin = this.dotMargin;
            layoutParams.setMargins(margin, margin, margin, margin);
            for (int index = 0; index < size; index++) {
                View dot = new View(getContext());
                dot.setBackgroundResource(R.drawable.shape_indicator_present_invisible);
                dot.setId(View.generateViewId());
                addView(dot, layoutParams);
                ArrayList addedViews = this.indicatorViews;
                if (addedViews != null) {
                    addedViews.add(dot);
                }
            }
            ArrayList createdViews = this.indicatorViews;
            // Highlights the first dot only when at least one dot was created.
            if ((createdViews != null ? createdViews.size() : 0) > 0) {
                ArrayList currentViews = this.indicatorViews;
                if (currentViews != null && (firstDot = (View) currentViews.get(0)) != null) {
                    firstDot.setBackgroundResource(R.drawable.shape_indicator_present_visible);
                }
            }
        }
    }

    /**
     * An index outside 0..size-1 leaves every dot unhighlighted. The method does nothing when
     * there are no dots.
     */
    public final void setSelectedPage(int index) {
        ArrayList views = this.indicatorViews;
        if (views == null || views.isEmpty()) {
            views = null;
        }
        if (views != null) {
            int size = views.size();
            for (int i = 0; i < size; i++) {
                if (i == index) {
                    ((View) views.get(i)).setBackgroundResource(R.drawable.shape_indicator_present_visible);
                } else {
                    ((View) views.get(i)).setBackgroundResource(R.drawable.shape_indicator_present_invisible);
                }
            }
        }
    }

    public PageIndicatorView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps attributeSet.
        this(context, attributeSet, 4);
    }

    public PageIndicatorView(Context context) {
        // Mask 6 sets bit 2, so the attribute set is null.
        this(context, null, 6);
    }
}
