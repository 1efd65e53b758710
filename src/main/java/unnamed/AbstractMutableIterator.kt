/*
 * Declares an internal abstract base for mutable iterators of T, with no members of its own.
 */
package unnamed

internal abstract class AbstractMutableIterator<T> : MutableIterator<T>
