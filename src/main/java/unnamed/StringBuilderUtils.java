package unnamed;

/** StringBuilder helpers of the log lines. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** Appends prefix + value + suffix, e.g. " rtt=" + 800 + " delayCompensation=". */
    public static void appendValue(StringBuilder sb, String prefix, long value, String suffix) {
        sb.append(prefix).append(value).append(suffix);
    }
}
