/*
 * Draws a row of drawables loaded from resource ids at construction, splitting the bounds' width
 * into one equal slot per drawable. Each drawable is mutated, so setAlpha and setColorFilter,
 * which are passed to every non-null one, leave other users of the same resource untouched. The
 * reported intrinsic size is the constructor's width and height, not anything taken from the
 * digits.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One frame of the match face animation: the digit drawables (or question marks) given by id, side by side in
 * equal slots across the frame's width, each scaled to fit its slot and centred in it.
 */
public final class PlaceholderDrawable extends Drawable {
    private final Drawable[] digits;
    private final int width;
    private final int height;

    public PlaceholderDrawable(Context context, int[] drawableIds, int width, int height) {
        this.width = width;
        this.height = height;
        this.digits = new Drawable[drawableIds.length];
        for (int i = 0; i < drawableIds.length; i++) {
            Drawable d = ContextCompat.getDrawable(context, drawableIds[i]);
            // An id that resolves to nothing leaves a null slot; draw skips it, but its share of
            // the width stays empty.
            this.digits[i] = d != null ? d.mutate() : null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // With no digits the slot width would divide by zero, so nothing is drawn.
        if (digits.length == 0) {
            return;
        }
        Rect bounds = getBounds();
        float slot = bounds.width() / (float) digits.length;
        for (int i = 0; i < digits.length; i++) {
            Drawable d = digits[i];
            if (d == null) {
                continue;
            }
            int iw = d.getIntrinsicWidth();
            int ih = d.getIntrinsicHeight();
            // Without an intrinsic size the digit fills its slot.
            float scale = iw > 0 && ih > 0 ? Math.min(slot / iw, bounds.height() / (float) ih) : 0f;
            // Example: bounds 300x100 with three digits gives slot 100; a 50x80 digit scales by
            // min(100/50, 100/80) = 1.25 to 63x100, and slot 0 places it at left round(18.5) = 19,
            // top 0.
            int dw = scale > 0f ? Math.round(iw * scale) : Math.round(slot);
            int dh = scale > 0f ? Math.round(ih * scale) : bounds.height();
            int left = bounds.left + Math.round(slot * i + (slot - dw) / 2f);
            // Integer division centres vertically; an odd leftover pixel falls below the digit.
            int top = bounds.top + (bounds.height() - dh) / 2;
            d.setBounds(left, top, left + dw, top + dh);
            d.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable d : digits) {
            if (d != null) {
                d.setAlpha(alpha);
            }
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable d : digits) {
            if (d != null) {
                d.setColorFilter(colorFilter);
            }
        }
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, whatever the digits hold, so views behind it are still
        // drawn.
        return PixelFormat.TRANSLUCENT;
    }
}
