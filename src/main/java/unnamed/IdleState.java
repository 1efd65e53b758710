/*
 * Singleton value for an idle state, whose text form is "Idle".
 */
package unnamed;

public final class IdleState extends CloseUtils {

    public static final IdleState INSTANCE = new IdleState();

    /**
     * Any IdleState instance equals any other, so equality does not depend on identity.
     */
    @Override public final boolean equals(Object o) {
    if (this == o) {
        return true;
    }
    if (!(o instanceof IdleState)) {
        return false;
    }
    return true;
}
    @Override public final int hashCode() {
        // A fixed hash keeps hashCode consistent with equals across all instances.
        return 1870090319;
    }
    @Override
    public final String toString() {
        return "Idle";
    }
}
