/*
 * Builds the keyframe animator for a sprite: one 1800 ms cycle over six shared fractions. Rotation
 * runs from 0 to -360 degrees, with stops at 0.5 and 0.51 only one degree apart. Alpha and
 * horizontal scale move between 0 and 0.75, and vertical scale drops to 0.5 at the quarter points.
 * startFrame sets the keyframe index where the animation begins.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.util.Log;

public final class SpriteStartFrameAnimator extends RectBoundsDrawable {
    public final int startFrame;

    public SpriteStartFrameAnimator(int i) {
        this.startFrame = i;
    }

    @Override
    public final ValueAnimator createAnimator() {
        float[] fArr = {0.0f, 0.25f, 0.5f, 0.51f, 0.75f, 1.0f};
        ObjectAnimatorBuilder objectAnimatorBuilder = new ObjectAnimatorBuilder(this);
        Integer[] numArr = {0, -90, -179, -180, -270, -360};
        objectAnimatorBuilder.addIntKeyframes(fArr, SpriteProperties.ROTATION, numArr);
        Float fValueOf = Float.valueOf(0.0f);
        Float fValueOf2 = Float.valueOf(0.75f);
        objectAnimatorBuilder.addFloatKeyframes(fArr, SpriteProperties.ALPHA, new Float[]{fValueOf, fValueOf2, fValueOf2, fValueOf2, fValueOf, fValueOf});
        objectAnimatorBuilder.addFloatKeyframes(fArr, SpriteProperties.SCALE_X, new Float[]{fValueOf, fValueOf, fValueOf2, fValueOf2, fValueOf2, fValueOf});
        objectAnimatorBuilder.addFloatKeyframes(fArr, SpriteProperties.SCALE_Y, new Float[]{Float.valueOf(1.0f), Float.valueOf(0.5f), Float.valueOf(1.0f), Float.valueOf(1.0f), Float.valueOf(0.5f), Float.valueOf(1.0f)});
        objectAnimatorBuilder.duration = 1800L;
        objectAnimatorBuilder.setFractions(fArr);
        // A negative startFrame is logged and replaced with 0; a non-negative value is passed on
        // without any check against the six keyframes.
        int startIndex = 0;
        int frame = this.startFrame;
        if (frame < 0) {
            Log.w("SpriteAnimatorBuilder", "startFrame should always be non-negative");
        } else {
            startIndex = frame;
        }
        objectAnimatorBuilder.startIndex = startIndex;
        return objectAnimatorBuilder.build();
    }
}
