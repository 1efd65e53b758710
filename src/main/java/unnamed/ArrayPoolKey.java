/*
 * Mutable lookup key for pooled arrays, identified by size and array class. equals and hashCode
 * both use these two fields, and offer hands the key back to its pool for reuse.
 */
package unnamed;

public final class ArrayPoolKey implements PooledKey {
    public Class arrayClass;
    public final ArrayKeyPool pool;
    public int size;

    public ArrayPoolKey(ArrayKeyPool pool) {
        this.pool = pool;
    }

    @Override // unnamed.PooledKey
    public final void offer() {
        this.pool.release(this);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof ArrayPoolKey)) {
            return false;
        }
        ArrayPoolKey arrayPoolKey = (ArrayPoolKey) obj;
        // Classes are compared by identity, so two keys match only when they hold the same Class
        // object and the same size.
        if (this.size == arrayPoolKey.size && this.arrayClass == arrayPoolKey.arrayClass) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Example: size 4 gives 124 plus the class hash, and a null class adds 0.
        int i = this.size * 31;
        Class cls = this.arrayClass;
        return i + (cls != null ? cls.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Key{size=" + this.size + "array=" + this.arrayClass + "}";
    }
}
