/*
 * BaseMap that memoizes its hash code. Each overridden mutator clears cachedHashCode before it
 * delegates, and hashCode recomputes the value from BaseMap only while the cache reads zero.
 */
package unnamed;

public final class HashCachingMap extends BaseMap {
    public int cachedHashCode;

    public HashCachingMap(int i) {
        super(i);
    }

    @Override
    public final Object setValueAt(int i, Object obj) {
        this.cachedHashCode = 0;
        return super.setValueAt(i, obj);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        this.cachedHashCode = 0;
        return super.put(obj, obj2);
    }

    @Override
    public final Object removeAt(int i) {
        this.cachedHashCode = 0;
        return super.removeAt(i);
    }

    @Override
    public final void putAll(BaseMap map) {
        this.cachedHashCode = 0;
        super.putAll(map);
    }

    @Override
    public final void clear() {
        this.cachedHashCode = 0;
        super.clear();
    }

    @Override
    public final int hashCode() {
        int i;
        int i2 = this.cachedHashCode;
        // Zero also serves as the marker for a hash not yet computed, so a map whose real hash is
        // zero is rehashed on every call.
        if (i2 != 0) {
            return i2;
        }
        this.cachedHashCode = super.hashCode();
        i = this.cachedHashCode;
        return i;
    }
}
