/*
 * An empty subclass of FontTableReader that adds no members.
 */
package unnamed;

public final class ViewHelper extends FontTableReader {
}
