package unnamed;

/** A state that must hold: otherwise IllegalStateException with the caller's message. */
public final class StateChecks {
    private StateChecks() {
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
