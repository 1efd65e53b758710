/*
 * Abstract read-only Collection of Any; subclasses implement all of its members.
 */
package unnamed

abstract class AbstractReadOnlyCollection : Collection<Any> {
}
