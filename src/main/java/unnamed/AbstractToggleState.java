/*
 * Abstract base holding a single enabled flag that each subclass fixes once, when it is
 * constructed.
 */
package unnamed;

public abstract class AbstractToggleState {
    public final boolean enabled;

    public AbstractToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
