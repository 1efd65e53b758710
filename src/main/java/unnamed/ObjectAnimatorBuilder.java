/*
 * Collects keyframe tracks for properties of a sprite, each stored under its property name, and
 * build turns them into one ObjectAnimator. Each track's keyframes are rotated to begin at
 * startIndex. The animator repeats forever, runs for duration per cycle and uses the interpolator
 * if one is set. Adding a track under a property name already stored replaces the earlier one.
 */
package unnamed;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class ObjectAnimatorBuilder {
    public final SpriteProperties target;

    public long duration = 2000;

    public Interpolator interpolator;

    public final HashMap<String, PropertyAnimationHolder> valueHolders = new HashMap();

    /**
     * startIndex must be a valid index into every track's fraction array, or build throws
     * ArrayIndexOutOfBoundsException.
     */
    public int startIndex = 0;

    public final ObjectAnimator build() {
        // One PropertyValuesHolder per stored track. The order follows HashMap iteration, which is
        // not insertion order.
        PropertyValuesHolder[] values = new PropertyValuesHolder[valueHolders.size()];
        int i = 0;
        for (Map.Entry<String, PropertyAnimationHolder> entry : valueHolders.entrySet()) {
            PropertyAnimationHolder animationHolder = entry.getValue();
            float[] fractions = animationHolder.values;
            Keyframe[] keyframes = new Keyframe[fractions.length];
            // Fractions are shifted so the keyframe at startIndex lands at fraction 0.
            float start = fractions[startIndex];
            int f = this.startIndex;
            int j = f;
            // Keyframes are rotated so the animation begins at startIndex; fractions before it wrap past the end.
            while (j < f + animationHolder.targets.length) {
                int frameIndex = j - f;
                int rIdx = j % animationHolder.targets.length;
                // Traced with fractions {0, 0.5, 1} and startIndex 1, the keyframe fractions are
                // 0, then 0.5, then 0 - 0.5 + 1 = 0.5.
                float fraction = fractions[rIdx] - start;
                if (fraction < 0.0f) {
                    fraction += fractions[fractions.length - 1];
                }
                Object property = animationHolder.targets[rIdx];
                // The holder's subclass picks the keyframe kind, and the stored value is cast to
                // Integer or Float to match.
                if (animationHolder instanceof IntPropertyAnimationHolder) {
                    keyframes[frameIndex] = Keyframe.ofInt(fraction, ((Integer) property).intValue());
                } else if (animationHolder instanceof FloatPropertyAnimationHolder) {
                    keyframes[frameIndex] = Keyframe.ofFloat(fraction, ((Float) property).floatValue());
                } else {
                    keyframes[frameIndex] = Keyframe.ofObject(fraction, property);
                }
                j++;
            }
            values[i] = PropertyValuesHolder.ofKeyframe(animationHolder.property, keyframes);
            i++;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, values);
        animator.setDuration(duration);
        // -1 is ValueAnimator.INFINITE, so the animation repeats until cancelled.
        animator.setRepeatCount(-1);
        // The interpolator stays null unless setPathInterpolator was called, and a null
        // interpolator gives linear timing.
        animator.setInterpolator(interpolator);
        return animator;
    }

    
    public final void setPathInterpolator(float... values) {
        
        // The base curve is the cubic ease-in-out (0.42, 0, 0.58, 1). The given fractions are kept
        // on the wrapper alongside it.
        FractionPathInterpolator fractionInterpolator = new FractionPathInterpolator(new PathInterpolator(0.42f, 0.f, 0.58f, 1.f));
        fractionInterpolator.fractions = values;
        interpolator = fractionInterpolator;
    }

    
    public final void addFloatKeyframes(float[] frameArr, Property proper, Float[] transitions) {
        // On a length mismatch the error helper is called and the method returns, so nothing is
        // stored.
        if (frameArr.length != transitions.length) {
            SdkToggleTask.throwIllegalStateMessage(String.format(Locale.getDefault(), "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]", new Object[]{Integer.valueOf(frameArr.length), Integer.valueOf(transitions.length)}));
            return;
        }
        // Keyed by property name, so a second track for the same property replaces the first.
        valueHolders.put(proper.getName(), new FloatPropertyAnimationHolder(frameArr, proper, transitions));
    }

    public final void addIntKeyframes(float[] frameArr, Property proper, Integer[] numArr) {
        if (frameArr.length != numArr.length) {
            SdkToggleTask.throwIllegalStateMessage(String.format(Locale.getDefault(), "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]", new Object[]{Integer.valueOf(frameArr.length), Integer.valueOf(numArr.length)}));
            return;
        }
        // Keyed by property name, so a second track for the same property replaces the first.
        valueHolders.put(proper.getName(), new IntPropertyAnimationHolder(frameArr, proper, numArr));
    }

    public ObjectAnimatorBuilder(SpriteProperties spriteProperties) {
        this.target = spriteProperties;
    }
}
