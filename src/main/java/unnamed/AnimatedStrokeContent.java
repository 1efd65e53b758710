/*
 * Strokes a path whose colour comes from a keyframe colour animation, with an optional colour
 * filter supplied later through a value callback. The constructor passes cap, join, miter,
 * opacity, width and dash settings to the base stroke content. It also registers this object as a
 * listener on the colour animation and adds that animation to the layer. At each draw the current
 * colour and any filter are written to the inherited paint before the base class strokes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public final class AnimatedStrokeContent extends BaseStrokeContent {
    public final ColorAnimation colorAnimation;
    public StaticKeyframeAnimation colorFilterAnimation;
    public final boolean hidden;
    public final BaseLayer layer;
    public final String name;

    public AnimatedStrokeContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, StrokeData strokeData) {
        super(lottieDrawable, baseLayer, strokeData.cap.toPaintCap(), strokeData.join.toPaintJoin(), strokeData.miterLimit, strokeData.opacity, strokeData.width, strokeData.dashPattern, strokeData.dashOffset);
        this.layer = baseLayer;
        this.name = strokeData.name;
        this.hidden = strokeData.hidden;
        // The animation is cast to ColorAnimation right away, so strokeData.color must yield one
        // or construction fails with ClassCastException.
        BaseKeyframeAnimation createAnimation = strokeData.color.createAnimation();
        this.colorAnimation = (ColorAnimation) createAnimation;
        // This object listens to the colour animation, so its updates reach this content's
        // listener handling in the base class.
        createAnimation.addUpdateListener(this);
        baseLayer.addAnimation(createAnimation);
    }

    @Override
    public final void addValueCallback(ViewBindingDelegate v, Object property) {
        // The base class handles its own properties first; this override then checks the two
        // properties that this content owns.
        super.addValueCallback(v, property);
        PointF defaultPoint = LottieProperty.DEFAULT_POINT;
        Integer integer = 2;
        BaseKeyframeAnimation colorAnimation = this.colorAnimation;
        // The property is compared by identity with the boxed Integer 2; on a match the callback
        // is set on the colour animation and nothing else runs.
        if (property == integer) {
            colorAnimation.setValueCallback(v);
            return;
        }
        if (property == LottieProperty.TRANSFORM) {
            // Each TRANSFORM callback builds a new static animation from the callback, with no
            // value of its own, and replaces any filter animation set earlier.
            this.colorFilterAnimation = new StaticKeyframeAnimation(v, null);
            this.colorFilterAnimation.addUpdateListener(this);
            this.layer.addAnimation(colorAnimation);
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Hidden content does no drawing at all, not even the base class stroke.
        if (this.hidden) {
            return;
        }
        ColorAnimation colorAnimation = this.colorAnimation;
        // The colour is worked out again on every draw from the current keyframe and its
        // interpolated progress, so no cached colour can go stale.
        int color = colorAnimation.computeColor(colorAnimation.getCurrentKeyframe(), colorAnimation.getInterpolatedProgress());
        Paint paint = this.paint;
        paint.setColor(color);
        StaticKeyframeAnimation staticKeyframeAnimation = this.colorFilterAnimation;
        // A filter is applied only once a filter animation exists. The paint keeps the last filter
        // set, since nothing here clears it.
        if (staticKeyframeAnimation != null) {
            paint.setColorFilter((ColorFilter) staticKeyframeAnimation.getCurrentValue());
        }
        // Paint colour and filter must be set before the base draw, which strokes with this paint.
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
