/*
 * A LinearLayoutManager whose smooth scrolls use ScrollSmoothScroller instead of the default
 * scroller; orientation and reverse layout pass straight to the parent constructor.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ScrollSmoothScroller;

public class ScrollLinearLayoutManager extends LinearLayoutManager {


    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        ScrollSmoothScroller scrollSmoothScroller = new ScrollSmoothScroller(this, recyclerView.getContext());
        scrollSmoothScroller.setTargetPosition(position);
        startSmoothScroll(scrollSmoothScroller);
    }

    public ScrollLinearLayoutManager(Context context, int i, boolean z) {
        super(context, i, z);
    }
}
