/*
 * Iterates a MapBuilder's entries by slot index; next returns an entry that points back into the
 * map, while appendEntry and entryHashCode consume the current slot in place, writing it as
 * key=value or returning its hash, and each then calls advance().
 */
package unnamed

import kotlin.collections.builders.MapBuilder

internal class EntryIterator(map: MapBuilder<*, *>) :
    MapBuilderIterator<Map.Entry<*, *>>(map), MutableIterator<Map.Entry<*, *>> {
    override fun next(): Map.Entry<*, *> {
        checkModification()
        if (index >= map.length) Requirements.noSuchElement()
        val index = index++
        lastIndex = index
        val result = MapBuilderEntry(map, index)
        advance()
        return result
    }

    fun appendEntry(sb: StringBuilder) {
        if (index >= map.length) Requirements.noSuchElement()
        lastIndex = index++
        val key = map.keysArray[lastIndex]
        // A key or value that is the map itself prints as "(this Map)", so that printing a
        // self-containing map does not recurse without end.
        if (key === map) sb.append("(this Map)") else sb.append(key)
        sb.append('=')
        val values = map.valuesArray
        val value = values!![lastIndex]
        if (value === map) sb.append("(this Map)") else sb.append(value)
        advance()
    }

    fun entryHashCode(): Int {
        if (index >= map.length) Requirements.noSuchElement()
        lastIndex = index++
        val hash = map.keysArray[lastIndex]?.hashCode() ?: 0
        val value = map.valuesArray!![lastIndex]
        // Follows the Map.Entry rule: the key hash xor the value hash, with null counting as 0;
        // for example, 5 xor 3 gives 6.
        val xor = hash xor (value?.hashCode() ?: 0)
        advance()
        return xor
    }
}
