/*
 * On each animation frame, this listener blends two colors by the animation's progress and paints
 * the owner's background view with the result.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class BackgroundColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final BackgroundFader owner;
    public final int endColor;
    public final int startColor;

    public BackgroundColorAnimator(BackgroundFader owner, int startColor, int endColor) {
        this.owner = owner;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        BackgroundFader owner = this.owner;
        // The animated fraction, not the animated value, goes to the owner's evaluator, so the
        // animator's own value range has no effect on the color.
        owner.backgroundView.setBackgroundColor((Integer) owner.colorEvaluator.evaluate(animation.getAnimatedFraction(), startColor, endColor));
    }
}
