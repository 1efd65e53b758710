/*
 * A LinearLayoutManager whose smooth scrolls all reuse one SlowSmoothScroller; pendingPosition
 * holds the last requested target and is -1 before any.
 */
package com.caltevio.mobile.room.avroom.other;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.SlowSmoothScroller;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    //我们自己自定义的 SmoothScroller
    public final SlowSmoothScroller smoothScroller;
    public int pendingPosition = -1;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        smoothScroller = new SlowSmoothScroller(this, context);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller localSmoothScroller = this.smoothScroller;
        // If a scroll is still running, the list first jumps to the earlier target, so the new
        // smooth scroll starts from there instead of midway.
        if (localSmoothScroller.isRunning() && pendingPosition != -1) {
            scrollToPosition(pendingPosition);
        }
        localSmoothScroller.setTargetPosition(position);
        this.startSmoothScroll(localSmoothScroller);
        this.pendingPosition = position;
    }
}
