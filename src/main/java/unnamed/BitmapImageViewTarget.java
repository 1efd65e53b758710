/*
 * Displays a loaded resource in the target's ImageView by casting it to a Bitmap, so any resource
 * of another type fails with ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 将图片转换成ImageView的Image样式
 */
public final class BitmapImageViewTarget extends ImageViewTarget {
    public BitmapImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public final void setResource(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        ((ImageView) view).setImageBitmap(bitmap);
    }
}
