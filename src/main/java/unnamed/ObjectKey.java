/*
 * Cache key wrapping one non-null object; equality and hash follow the wrapped object, and the
 * disk cache digest is fed the bytes of its string form.
 */
package unnamed;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey {
  public final Object object;

  public ObjectKey(Object object) {
    ViewUtils.checkNotNull(object, "Argument must not be null");
    this.object = object;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" +
            "object=" + object +
            '}';
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Objects with the same toString text give the same digest even when equals tells them apart.
    messageDigest.update(object.toString().getBytes(CHARSET));
  }
}
