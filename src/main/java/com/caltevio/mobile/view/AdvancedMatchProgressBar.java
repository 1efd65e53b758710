/*
 * Draws a pill-shaped bar whose filled length is the view width times a progress fraction between
 * 0 and 1, with a thin outline traced just inside the filled part. setProgress keeps the value in
 * range and asks for a redraw; onDraw then paints the background, the fill and the outline in that
 * order into three RectF objects created once in the constructor. The fill's shader is cached with
 * the height it was built for and rebuilt only when that height changes. onSizeChanged sets the
 * cached height to -1 so the next draw always rebuilds it.
 */
package com.caltevio.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.MathUtils;

/**
 * 高级匹配进度条：进度部分使用竖直方向的渐变填充，RTL 布局下从右侧开始。
 */
public final class AdvancedMatchProgressBar extends View {
    
    /**
     * Stop offsets for the fill gradient, one for each entry of gradientColors; the two arrays
     * must stay the same length.
     */
    @NonNull
    public static final float[] gradientPositions = new float[]{0.0F, 0.33F, 0.66F, 1.0F};
    
    /**
     * Colours of the fill gradient, applied top to bottom at the offsets in gradientPositions.
     */
    @NonNull
    public static final int[] gradientColors = new int[]{-30517, -2162559, -4915088, -8453};
    
    @NonNull
    public final Paint backgroundPaint;
    
    @NonNull
    public final Paint progressPaint;
    
    @NonNull
    public final Paint strokePaint;
    
    @NonNull
    public final RectF backgroundRect;
    
    @NonNull
    public final RectF progressRect;
    
    @NonNull
    public final RectF strokeRect;
    
    /**
     * Fraction of the width to fill, always within 0..1 because setProgress clamps it.
     */
    public float progress;
    
    @Nullable
    public LinearGradient gradient;
    
    /**
     * Height the cached gradient was built for; -1 marks it stale, since no laid-out view has that
     * height.
     */
    public float lastHeight;
    
    public final float getProgress() {
        return progress;
    }
    
    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() > 0 && getHeight() > 0) {
            // Half the height as the corner radius turns every rounded rect into a pill with fully
            // round ends.
            float cornerRadius = (float) getHeight() / (float) 2;
            this.backgroundRect.set(0.0F, 0.0F, (float) getWidth(), (float) getHeight());
            canvas.drawRoundRect(this.backgroundRect, cornerRadius, cornerRadius, this.backgroundPaint);
            // True when there is nothing to fill, so only the background is drawn; for example
            // progress 0 skips the fill and the outline.
            boolean progressFilled = this.progress <= 0.0F || getWidth() * this.progress <= 0.0F;
            if (!progressFilled) {
                float progressWidth = (float) getWidth() * this.progress;
                float height = (float) getHeight();
                // The gradient spans the view's height, so it depends only on height; building it
                // once per height avoids allocating a shader on every frame.
                if (this.gradient == null || this.lastHeight != height) {
                    this.lastHeight = height;
                    this.gradient = new LinearGradient(0.0F, 0.0F, 0.0F, height, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
                    this.progressPaint.setShader(this.gradient);
                }
                // Layout direction 1 is View.LAYOUT_DIRECTION_RTL. Example: width 300 and progress
                // 0.4 give a fill width of 120, spanning 0..120 left-to-right or 180..300
                // right-to-left.
                boolean isRtl = getLayoutDirection() == 1;
                if (isRtl) {
                    this.progressRect.set((float) getWidth() - progressWidth, 0.0F, (float) getWidth(), (float) getHeight());
                } else {
                    this.progressRect.set(0.0F, 0.0F, progressWidth, (float) getHeight());
                }
                canvas.drawRoundRect(this.progressRect, cornerRadius, cornerRadius, this.progressPaint);
                float strokeWidth = this.strokePaint.getStrokeWidth();
                // A stroke is centred on its path, so moving each edge in by half the stroke width
                // keeps the outline inside the fill. With a stroke of 1px the LTR example becomes
                // 0.5..119.5.
                float inset = strokeWidth / (float) 2;
                if (isRtl) {
                    this.strokeRect.set((float) getWidth() - progressWidth + inset, inset, (float) getWidth() - inset, (float) getHeight() - inset);
                } else {
                    this.strokeRect.set(inset, inset, progressWidth - inset, (float) getHeight() - inset);
                }

                // True when the inset rect has no positive width or height, for example when the
                // fill is narrower than the stroke; the outline is then skipped.
                boolean strokeDrawable = this.strokeRect.width() <= 0.0F;
                if (!strokeDrawable) {
                    strokeDrawable = this.strokeRect.height() <= 0.0F;
                }

                if (!strokeDrawable) {
                    float strokeRadius = this.strokeRect.height() / (float) 2;
                    if (strokeRadius < 0.0F) {
                        strokeRadius = 0.0F;
                    }

                    canvas.drawRoundRect(this.strokeRect, strokeRadius, strokeRadius, this.strokePaint);
                }
            }
        }
    }
    
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.lastHeight = -1.0F;
    }
    
    /**
     * Clamping before the comparison means out-of-range values collapse to 0 or 1 and cause no
     * redraw when the bar is already there.
     */
    public final void setProgress(float value) {
        float clamped = MathUtils.clamp(value, 0.0F, 1.0F);
        if (clamped == this.progress) {
            return;
        }
        this.progress = clamped;
        this.invalidate();
    }
    
    public AdvancedMatchProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // When bit 2 of the third argument is set the attributes are dropped: the two-argument
        // constructor passes 4 and keeps them, the one-argument constructor passes 6 and has none
        // anyway. The default style passed up is always 0.
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, 0);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which keeps the rounded ends smooth; the background is
        // drawn with a transparent colour.
        Paint backgroundPaint = new Paint(1);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.TRANSPARENT);
        this.backgroundPaint = backgroundPaint;
        Paint progressPaint = new Paint(1);
        progressPaint.setStyle(Paint.Style.FILL);
        this.progressPaint = progressPaint;
        Paint strokePaint = new Paint(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(-4107);
        float density = this.getResources().getDisplayMetrics().density;
        // A 0.5dp stroke, for example 1px at density 2.
        strokePaint.setStrokeWidth(0.5F * density);
        this.strokePaint = strokePaint;
        this.backgroundRect = new RectF();
        this.progressRect = new RectF();
        this.strokeRect = new RectF();
        this.lastHeight = -1.0F;
    }
    
    public AdvancedMatchProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 4);
    }
    
    public AdvancedMatchProgressBar(@NonNull Context context) {
        this(context, null, 6);
    }
    
}
