/*
 * Supplies a single value, typed only as Object.
 */
package unnamed;

public interface ValueProvider {
    Object getValue();
}
