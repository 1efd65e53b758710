/*
 * Abstract read-only Kotlin Set that leaves every member to subclasses.
 */
package unnamed

abstract class ReadOnlySet<T> : Set<T>
