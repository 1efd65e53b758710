/*
 * Abstract base that joins AdapterCore's behavior to the AdapterContract interface and adds no
 * members of its own.
 */
package unnamed;

public abstract class AbstractAdapterBase extends AdapterCore implements AdapterContract {
}
