/*
 * Concrete subclass of FontTableReader that adds no members of its own.
 */
package unnamed;

public final class CustomViewBase extends FontTableReader {
}
