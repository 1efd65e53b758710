/*
 * Declares an abstract, read-only Set base that subclasses must fully implement.
 */
package unnamed

abstract class SetBase<E> : Set<E>
