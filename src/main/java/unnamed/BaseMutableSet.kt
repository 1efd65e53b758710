/*
 * Base type joining ReadOnlySet's implementation with the MutableSet interface.
 */
package unnamed

abstract class BaseMutableSet<E> : ReadOnlySet<E>(), MutableSet<E>
