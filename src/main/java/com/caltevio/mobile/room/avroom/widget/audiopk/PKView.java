/*
 * Shows a PKProgressBar with a flash image, both inflated from a layout. setScores stores the two
 * scores and pushes them to the bar through refreshScores, which also runs when the view becomes
 * shown. onMeasure sizes the bar to half this view's height and the flash to full height at its
 * drawable's aspect ratio. The bar's block moves the flash sideways to the boundary between the
 * two sides on each draw.
 */
package com.caltevio.mobile.room.avroom.widget.audiopk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.caltevio.mobile.R;

import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FloatRounding;
import unnamed.StyleableAttrs;

public final class PKView extends FrameLayout {

    /**
     * Last scores passed in, in the caller's left and right order; the bar swaps them itself in
     * right-to-left layouts.
     */
    public float scoreLeft;

    public float scoreRight;

    public final PKProgressBar progressBar;

    public final ImageView flashView;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Flash width from updateSize; used when measuring the flash and when placing it before it has
     * a width.
     */
    public int flashWidth;

    /** All-zero scores are ignored once real scores have been shown. */
    public final void setScores(float left, float right) {
        // After 5 and 3, a call with 0 and 0 is dropped; at the start, or after reset, 0 and 0 is
        // accepted.
        if (left == 0.0F && right == 0.0F && (this.scoreLeft != 0.0F || this.scoreRight != 0.0F)) {
            return;
        }
        this.scoreLeft = left;
        this.scoreRight = right;
        refreshScores();
    }

    public final void reset() {
        PKProgressBar bar = this.progressBar;
        // The bar's fields are cleared directly here, so this cancel is what stops an animation in
        // flight.
        ValueAnimator animator = bar.animator;
        if (animator != null) {
            animator.cancel();
        }
        bar.animator = null;
        bar.animating = false;
        bar.playAnimation = false;
        bar.leftScore = 0.0F;
        bar.rightScore = 0.0F;
        bar.progress = 0.5F;
        bar.leftText = "";
        bar.rightText = "";
        bar.invalidate();
        // Zeroed before setScores so its all-zero guard lets the call through; the bar then shows
        // 0 and 0 at the centre without animation.
        scoreLeft = 0.0F;
        scoreRight = 0.0F;
        setScores(0.0F, 0.0F);
    }

    public final void refreshScores() {
        boolean shown = isShown();
        PKProgressBar bar = this.progressBar;
        if (shown && getWidth() > 0 && getHeight() > 0) {
            bar.updateScores(scoreLeft, scoreRight);
            return;
        }
        // Both paths hand the stored scores to the bar's updateScores.
        bar.updateScores(scoreLeft, scoreRight);
    }

