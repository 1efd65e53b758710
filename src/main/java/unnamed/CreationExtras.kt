package unnamed

/**
 * Extra values stored by [Key]; two instances are equal when their values are.
 */
public abstract class CreationExtras {

    /**
     * Insertion order is kept, so toString lists values in the order they were stored.
     */
    public final val extras: LinkedHashMap<Key<*>, Any?> = LinkedHashMap()

    /**
     * Equality ignores the concrete subclass; only the stored values are compared.
     */
    public final override fun equals(other: Any?): Boolean {
        if (other !is CreationExtras) return false
        return this.extras == other.extras
    }

    public final override fun hashCode(): Int {
        return extras.hashCode()
    }

    public final override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }

    /**
     * Returns a value associated with the [key].
     */
    public abstract fun <T : Any> get(key: Key<T>): T?

    /** The key of one extra value; its type parameter is the value's type. */
    public interface Key<T>
}
