/*
 * LRU cache with a size limit that calls recycle on each PooledEntry value as it is evicted.
 */
package unnamed;

public final class LongValueReleaseTask extends SizedLruCache {
    @Override
    public final void onItemEvicted(Object prevValue, Object newValue) {
        ((PooledEntry)prevValue).recycle();
    }

    public LongValueReleaseTask(long maxSize) {
        super(maxSize);
    }
}
