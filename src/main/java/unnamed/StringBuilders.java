package unnamed;

/** StringBuilder helpers of the toString formats. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** Appends the value and the closing text and gives the line, e.g. "...version=" + "1" + "}". */
    public static String build(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
