/*
 * Draws a gradient-filled shape inside an animation layer. The constructor creates four keyframe
 * animations (colors, opacity, start point and end point) from the fill data, listens to each one
 * and hands them to the layer, so they advance with it and any change invalidates the drawable.
 * setContents collects the path contents, and getBounds and draw merge their paths under the given
 * matrix. draw builds a linear or radial shader from the current values, caches it by a key
 * derived from the animation progress, and then applies the optional color filter and the combined
 * opacity before painting.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.airbnb.lottie.model.content.GradientType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class GradientFillContent implements DrawableContent, ValueAnimationListener, KeyPathElement {
    public final BaseLayer layer;
    public final boolean hidden;
    public final GradientType gradientType;
    public final IntegerKeyframeAnimation opacityAnimation;
    public final PointKeyframeAnimation gradientColorAnimation;
    public final PointKeyframeAnimation endPointAnimation;
    public final LottieDrawable drawable;
    public final String name;
    /**
     * Number of progress buckets per animation used by getCacheKey. More steps give more cached
     * shaders that follow the animation more closely.
     */
    public final int cacheSteps;
    public final PointKeyframeAnimation startPointAnimation;

    /**
     * Installed by addValueCallback and null until a color filter callback is added; draw applies
     * it only when it is set.
     */
    public StaticKeyframeAnimation colorFilterAnimation;

    /**
     * When set, resolveColors takes its Integer array in place of the gradient's own colors.
     */
    public StaticKeyframeAnimation colorFilterCallbackAnimation;
    /**
     * Separate shader caches for the two gradient types; draw fills only the one that matches
     * gradientType.
     */
    public final FragmentSparseArray linearGradientCache = new FragmentSparseArray();
    public final FragmentSparseArray radialGradientCache = new FragmentSparseArray();
    public final Matrix localMatrix = new Matrix();
    public final Path path = new Path();
    public final XfermodePaint fillPaint = new XfermodePaint(1, 0);
    public final RectF bounds = new RectF();
    /**
     * Filled by setContents and read on every getBounds and draw call.
     */
    public final ArrayList pathContents = new ArrayList<>();

    public GradientFillContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, GradientFillData gradientFillData) {
        this.layer = baseLayer;
        this.name = gradientFillData.name;
        this.hidden = gradientFillData.hidden;
        this.drawable = lottieDrawable;
        this.gradientType = gradientFillData.gradientType;
        this.path.setFillType(gradientFillData.fillType);
        // One cache step per 32 ms of the composition. For example, 1000 ms gives 31 steps. Under
        // 32 ms gives 0 steps, every key becomes 17, and one shader serves the whole animation.
        this.cacheSteps = (int) (lottieDrawable.composition.getDuration() / 32.0f);
        // Each animation is added to the layer so the layer drives its progress, and this object
        // listens so that onValueChanged triggers a redraw.
        BaseKeyframeAnimation baseKeyframeAnimationCreateAnimation = gradientFillData.gradientColor.createAnimation();
        this.gradientColorAnimation = (PointKeyframeAnimation) baseKeyframeAnimationCreateAnimation;
        baseKeyframeAnimationCreateAnimation.addListener(this);
        baseLayer.addAnimation(baseKeyframeAnimationCreateAnimation);
        BaseKeyframeAnimation baseKeyframeAnimationCreateAnimation2 = gradientFillData.opacity.createAnimation();
        this.opacityAnimation = (IntegerKeyframeAnimation) baseKeyframeAnimationCreateAnimation2;
        baseKeyframeAnimationCreateAnimation2.addListener(this);
        baseLayer.addAnimation(baseKeyframeAnimationCreateAnimation2);
        BaseKeyframeAnimation baseKeyframeAnimationCreateAnimation3 = gradientFillData.startPoint.createAnimation();
        this.startPointAnimation = (PointKeyframeAnimation) baseKeyframeAnimationCreateAnimation3;
        baseKeyframeAnimationCreateAnimation3.addListener(this);
        baseLayer.addAnimation(baseKeyframeAnimationCreateAnimation3);
        BaseKeyframeAnimation baseKeyframeAnimationCreateAnimation4 = gradientFillData.endPoint.createAnimation();
        this.endPointAnimation = (PointKeyframeAnimation) baseKeyframeAnimationCreateAnimation4;
        baseKeyframeAnimationCreateAnimation4.addListener(this);
        baseLayer.addAnimation(baseKeyframeAnimationCreateAnimation4);
    }

    @Override
    public final void onValueChanged() {
        // Runs on any animation value change; invalidating the drawable schedules a new draw with
        // the updated values.
        this.drawable.invalidateSelf();
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2) {
        MiscUtils.resolveKeyPath(keyPath, i, arrayList, keyPath2, this);
    }

    @Override
    public final void addValueCallback(ViewBindingDelegate viewBindingDelegate, Object obj) {
        PointF pointF = LottieProperty.POINT;
        if (obj == Integer.valueOf(4)) {
            this.opacityAnimation.setValueCallback(viewBindingDelegate);
            return;
        }
        ColorFilter colorFilter = LottieProperty.COLOR_FILTER;
        BaseLayer baseLayer = this.layer;
        if (obj == colorFilter) {
            // The previous filter animation is removed from the layer first, so repeated calls
            // leave only one registered.
            if (this.colorFilterAnimation != null) {
                baseLayer.removeAnimation(this.colorFilterAnimation);
            }
            StaticKeyframeAnimation staticKeyframeAnimation = new StaticKeyframeAnimation(viewBindingDelegate, null);
            this.colorFilterAnimation = staticKeyframeAnimation;
            staticKeyframeAnimation.addListener(this);
            baseLayer.addAnimation(this.colorFilterAnimation);
            return;
        }
        if (obj == LottieProperty.COLOR_FILTER_CALLBACK) {
            if (this.colorFilterCallbackAnimation != null) {
                baseLayer.removeAnimation(this.colorFilterCallbackAnimation);
            }
            StaticKeyframeAnimation staticKeyframeAnimation2 = new StaticKeyframeAnimation(viewBindingDelegate, null);
            this.colorFilterCallbackAnimation = staticKeyframeAnimation2;
            staticKeyframeAnimation2.addListener(this);
            baseLayer.addAnimation(this.colorFilterCallbackAnimation);
        }
    }

    @Override
    public final void setContents(List list, List list2) {
        // Only the second list is scanned, and only PathContent entries are kept; other content
        // types are ignored.
        for (int i = 0; i < list2.size(); i++) {
            Content content = (Content) list2.get(i);
            if (content instanceof PathContent) {
                this.pathContents.add((PathContent) content);
            }
        }
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        this.path.reset();
        int i = 0;
        while (true) {
            ArrayList arrayList = this.pathContents;
            if (i >= arrayList.size()) {
                break;
            }
            // Each path is added through the matrix, so the computed bounds are in transformed
            // coordinates.
            this.path.addPath(((PathContent) arrayList.get(i)).getPath(), matrix);
            i++;
        }
        this.path.computeBounds(rectF, false);
        float f = 1.0f;
        // Grows the bounds by one unit on every side. For example, (10, 10, 50, 50) becomes (9, 9,
        // 51, 51).
        rectF.set(rectF.left - f, rectF.top - f, rectF.right + f, rectF.bottom + f);
    }

    /**
     * With a color callback installed, its values replace the gradient colors. They are written
     * into the given array in place when the lengths match, which overwrites the GradientColor's
     * own array; otherwise they go into a new array of the callback's length. Without the
     * callback, the input array is returned as it is.
     */
    public final int[] resolveColors(int[] iArr) {
        int[] iArr2;
        StaticKeyframeAnimation staticKeyframeAnimation = this.colorFilterCallbackAnimation;
        int i = 0;
        if (staticKeyframeAnimation != null) {
            Integer[] numArr = (Integer[]) staticKeyframeAnimation.getCurrentValue();
            if (iArr.length == numArr.length) {
                iArr2 = iArr;
                for (int i2 = 0; i2 < iArr.length; i2++) {
                    iArr[i2] = numArr[i2].intValue();
                }
            } else {
                iArr2 = new int[numArr.length];
                while (i < numArr.length) {
                    iArr2[i] = numArr[i].intValue();
                    i++;
                }
            }
        } else {
            iArr2 = iArr;
        }
        return iArr2;
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i) {
        if (this.hidden) {
            return;
        }
        HashSet hashSet = TraceSection.sections;
        // The merged path is rebuilt on every draw, because member paths and the matrix can change
        // between frames.
        this.path.reset();
        int i2 = 0;
        while (true) {
            ArrayList arrayList = this.pathContents;
            if (i2 >= arrayList.size()) {
                break;
            }
            this.path.addPath(((PathContent) arrayList.get(i2)).getPath(), matrix);
            i2++;
        }
        this.path.computeBounds(this.bounds, false);
        Shader shader;
        if (this.gradientType == GradientType.LINEAR) {
            // On a cache hit, the current points and colors are not read, so all frames within one
            // progress bucket share one shader.
            long cacheKey = getCacheKey();
            shader = (LinearGradient) this.linearGradientCache.get(cacheKey);
            if (shader == null) {
                PointF pointF = (PointF) this.startPointAnimation.getCurrentValue();
                PointF pointF2 = (PointF) this.endPointAnimation.getCurrentValue();
                GradientColor gradientColor = (GradientColor) this.gradientColorAnimation.getCurrentValue();
                int[] colors = resolveColors(gradientColor.colors);
                float[] fArr = gradientColor.positions;
                shader = new LinearGradient(pointF.x, pointF.y, pointF2.x, pointF2.y, colors, fArr, Shader.TileMode.CLAMP);
                this.linearGradientCache.put(cacheKey, shader);
            }
        } else {
            long cacheKey = getCacheKey();
            shader = (RadialGradient) this.radialGradientCache.get(cacheKey);
            if (shader == null) {
                PointF pointF = (PointF) this.startPointAnimation.getCurrentValue();
                PointF pointF2 = (PointF) this.endPointAnimation.getCurrentValue();
                GradientColor gradientColor = (GradientColor) this.gradientColorAnimation.getCurrentValue();
                int[] colors = resolveColors(gradientColor.colors);
                float[] fArr = gradientColor.positions;
                // The radius is the distance from the start point to the end point; for example,
                // (0, 0) to (3, 4) gives 5. A zero distance is raised to 0.001 because
                // RadialGradient requires a positive radius.
                float fHypot = (float) Math.hypot(pointF2.x - pointF.x, pointF2.y - pointF.y);
                if (fHypot <= 0.0f) {
                    fHypot = 0.001f;
                }
                shader = new RadialGradient(pointF.x, pointF.y, fHypot, colors, fArr, Shader.TileMode.CLAMP);
                this.radialGradientCache.put(cacheKey, shader);
            }
        }
        Matrix localMatrix = this.localMatrix;
        // The cached shader is in untransformed coordinates, so the current matrix is set as its
        // local matrix on every draw to match the transformed path.
        localMatrix.set(matrix);
        shader.setLocalMatrix(localMatrix);
        Paint paint = this.fillPaint;
        paint.setShader(shader);
        StaticKeyframeAnimation staticKeyframeAnimation = this.colorFilterAnimation;
        if (staticKeyframeAnimation != null) {
            paint.setColorFilter((ColorFilter) staticKeyframeAnimation.getCurrentValue());
        }
        // Combines the parent alpha (0 to 255) with the animated opacity percentage. For example,
        // parent 255 and opacity 50 give 0.5 × 255 = 127.5, which truncates to 127; the result is
        // then clamped to 0 to 255.
        int alpha = (int) (i / 255.0f * ((Integer) this.opacityAnimation.getCurrentValue()).intValue() / 100.0f * 255.0f);
        PointF point = MiscUtils.POINT;
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        canvas.drawPath(this.path, paint);
        TraceSection.endSection();
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * Rounds each animation's progress into cacheSteps buckets and multiplies the nonzero buckets
     * together. For example, with 31 steps and progress 0.5, 0.5 and 0, the buckets are 16, 16 and
     * 0, and the key is 527 × 16 × 31 × 16 = 4182272, because the zero color bucket leaves the key
     * unchanged.
     */
    public final int getCacheKey() {
        float f = this.startPointAnimation.progress;
        int i = this.cacheSteps;
        int iRound = Math.round(f * i);
        int iRound2 = Math.round(this.endPointAnimation.progress * i);
        int iRound3 = Math.round(this.gradientColorAnimation.progress * i);
        int iHashCode = iRound != 0 ? 527 * iRound : 17;
        if (iRound2 != 0) {
            iHashCode = iHashCode * 31 * iRound2;
        }
        return iRound3 != 0 ? 31 * iHashCode * iRound3 : iHashCode;
    }
}
