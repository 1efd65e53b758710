package unnamed;

/** Argument checks of the app's Rx chains. */
public final class RxPreconditions {

    private RxPreconditions() {
    }

    /** Returns the value, or throws a NullPointerException with the message when it is null. */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
