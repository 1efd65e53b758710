/*
 * A Glide bitmap transformation: transform always circle-crops first, then strokes a ring onto
 * that cropped bitmap only when width and colour are both set and the width is positive.
 * updateDiskCacheKey, equals and hashCode all derive from the same two fields, so instances with
 * equal width and colour share cached results and differing ones do not.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Objects;

/**
 * Crops the picture to a circle and draws a ring around it: borderWidth is in dp, borderColor a
 * colour int (GlideImageLoader.loadImageWithBorder passes both from its callers; null draws none).
 */
public final class BorderTransform extends BitmapTransformation {
    public final Float borderWidth;
    public final Integer borderColor;

    public BorderTransform(Float borderWidth, Integer borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (borderWidth == null || borderColor == null || borderWidth <= 0f) {
            return circle;
        }
        // Converts dp to pixels with the system display density: 2 dp at density 3 gives a 6 px
        // stroke.
        float stroke = borderWidth * Resources.getSystem().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(borderColor);
        // A stroke is centred on its circle, so the ring is drawn half a stroke inside the edge:
        // on a 120 px circle with a 6 px stroke, radius 57 covers 54 to 60 and stays unclipped.
        float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - stroke / 2f, paint);
        return circle;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key text, such as BorderTransform(2.0,-1), changes with the fields, so Glide never
        // reuses a bitmap drawn with another ring.
        messageDigest.update(("BorderTransform(" + borderWidth + "," + borderColor + ")").getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BorderTransform && Objects.equals(borderWidth, ((BorderTransform) o).borderWidth)
                && Objects.equals(borderColor, ((BorderTransform) o).borderColor);
    }

    @Override
    public int hashCode() {
        return Objects.hash("BorderTransform", borderWidth, borderColor);
    }
}
