/*
 * Holds one StateValue, fixed at construction and read back through getState.
 */
package unnamed;

public final class StateValueHolder {
    public final StateValue state;

    public StateValueHolder(StateValue state) {
        this.state = state;
    }

    public final StateValue getState() {
        return state;
    }
}
