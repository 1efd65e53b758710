/*
 * Animator listener that holds a ViewBounds but overrides none of the adapter's callbacks.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

public final class ViewBoundsAnimatorListener extends AnimatorListenerAdapter {
    private ViewBounds mViewBounds;

    public ViewBoundsAnimatorListener(ViewBounds bounds) {
        mViewBounds = bounds;
    }

}
