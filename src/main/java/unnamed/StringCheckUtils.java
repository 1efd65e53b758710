package unnamed;

/**
 * Checks on text: hasText is true for a string with at least one character that is not white
 * space.
 */
public final class StringCheckUtils {
    private StringCheckUtils() {
    }

    public static boolean hasText(CharSequence text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) return true;
        }
        return false;
    }
}
