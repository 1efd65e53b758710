package unnamed

/**
 * Abstract base class for generic mutable sets.
 */
abstract class AbstractMutableSetBase<E> : MutableCollectionBase<E>(), MutableSet<E>
