package unnamed;

import android.graphics.Bitmap;

/**
 * Holder for a bitmap and its cache key.
 */
public final class CachedBitmap {
    public Bitmap bitmap;
    public final String cacheKey;

    /**
     * @param text     not stored
     * @param cacheKey cache identifier for this entry
     */
    public CachedBitmap(String text, String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
