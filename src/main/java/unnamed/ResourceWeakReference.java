/*
 * Weak reference to a cached resource that keeps its key and cacheable flag as strong fields, so
 * both can still be read after the referent is collected and the reference reaches the queue. The
 * resource field starts out null.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ResourceWeakReference extends WeakReference {
    public final CacheKey key;
    public Resource resource;
    public final boolean isCacheable;

    public ResourceWeakReference(CacheKey key, CachedResource referent, ReferenceQueue queue) {
        super(referent, queue);
        ViewUtils.checkNotNull(key, "Argument must not be null");
        this.key = key;
        boolean cacheable = referent.cacheable;
        this.resource = null;
        this.isCacheable = cacheable;
    }
}
