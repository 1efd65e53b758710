/*
 * Abstract base for mutable collections of nullable elements, adding no members itself.
 */
package unnamed

abstract class CollectionBase: MutableCollection<Any?> {
}
