/*
 * Abstract base joining MicroStateSource and Disposable, with no members of its own.
 */
package unnamed;

public abstract class MicroStateHolder implements MicroStateSource, Disposable {}
