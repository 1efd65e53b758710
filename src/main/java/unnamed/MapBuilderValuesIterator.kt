/*
 * Iterates a MapBuilder's values. next checks state, returns the value at index, records it as
 * lastIndex and advances index, then calls moveToNext.
 */
package unnamed

import kotlin.collections.builders.MapBuilder

internal class MapBuilderValuesIterator<V>(map: MapBuilder<*, V>) : MapBuilderIterator<V, MutableIterator<V>>(map) {
    public override fun next(): V {
        checkNext()
        if (index < builder.length) {
            lastIndex = index
            index += 1
            val value = builder.valuesArray!![lastIndex]
            moveToNext()
            return value
        }
        throwNoSuchElement()
    }
}
