package unnamed;

import android.util.Log;

/**
 * The failures of the library copies in this package: each named kind throws its exception with
 * the message; warn only logs it.
 */
public final class AudioLogger {
    private static final String TAG = "AudioLogger";

    private AudioLogger() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** A binding's missing view, as generated view bindings report it. */
    public static void error(String message) {
        throw new NullPointerException(message);
    }

    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void logError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
