/*
 * Empty abstract base type that adds only the FlowCollector contract.
 */
package unnamed;

public abstract class BaseLifecycleObserver implements FlowCollector {

}
