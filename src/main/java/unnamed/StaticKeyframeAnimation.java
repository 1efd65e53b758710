/*
 * Keyframe animation with no keyframes whose value does not change with progress. Every read
 * returns the stored value passed through the value callback set at construction.
 */
package unnamed;

import java.util.Collections;

public final class StaticKeyframeAnimation extends KeyframeAnimator {
    public final Object value;

    public StaticKeyframeAnimation(ViewBindingDelegate viewBindingDelegate, Object obj) {
        super(Collections.emptyList());
        setValueCallback(viewBindingDelegate);
        this.value = obj;
    }

    @Override
    public float getEndProgress() {
            return 1.0f;
    }

    @Override
    public Object getValue(LottieKeyframe keyframe, float f) {
        return getCurrentValue();
    }

    @Override
    public Object getCurrentValue() {
        ViewBindingDelegate viewBindingDelegate = this.valueCallback;
        Object obj = this.value;
        // The stored value is passed as both arguments to the callback.
        return viewBindingDelegate.resolveValue(obj, obj);
    }

    @Override
    public void notifyListeners() {
        // Listeners are notified only while a value callback is set.
        if (this.valueCallback != null) {
            super.notifyListeners();
        }
    }
}
