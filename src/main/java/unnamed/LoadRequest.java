/*
 * Holds a cache key and a fetcher in final fields, with entries always the shared empty list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class LoadRequest {
    public final CacheKey key;
    public final List entries;
    public final ResourceFetcher resolver;

    public LoadRequest(CacheKey key, ResourceFetcher resolver) {
        List emptyList = Collections.EMPTY_LIST;
        // Each value, the empty list included, goes through FailureUtils.checkNotNull before it is
        // stored.
        FailureUtils.checkNotNull(key, "Argument must not be null");
        this.key = key;
        FailureUtils.checkNotNull(emptyList, "Argument must not be null");
        this.entries = emptyList;
        FailureUtils.checkNotNull(resolver, "Argument must not be null");
        this.resolver = resolver;
    }
}
