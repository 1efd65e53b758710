package unnamed;

import android.util.Log;

/**
 * Log lines by tag; the three-part forms join a prefix and a value and log them under the tag
 * given last.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logErrorMessage(String tag, String message) {
        logError(tag, message);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    /** Logs prefix + value as an error under tag. */
    public static void logError(String prefix, String value, String tag) {
        Log.e(tag, prefix + value);
    }

    /** Logs prefix + value under tag. */
    public static void info(String prefix, String value, String tag) {
        Log.i(tag, prefix + value);
    }

    /** Logs prefix + count under tag. */
    public static void logCount(int count, String prefix, String tag) {
        Log.i(tag, prefix + count);
    }

    /** Logs prefix + value + middle + text under tag. */
    public static void logValueAndText(Object value, String prefix, String middle, Object text, String tag) {
        Log.i(tag, prefix + value + middle + text);
    }

    /** Logs prefix + value under tag. */
    public static void logValue(Object value, String prefix, String tag) {
        Log.i(tag, prefix + value);
    }

    /** Logs prefix + value under tag. */
    public static void logWithValue(String prefix, Object value, String tag) {
        Log.i(tag, prefix + value);
    }

    /** Logs prefix + value under tag. */
    public static void logConcat(String prefix, String value, String tag) {
        Log.i(tag, prefix + value);
    }

    /** Logs prefix + value under tag. */
    public static void print(String prefix, String value, String tag) {
        Log.i(tag, prefix + value);
    }

    /** Logs prefix + value under tag at debug level. */
    public static void debugWithValue(Object value, String prefix, String tag) {
        Log.d(tag, prefix + value);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        logWarn(tag, message);
    }
}
