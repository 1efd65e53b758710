/*
 * Animation that sets the alpha of the layout's z linearly from startAlpha to endAlpha as
 * interpolated time runs from 0 to 1.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeAlphaAnimation extends Animation {
    public final int endAlpha;
    public final SwipeRefreshLayout refreshLayout;
    public final int startAlpha;

    public SwipeAlphaAnimation(SwipeRefreshLayout refreshLayout, int startAlpha, int endAlpha) {
        this.refreshLayout = refreshLayout;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        SwipeRefreshLayout layout = this.refreshLayout;
        int start = this.startAlpha;
        // Example: start 76 and end 255 at time 0.5 give (int)(179 × 0.5 + 76) = (int)165.5 = 165,
        // since the cast truncates.
        layout.z.setAlpha((int) (((this.endAlpha - start) * interpolatedTime) + start));
    }
}
