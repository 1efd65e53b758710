/*
 * Produces a blurred copy of a bitmap resource. The source is drawn into a same-size ARGB_8888
 * bitmap, taken from the bitmap pool or newly created, and BitmapBlur blurs that copy. The copy is
 * then wrapped as a pooled resource. The pool is read once from the image library when the object
 * is constructed, and it is used both to get the target bitmap and to wrap the result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class BlurTransformation implements ImageTransformation {

    public final BitmapPool bitmapPool;

    public BlurTransformation(Context context) {
        this.bitmapPool = com.bumptech.glide.a.a(context).b;
        context.getApplicationContext();
    }

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        Bitmap bitmap = (Bitmap) resource.get();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        BitmapPool bitmapPool = this.bitmapPool;
        // A source with zero width or height is not drawn or blurred; a 1x1 ARGB_8888 bitmap is
        // returned in its place.
        if (width > 0 && height > 0) {
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            Bitmap dirty = bitmapPool.getDirty(width, height, config);
            if (dirty == null) {
                dirty = Bitmap.createBitmap(width, height, config);
            }
            Canvas canvas = new Canvas(dirty);
            canvas.scale(1.0f, 1.0f);
            Paint paint = new Paint();
            paint.setFlags(2);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            // A failing blur only prints its stack trace, and the copy is returned as the blur
            // left it.
            try {
                BitmapBlur.blur(dirty);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dirty != null) {
                bitmap = dirty;
            } else {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            return BitmapResource.obtain(bitmapPool, bitmap);
        }
        return BitmapResource.obtain(bitmapPool, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // This is fixed text, so every instance feeds the same bytes into the cache digest.
        messageDigest.update("BlurTransformation(radius=12, sampling=1)".getBytes());
    }
}
