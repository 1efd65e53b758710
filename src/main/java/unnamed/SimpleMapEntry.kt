/*
 * Holds a fixed key and value as a map entry. setValue always throws
 * UnsupportedOperationException.
 */
package unnamed

internal class SimpleMapEntry<K, V>(override val key: K,
                                    override val value: V) : MutableMap.MutableEntry<K, V> {

    override fun setValue(newValue: V): V =
            throw UnsupportedOperationException("not implemented")
}
