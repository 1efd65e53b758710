package unnamed;

import android.content.Context;

/**
 * The application context that the HTTP monitor's notification channel reads (NetClient sets it
 * before adding MonitorInterceptor), and the argument and state guards.
 */
public final class Preconditions {

    public static Context context;

    private Preconditions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /** A Kotlin "when" met a value that none of its branches names. */
    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
