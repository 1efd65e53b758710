/*
 * Draws a moving highlight band across the text by setting a rotated, translated LinearGradient as
 * the paint shader. onSizeChanged builds the gradient and the travel length. A main-thread Handler
 * runs one frame every frameDelay ms, and each frame shifts translateX and invalidates. onDraw
 * turns translateX into the shader matrix. The loop runs only while shimmerEnabled and
 * visibleToUser are both true, and each caller removes the runnable before posting it so only one
 * chain runs.
 */
package com.caltevio.mobile.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.StyleableAttrs;

public final class ShimmerTextView extends AppCompatTextView {
    public float shimmerWidth;
    public boolean shimmerEnabled;
    public float travelDistance;
    public float translateX;
    public final long frameDelay;
    public float gradientAngle;
    public float shimmerSpread;
    public boolean visibleToUser;
    public final Runnable shimmerRunnable;
    public LinearGradient gradient;
    public final Handler handler;
    public final Matrix shaderMatrix;

    public ShimmerTextView(Context context) {
        this(context, null, 6);
    }

    public ShimmerTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public ShimmerTextView(Context context, AttributeSet attributeSet, int i) {
        // Bit 2 of i drops attributeSet, as the short constructors pass 6 and 4; the local is
        // nulled too, so the styled attributes read below match the superclass.
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        if ((i & 2) != 0) {
            attributeSet = null;
        }
        this.shimmerWidth = 80.0f;
        this.frameDelay = 20L;
        this.shimmerSpread = 5.0f;
        this.gradientAngle = 10.0f;
        this.handler = new Handler(Looper.getMainLooper());
        this.shaderMatrix = new Matrix();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.ShimmerTextView, 0, 0);
        this.shimmerEnabled = obtainStyledAttributes.getBoolean(0, false);
        this.gradientAngle = obtainStyledAttributes.getFloat(1, 10.0f);
        this.shimmerWidth = obtainStyledAttributes.getDimension(4, 80.0f);
        obtainStyledAttributes.getColor(2, -256);
        this.shimmerSpread = obtainStyledAttributes.getFloat(3, 5.0f);
        obtainStyledAttributes.recycle();
        this.shimmerRunnable = this::nextShimmerFrame;
    }

    /**
     * One frame of the shimmer: the gradient moves on by its spread and, past the end of the
     * travel, comes back in from one gradient width left of the text. The loop stops for good when
     * shimmer is off or the view is not visible; enabling or showing it posts the frame again.
     */
    private void nextShimmerFrame() {
        if (!this.shimmerEnabled || !this.visibleToUser) {
            return;
        }
        this.translateX += this.shimmerSpread;
        // Example with the defaults on a 300 by 100 view: travelDistance is about 317.6, so
        // translateX climbs from -80 by 5 per 20 ms frame and wraps after 80 frames.
        if (this.translateX > this.travelDistance) {
            this.translateX = -this.shimmerWidth;
        }
        invalidate();
        this.handler.postDelayed(this.shimmerRunnable, this.frameDelay);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.handler.removeCallbacks(this.shimmerRunnable);
        invalidate();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.shimmerEnabled || !this.visibleToUser || this.gradient == null) {
            return;
        }
        Matrix matrix = this.shaderMatrix;
        matrix.reset();
        matrix.postRotate(this.gradientAngle);
        float f = this.translateX;
        double d = this.gradientAngle;
        // Rotate, then shift by x horizontally and by x·tan(angle) vertically, so the band slides
        // along the tilted direction rather than straight across.
        matrix.postTranslate(f, (float) Math.sin((float) Math.toRadians(d)) / (float) Math.cos((float) Math.toRadians(d)) * f);
        Shader shader = this.gradient;
        if (shader != null) {
            shader.setLocalMatrix(matrix);
        }
        // The shader is attached after super.onDraw has drawn the text, so the matrix set here is
        // used by the next draw.
        getPaint().setShader(this.gradient);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        double d = this.gradientAngle;
        // The travel covers the width plus the vertical drift of the tilted band over the full
        // height; the absolute value keeps it right for negative angles.
        this.travelDistance = Math.abs((float) Math.sin((float) Math.toRadians(d)) / (float) Math.cos((float) Math.toRadians(d)) * h) + w;
        this.translateX = -this.shimmerWidth;
        // Uses the text color at this moment, so a later color change shows only after the next
        // size change. The middle fifth is solid -256 and fades to the text color at both edges,
        // clamped outside 0..shimmerWidth.
        this.gradient = new LinearGradient(0.0f, 0.0f, this.shimmerWidth, 0.0f, new int[]{getCurrentTextColor(), -256, -256, -256, getCurrentTextColor()}, new float[]{0.0f, 0.4f, 0.5f, 0.6f, 1.0f}, Shader.TileMode.CLAMP);
    }

    @Override
    public final void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        // Stored before the shimmerEnabled check, so turning shimmer on later sees the current
        // visibility.
        this.visibleToUser = i == View.VISIBLE;
        if (!this.shimmerEnabled) {
            return;
        }
        Runnable runnable = this.shimmerRunnable;
        if (i == View.VISIBLE) {
            this.handler.removeCallbacks(runnable);
            this.handler.post(runnable);
            return;
        }
        this.handler.removeCallbacks(runnable);
        invalidate();
    }

    public final void setShimmerEnabled(boolean z) {
        if (z == this.shimmerEnabled) {
            return;
        }
        this.shimmerEnabled = z;
        Runnable runnable = this.shimmerRunnable;
        if (z) {
            this.translateX = -this.shimmerWidth;
            this.handler.removeCallbacks(runnable);
            // Posted even while the view is hidden; the frame then returns at once and waits for
            // the view to become visible.
            this.handler.post(runnable);
            return;
        }
        this.handler.removeCallbacks(runnable);
        this.translateX = -this.shimmerWidth;
        // Removing the shader lets the text draw in its plain color again, since onDraw no longer
        // touches the paint once shimmer is off.
        getPaint().setShader(null);
        invalidate();
    }
}
