/*
 * A map base whose subclasses supply only the entry set; AbstractMap derives keys, size and
 * lookups from it.
 */
package unnamed

import java.util.AbstractMap

abstract class BaseMap : AbstractMap<Any?, Any?>, MutableMap<Any?, Any?> {
    constructor() : super()

    // The argument is ignored.
    constructor(i: Int) : super()

    abstract override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>

    /**
     * A live view that reads through entries.
     */
    override val keys: MutableSet<Any?>
        get() = super.keys

    override val size: Int
        get() = super.size
}
