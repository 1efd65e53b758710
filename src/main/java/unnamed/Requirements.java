package unnamed;

/**
 * Failures of the Kotlin-style argument checks: {@link #fail} throws with the caller's message.
 */
public final class Requirements {

    private Requirements() {
    }

    /** Throws an IllegalArgumentException carrying the message (a failed require). */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
