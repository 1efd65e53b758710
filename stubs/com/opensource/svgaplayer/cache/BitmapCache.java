// Stand-in for SVGAPlayer's bitmap cache (com.opensource.svgaplayer.cache), not served by the
// registry: an in-memory LRU cache of decoded bitmaps keyed by url and requested size.
package com.opensource.svgaplayer.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapCache {
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 16, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private BitmapCache() {
    }

    /** A key that also names a file: the url's hash and the requested size. */
    public static String generateKey(String url, int reqWidth, int reqHeight) {
        return Integer.toHexString(url.hashCode()) + "_" + url.length() + "_" + reqWidth + "x" + reqHeight;
    }

    public static Bitmap getCachedBitmap(String key) {
        Bitmap bitmap = CACHE.get(key);
        if (bitmap != null && bitmap.isRecycled()) {
            CACHE.remove(key);
            return null;
        }
        return bitmap;
    }

    public static void putCachedBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            CACHE.put(key, bitmap);
        }
    }
}
