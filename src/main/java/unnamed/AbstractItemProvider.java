/*
 * Abstract base implementing FlowCollector with no members of its own.
 */
package unnamed;

public abstract class AbstractItemProvider implements FlowCollector {
}
