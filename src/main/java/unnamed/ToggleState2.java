package unnamed;

/**
 * Immutable base that only records whether the state is enabled.
 */
public abstract class ToggleState2 {
    public final boolean enabled;

    public ToggleState2(boolean enabled) {
        this.enabled = enabled;
    }
}
