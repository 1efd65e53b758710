/*
 * Abstract base whose no-argument constructor passes null, 0 and null to its superclass
 * constructor.
 */
package unnamed;

public abstract class AbstractChannelFlowBase extends kotlinx.coroutines.flow.internal.a {
    protected AbstractChannelFlowBase() {
        super(null, 0, null);
    }
}
