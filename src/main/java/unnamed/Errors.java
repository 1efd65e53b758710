/*
 * Both methods always throw IllegalStateException with the given message; throwIllegalState just
 * delegates, so neither returns normally.
 */
package unnamed;

/** Failing with an IllegalStateException (Kotlin's check/error). */
public final class Errors {
    private Errors() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        illegalState(message);
    }
}
