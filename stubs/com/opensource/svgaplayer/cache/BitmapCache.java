// Stand-in for SVGAPlayer's bitmap cache (com.opensource.svgaplayer.cache), not served by the
// registry: an in-memory LRU cache of decoded bitmaps keyed by url and requested size (the shared
// cache of cache.b).
package com.opensource.svgaplayer.cache;

import android.graphics.Bitmap;

public final class BitmapCache {
    private BitmapCache() {
    }

    /** A key that also names a file: the url's hash and the requested size. */
    public static String generateKey(String url, int reqWidth, int reqHeight) {
        return Integer.toHexString(url.hashCode()) + "_" + url.length() + "_" + reqWidth + "x" + reqHeight;
    }

    public static Bitmap getCachedBitmap(String key) {
        Bitmap bitmap = b.c.getValue().b.getValue().get(key);
        if (bitmap != null && bitmap.isRecycled()) {
            b.c.getValue().b.getValue().remove(key);
            return null;
        }
        return bitmap;
    }

    public static void putCachedBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            b.c.getValue().b.getValue().put(key, bitmap);
        }
    }
}
