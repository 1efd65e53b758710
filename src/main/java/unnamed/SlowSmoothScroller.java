/*
 * Smooth scroller for ScrollSpeedLinearLayoutManger that scrolls at a fixed speed and takes its
 * scroll direction from that layout manager.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.caltevio.mobile.room.avroom.other.ScrollSpeedLinearLayoutManger;

public final class SlowSmoothScroller extends LinearSmoothScroller {
    public final ScrollSpeedLinearLayoutManger layoutManager;

    public SlowSmoothScroller(ScrollSpeedLinearLayoutManger layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // A fixed 0.2 ms per pixel ignores screen density, so a 1000 px distance takes about 200
        // ms.
        return 0.2f;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int i) {
        return layoutManager.computeScrollVectorForPosition(i);
    }
}
