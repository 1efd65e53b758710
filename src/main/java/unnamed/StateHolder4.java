package unnamed;

/**
 * Immutable holder for one StateValue; getState returns the same reference it was given.
 */
public final class StateHolder4 {
    public final StateValue state;

    public StateHolder4(StateValue state) {
        this.state = state;
    }

    public final StateValue getState() {
        return state;
    }
}
