package unnamed;

import com.qualerix.library_utils.log.LogUtil;

/** Caught failures in the log. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable throwable) {
        throwable.printStackTrace();
    }

    /** Logs prefix + message as an error under tag. */
    public static void logError(String prefix, String message, String tag) {
        LogUtil.e(tag, prefix + message);
    }
}
