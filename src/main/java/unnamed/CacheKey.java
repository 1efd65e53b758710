package unnamed;

import java.security.MessageDigest;

/**
 * A key of the image caches: equal keys name one cached resource, and each key adds its bytes to
 * the digest that names the disk cache entry.
 */
public interface CacheKey {
    void updateDiskCacheKey(MessageDigest messageDigest);
}
