package unnamed;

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
}
