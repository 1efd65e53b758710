/*
 * Singleton holding one shared ObjectPool constructed with 20.
 */
package unnamed;

public final class PoolHolder {
    public static final PoolHolder INSTANCE = new PoolHolder();
    public final ObjectPool pool = new ObjectPool(20);
}
