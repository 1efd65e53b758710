/*
 * Abstract base type that adds no members to FlowCollector; subclasses supply all of its behavior.
 */
package unnamed;

public abstract class AbstractDelegate implements FlowCollector {
}
