/*
 * Abstract base for read-only sets of non-null elements, covariant in E.
 */
package unnamed

public abstract class AbstractSetBase<out E : Any> : Set<E>
