/*
 * Two-step task that finishes a refresh on a SmartRefreshLayout. The first run either resets k1,
 * cancels a header animation on t1, or, when j1 is Refreshing and d1 and f1 are set, moves to
 * RefreshFinish and re-posts itself on h1 after delayMillis. The second run takes a value from
 * d1.e and uses it to call g or to reset through i1. The step field decides which run is next, so
 * this same instance has to be re-posted rather than a new one.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class SmartRefreshRunnable implements Runnable {
    public final SmartRefreshLayout refreshLayout;
    /**
     * Delay in ms between entering RefreshFinish and the second run.
     */
    public final int delayMillis;
    /**
     * Compared by identity, so only the Boolean.TRUE and Boolean.FALSE constants match. TRUE calls
     * p(true) at the end of every first run. FALSE calls p(false) only after entering
     * RefreshFinish. null calls neither.
     */
    public final Boolean finishAfter;
    /**
     * Passed to d1.e in the second run.
     */
    public final boolean forceRefresh;
    /**
     * 0 before the first run and 1 once it has re-posted itself. Any non-zero value takes the
     * second-run branch.
     */
    public int step ;

    public SmartRefreshRunnable(SmartRefreshLayout smartRefreshLayout, int delayMills, Boolean finishAfter, boolean forceRefresh) {
        this.refreshLayout = smartRefreshLayout;
        this.delayMillis = delayMills;
        this.finishAfter = finishAfter;
        this.forceRefresh = forceRefresh;
        this.step = 0;
    }

    public void run() {
        int delta;
        long now ;
        if (this.step == 0) {
            RefreshState state = this.refreshLayout.j1;
            RefreshState refreshState = RefreshState.None;
            // When j1 is None but k1 is still Refreshing, only k1 is set to None, and nothing
            // animates or re-posts.
            if (state == refreshState && this.refreshLayout.k1 == RefreshState.Refreshing) {
                this.refreshLayout.k1 = refreshState;
            } else {
                ValueAnimator anim = this.refreshLayout.t1;
                // This branch applies to a header state that is dragging or RefreshReleased with
                // t1 running. The animation is made instant, cancelled and cleared. The state then
                // becomes None when i1.c(0) returns null, and PullDownCanceled otherwise.
                if (anim != null && state.isHeader && (state.isDragging || state == RefreshState.RefreshReleased)) {
                    anim.setDuration(0);
                    this.refreshLayout.t1.cancel();
                    this.refreshLayout.t1 = null;
                    if (this.refreshLayout.i1.c(0) == null) {
                        this.refreshLayout.n(refreshState);
                    } else {
                        this.refreshLayout.n(RefreshState.PullDownCanceled);
                    }
                } else if (state == RefreshState.Refreshing && this.refreshLayout.d1 != null && this.refreshLayout.f1 != null) {
                    // Only this branch schedules the second run. step is raised before posting so
                    // the re-run takes the else branch.
                    this.step++;
                    this.refreshLayout.h1.postDelayed((Runnable)this, (long)this.delayMillis);
                    this.refreshLayout.n(RefreshState.RefreshFinish);
                    Boolean bool = this.finishAfter;
                    if (bool == Boolean.FALSE) {
                        this.refreshLayout.p(false);
                    }
                }
            }

            Boolean bool2 = this.finishAfter;
            if (bool2 == Boolean.TRUE) {
                this.refreshLayout.p(true);
            }
        } else {
            int result = this.refreshLayout.d1.e(this.refreshLayout, this.forceRefresh);
            // A result of Integer.MAX_VALUE skips everything below.
            if (result < Integer.MAX_VALUE) {
                // When n or d0 is set, synthetic touch events stamped with the current time are
                // passed through SmartRefreshLayout.a, b and c. For n that is a down then a move
                // (actions 0 and 2). For d0 it is an up (action 1). The flags and d are cleared on
                // the way.
                if (this.refreshLayout.n || this.refreshLayout.d0) {
                    now = System.currentTimeMillis();
                    if (this.refreshLayout.n) {
                        // k is copied into i and used for the down event's y. For example, k 100,
                        // b 30 and a 8 put the down at 114 and the move at 130.
                        float lastY = this.refreshLayout.i = this.refreshLayout.k;
                        this.refreshLayout.d = 0;
                        this.refreshLayout.n = false;
                        SmartRefreshLayout.a(this.refreshLayout, MotionEvent.obtain(now, now, 0, this.refreshLayout.j, lastY + this.refreshLayout.b - this.refreshLayout.a * 2, 0));
                        SmartRefreshLayout.b(this.refreshLayout, MotionEvent.obtain(now, now, 2, this.refreshLayout.j, this.refreshLayout.k + this.refreshLayout.b, 0));
                    }

                    if (this.refreshLayout.d0) {
                        this.refreshLayout.c0 = 0;
                        SmartRefreshLayout.c(this.refreshLayout, MotionEvent.obtain(now, now, 1, this.refreshLayout.j, this.refreshLayout.k, 0));
                        this.refreshLayout.d0 = false;
                        this.refreshLayout.d = 0;
                    }
                }

                // The sign of b picks the path. If positive, g(0, result, z, f) is called, and
                // when O is set f1.h(b) is added as its update listener. If negative, g is called
                // with no listener. If zero, there is no g call; i1.f(0, false) runs and then
                // i1.n(None).
                delta = this.refreshLayout.b;
                if (delta > 0) {
                    ValueAnimator animator =this.refreshLayout.g(0, result, this.refreshLayout.z, this.refreshLayout.f);
                    AnimatorListenerAdapter listenerAdapter =null;
                    if (this.refreshLayout.O) {
                        listenerAdapter = this.refreshLayout.f1.h(this.refreshLayout.b);
                    }
                    if (animator != null && listenerAdapter != null) {
                        animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)listenerAdapter);
                    }
                } else {
                    if (delta < 0) {
                        this.refreshLayout.g(0, result, this.refreshLayout.z, this.refreshLayout.f);
                    } else {
                        this.refreshLayout.i1.f(0, false);
                        this.refreshLayout.i1.n(RefreshState.None);
                    }

                }
            }
        }
    }
}
