/*
 * A sprite indicator whose animation takes the scale from 0 to full size and back to 0 in 1200 ms.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class PulseAnimator extends AnimatedIndicator {
    @Override
    public final ValueAnimator createAnimator() {
        // These fractions serve both as keyframe times and as the interpolator path, so full size
        // is reached at 0.5, 600 ms in.
        float[] fractions = {0.0f, 0.5f, 1.0f};
        ObjectAnimatorBuilder objectAnimatorBuilder = new ObjectAnimatorBuilder(this);
        objectAnimatorBuilder.addFloatKeyframes(fractions, SpriteProperties.SCALE, new Float[]{0.0f, 1.0f, 0.0f});
        objectAnimatorBuilder.duration = 1200L;
        objectAnimatorBuilder.setPathInterpolator(fractions);
        return objectAnimatorBuilder.build();
    }
}
