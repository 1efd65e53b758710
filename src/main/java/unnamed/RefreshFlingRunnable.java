/*
 * Runs a decaying fling for a SmartRefreshLayout. postFling first simulates the fling from the
 * layout's b value to decide whether it should run, returns null when it should not, and otherwise
 * posts this runnable. Each run moves by the elapsed time times a decaying velocity and reposts
 * itself every 10 ms while the layout's s1 still points here. When the motion crosses zero it
 * moves back to 0 and hands the remaining velocity to the content view's own fling.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class RefreshFlingRunnable implements Runnable {
    public final SmartRefreshLayout refreshLayout;
    /**
     * Position driven by the fling; it starts at the layout's b value and adds each frame's
     * offset.
     */
    public int flingDistance;
    public float velocity;
    /**
     * startTime anchors the decay curve; lastTime marks the previous frame, so each step uses the
     * time since that frame.
     */
    public long startTime, lastTime;

    public RefreshFlingRunnable(SmartRefreshLayout layout, float velocity) {
        startTime = 0;
        lastTime = AnimationUtils.currentAnimationTimeMillis();
        this.refreshLayout = layout;
        this.velocity = velocity;
        this.flingDistance = layout.b;
    }

    public RefreshFlingRunnable postFling() {
        SmartRefreshLayout refreshLayout = this.refreshLayout;
        boolean enabled = refreshLayout.H;
        RefreshState state = refreshLayout.j1;
        // A finishing state never flings.
        if (state.isFinishing) {
            return null;
        }
        // The simulation below runs only when b is non-zero and these state and range conditions
        // hold; otherwise the fling is posted straight away.
        if (refreshLayout.b != 0 &&
                (!state.isOpening && (!refreshLayout.T || !enabled || !refreshLayout.U || !refreshLayout.k(refreshLayout.C))
                        || (refreshLayout.j1 == RefreshState.Loading || refreshLayout.T && enabled && refreshLayout.U && refreshLayout.k(refreshLayout.C)) && refreshLayout.b < -refreshLayout.U0
                        || refreshLayout.j1 == RefreshState.Refreshing && refreshLayout.b > refreshLayout.k0)) {
            int spinner = refreshLayout.b;
            float decayedVelocity = velocity;
            int i = 0;
            float offset;
            // simulate the fling to see whether it stops inside an allowed range
            for (int y = spinner; spinner * y > 0; y = (int) (y + offset)) {
                i++;
                decayedVelocity = (float) (Math.pow(0.9800000190734863, i * 10 / 10.0F) * decayedVelocity);
                offset = 0.01F * decayedVelocity;
                // Once a step falls below one pixel the fling would stop at y: an opening state
                // accepts that unless y is above k0 while refreshing, or below -U0 otherwise; a
                // state that is not opening rejects it.
                if (Math.abs(offset) < 1.0F) {
                    RefreshState current = refreshLayout.j1;
                    if (current.isOpening) {
                        if (current == RefreshState.Refreshing && y > refreshLayout.k0 || current != RefreshState.Refreshing && y < -refreshLayout.U0) {
                            return null;
                        }
                        break;
                    }
                    return null;
                }
            }
        }
        // Resets the decay clock so run measures elapsed time from the moment of posting.
        startTime = AnimationUtils.currentAnimationTimeMillis();
        refreshLayout.h1.postDelayed(this, 10);
        return this;
    }

    @Override
    public void run() {
        SmartRefreshLayout refreshLayout = this.refreshLayout;
        SpinnerController rl = this.refreshLayout.i1;
        // Works only while the layout still refers to this runnable through s1, so clearing s1
        // cancels the fling.
        if (refreshLayout.s1 == this && !refreshLayout.j1.isFinishing) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            long t = now - lastTime;
            double previousVelocity = velocity;
            // Each frame multiplies the velocity by 0.98 raised to the total elapsed time in 100
            // ms units, so the decay grows over the fling; the offset is that velocity times the
            // frame's seconds, so a velocity of 2000 after a 10 ms frame moves about 20 pixels at
            // most.
            float offset = t * 1.0F / 1000.0F
                    * (velocity = (float) (Math.pow(0.9800000190734863, (now - startTime) / 100.0F) * previousVelocity));
            // A step of one pixel or less ends the fling by clearing s1.
            if (Math.abs(offset) > 1) {
                lastTime = now;
                flingDistance = (int) (flingDistance + offset);
                // While the position keeps the sign of b, the layout moves there and the next
                // frame is scheduled.
                if (refreshLayout.b * flingDistance > 0) {
                    rl.moveTo(flingDistance, true);
                    refreshLayout.h1.postDelayed(this, 10);
                } else {
                    refreshLayout.s1 = null;
                    // On crossing zero the layout moves back to 0, and the opposite of the
                    // remaining velocity goes to the content view's fling by view type; other view
                    // types get no fling.
                    rl.moveTo(0, true);
                    View content = refreshLayout.f1.contentView;
                    int flingVelocity = (int) -velocity;
                    if (content instanceof ScrollView) {
                        ((ScrollView) content).fling(flingVelocity);
                    } else if (content instanceof AbsListView) {
                        ((AbsListView) content).fling(flingVelocity);
                    } else if (content instanceof WebView) {
                        ((WebView) content).flingScroll(0, flingVelocity);
                    } else if (content instanceof NestedScrollView) {
                        ((NestedScrollView) content).e(flingVelocity);
                    } else if (content instanceof RecyclerView) {
                        ((RecyclerView) content).fling(0, flingVelocity);
                    }
                    if (refreshLayout.p1 && offset > 0) {
                        refreshLayout.p1 = false;
                    }
                }
            } else {
                refreshLayout.s1 = null;
            }
        }
    }
}
