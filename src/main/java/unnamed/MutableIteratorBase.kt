package unnamed

/**
 * A base class to simplify implementing the [MutableIterator] interface.
 */
public abstract class MutableIteratorBase : MutableIterator<Any>
