/*
 * Draws a horizontal step bar: a track with one dot per step, a fill over the segments already
 * passed, and a check icon over each completed step. stepCount sets the number of dots and
 * currentStep sets how many count as done. Both are public fields, and nothing here redraws when
 * they change, so a caller must invalidate after setting them. All geometry is recomputed from the
 * view's width and height on every draw.
 */
package com.caltevio.mobile.room.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.caltevio.mobile.R;

import unnamed.ColorUtils;

public final class NewAnchorTaskStepProgressView extends View {

    /**
     * At 1 no track is drawn and the single dot sits at the left, because stepWidth is 0. At 0 or
     * less no dots are drawn.
     */
    public int stepCount = 7;
    /**
     * For example, currentStep 3 fills segments 0–1 and 1–2 (1 < 3 and 2 < 3) but not 2–3, and
     * draws checks on dots 0, 1 and 2.
     */
    public int currentStep;

    public final Paint barPaint;
    public final Paint completedPaint;
    public final Paint dotPaint;
    public final Drawable checkIcon;

    public NewAnchorTaskStepProgressView(Context context) {
        // Mask 6 has bit 2 set, so null is passed for attrs.
        this(context, null, 6);
    }

    public NewAnchorTaskStepProgressView(Context context, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear, so the given attrs reach the View constructor.
        this(context, attrs, 4);
    }

    // Bit 2 of mask means attrs was left out and null is used instead
    public NewAnchorTaskStepProgressView(Context context, AttributeSet attrs, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(0xFF4C4C4C);   // #4C4C4C
        dotPaint.setStyle(Paint.Style.FILL);
        this.dotPaint = dotPaint;
        Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(0xFF4C4C4C);   // #4C4C4C
        barPaint.setStyle(Paint.Style.FILL);
        this.barPaint = barPaint;
        Paint completedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        completedPaint.setColor(0xFFDE00FF);   // #DE00FF
        completedPaint.setStyle(Paint.Style.FILL);
        this.completedPaint = completedPaint;
        this.checkIcon = ColorUtils.getDrawable(context, R.drawable.ic_anchor_task_progress_check);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until layout has given the view a non-zero size.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The dot radius is half the height, so dots span the full height, and the track is inset
        // by one radius at each end to keep the end dots inside the view. For example, a view 20
        // px tall and 200 px wide with 7 steps gives radius 10, a track from 10 to 190 and a
        // stepWidth of 180/6 = 30.
        float dotRadius = getHeight() / 2f;
        float horizontalPadding = dotRadius;
        float lineHeight = dotRadius * 2f;
        float lineY = getHeight() / 2f;
        float totalWidth = getWidth();
        // The check is 2 dp smaller than the dot's diameter, which equals the view height. It is
        // clamped at 0 for very short views.
        float checkSize = lineHeight - getResources().getDisplayMetrics().density * 2f;
        if (checkSize < 0f) checkSize = 0f;
        // Because lineY equals dotRadius, the track runs from 2 dp below the top to 2 dp above the
        // bottom. The completed fill below is inset 4 dp, so it draws thinner than the track.
        float lineStartY = lineY - dotRadius + getResources().getDisplayMetrics().density * 2f;
        float lineEndY = lineY + dotRadius - getResources().getDisplayMetrics().density * 2f;
        float lineLeft = horizontalPadding;
        float lineRight = totalWidth - horizontalPadding;
        int stepCount = this.stepCount;
        float stepWidth = stepCount > 1 ? (lineRight - lineLeft) / (stepCount - 1) : 0f;
        if (stepCount > 1) {
            canvas.drawRect(lineLeft, lineStartY, lineLeft + stepWidth * (stepCount - 1), lineEndY, this.barPaint);
        }
        for (int i = 0; i < stepCount; i++) {
            float dotX = lineLeft + stepWidth * i;
            canvas.drawCircle(dotX, lineY, dotRadius, this.dotPaint);
        }

        // Color the completed segments
        // 完成的segment染色
        int i = 0;
        while (i < stepCount - 1) {
            int stepIndex = i + 1;
            float startX = lineLeft + stepWidth * i;
            float endX = lineLeft + stepWidth * stepIndex;
            if (stepIndex < currentStep) {
                canvas.drawRect(startX, 4f * getResources().getDisplayMetrics().density, endX, getHeight() - 4f * getResources().getDisplayMetrics().density, completedPaint);
            }
            i = stepIndex;
        }

        // Draw checkmarks for completed steps
        // 已完成的Step为对号
        int j = 0;
        while (j < currentStep) {
            float stepX = lineLeft + stepWidth * j;
            Drawable icon = checkIcon;
            if (icon != null) {
                float halfSize = checkSize / 2f;
                // Icon bounds are centred on the dot and truncated to whole pixels, so a
                // fractional checkSize loses up to one pixel.
                int left = (int) (stepX - halfSize);
                int top = (int) (lineY - halfSize);
                int size = (int) checkSize;
                int right = left + size;
                int bottom = top + size;
                icon.setBounds(left, top, right, bottom);
                icon.draw(canvas);
            }
            j++;
        }
    }
}
