/*
 * Single-method interface whose get returns an untyped value.
 */
package unnamed;

public interface Startable {
    Object get();
}
