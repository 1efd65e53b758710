/*
 * Holds one BoundedCache, built with 24, shared through a static field.
 */
package unnamed;

public abstract class SharedCaches {
    public static final BoundedCache CACHE = new BoundedCache(24);
}
