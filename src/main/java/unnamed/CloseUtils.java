package unnamed;

import java.io.Closeable;

/**
 * Closing helpers for try/finally blocks written out by hand.
 */
public final class CloseUtils {

    private CloseUtils() {
    }

    /**
     * Closes the resource after a failure: a failure of close itself is added to the first one as
     * suppressed, so the caller rethrows the first.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
