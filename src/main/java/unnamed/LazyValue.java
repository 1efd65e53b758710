/*
 * Value holder that yields its value through getValue and reports through isInitialized whether it
 * is set yet.
 */
package unnamed;

public interface LazyValue {
    Object getValue();

    boolean isInitialized();
}
