/*
 * Provides a LinearLayoutManager for RecyclerView paging that reports which page a scroll settles
 * on. On attach it connects the snapHelper and the child attach listener, so both fields must be
 * set before the RecyclerView is attached, and it removes the listener on detach. Every scroll
 * step records its requested delta in scrollOffset. When scrolling goes idle, the snapped view's
 * position is compared with currentPosition, and a new page is passed to fragment.selectPage.
 */
package com.caltevio.mobile.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.ui.home.fragment.HomeDiscoverFragment;

import unnamed.ViewPagerAttachListener;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    
    /**
     * Last page reported to the fragment; it starts at 0, so settling on page 0 first counts as
     * the same page.
     */
    public int currentPosition;
    
    /**
     * Whether the most recent idle snap landed on currentPosition.
     */
    public boolean samePage;
    
    public HomeDiscoverFragment fragment;
    
    public ViewPagerAttachListener attachListener;
    
    public PagerSnapHelper snapHelper;
    
    public int scrollOffset;
    
    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
    
    @Override
    public final void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }
    
    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeOnChildAttachStateChangeListener(attachListener);
        super.onDetachedFromWindow(view, recycler);
    }
    
    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stores the requested delta, not the distance the superclass actually consumed; its sign
        // gives the direction.
        scrollOffset = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
    
    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollOffset = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
    
    @Override
    public final void onScrollStateChanged(int state) {
        
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                int index = getPosition(view);
                // Updated on every idle snap, even when no fragment is set.
                samePage = currentPosition == index;
                // A page is reported only when a fragment is set and exactly one child is laid
                // out, meaning the snap has fully settled on one page.
                if (fragment != null && getChildCount() == 1) {
                    if (!samePage) {
                        currentPosition = index;
                        getItemCount();
                        fragment.selectPage(index);
                    }
                }
            }
        } else if (state == RecyclerView.SCROLL_STATE_DRAGGING || state == RecyclerView.SCROLL_STATE_SETTLING) {
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                getPosition(view);
            }
        }
    }
    
}
