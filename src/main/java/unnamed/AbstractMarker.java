/*
 * Abstract class with no members of its own that implements ValueCollector.
 */
package unnamed;

public abstract class AbstractMarker implements ValueCollector {
}
