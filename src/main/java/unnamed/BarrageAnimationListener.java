/*
 * Removes one item view from a BarrageView once that item's animation ends, and logs the item's
 * index when it starts. Each instance is tied to a single view and index, so every animated item
 * needs its own listener; the repeat callback does nothing.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.widget.barrage.BarrageView;

public final class BarrageAnimationListener implements Animation.AnimationListener {
    public final BarrageView barrageView;
    public final int index;
    public final FrameLayout itemView;

    public BarrageAnimationListener(BarrageView barrageView, int index, FrameLayout frameLayout) {
        this.barrageView = barrageView;
        this.index = index;
        this.itemView = frameLayout;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // Removal waits for the end callback, so the item stays attached and visible for the whole
        // animation.
        this.barrageView.removeView(this.itemView);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        // The index is written to the debug log under the BarrageView tag, so start events can be
        // matched to items.
        LogUtil.d("BarrageView", "onAnimationStart" + this.index);
    }
}
