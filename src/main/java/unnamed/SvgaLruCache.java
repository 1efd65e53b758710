package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * The memory cache of released SVGA animations (SvgaCache): its budget is in bytes, and an entry
 * weighs the bytes of its bitmaps.
 */
public final class SvgaLruCache extends LruCache<String, SVGAVideoEntity> {

    public SvgaLruCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, SVGAVideoEntity value) {
        int bytes = 0;
        if (value.getImages() != null) {
            for (Bitmap bitmap : value.getImages().values()) {
                if (bitmap != null) {
                    bytes += bitmap.getByteCount();
                }
            }
        }
        return Math.max(bytes, 1);
    }
}
