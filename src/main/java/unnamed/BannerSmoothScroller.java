/*
 * Smooth scroller whose deceleration phase lasts a fixed time, read from the given
 * ScrollDurationManger, instead of a time scaled to the distance left.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.zhpan.bannerview.provider.ScrollDurationManger;

public final class BannerSmoothScroller extends LinearSmoothScroller {
    public final ScrollDurationManger manager;

    public BannerSmoothScroller(ScrollDurationManger manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final int calculateTimeForDeceleration(int dx) {
        // dx is ignored, so a short scroll and a long one decelerate over the same time.
        return this.manager.b;
    }
}
