/*
 * Empty abstract FlowCollector base that declares no members of its own.
 */
package unnamed;

public abstract class AbstractResultCollector implements FlowCollector {
}
