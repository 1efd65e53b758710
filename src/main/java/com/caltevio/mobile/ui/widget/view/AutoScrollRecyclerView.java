/*
 * A RecyclerView that schedules an AutoScrollRunnable on its own message queue and records in
 * touching whether a finger is down. Attaching, becoming visible and setAutoScroll(true) each
 * cancel any pending run and post a fresh one 16 ms later. Detaching, hiding and
 * setAutoScroll(false) cancel it. isSupported is taken once from ScreenUtils.isRtlLayout at
 * construction.
 */
package com.caltevio.mobile.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.AutoScrollRunnable;
import unnamed.ScreenUtils;

public final class AutoScrollRecyclerView extends RecyclerView {
    public int scrollPosition;
    public boolean touching;
    public final boolean isSupported;
    public boolean autoScroll;
    public final AutoScrollRunnable autoScrollRunnable;

    public AutoScrollRecyclerView(Context context) {
        this(context, null, 6, 0);
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4, 0);
    }

    /**
     * defaultsMask is a flag mask. Bit 2 drops attributeSet, so the one-argument form (6) passes null
     * and the two-argument form (4) keeps attrs. The last argument is unused.
     */
    public AutoScrollRecyclerView(Context context, AttributeSet attributeSet, int defaultsMask, int unused) {
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet);
        // touching is true while no finger is down. ACTION_DOWN clears it, and ACTION_UP
        // or ACTION_CANCEL sets it again. Moves leave it unchanged.
        this.touching = true;
        this.autoScroll = true;
        // Fixed for the view's lifetime, so a later change of layout direction is not seen here.
        this.isSupported = ScreenUtils.isRtlLayout(context);
        // The same instance is posted and removed everywhere, so each removeCallbacks matches what
        // was posted.
        this.autoScrollRunnable = new AutoScrollRunnable(this);
    }

    public final boolean getAutoScroll() {
        return this.autoScroll;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps at most one pending run when attach and a visibility
        // change both reschedule.
        removeCallbacks(this.autoScrollRunnable);
        removeCallbacks(this.autoScrollRunnable);
        postDelayed(this.autoScrollRunnable, 16);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this.autoScrollRunnable);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Integer num = null;
        // A null event reads as no action, so touching keeps its value and the event still goes to
        // the superclass.
        if (motionEvent != null) {
            num = Integer.valueOf(motionEvent.getAction());
        }
        if (num == null || num.intValue() != MotionEvent.ACTION_DOWN) {
            if ((num != null && num.intValue() == MotionEvent.ACTION_UP) || (num != null && num.intValue() == MotionEvent.ACTION_CANCEL)) {
                this.touching = true;
            }
        } else {
            this.touching = false;
        }
        // The superclass still handles scrolling and flinging; this override only records touch
        // state.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        AutoScrollRunnable autoScrollRunnable = this.autoScrollRunnable;
        // Any value but VISIBLE stops the pending scroll.
        if (i == View.VISIBLE) {
            removeCallbacks(autoScrollRunnable);
            removeCallbacks(autoScrollRunnable);
            postDelayed(autoScrollRunnable, 16);
            return;
        }
        removeCallbacks(autoScrollRunnable);
    }

    public final void setAutoScroll(boolean z) {
        // Passing true while a run is pending replaces that run, so repeated calls never stack
        // runs.
        this.autoScroll = z;
        AutoScrollRunnable autoScrollRunnable = this.autoScrollRunnable;
        if (z) {
            removeCallbacks(autoScrollRunnable);
            postDelayed(autoScrollRunnable, 16);
            return;
        }
        removeCallbacks(autoScrollRunnable);
    }
}
