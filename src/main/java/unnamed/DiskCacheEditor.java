/*
 * One class that serves several unrelated roles, picked by its constructor. It can be an editor
 * for an LRU disk cache entry, a supplier that builds a registry inside a Glide trace section, or
 * a plain holder for other groups of objects. The three Object fields hold a different type in
 * each role and are cast back at each use, so a method works only on an instance built by its
 * matching constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Trace;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class DiskCacheEditor implements ValueSupplier {
    public final Object cacheKeyToPool;
    public final Object builder;
    public final Object written;
    public boolean initializing;

    public DiskCacheEditor(LruDiskCache cache, CacheEntry entry) {
        this.cacheKeyToPool = cache;
        this.builder = entry;
        // Holds one written flag per cache value, allocated only when the entry is not yet
        // readable; for a readable entry the array is null and getFile skips the marking.
        this.written = entry.readable ? null : new boolean[cache.valueCount];
    }

    public void abort() throws IOException {
        ((LruDiskCache) this.cacheKeyToPool).completeEdit(this, false);
    }

    public File getFile() {
        File file;
        synchronized ((LruDiskCache) this.cacheKeyToPool) {
            CacheEntry entry = (CacheEntry) this.builder;
            // Only the entry's current editor may hand out files; any other editor gets
            // IllegalStateException.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                ((boolean[]) this.written)[0] = true;
            }
            // Always uses dirty file 0, and the cache directory is created if absent before the
            // path is returned.
            file = entry.dirtyFiles[0];
            ((LruDiskCache) this.cacheKeyToPool).directory.mkdirs();
        }
        return file;
    }

    @Override
    public Object get() {
        // initializing guards against re-entry: a nested get during registry creation reaches the
        // throw below. The finally block clears the flag, so a later call can try again after a
        // failure.
        if (!this.initializing) {
            Trace.beginSection(CommonUtils.traceName("Glide registry"));
            this.initializing = true;
            try {
                return ActivityUtils.createRegistry((com.bumptech.glide.a) this.builder, (List) this.written, (AppModuleConfig) this.cacheKeyToPool);
            } finally {
                this.initializing = false;
                Trace.endSection();
            }
        }
        ThrowHelper.throwIllegalState("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        return null;
    }

    public DiskCacheEditor(ComponentHost host, ComponentListener listener) {
        this.cacheKeyToPool = new MultiCallback(this, 2);
        this.written = host;
        this.builder = listener;
    }

    public DiskCacheEditor(Context context, String name, OpenHelperCallback callback, boolean flag) {
        this.builder = context;
        this.written = name;
        this.cacheKeyToPool = callback;
        this.initializing = flag;
    }

    public DiskCacheEditor(com.bumptech.glide.a builder, List written, AppModuleConfig cacheKeyToPool) {
        this.builder = builder;
        this.written = written;
        this.cacheKeyToPool = cacheKeyToPool;
    }
}
