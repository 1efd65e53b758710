/*
 * Immutable holder of a single enabled flag.
 */
package unnamed;

public final class ToggleState {
    public final boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
