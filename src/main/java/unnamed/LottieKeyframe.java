/*
 * Holds one animation keyframe: start and end values, the frame range it covers, an optional
 * interpolator, and start and end positions as fractions of the owning composition's frame range.
 * Float.MIN_VALUE in startProgress and endProgress marks a value not yet computed. The getters
 * fill and cache that value on first call, and getEndProgress builds on getStartProgress. The
 * single-value constructor builds a keyframe with no composition and no interpolator, so its
 * progress spans 0 to 1 and isHold returns true.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class LottieKeyframe {
    public final Object startValue;
    public Object endValue;
    public final float startFrame;
    public Float endFrame;
    public final Interpolator interpolator;
    /**
     * Distance, as progress [0,1], in the animation when this keyframe starts.
     */
    public float startProgress = Float.MIN_VALUE;
    /**
     * Distance, as progress [0,1], in the animation when this keyframe ends.
     */
    public float endProgress = Float.MIN_VALUE;
    public float startFloatValue = -3987645.8f;

    /**
     * Take a composition from frame 0 to 100 and a keyframe from frame 20 to 50. Start is 0.2,
     * plus a length of 30/100, which gives an end of 0.5. A null endFrame means the keyframe runs
     * to progress 1.
     */
    public final float getEndProgress() {
        // Without a composition the result is 1 and nothing is cached.
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                final float startProgress = getStartProgress();
                final float keyframeLength = endFrame - startFrame;
                final float compLength = composition.endFrame - composition.startFrame;
                endProgress = startProgress + (keyframeLength / compLength);
            }
        }
        return endProgress;
    }

    public LottieKeyframe(Composition composition, Object startValue, Object endValue,
                     Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Distance, as progress [0,1], in the animation when this keyframe starts.
     */
    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: composition frames 10 to 110 and a startFrame of 35 give (35 - 10) / 100 =
            // 0.25.
            startProgress = (startFrame - composition.startFrame) / (composition.endFrame - composition.startFrame);
        }
        return startProgress;
    }
    public final Composition composition;
    public int startIntValue = 784923401;
    public int endIntValue = 784923401;
    public float endFloatValue = -3987645.8f;
    public PointF startPoint = null;
    public PointF endPoint = null;
    public LottieKeyframe(Object value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }
    /**
     * True exactly when there is no interpolator, as with the single-value constructor.
     */
    public final boolean isHold() {
        return interpolator == null;
    }
    @Override
    public final String toString() {
        return "Keyframe{"
                + "startValue=" + startValue
                + ", endValue=" + endValue
                + ", startFrame=" + startFrame
                + ", endFrame=" + endFrame
                + ", interpolator=" + interpolator
                + '}';
    }
}
