/*
 * Draws a full background ring and, over it, an arc for progress/maxProgress clockwise from
 * startAngle. Centre and radius are recomputed in onMeasure from the measured size. The setters
 * clamp values, update the paints and invalidate.
 */
package com.pelridor.erban.libcommon.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import unnamed.MathUtils;
import unnamed.StyleableAttrs;

/**
 * 圆环进度条，在View中心绘制圆环
 */
public final class CircleProgressBar extends View {
    /**
     * 圆心横坐标
     */
    public float centerCoord;

    /**
     * 圆心纵坐标
     */
    private float centerY;

    /**
     * 半径
     */
    public float radius;

    /**
     * 圆环背景颜色
     */

    public int ringBgColor = 0xFFcccccc;

    /**
     * Stroke-style paint; its colour and width are set at the end of the constructor.
     */
    public final Paint ringBgPaint;

    /**
     * 圆环进度颜色
     */
    public int ringProgressColor = 0xFF0000ff;

    public final Paint ringProgressPaint;

    /**
     * 圆环宽度
     */
    public float strokeWidth;

    /**
     * 进度开始角度
     */
    public float startAngle = -90;

    /**
     * 最大进度
     */
    public int maxProgress = 100;

    /**
     * 进度
     */
    public int progress;

    public final void setProgress(int value) {
        // Example: with maxProgress 100, 150 becomes 100 and -5 becomes 0.
        this.progress = MathUtils.clamp(value, 0, this.maxProgress);
        invalidate();
    }

    public final void setMaxProgress(int value) {
        // A maximum of at least 1 keeps the onDraw divisor non-zero when set here. Progress is
        // clamped again, so progress 80 with a new maximum of 50 becomes 50.
        if (value < 1) {
            value = 1;
        }
        this.maxProgress = value;
        progress = MathUtils.clamp(progress, 0, maxProgress);
        invalidate();
    }

    public final void setRingBgColor(int color) {
        this.ringBgColor = color;
        this.ringBgPaint.setColor(color);
        invalidate();
    }

    public final void setRingProgressColor(int color) {
        this.ringProgressColor = color;
        ringProgressPaint.setColor(color);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawCircle(centerCoord, centerY, radius, ringBgPaint);
        // Example: 25 of 100 gives 90 degrees. Starting at -90, which is the top, the arc ends at
        // three o'clock, since Android angles grow clockwise from three o'clock.
        float sweepAngle = progress * 360f / maxProgress;

        canvas.drawArc(new RectF(centerCoord - radius, centerY - radius,
                                centerCoord + radius, centerY + radius),
                       startAngle, sweepAngle, false, ringProgressPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // The centre uses half the width horizontally and half the height vertically.
        centerCoord = width / 2f;
        centerY = height / 2f;
        // The stroke is centred on the path, so subtracting the full width leaves room for it.
        // Example: 100x80 px with stroke 10 gives radius 40-10 = 30, and the outer edge sits at
        // 35.
        radius = Math.min(width, height) / 2f - this.strokeWidth;
        setMeasuredDimension(width, height);
    }

    public CircleProgressBar(Context context) {
        // Same flag use as the other views: 6 has bit 2 set and drops attrs, while 4 keeps them.
        this(context, null, 6);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    @SuppressLint("CustomViewStyleable")
    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, ((defStyleAttr & 2) != 0 ? null : attrs), 0);
        AttributeSet styledAttrs = (defStyleAttr & 2) != 0 ? null : attrs;
        float defaultWidthDp = 15f;
        this.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultWidthDp, getResources().getDisplayMetrics());
        float defaultRadiusDp = 9f;
        // Only a starting value; onMeasure replaces it.
        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultRadiusDp, getResources().getDisplayMetrics());

        ringBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringBgPaint.setStyle(Paint.Style.STROKE);

        ringProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringProgressPaint.setStyle(Paint.Style.STROKE);
        ringProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        if (styledAttrs != null) {
            // Indices: 0 background colour, 3 progress colour, 4 stroke width, 5 start angle, 1
            // maximum, 2 progress. The XML values are stored without clamping.
            TypedArray a = context.obtainStyledAttributes(styledAttrs, StyleableAttrs.CIRCLE_PROGRESS_BAR);

            this.ringBgColor = a.getColor(0, ringBgColor);
            this.ringProgressColor = a.getColor(3, ringProgressColor);
            this.strokeWidth = a.getDimension(4, strokeWidth);
            this.startAngle = a.getFloat(5, -90);
            this.maxProgress = a.getInt(1, maxProgress);
            this.progress = a.getInt(2, this.progress);

            a.recycle();
        }

        // Runs after the attributes are read, so the XML colours and stroke width reach both
        // paints.
        this.ringBgPaint.setColor(ringBgColor);
        this.ringBgPaint.setStrokeWidth(this.strokeWidth);
        this.ringProgressPaint.setColor(ringProgressColor);
        this.ringProgressPaint.setStrokeWidth(this.strokeWidth);
    }
}
