/*
 * Abstract base type that implements Contract and declares no members of its own.
 */
package unnamed;

public abstract class AbstractBase2 implements Contract {
}
