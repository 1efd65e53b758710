/*
 * Draws a rounded rectangle with a drop shadow into a bitmap sized to the drawable's bounds, then
 * passes that bitmap to ReflectUtils.setBitmapReflectively. The shadow settings live in fields
 * that updateShadow and onBoundsChange share. updateShadow rebuilds only when a setting has
 * changed. onBoundsChange rebuilds on every non-empty resize and also recomputes contentBounds,
 * the area inside the shadow.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import java.util.Arrays;

public final class ShadowBitmapDrawable extends BitmapDrawable {
    public int shadowColor;
    public float shadowRadius;
    public float[] cornerRadii;
    public int shadowDx;
    public int shadowDy;
    /**
     * The bounds inset on each side by the shadow radius plus the absolute offset on that axis.
     * Only onBoundsChange sets it.
     */
    public final RectF contentBounds = new RectF();

    public static Bitmap createShadowBitmap(int width, int height, float shadowRadius, float shadowDx,
                                            float shadowDy, int shadowColor, float[] cornerRadii) {
        Bitmap output;
        // A zero or negative size gives a blank 1x1 bitmap instead of a drawn shadow.
        if (width > 0 && height > 0) {
            output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(output);
            RectF shadowRect = new RectF(
                    shadowRadius,
                    shadowRadius,
                    width - shadowRadius,
                    height - shadowRadius);
            // The shape is inset by the radius plus the offset size on each axis so the blurred,
            // shifted shadow stays inside the bitmap. For a 100x60 bitmap with radius 8, dx 2 and
            // dy 4, the rectangle is left 10, top 12, right 90, bottom 48.
            shadowRect.top += Math.abs(shadowDy);
            shadowRect.bottom -= Math.abs(shadowDy);
            shadowRect.left += Math.abs(shadowDx);
            shadowRect.right -= Math.abs(shadowDx);
            Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            shadowPaint.setColor(shadowColor);
            shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            Path path = new Path();
            // addRoundRect reads eight radii from cornerRadii, two per corner.
            path.addRoundRect(shadowRect, cornerRadii, Path.Direction.CW);
            canvas.drawPath(path, shadowPaint);
        } else {
            output = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        }
        return output;
    }

    public final void updateShadow(int shadowColor, float shadowRadius, int shadowDx, int shadowDy, float[] cornerRadii) {
        // Compares against the old values before they are overwritten; Arrays.equals treats two
        // null radius arrays as equal.
        boolean needUpdate = this.shadowColor != shadowColor
                || this.shadowRadius != shadowRadius
                || this.shadowDx != shadowDx
                || this.shadowDy != shadowDy
                || !Arrays.equals(this.cornerRadii, cornerRadii);
        this.shadowColor = shadowColor;
        this.cornerRadii = cornerRadii;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        if (needUpdate) {
            // Uses the current bounds. If this runs before bounds are set, it yields a 1x1 bitmap
            // until onBoundsChange redraws it.
            Bitmap newBitmap = createShadowBitmap(
                    getBounds().width(),
                    getBounds().height(),
                    this.shadowRadius,
                    this.shadowDx,
                    this.shadowDy,
                    this.shadowColor,
                    this.cornerRadii);
            ReflectUtils.setBitmapReflectively(this,
                    new Class[]{Bitmap.class},
                    new Object[]{newBitmap});
        }
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (bounds.right - bounds.left > 0 && bounds.bottom - bounds.top > 0) {
            float left = bounds.left + shadowRadius + Math.abs(shadowDx);
            float right = bounds.right - shadowRadius - Math.abs(shadowDx);
            float top = bounds.top + shadowRadius + Math.abs(shadowDy);
            float bottom = bounds.bottom - shadowRadius - Math.abs(shadowDy);
            contentBounds.set(left, top, right, bottom);
            Bitmap newBitmap = createShadowBitmap(
                    bounds.width(),
                    bounds.height(),
                    this.shadowRadius,
                    this.shadowDx,
                    this.shadowDy,
                    this.shadowColor,
                    this.cornerRadii);
            ReflectUtils.setBitmapReflectively(this,
                    new Class[]{Bitmap.class},
                    new Object[]{newBitmap});
        }
    }
}
