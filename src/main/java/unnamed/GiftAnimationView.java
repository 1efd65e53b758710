/*
 * Abstract mini gift view that sets up its pop animation. The constructor fixes an 80 dp display
 * size, a path interpolator and the scale and alpha keyframe tables. It then builds scaleX, scaleY
 * and alpha value holders from whatever keyframes the getters return. createTranslateHolder adds
 * per-axis movement keyframes on the same timeline fractions, and subclasses can override the
 * getters to change the curves and timing.
 */
package unnamed;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import com.qualerix.androidx.widget.minigift.MiniGiftView;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public abstract class GiftAnimationView extends MiniGiftView {

    /**
     * 80 dp turned into pixels by the screen metrics helper, and returned as the gift's display
     * size.
     */
    public final int giftSize;
    public final PathInterpolator interpolator;
    public final Keyframe[] scaleKeyframes;
    public final Keyframe[] alphaKeyframes;
    public final PropertyValuesHolder scaleXHolder;
    public final PropertyValuesHolder scaleYHolder;
    public final PropertyValuesHolder alphaHolder;

    @Override public int getGiftDisplaySize() {
        return giftSize;
    }

    public GiftAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        giftSize = ScreenMetricsUtil.dp2px(context, (float)80);
        interpolator = new PathInterpolator(0.39f, 0.36f, 0.39f, 0.46f);
        // Scale starts at 0.2, overshoots to 1.8 at 35% of the run, stays at 1.2 to 1.3 until 92%,
        // and ends at 0.5.
        scaleKeyframes = new Keyframe[]{
                Keyframe.ofFloat((float)0, 0.2f),
                Keyframe.ofFloat(0.25f, 1.2f),
                Keyframe.ofFloat(0.35f, 1.8f),
                Keyframe.ofFloat(0.42f, 1.3f),
                Keyframe.ofFloat(0.5f, 1.3f),
                Keyframe.ofFloat(0.92f, 1.2f),
                Keyframe.ofFloat((float)1, 0.5f)
        };
        // Fully opaque until 96.5% of the run, then fades to transparent in the last 3.5%.
        alphaKeyframes = new Keyframe[]{
                Keyframe.ofFloat((float)0, 1),
                Keyframe.ofFloat(0.965f, 1),
                Keyframe.ofFloat((float)1, 0)
        };
        // The holders read the keyframes through the getters rather than the fields, so a subclass
        // override takes effect. Only the array is copied, so scaleX and scaleY share the same
        // Keyframe objects.
        Keyframe[] frames = getAnimScaleKeyframe();
        scaleXHolder = PropertyValuesHolder.ofKeyframe("scaleX", Arrays.copyOf(frames, frames.length));
        Keyframe[] frames2 = getAnimScaleKeyframe();
        scaleYHolder = PropertyValuesHolder.ofKeyframe("scaleY", Arrays.copyOf(frames2, frames2.length));
        Keyframe[] frames3 = getAnimAlphaKeyframe();
        alphaHolder = PropertyValuesHolder.ofKeyframe("alpha", Arrays.copyOf(frames3, frames3.length));
    }

    @NotNull
    public Keyframe[] getAnimAlphaKeyframe() {
        return alphaKeyframes;
    }

    public float getAnimStartScale() {
        return 0.2f;
    }

    @NotNull
    public Keyframe[] getAnimScaleKeyframe() {
        return scaleKeyframes;
    }

    public float getAnimEndPhaseFraction() {
        return 0.5f;
    }

    public long getAnimDurationTime() {
        return 2000L;
    }

    public final PropertyValuesHolder createTranslateHolder(int start, int end, int displaySize, int leftMaginPx, String propertyName) {
        // Half the margin uses integer division, so an odd margin loses half a pixel. For example,
        // start 100, end 400 and margin 60 give 400 - 100 - 30 = 270.
        float targetTranslate = (float) (end - start - leftMaginPx / 2);
        // The value reaches the target by 25%, holds it until 50%, and then moves to displaySize -
        // start. With displaySize 1000 and start 100, the final value is 900.
        Keyframe[] keyFrames = new Keyframe[]{
                    Keyframe.ofFloat((float) 0, 0.0f),
                    Keyframe.ofFloat(0.25f, targetTranslate),
                    Keyframe.ofFloat(0.5f, targetTranslate),
                    Keyframe.ofFloat((float) 1, (float) (displaySize - start))
        };
        // A keyframe's interpolator times the interval that ends at it, so only the move from 50%
        // to the end is eased.
        keyFrames[3].setInterpolator(interpolator);
        return PropertyValuesHolder.ofKeyframe(propertyName, Arrays.copyOf(keyFrames, keyFrames.length));
    }
}
