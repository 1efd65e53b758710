/*
 * Declares an abstract FlowCollector base that adds no members of its own.
 */
package unnamed;

public abstract class AbstractCallback implements FlowCollector {
}
