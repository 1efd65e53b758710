package unnamed;

import android.util.Log;

/** Small StringBuilder helpers of the log line formats. */
public final class LogFormatter {
    private LogFormatter() {
    }

    /** Appends prefix, thread id and suffix: "][MT:" + tid + "]at ". */
    public static void appendThreadInfo(StringBuilder sb, String prefix, long threadId, String suffix) {
        sb.append(prefix).append(threadId).append(suffix);
    }

    /** Appends className + separator + methodName + suffix, e.g. "Foo.bar(". */
    public static void appendMethod(StringBuilder sb, String className, String separator, String methodName, String suffix) {
        sb.append(className).append(separator).append(methodName).append(suffix);
    }

    /** Starts a line with prefix + value + suffix, e.g. "original=" + 5000 + " corrected=". */
    public static StringBuilder startMessage(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** Starts a line with the three parts and a value, e.g. "im" + "" + "joined in " + 120. */
    public static StringBuilder format(String first, String second, String third, long value) {
        return new StringBuilder(first).append(second).append(third).append(value);
    }

    /** Logs prefix + value under tag. */
    public static void log(Object value, String prefix, String tag) {
        Log.i(tag, prefix + value);
    }
}
