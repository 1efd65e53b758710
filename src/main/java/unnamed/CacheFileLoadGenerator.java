/*
 * Checks the disk cache for an already transformed resource and, on a hit, starts fetching that
 * cached file. startNext first works out which resource classes the model can be decoded to and
 * then transcoded to the wanted class, and caches that list in the registry per class triple. It
 * then walks pairs of cache key and resource class, builds a CacheResourceKey for each pair and
 * asks the disk cache for a file. On a hit, the first model loader whose fetcher has a load path
 * is started with this object as its callback, and onDataReady or onLoadFailed pass the outcome
 * on.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class CacheFileLoadGenerator implements FetcherGenerator, DataLoadCallback {
    /**
     * Loaders for the current cache file; null until the first disk cache hit and replaced on each
     * later hit.
     */
    public List modelLoaders;
    public CacheKeyUpdater currentKey;
    /**
     * Index into the helper's cache keys; it is never reset, so a repeated startNext call resumes
     * the walk instead of restarting it.
     */
    public int sourceIndex;
    public final LoadHelper helper;
    public final com.bumptech.glide.load.engine.b callback;
    public int loaderIndex;
    /**
     * Starts at -1 so that the first increment in startNext selects resource class 0 of source key
     * 0.
     */
    public int decodeIndex = -1;
    public File cacheFile;
    /**
     * Volatile so that cancel, even from another thread, sees the request built most recently.
     */
    public volatile LoadRequest loadData;
    /**
     * Disk cache key of the current lookup, passed to both result callbacks.
     */
    public CacheResourceKey originalKey;

    public CacheFileLoadGenerator(LoadHelper helper, com.bumptech.glide.load.engine.b callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final boolean startNext() {
        // With no cache keys nothing can be found, and control falls through to return false.
        ArrayList list = this.helper.getCacheKeys();
        if (!list.isEmpty()) {
            LoadHelper loadHelper = this.helper;
            ComponentRegistry registry = loadHelper.glideContext.getRegistry();
            Class cls = loadHelper.model.getClass();
            Class cls2 = loadHelper.resourceClass;
            Class cls3 = loadHelper.transcodeClass;
            FailureHolder failureHolder = registry.resourceClassCache;
            // Borrows the single pooled lookup key by swapping in null, and builds a fresh key if
            // another caller holds it; the key is put back after the lookup so later calls can
            // reuse it.
            ClassTripleKey acquire = (ClassTripleKey) ((AtomicReference)failureHolder.first).getAndSet(null);
            if (acquire == null) {
                acquire = new ClassTripleKey(cls, cls2, cls3);
            } else {
                acquire.first = cls;
                acquire.second = cls2;
                acquire.third = cls3;
            }
            List list2;
            synchronized ((SimpleArrayMap)failureHolder.second) {
                list2 = (List)((SimpleArrayMap)failureHolder.second).get(acquire);
            }
            ((AtomicReference)failureHolder.first).set(acquire);
            // Cache miss: keep each resource class that some data class of the model decodes to
            // and that has a transcoder to the transcode class, without duplicates.
            if (list2 == null) {
                ArrayList list3 = new ArrayList();
                list2 = list3;
                FailureHolder failureHolder2 = registry.loaderRegistry;
                ArrayList list6;
                synchronized (failureHolder2) {
                    list6 = ((GlideUrlModel)failureHolder2.first).getDataClasses(cls);
                }
                for (Class cls7 : (ArrayList<Class>) list6) {
                    for (Class cls8 : (ArrayList<Class>) registry.decoderRegistry.getResourceClasses(cls7, cls2)) {
                        if (!registry.transcoderRegistry.getTranscodeClasses(cls8, cls3).isEmpty() && !list3.contains(cls8)) {
                            list3.add(cls8);
                        }
                    }
                }
                FailureHolder failureHolder3 = registry.resourceClassCache;
                // Stored under a new key because the pooled key has already been returned and
                // another lookup may overwrite it.
                List cachedList = Collections.unmodifiableList(list2);
                synchronized ((SimpleArrayMap)failureHolder3.second) {
                    ((SimpleArrayMap)failureHolder3.second).put(new ClassTripleKey(cls, cls2, cls3), cachedList);
                }
            }
            if (!list2.isEmpty()) {
                while (true) {
                    // Tries the loaders in order on the cached file and starts only the first
                    // whose fetcher data class has a load path; if every loader fails to match, it
                    // returns false rather than moving on to the next key.
                    if (this.modelLoaders != null && loaderIndex < this.modelLoaders.size()) {
                        this.loadData = null;
                        boolean z = false;
                        while (!z && loaderIndex < this.modelLoaders.size()) {
                            List list5 = this.modelLoaders;
                            int i = this.loaderIndex;
                            this.loaderIndex = i + 1;
                            FileModelLoader modelLoader = (FileModelLoader) list5.get(i);
                            File source = this.cacheFile;
                            LoadHelper loadHelper2 = this.helper;
                            this.loadData = modelLoader.buildLoadData(source, loadHelper2.width, loadHelper2.height, loadHelper2.options);
                            LoadRequest loadData = this.loadData;
                            if (loadData == null || this.helper.getLoadPath(loadData.fetcher.getDataClass()) == null) {
                                z = false;
                            } else {
                                this.loadData.fetcher.loadData(this.helper.priority, this);
                                z = true;
                            }
                        }
                        return z;
                    }
                    // Advances the resource class first, then the source key. With 2 keys and 3
                    // classes the order is (0,0),(0,1),(0,2),(1,0),(1,1),(1,2), and then the
                    // method returns false.
                    int i2 = decodeIndex + 1;
                    decodeIndex = i2;
                    if (i2 >= list2.size()) {
                        int i3 = sourceIndex + 1;
                        sourceIndex = i3;
                        if (i3 >= list.size()) {
                            return false;
                        }
                        decodeIndex = 0;
                    }
                    CacheKeyUpdater sourceKey = (CacheKeyUpdater)list.get(this.sourceIndex);
                    Class cls12 = (Class) list2.get(decodeIndex);
                    Transformation2 transformation = this.helper.getTransformation(cls12);
                    LoadHelper loadHelper3 = this.helper;
                    // The key combines the source key, signature, size, this class's
                    // transformation and the options, so the same source at another size or
                    // transform is a separate entry.
                    this.originalKey = new CacheResourceKey(loadHelper3.glideContext.arrayPool, sourceKey, loadHelper3.signature, loadHelper3.width, loadHelper3.height, transformation, cls12, loadHelper3.options);
                    File file = loadHelper3.diskCacheProvider.getDiskCache().get(originalKey);
                    cacheFile = file;
                    // On a miss the exhausted loaders stay in place, so the loop moves on to the
                    // next pair.
                    if (file != null) {
                        currentKey = sourceKey;
                        modelLoaders = helper.glideContext.getRegistry().getModelLoaders(file);
                        loaderIndex = 0;
                    }
                }
            } else if (!File.class.equals(this.helper.transcodeClass)) {
                throw new IllegalStateException("Failed to find any load path from " + String.valueOf(this.helper.model.getClass())
                        + " to " + this.helper.transcodeClass);
            }
        }
        return false;
    }

    @Override
    public final void cancel() {
        // Reads the volatile field once, so a concurrent reset to null cannot happen between the
        // check and the cancel.
        LoadRequest request = this.loadData;
        if (request != null) {
            request.fetcher.cancel();
        }
    }

    @Override
    public final void onDataReady(Object obj) {
        // Passes the source key that produced the hit, the data, the fetcher, RESOURCE_DISK_CACHE
        // and the full disk cache key.
        this.callback.a(currentKey, obj, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, originalKey);
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        // Passes the disk cache key, the exception, the fetcher and RESOURCE_DISK_CACHE.
        this.callback.c(originalKey, exc, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }
}
