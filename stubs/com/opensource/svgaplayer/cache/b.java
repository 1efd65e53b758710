// Stand-in for SVGAPlayer's bitmap memory cache (com.opensource.svgaplayer.cache, minified name b;
// the player is not served by the registry): one shared LRU of decoded bitmaps, weighed in bytes,
// made on first use. BitmapCache reads and writes it; the app empties it when memory runs low.
package com.opensource.svgaplayer.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class b {
    public static final Lazy<b> c = LazyKt.lazy(b::new);

    public final Lazy<LruCache<String, Bitmap>> b = LazyKt.lazy(() -> new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 16, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    });
}
