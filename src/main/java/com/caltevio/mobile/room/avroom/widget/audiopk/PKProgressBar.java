/*
 * Draws a two-sided score bar. setScores turns the two scores into progress, the left side's share
 * of the width, and updateScores either sets it at once or animates it over two seconds, swapping
 * the sides in right-to-left layouts. onDraw clips to a rounded rectangle, fills the left part
 * with one tiled bitmap shader and the rest with the other, then writes each score in white near
 * its end. getMyRectF runs on every draw, stores the leftBarWidth that getOtherRectF reads, and
 * reports that width to block. onSizeChanged rebuilds the clip path and stretches both shaders to
 * the new height.
 */
package com.caltevio.mobile.room.avroom.widget.audiopk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.caltevio.mobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import unnamed.MathUtils;
import unnamed.ScreenUtils;

public final class PKProgressBar extends View {

    /** Smallest width kept for each side's score label. */
    public static final float MIN_SCORE_AREA_WIDTH = DensityUtils.dpToPx(28);

    /**
     * Left side's share of the width, from 0 to 1; 0.5 when both scores are 0.
     */
    public float progress;

    /**
     * Current score animation; cleared when it ends while still current, and on detach.
     */
    public ValueAnimator animator;

    public float scoreMargin;

    public float leftScore = 0.0f;

    public float rightScore = 0.0f;

    /**
     * Left bar width in pixels from the last draw; getOtherRectF starts the right bar here.
     */
    public float leftBarWidth = 0.0f;

    public boolean animating = false;

    /**
     * Asks the next updateScores to animate; the animation's end turns it back off.
     */
    public boolean playAnimation = false;

    public String leftText = "";

    public String rightText = "";

    /**
     * Told the left bar width on every draw.
     */
    public Function1 block;

    public final Paint leftPaint = new Paint();

    public final Paint rightPaint = new Paint();

    public final Paint leftTextPaint = new Paint();

    public final Paint rightTextPaint = new Paint();

    public final RectF leftRect = new RectF();

    public final RectF rightRect = new RectF();

    public final RectF roundRect = new RectF();

    public final Path clipPath = new Path();

    public final float cornerRadius = DensityUtils.dpToPx(2);

