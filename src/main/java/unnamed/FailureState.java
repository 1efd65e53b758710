package unnamed;

/**
 * Result state holding the cause of a failure.
 */
public final class FailureState extends ResultBase {

    /**
     * Stored as given; a null cause is not rejected.
     */
    public final Throwable cause;

    public FailureState(Throwable cause) {
        this.cause = cause;
    }
}
