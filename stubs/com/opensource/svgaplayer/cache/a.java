// Stand-in for SVGAPlayer's animation memory cache (com.opensource.svgaplayer.cache, minified name a;
// the player is not served by the registry): one shared LRU of parsed animations by source, made on
// first use. SVGAParser reads and writes it; the app empties it when memory runs low.
package com.opensource.svgaplayer.cache;

import android.util.LruCache;

import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class a {
    public static final Lazy<a> c = LazyKt.lazy(a::new);

    /** Unbounded until the app sets a size (SVGAParser.setCacheSize). */
    public final Lazy<LruCache<String, SVGAVideoEntity>> b = LazyKt.lazy(() -> new LruCache<>(Integer.MAX_VALUE));
}
