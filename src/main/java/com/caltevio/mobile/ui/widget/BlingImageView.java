/*
 * Draws a shine bitmap that sweeps across the image in a loop, with its position and opacity taken
 * from moveXPercent and alphaX. The bitmap comes from a styled attribute or a default mipmap and
 * is rendered at its intrinsic size, and srcRect covers the whole bitmap. onLayout scales dstRect
 * to the view height while keeping the bitmap's aspect ratio, and onDraw shifts that rectangle
 * horizontally before drawing. Attaching starts an endless pair of 2500 ms animators whose update
 * listeners receive this view, and detaching cancels them. When registered is set, both attach and
 * detach remove this view's token from the manager's set.
 */
package com.caltevio.mobile.ui.widget;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;

import java.util.HashSet;

import unnamed.BlingAnimatorUpdateListener;
import unnamed.CollectionUtils;
import unnamed.NetworkConfigManager;
import unnamed.StyleableAttrs;

public final class BlingImageView extends AppCompatImageView {
    /** The key this view is registered under in the manager's set of tokens. */
    public final Object token;
    /**
     * When true, the next attach or detach removes the token from the manager's set and then
     * clears this flag.
     */
    public boolean registered;
    /**
     * The view height dstRect was last sized for. onLayout skips recomputing while the height
     * stays the same.
     */
    public int lastHeight;
    /**
     * The running animator set while the view is attached; it is null after detach.
     */
    public AnimatorSet animatorSet;
    public Bitmap bitmap;
    public final long duration;
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();
    /**
     * The flag 1 is ANTI_ALIAS_FLAG.
     */
    public final Paint paint = new Paint(1);
    public float alphaX;
    /**
     * At 0 the bitmap sits just off the left edge of the view, and at 1 it sits just off the right
     * edge.
     */
    public float moveXPercent;

    public BlingImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.duration = 2500L;
        this.token = new Object();
        // This default is used when there is no attribute set or the attribute is absent.
        int n = R.mipmap.ic_badge_bling;
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.BLING_IMAGE_VIEW_ATTRS);
            // Index 0 is the first entry of the styleable array.
            n = typedArray.getResourceId(0, R.mipmap.ic_badge_bling);
            typedArray.recycle();
        }
        this.setAdjustViewBounds(true);
        if (this.bitmap != null) {
            return;
        }
        Bitmap bitmap = BlingImageView.createBitmap(context, n);
        if (bitmap != null) {
            this.bitmap = bitmap;
            this.srcRect.right = bitmap.getWidth();
            this.srcRect.bottom = bitmap.getHeight();
        }
    }

    public BlingImageView(Context context) {
        this(context, null);
    }

    // Renders the drawable into a bitmap of at least 1x1 pixels
    public static Bitmap createBitmap(Context context, int n) {
        Drawable drawable = CollectionUtils.getDrawable(context, n);
        if (drawable == null) {
            return null;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        // Drawables with no intrinsic size report values below 1, so each dimension is clamped to
        // 1. For example, a drawable reporting -1 by -1 yields a 1x1 bitmap.
        int width = intrinsicWidth < 1 ? 1 : intrinsicWidth;
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // ARGB_4444 stores 16 bits per pixel.
        Bitmap bitmap = Bitmap.createBitmap(width, intrinsicHeight >= 1 ? intrinsicHeight : 1, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public final float getAlphaX() {
        return this.alphaX;
    }

    public final float getMoveXPercent() {
        return this.moveXPercent;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        AnimatorSet animatorSet = this.animatorSet;
        // A new set is built only when none is running, so repeated attaches do not stack
        // animators.
        if (animatorSet == null || !animatorSet.isRunning()) {
            animatorSet = this.animatorSet;
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            ValueAnimator moveAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            moveAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            moveAnimator.setRepeatCount(ValueAnimator.INFINITE);
            moveAnimator.setRepeatMode(ValueAnimator.RESTART);
            moveAnimator.setDuration(this.duration);
            moveAnimator.addUpdateListener(new BlingAnimatorUpdateListener(this, 0));
            // Both keyframes hold 1.0, so this animator's value stays at full opacity for the
            // whole cycle.
            ValueAnimator alphaAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofKeyframe(View.ALPHA, Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(1.0f, 1.0f)));
            alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
            alphaAnimator.setDuration(this.duration);
            alphaAnimator.addUpdateListener(new BlingAnimatorUpdateListener(this, 1));
            animatorSet = new AnimatorSet();
            // The two animators share the same duration and repeat mode, so they stay in step.
            animatorSet.playTogether(moveAnimator, alphaAnimator);
            animatorSet.start();
            this.animatorSet = animatorSet;
        }
        if (!this.registered) {
            return;
        }
        // Drop this view's token from the manager's registered set
        HashSet tokens = NetworkConfigManager.getInstance().registeredTokens;
        tokens.remove(this.token);
        tokens.size();
        this.registered = false;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // Clearing the field makes the next attach build a fresh set.
        this.animatorSet = null;
        if (!this.registered) {
            return;
        }
        HashSet tokens = NetworkConfigManager.getInstance().registeredTokens;
        tokens.remove(this.token);
        tokens.size();
        this.registered = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = this.dstRect;
        // This fallback sizes dstRect when onLayout has not done so. For example, a 60 px tall
        // view with a 40x120 bitmap gives right = 60*40/120 = 20.
        if (rect.width() == 0) {
            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                rect.left = 0;
                rect.right = this.getHeight() * bitmap.getWidth() / bitmap.getHeight();
                rect.bottom = this.getHeight();
            }
        }
        int width = rect.width();
        // The bitmap sweeps from fully off the left edge to fully off the right edge. With a view
        // width of 200 and a rect width of 20, a value of 0 gives left -20, 0.5 gives 90, and 1
        // gives 200.
        rect.left = (int)(this.moveXPercent * (this.getWidth() + width) - width);
        rect.right = rect.left + width;
        Paint paint = this.paint;
        paint.setXfermode(null);
        // The 0..1 fraction is scaled to a paint alpha; for example, 0.5 gives 127.
        paint.setAlpha((int)(this.alphaX * 255.0f));
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, this.srcRect, rect, paint);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The view has no height yet, so there is nothing to size against.
        if (this.getHeight() <= 0) return;
        if (this.lastHeight == this.getHeight()) {
            return;
        }
        this.lastHeight = this.getHeight();
        Bitmap bitmap = this.bitmap;
        if (bitmap == null) return;
        Bitmap bitmap2 = bitmap;
        // The width is scaled to the height with integer division, which truncates. For example, a
        // height of 50 with a 30x40 bitmap gives 50*30/40 = 37.
        int n = this.getHeight() * bitmap2.getWidth() / bitmap2.getHeight();
        Rect rect = this.dstRect;
        rect.right = n;
        rect.bottom = this.getHeight();
        rect.left = 0;
    }

    public final void setAlphaX(float f) {
        this.alphaX = f;
    }

    public final void setMoveXPercent(float f) {
        this.moveXPercent = f;
    }

    /**
     * dstRect is not touched here, so the new bitmap is drawn at the width computed from the
     * previous one until the height changes.
     */
    public final void setBlingImage(int n) {
        Context context = this.getContext();
        Bitmap bitmap = BlingImageView.createBitmap(context, n);
        if (bitmap == null) return;
        this.bitmap = bitmap;
        this.srcRect.right = bitmap.getWidth();
        this.srcRect.bottom = bitmap.getHeight();
    }
}
