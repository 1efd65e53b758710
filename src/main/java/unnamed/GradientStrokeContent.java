/*
 * Strokes a path with a linear or radial gradient as part of a Lottie drawing. Three keyframe
 * animations, for the gradient colors, the start point and the end point, are added to the layer
 * and report back to this object. On each draw the shader is looked up in a per-type cache keyed
 * by their rounded progress, and it is built from their current values only on a miss. An optional
 * GRADIENT_COLOR value callback replaces the animated colors, and the shader is set on the
 * inherited paint before the base class draws the stroke.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.airbnb.lottie.model.content.GradientType;

public final class GradientStrokeContent extends StrokeContentBase {
    public final String name;
    public final boolean hidden;
    public final GradientType gradientType;
    public final int cacheSteps;
    public final FragmentSparseArray linearCache = new FragmentSparseArray();
    public final FragmentSparseArray radialCache = new FragmentSparseArray();
    public final RectF bounds = new RectF();
    public final PointKeyframeAnimation colorKeys;
    public final PointKeyframeAnimation startPoint;
    public final PointKeyframeAnimation endPoint;
    public StaticKeyframeAnimation colorCallback;

    public GradientStrokeContent(final LottieDrawable lottieDrawable, BaseLayer baseLayer, GradientStrokeModel fill) {
        super(lottieDrawable, baseLayer, fill.capType.toPaintCap(), fill.joinType.toPaintJoin(), fill.miterLimit, fill.opacity, fill.width, fill.lineDashPattern, fill.dashOffset);
        name = fill.name;
        gradientType = fill.gradientType;
        hidden = fill.hidden;
        // The composition duration divided by 32. For example, 3200 gives 100 steps, so each
        // progress is rounded to hundredths for the cache key. Any duration under 32 gives 0,
        // which makes every key 17 and leaves one cached shader per gradient type.
        cacheSteps = (int) (lottieDrawable.composition.getDuration() / 32.0f);
        KeyframeAnimator colorAnimation = fill.gradientColor.createAnimation();
        colorKeys = (PointKeyframeAnimation) colorAnimation;
        colorAnimation.addListener(this);
        baseLayer.addAnimation(colorAnimation);

        KeyframeAnimator startPointAnimation = fill.startPoint.createAnimation();
        startPoint = (PointKeyframeAnimation) startPointAnimation;
        startPointAnimation.addListener(this);
        baseLayer.addAnimation(startPointAnimation);

        KeyframeAnimator endPointAnimation = fill.endPoint.createAnimation();
        endPoint = (PointKeyframeAnimation) endPointAnimation;
        endPointAnimation.addListener(this);
        baseLayer.addAnimation(endPointAnimation);
    }

    @Override
    public final void addValueCallback(ViewBindingDelegate callback, Object property) {
        super.addValueCallback(callback, property);
        // The property is matched by identity with the LottieProperty constant.
        if (property == LottieProperty.GRADIENT_COLOR) {
            colorCallback = new StaticKeyframeAnimation(callback, null);
            colorCallback.addListener(this);
            layer.addAnimation(colorCallback);
        }
    }

    /**
     * With a callback set, its colors replace the given ones. When the lengths match, the copy is
     * made into the passed array itself, so the color animation's own intValues array is
     * overwritten; otherwise a new array is returned.
     */
    public final int[] resolveColors(int[] colors) {
        if (colorCallback != null) {
            Integer[] callbackColors = (Integer[]) colorCallback.getCurrentValue();
            if (colors.length == callbackColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            } else {
                colors = new int[callbackColors.length];
                for (int i = 0; i < callbackColors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            }
        }
        return colors;
    }

    /**
     * Example with cacheSteps 100 and progress 0.5, 0.25 and 0: the rounded values are 50, 25 and
     * 0, giving 17*31*50 = 26350, then 26350*31*25 = 20421250. The color term is skipped because a
     * zero factor would collapse the product to 0.
     */
    public final int computeCacheKey() {
        int startPointProgress = Math.round(startPoint.progress * cacheSteps);
        int endPointProgress = Math.round(endPoint.progress * cacheSteps);
        int colorProgress = Math.round(colorKeys.progress * cacheSteps);
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        // The gradient coordinates below are placed relative to the center of these bounds.
        getBounds(bounds, parentMatrix, false);

        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            long key = computeCacheKey();
            shader = (LinearGradient) linearCache.get(key);
            if (shader == null) {
                PointF startP = (PointF) startPoint.getCurrentValue();
                PointF endP = (PointF) endPoint.getCurrentValue();
                ColorStops colorStops = (ColorStops) colorKeys.getCurrentValue();
                int[] colors = resolveColors(colorStops.intValues);
                float[] positions = colorStops.floatValues;
                // Start and end points are treated as offsets from the center of the bounds and
                // truncated to int pixels.
                shader = new LinearGradient(
                        (int) (bounds.width() / 2.0f + bounds.left + startP.x),
                        (int) (bounds.height() / 2.0f + bounds.top + startP.y),
                        (int) (bounds.width() / 2.0f + bounds.left + endP.x),
                        (int) (bounds.height() / 2.0f + bounds.top + endP.y),
                        colors,
                        positions,
                        Shader.TileMode.CLAMP);
                linearCache.put(key, shader);
            }
        } else {
            long key = computeCacheKey();
            shader = (RadialGradient) radialCache.get(key);
            if (shader == null) {
                PointF startP = (PointF) startPoint.getCurrentValue();
                PointF endP = (PointF) endPoint.getCurrentValue();
                ColorStops colorStops = (ColorStops) colorKeys.getCurrentValue();
                int[] colors = resolveColors(colorStops.intValues);
                float[] positions = colorStops.floatValues;
                int startX = (int) (bounds.width() / 2.0f + bounds.left + startP.x);
                int startY = (int) (bounds.height() / 2.0f + bounds.top + startP.y);
                int endX = (int) (bounds.width() / 2.0f + bounds.left + endP.x);
                int endY = (int) (bounds.height() / 2.0f + bounds.top + endP.y);
                // The radius is the distance from start to end; for example, a start of (0,0) and
                // an end of (30,40) give 50.
                float radius = (float) Math.hypot(endX - startX, endY - startY);
                shader = new RadialGradient(startX, startY, radius, colors, positions, Shader.TileMode.CLAMP);
                radialCache.put(key, shader);
            }
        }

        // The shader must be on the paint before super.draw, which performs the actual stroke.
        paint.setShader(shader);
        super.draw(canvas, parentMatrix, parentAlpha);
    }
}
