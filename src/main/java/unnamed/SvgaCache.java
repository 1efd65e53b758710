/*
 * Keeps SVGAVideoEntity objects by string key in two tiers: referenceCounts maps a key to a holder
 * with a weak ref and a version counter, and memoryCache keeps entries strongly. get reads
 * referenceCounts first and otherwise moves the entry out of memoryCache and registers it again.
 * retain and release change the counter, and release hands the entry to memoryCache once the
 * counter reaches zero or below.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

// Entries in use are held weakly with a counter; released ones move into the LRU cache.
public abstract class SvgaCache {

    public static final ConcurrentHashMap referenceCounts;
    public static final HashMap spareCache;
    /**
     * The capacity argument is a sixteenth of the maximum heap in bytes, e.g. a 256 MiB heap gives
     * 16777216; how entries count against it depends on SvgaLruCache.
     */
    public static final SvgaLruCache memoryCache = new SvgaLruCache((int) (Runtime.getRuntime().maxMemory() / 16));


    static {
        final ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        referenceCounts = concurrentHashMap;
        spareCache = new HashMap();
    }

    /**
     * Empties only memoryCache; holders in referenceCounts stay, and any exception from eviction
     * is swallowed.
     */
    public static final void clearCache() {
        try {
            memoryCache.evictAll();
        } catch (final Exception e) {
        }
    }

    /**
     * Does nothing for a null key or a key with no holder, so get must have registered the key
     * before it can be counted.
     */
    public static final void retain(String key) {
        if (key != null) {
            VersionedWeakRef holder = (VersionedWeakRef) referenceCounts.get(key);
            if (holder != null) {
                synchronized (holder) {
                    holder.version += 1;
                }
            }
        }
    }

    public static final void release(String key) {
        if (key != null) {
            VersionedWeakRef holder = (VersionedWeakRef) referenceCounts.get(key);
            if (holder != null) {
                synchronized (holder) {
                    holder.version += -1;
                }
                // At zero or below the holder is removed, and the entity goes into memoryCache if
                // its weak reference still resolves; a cleared reference leaves nothing cached.
                int version = holder.version;
                if (version <= 0) {
                    VersionedWeakRef removed = (VersionedWeakRef) referenceCounts.remove(key);
                    if (removed != null) {
                        com.opensource.svgaplayer.SVGAVideoEntity cachedEntry = (com.opensource.svgaplayer.SVGAVideoEntity) removed.ref.get();
                        if (cachedEntry != null) {
                            SvgaLruCache lruCache = memoryCache;
                            com.opensource.svgaplayer.SVGAVideoEntity old = (com.opensource.svgaplayer.SVGAVideoEntity) lruCache.put(key, cachedEntry);
                        }
                    }
                }
            }
        }
    }

    public static final com.opensource.svgaplayer.SVGAVideoEntity get(String key) {
        if (key == null) {
            return null;
        }
        ConcurrentHashMap map = referenceCounts;
        com.opensource.svgaplayer.SVGAVideoEntity entry = null;
        VersionedWeakRef holder = (VersionedWeakRef) map.get(key);
        if (holder != null) {
            entry = (com.opensource.svgaplayer.SVGAVideoEntity) holder.ref.get();
        }
        // A missing holder or a cleared reference counts as a miss: the key is dropped, and an
        // entry taken from memoryCache gets a fresh holder, so it sits in only one tier.
        if (entry == null) {
            map.remove(key);
            entry = (com.opensource.svgaplayer.SVGAVideoEntity) memoryCache.remove(key);
            if (entry != null) {
                VersionedWeakRef ref = new VersionedWeakRef(new WeakReference(entry));
                map.put(key, ref);
            }
        }
        return entry;
    }
}
