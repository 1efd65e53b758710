/*
 * Cache key built from a source key and a signature key. Both feed the disk digest, and both must
 * match for two keys to be equal.
 */
package unnamed;

import java.security.MessageDigest;

public final class DataCacheKey implements CacheKey {
  public final CacheKey signature;
  public final CacheKey sourceKey;

  public DataCacheKey(CacheKey sourceKey, CacheKey signature) {
    this.sourceKey = sourceKey;
    this.signature = signature;
  }

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    // Order matters here: the source goes first, then the signature. Swapping them changes the
    // digest and so the disk key.
    sourceKey.updateDiskCacheKey(messageDigest);
    signature.updateDiskCacheKey(messageDigest);
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof DataCacheKey) {
      DataCacheKey other = (DataCacheKey) o;
      return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int result = sourceKey.hashCode();
    // Standard 31-multiplier combination, consistent with equals.
    result = 31 * result + signature.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "DataCacheKey{"
        + "sourceKey=" + sourceKey
        + ", signature=" + signature
        + '}';
  }
}
