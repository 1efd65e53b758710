/*
 * Fades a target's background color in and out by animating with ArgbEvaluator between 0
 * (transparent) and targetColor. Each value goes to a ColorUpdateListener, created with 0 for the
 * fade-in and 1 for the fade-out. The fade-out also attaches an AnimationFlagListener and is
 * skipped once dismissed is set.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

public final class RingColorAnimator extends BackgroundAnimator {
    public final int targetColor;
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public RingColorAnimator(AnimationTarget ring, int duration, int targetColor) {
        super(ring, duration, null);
        this.targetColor = targetColor;
    }

    @Override
    public void animateIn() {
        ValueAnimator animator = ValueAnimator.ofObject(
                argbEvaluator,
                new Object[]{0, this.targetColor});
        animator.addUpdateListener(new ColorUpdateListener(this, 0));
        animator.setInterpolator(new AnimInterpolator());
        animator.setDuration(duration).start();
    }

    @Override
    public void animateOut() {
        if (dismissed) {
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofObject(
                argbEvaluator,
                new Object[] { this.targetColor, 0 });

        ValueAnimator.AnimatorUpdateListener listener = new ColorUpdateListener(this, 1);
        animator.addUpdateListener(listener);
        // removeAllListeners clears only Animator listeners, not update listeners, so the color
        // listener added above stays attached; only the flag listener is added after it.
        animator.removeAllListeners();
        animator.addListener(new AnimationFlagListener(this, 0));
        animator.setInterpolator(new AnimInterpolator());
        animator.setDuration(duration).start();
    }

    @Override
    public void clearBackground() {
        targetView.setBackgroundColor(0);
    }
}
