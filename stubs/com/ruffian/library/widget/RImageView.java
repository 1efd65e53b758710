// Stand-in for RWidgetHelper (com.ruffian.library.widget), not served by the registry: an image
// view clipped to a circle (is_circle) or to rounded corners (corner_radius), with a border.
package com.ruffian.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;

public class RImageView extends AppCompatImageView {
    private boolean isCircle;
    private float cornerRadius;
    private int borderWidth;
    private int borderColor;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RImageView);
            try {
                isCircle = a.getBoolean(R.styleable.RImageView_is_circle, false);
                // Only the single corner_radius is read; the per-corner radius attributes that the
                // library's image view also accepts are ignored, so those corners stay square
                // here.
                cornerRadius = a.getDimension(R.styleable.RImageView_corner_radius, 0f);
                borderWidth = a.getDimensionPixelSize(R.styleable.RImageView_border_width, 0);
                borderColor = a.getColor(R.styleable.RImageView_border_color, 0);
            } finally {
                a.recycle();
            }
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                if (isCircle) {
                    int size = Math.min(w, h);
                    outline.setOval((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
                } else {
                    outline.setRoundRect(0, 0, w, h, cornerRadius);
                }
            }
        });
        setClipToOutline(isCircle || cornerRadius > 0);
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
        setClipToOutline(isCircle || cornerRadius > 0);
        invalidateOutline();
    }

    public boolean isCircle() {
        return isCircle;
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        setClipToOutline(isCircle || cornerRadius > 0);
        invalidateOutline();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            float half = borderWidth / 2f;
            if (isCircle) {
                float r = Math.min(getWidth(), getHeight()) / 2f - half;
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, borderPaint);
            } else {
                canvas.drawRoundRect(half, half, getWidth() - half, getHeight() - half, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }
}
