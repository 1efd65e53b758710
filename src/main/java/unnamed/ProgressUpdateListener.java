/*
 * On each animator frame, uses the animated value as the reveal fraction, updates the shared
 * RevealInfo from it, applies the reveal to the drawable and asks the drawable to redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RevealDrawable view;
    public final RevealInfo state;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast throws.
        float interpolatedRevealFraction = (Float) valueAnimator.getAnimatedValue();
        RevealInfo revealInfo = this.state;
        RevealDrawable.updateRevealInfo(interpolatedRevealFraction, revealInfo);
        RevealDrawable drawable = this.view;
        drawable.applyReveal(interpolatedRevealFraction, revealInfo, false);
        // Without this call the new reveal state is not drawn until something else triggers a
        // redraw.
        drawable.invalidateSelf();
    }

    public ProgressUpdateListener(RevealDrawable view, RevealInfo state) {
        this.view = view;
        this.state = state;
    }
}
