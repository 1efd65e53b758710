/*
 * Abstract ls1 implementation that adds nothing, so concrete subclasses must supply emit
 * themselves.
 */
package unnamed;

public abstract class FlowCollectorBase implements ls1 {
}
