/*
 * Animator update callback that copies the animator's current Float value into a BlingImageView
 * field chosen by mode. Mode 0 writes moveXPercent and redraws the view; any other mode writes
 * alphaX.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.caltevio.mobile.ui.widget.BlingImageView;

public final class BlingAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final BlingImageView view;

    public BlingAnimatorUpdateListener(BlingImageView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0: {
                // getClass throws NullPointerException on a null animator, and the next call does
                // the same on a null animated value, before any field is written.
                valueAnimator.getClass();
                Object animatedValue = valueAnimator.getAnimatedValue();
                ((Float) animatedValue).getClass();
                this.view.moveXPercent = ((Float) animatedValue).floatValue();
                this.view.invalidate();
                return;
            }
            default: {
                valueAnimator.getClass();
                Object animatedValue = valueAnimator.getAnimatedValue();
                ((Float) animatedValue).getClass();
                // Unlike mode 0, this branch does not call invalidate.
                this.view.alphaX = ((Float) animatedValue).floatValue();
            }
        }
    }
}
