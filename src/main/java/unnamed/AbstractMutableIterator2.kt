/*
 * Declares an abstract base for mutable iterators over nullable elements, leaving every member to
 * subclasses.
 */
package unnamed

abstract class AbstractMutableIterator2 : MutableIterator<Any?>