    public final Bitmap pinkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_audio_pk_progress_pink);

    public final Bitmap greenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_audio_pk_progress_green);

    public final BitmapShader pinkShader;

    public final BitmapShader greenShader;

    @Nullable
    public final Function1<Float, Unit> getBlock() {
        return block;
    }

    public final void setBlock(@Nullable Function1<? super Float, Unit> block) {
        this.block = block;
    }

    public final boolean getPlayAnimation() {
        return playAnimation;
    }

    public final void setPlayAnimation(boolean playAnimation) {
        this.playAnimation = playAnimation;
    }

    /** Left bar, kept wide enough for both score labels; reports its width to {@link #block}. */
    private final RectF getMyRectF() {
        float width = progress * getWidth();
        // Before layout the width is 0, so no clamping is done and the bar stays at 0.
        if (getWidth() > 0) {
            float minLeft = leftTextPaint.measureText(leftText) + scoreMargin;
            float minRight = rightTextPaint.measureText(rightText) + scoreMargin;
            float minWidth = MIN_SCORE_AREA_WIDTH;
            if (minLeft < minWidth) {
                minLeft = minWidth;
            }
            float rightArea = minRight < minWidth ? minWidth : minRight;
            float maxLeft = getWidth() - rightArea;
            // With a 300 px view and both label areas at an 84 px minimum, progress 0.05 gives 15
            // px, raised to 84, and 0.9 gives 270 px, cut to 216. When the view is too narrow for
            // both areas, the left area wins.
            width = MathUtils.clamp(width, minLeft, maxLeft < minLeft ? minLeft : maxLeft);
        }
        leftBarWidth = width;
        float height = getMeasuredHeight();
        RectF leftRect = this.leftRect;
        leftRect.set(0.0F, 0.0F, width, height);
        Function1 block = this.block;
        if (block != null) {
            block.invoke(leftBarWidth);
        }
        return leftRect;
    }

    /**
     * Must run after getMyRectF in the same draw, since it reads the leftBarWidth that call
     * stores.
     */
    private final RectF getOtherRectF() {
        float left = leftBarWidth;
        float right = getWidth();
        float height = getMeasuredHeight();
        RectF rightRect = this.rightRect;
        rightRect.set(left, 0.0F, right, height);
        return rightRect;
    }

    /**
     * Applies to both labels; zero or negative sizes are ignored.
     */
    public final void setScoreTextSizePx(float px) {
        if (px <= 0.0F) {
            return;
        }
        leftTextPaint.setTextSize(px);
        rightTextPaint.setTextSize(px);
        invalidate();
    }

    /**
     * Zero is allowed; negative margins are ignored.
     */
    public final void setScoreTextMarginPx(float px) {
        if (px < 0.0F) {
            return;
        }
        this.scoreMargin = px;
        invalidate();
    }

    /**
     * Clamps negative scores to 0 and sets progress to left over total, so 30 and 10 give 0.75. It
     * does not redraw; callers invalidate.
     */
    public final void setScores(float leftScore, float rightScore) {
        if (leftScore < 0.0F) {
            leftScore = 0.0F;
        }
        this.leftScore = leftScore;
        if (rightScore < 0.0F) {
            rightScore = 0.0F;
        }
        this.rightScore = rightScore;
        float total = rightScore + leftScore;
        progress = total == 0.0F ? 0.5F : leftScore / total;
    }

    public final void updateScores(float left, float right) {
        // Kept aside because cancelling the running animator fires onAnimationEnd, which turns
        // playAnimation off; restoring it keeps this call's request.
        boolean requested = playAnimation;
        if (animating) {
            ValueAnimator animator = this.animator;
            if (animator != null) {
                animator.cancel();
            }
        }
        playAnimation = requested;
        Context context = getContext();
        // In right-to-left layouts the scores swap, matching the swapped shaders set in the
        // constructor.
        if (ScreenUtils.isRtl(context)) {
            setScores(right, left);
        } else {
            setScores(left, right);
        }
        // Labels show the whole part of the stored scores after the swap: 12.7 shows as 12.
        leftText = String.valueOf((int) leftScore);
        rightText = String.valueOf((int) this.rightScore);
        float progress = this.progress;
        float start = 0.0F;
        if (playAnimation) {
            float mirrored = 1.0F - progress;
            // The sweep starts from the far side: progress 0.25 animates from 0.75 down to 0.25,
            // while progress 0.75 or 0.5 animates up from 0.
            if (progress < mirrored) {
                start = mirrored;
            }
            ValueAnimator previous = this.animator;
            if (previous != null) {
                previous.cancel();
            }
            ValueAnimator animator = ValueAnimator.ofFloat(start, progress);
            animator.setDuration(2000L);
            animating = true;
            animator.addUpdateListener(update -> {
                this.progress = MathUtils.clamp((Float) update.getAnimatedValue(), 0.0F, 1.0F);
                invalidate();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator ended) {
                    animating = false;
                    setPlayAnimation(false);
                    // Only clears the field if no newer animator has replaced this one.
                    if (PKProgressBar.this.animator == ended) {
                        PKProgressBar.this.animator = null;
                    }
                }
            });
            animator.start();
            this.animator = animator;
            return;
        }
        // Without animation the value is applied at once.
        this.progress = MathUtils.clamp(progress, 0.0F, 1.0F);
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        RectF roundRect = this.roundRect;
        // Rebuilds the rounded clip path at the new size and rescales both shaders to the new
        // height.
        roundRect.set(0.0F, 0.0F, w, h);
        Path clipPath = this.clipPath;
        clipPath.reset();
        float radius = this.cornerRadius;
        clipPath.addRoundRect(roundRect, radius, radius, Path.Direction.CW);
        applyShaderScale(pinkShader, pinkBitmap, h);
        applyShaderScale(greenShader, greenBitmap, h);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until updateScores has filled both labels.
        if (leftText.length() == 0 || rightText.length() == 0) {
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        // getMyRectF is called before getOtherRectF because it stores leftBarWidth.
        canvas.drawRect(getMyRectF(), leftPaint);
        canvas.drawRect(getOtherRectF(), rightPaint);
        // Text is drawn after the restore, so the rounded path does not clip the labels.
        canvas.restoreToCount(save);
        float height = getMeasuredHeight();
        Paint textPaint = this.leftTextPaint;
        // Centres the text box vertically: with height 40, ascent -10 and descent 3, the baseline
        // is (40 - 13) / 2 + 10 = 23.5.
        canvas.drawText(leftText, scoreMargin, (height - (textPaint.descent() - textPaint.ascent())) / 2.0F - textPaint.ascent(), textPaint);
        // The right label ends scoreMargin away from the right edge.
        float rightX = getMeasuredWidth() - textPaint.measureText(rightText) - scoreMargin;
        canvas.drawText(rightText, rightX, (getMeasuredHeight() - (textPaint.descent() - textPaint.ascent())) / 2.0F - textPaint.ascent(), rightTextPaint);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the animator so it no longer updates a detached view.
        ValueAnimator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        this.animator = null;
        super.onDetachedFromWindow();
    }

    /** Stretches the shader vertically so the bitmap fills {@code targetHeight}. */
    public static void applyShaderScale(BitmapShader shader, Bitmap bitmap, int targetHeight) {
        if (targetHeight > 0 && bitmap.getHeight() > 0) {
            // A 20 px bitmap in a 40 px view gets scale 2; the width is not scaled. Skipped when
            // either height is 0.
            float scale = (float) targetHeight / bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.setScale(1.0F, scale);
            shader.setLocalMatrix(matrix);
        }
    }

    public PKProgressBar(@NotNull Context context, @Nullable AttributeSet attrs) {
        // 4 has the 2 bit clear, so attrs are kept.
        this(context, attrs, 4);
    }

    public PKProgressBar(@NotNull Context context) {
        // 6 has the 2 bit set, so attrs are dropped.
        this(context, null, 6);
    }

    /** Bit 2 of {@code defaults} drops {@code attrs}; no default style is applied. */
    public PKProgressBar(@NotNull Context context, @Nullable AttributeSet attrs, int defaults) {
        super(context, (defaults & 2) != 0 ? null : attrs, 0);
        // The bitmaps repeat across the width and clamp along the height.
        Shader.TileMode repeat = Shader.TileMode.REPEAT;
        Shader.TileMode clamp = Shader.TileMode.CLAMP;
        pinkShader = new BitmapShader(pinkBitmap, repeat, clamp);
        greenShader = new BitmapShader(greenBitmap, repeat, clamp);
        scoreMargin = DensityUtils.dpToPx(4);
        boolean rtl = ScreenUtils.isRtl(context);
        leftPaint.setAntiAlias(true);
        leftPaint.setFilterBitmap(true);
        // The left paint uses green in right-to-left layouts and pink otherwise; the right paint
        // gets the other one.
        leftPaint.setShader(rtl ? greenShader : pinkShader);
        rightPaint.setAntiAlias(true);
        rightPaint.setFilterBitmap(true);
        rightPaint.setShader(!rtl ? greenShader : pinkShader);
        leftTextPaint.setAntiAlias(true);
        leftTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0F, getResources().getDisplayMetrics()));
        leftTextPaint.setColor(Color.WHITE);
        rightTextPaint.setAntiAlias(true);
        rightTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0F, getResources().getDisplayMetrics()));
        rightTextPaint.setColor(Color.WHITE);
    }
}
