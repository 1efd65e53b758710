package com.caltevio.mobile.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span drawn centred on the text line (the report icon of a call message, the diamond of
 * a game rank's amount), whatever the line's font metrics.
 */
public class CenterImageSpan extends ImageSpan {
    public CenterImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            // The line grows around the text's centre to fit the drawable's height.
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            int centerY = textMetrics.ascent + (textMetrics.descent - textMetrics.ascent) / 2;
            int half = bounds.height() / 2;
            fm.ascent = centerY - half;
            fm.top = fm.ascent;
            fm.descent = centerY + half;
            fm.bottom = fm.descent;
        }
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
        int translateY = y + (textMetrics.descent + textMetrics.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