    /** Bar takes half the height; the flash image keeps its aspect ratio at full height. */
    public final void updateSize(int height) {
        float size = height;
        // Height 60 gives a 30 px bar; the bar is never below 1 px.
        int barHeight = FloatRounding.round(0.5F * size);
        int width = 1;
        if (barHeight < 1) {
            barHeight = 1;
        }
        ViewGroup.LayoutParams barParams = progressBar.getLayoutParams();
        if (barParams.height != barHeight) {
            barParams.height = barHeight;
        }
        ImageView flashView = this.flashView;
        Drawable drawable = flashView.getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // A 40 by 20 drawable at height 60 gives 60 * 40 / 20 = 120 px; a result below 1
            // leaves the width at 1, and without a usable drawable the flash is square.
            int scaledWidth = FloatRounding.round(size * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight());
            if (scaledWidth >= 1) {
                width = scaledWidth;
            }
        } else {
            width = height;
        }
        flashWidth = width;
        ViewGroup.LayoutParams flashParams = flashView.getLayoutParams();
        // Changes the layout params in place; onMeasure calls this before measuring the children,
        // so they are measured with the new values.
        if (flashParams.height != height) {
            flashParams.height = height;
        }
        if (flashParams.width != width) {
            flashParams.width = width;
        }
    }

    @Override
    public final void onVisibilityChanged(@NotNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (!isShown()) {
            return;
        }
        // If layout is settled, the scores go to the bar now; otherwise they go after the next
        // layout, once.
        if (isLaidOut() && !isLayoutRequested()) {
            refreshScores();
            return;
        }
        addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The scores are drawn once the width is known, one time.
                removeOnLayoutChangeListener(this);
                refreshScores();
            }
        });
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        // Only an exact, positive height is applied before the frame measures its children.
        if (mode == View.MeasureSpec.EXACTLY && size > 0) {
            updateSize(size);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the frame has measured itself, the bar and flash are measured again at exact
        // sizes.
        if (getMeasuredHeight() > 0) {
            updateSize(getMeasuredHeight());
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            int barHeight = FloatRounding.round(measuredHeight * 0.5F);
            if (barHeight < 1) {
                barHeight = 1;
            }
            View bar = this.progressBar;
            ViewGroup.LayoutParams layoutParams = bar.getLayoutParams();
            ViewGroup.MarginLayoutParams params;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                params = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                params = null;
            }
            // The bar fills the inner width minus its own margins: width 400, padding 10 and 10,
            // and margins 5 and 5 give 370, never below 0.
            int barWidth = measuredWidth - getPaddingLeft() - getPaddingRight() - (params != null ? params.leftMargin : 0)
                    - (params != null ? params.rightMargin : 0);
            bar.measure(View.MeasureSpec.makeMeasureSpec(barWidth >= 0 ? barWidth : 0, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(barHeight, View.MeasureSpec.EXACTLY));
            int flashWidth = this.flashWidth;
            // The flash is measured at least 1 px wide and at this view's full height.
            int flashWidthSpec = View.MeasureSpec.makeMeasureSpec(flashWidth >= 1 ? flashWidth : 1, View.MeasureSpec.EXACTLY);
            int flashHeightSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
            this.flashView.measure(flashWidthSpec, flashHeightSpec);
        }
    }

    public PKView(@NotNull Context context, @Nullable AttributeSet attrs) {
        // 4 keeps attrs; the one-argument constructor's 6 drops them.
        this(context, attrs, 4);
    }

    public PKView(@NotNull Context context) {
        this(context, null, 6);
    }

    /** Bit 2 of {@code defaults} drops {@code attrs}; no default style is applied. */
    public PKView(@NotNull Context context, @Nullable AttributeSet attrs, int defaults) {
        super(context, (defaults & 2) != 0 ? null : attrs, 0);
        if ((defaults & 2) != 0) {
            attrs = null;
        }
        // Children may draw outside this view's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
        View view = View.inflate(context, R.layout.pk_view, this);
        progressBar = (PKProgressBar) view.findViewById(R.id.pk_progressBar);
        flashView = (ImageView) view.findViewById(R.id.pk_flash);
        progressBar.setBlock(x -> {
            // Centres the flash view on the reported x, kept inside this view's width; the flash's
            // measured width is used first, then its drawable's, then its layout width. Before
            // layout nothing moves.
            if (getWidth() > 0) {
                int width = flashView.getWidth() > 0 ? flashView.getWidth() : flashWidth > 0 ? flashWidth : flashView.getLayoutParams().width;
                if (width > 0) {
                    float maxTranslation = Math.max((float) (getWidth() - width), 0.0f);
                    // In a 300 px view with a 120 px flash, x 50 gives -10, held at 0, and x 280
                    // gives 220, held at 180.
                    flashView.setTranslationX(Math.min(Math.max(x - width / 2.0f, 0.0f), maxTranslation));
                }
            }
            return kotlin.Unit.INSTANCE;
        });
        if (attrs == null) {
            return;
        }
        // Index 1 sets the score text size and index 0 the text margin; the array is recycled even
        // if reading fails.
        TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableAttrs.pkView, 0, 0);
        try {
            if (array.hasValue(1)) {
                progressBar.setScoreTextSizePx(array.getDimension(1, 0.0F));
            }
            if (array.hasValue(0)) {
                progressBar.setScoreTextMarginPx(array.getDimension(0, 0.0F));
            }
        } finally {
            array.recycle();
        }
    }
}
