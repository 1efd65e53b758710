/*
 * Drawable whose animation depends on the style given at construction. createAnimator pairs each
 * keyframe fraction one-to-one with a value, and style 2 also reshapes the drawing bounds.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

public final class LoadingSpinnerAnimator extends RectBoundsDrawable {
    public final int style;

    public LoadingSpinnerAnimator(int style) {
        super();
        this.style = style;
    }

    @Override
    public final ValueAnimator createAnimator() {
        int style = this.style;
        AnimProperty rotationY = AnimProperties.ROTATION_Y;
        AnimProperty rotationX = AnimProperties.ROTATION_X;
        switch (style) {
            // Over 1300 ms, scale Y falls from 1 to 0 by 455 ms (0.35), returns to 1 by 910 ms
            // (0.7) and holds to the end.
            case 0:
                {
                    float[] keyframes = {0.0F, 0.35F, 0.7F, 1.0F};
                    AnimatorBuilder builder = new AnimatorBuilder(this);
                    builder.floatValues(keyframes, AnimProperties.SCALE_Y, new Float[] {1.0F, 0.0F, 1.0F, 1.0F});
                    builder.duration = 1300L;
                    builder.useKeyframes(keyframes);
                    return builder.build();
                }
            // Over 2400 ms, alpha stays 0 with X at -180 until 240 ms, rises to 255 as X reaches 0
            // by 600 ms, and holds until 1800 ms. It then falls back to 0 as Y turns to 180 by
            // 2160 ms, with a LinearInterpolator instead of useKeyframes.
            case 1:
                {
                    float[] keyframes = {0.0F, 0.1F, 0.25F, 0.75F, 0.9F, 1.0F};
                    AnimatorBuilder builder = new AnimatorBuilder(this);
                    builder.intValues(keyframes, AnimProperties.ALPHA, new Integer[] {0, 0, 255, 255, 0, 0});
                    builder.intValues(keyframes, rotationX, new Integer[] {-180, -180, 0, 0, 0, 0});
                    builder.intValues(keyframes, rotationY, new Integer[] {0, 0, 0, 0, 180, 180});
                    builder.duration = 2400L;
                    builder.interpolator = new LinearInterpolator();
                    return builder.build();
                }
            // The first 600 ms turn X from 0 to -180, and the next 600 ms turn Y from 0 to -180
            // while X holds at -180.
            case 2:
                {
                    float[] keyframes = {0.0F, 0.5F, 1.0F};
                    AnimatorBuilder builder = new AnimatorBuilder(this);
                    builder.intValues(keyframes, rotationX, new Integer[] {0, -180, -180});
                    builder.intValues(keyframes, rotationY, new Integer[] {0, 0, -180});
                    builder.duration = 1200L;
                    builder.useKeyframes(keyframes);
                    return builder.build();
                }
            // Any style other than 0, 1 or 2: scale grows from 0.4 to 1 by 240 ms (0.2), shrinks
            // back by 480 ms (0.4) and rests there for 720 ms.
            default:
                {
                    float[] keyframes = {0.0F, 0.2F, 0.4F, 1.0F};
                    AnimatorBuilder builder = new AnimatorBuilder(this);
                    builder.floatValues(keyframes, AnimProperties.SCALE, new Float[] {0.4F, 1.0F, 0.4F, 0.4F});
                    builder.duration = 1200L;
                    builder.useKeyframes(keyframes);
                    return builder.build();
                }
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        switch (this.style) {
            // Style 2 draws inside the Rect that AnimProperties.squareOf returns for the new
            // bounds, and other styles keep the parent's handling.
            case 2:
                {
                    Rect square = AnimProperties.squareOf(bounds);
                    this.setDrawBounds(square.left, square.top, square.right, square.bottom);
                    return;
                }
            default:
                super.onBoundsChange(bounds);
                return;
        }
    }
}
