/*
 * Static helpers that turn counts, scores and amounts into short strings with K, M or B suffixes,
 * check for emptiness and blankness under several names, and count a display width with ASCII as
 * one column and everything else as two. The abbreviators round differently: formatCount and
 * formatNumber round to one decimal through String.format, formatDouble rounds up to one decimal,
 * and formatLong and formatIntK round down to a whole number.
 */
package unnamed;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public abstract class StringFormatUtils {
    /**
     * Serves both as a zero count and, in the BigDecimal calls below, as rounding mode 0
     * (ROUND_UP) and scale 0.
     */
    public static final int ZERO = 0;

    static {
        Pattern.compile("(?: |\\u00A0|\\s|[\\s&&[^ ]])\\s*");
    }

    public static int getDisplayWidth(String s) {
        if (TextUtils.isEmpty(s)) {
            return ZERO;
        }
        int width = ZERO;
        for (int i = ZERO; i < s.length(); i++) {
            // Only chars 1 to 126 count as one column; NUL, DEL, all non-ASCII chars and each half
            // of a surrogate pair count as two, so "ab中" gives 4 and an emoji gives 4.
            if (s.charAt(i) > 0 && s.charAt(i) < 127) {
                width++;
            } else {
                width += 2;
            }
        }
        return width;
    }

    public static String formatCount(int i) {
        if (i < 1000) {
            return String.valueOf(i);
        }
        if (i < 1000000) {
            // String.format uses the default locale, so the decimal mark can be a comma; 1499
            // gives "1.5K" and 2500000 gives "2.5M".
            return String.format("%.1fK", Double.valueOf(((double) i) / 1000.0d));
        }
        return String.format("%.1fM", Double.valueOf(((double) i) / 1000000.0d));
    }

    /**
     * As formatCount, for the rank lists' scores and totals of any number type: 1500 gives "1.5K"
     * and 2500000 gives "2.5M".
     */
    public static String formatNumber(Number value) {
        // longValue drops any fraction first, so 999.9 gives "999".
        long n = value.longValue();
        if (n < 1000) {
            return String.valueOf(n);
        }
        if (n < 1000000) {
            return String.format("%.1fK", Double.valueOf(((double) n) / 1000.0d));
        }
        return String.format("%.1fM", Double.valueOf(((double) n) / 1000000.0d));
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence charSequence) {
        return !isEmpty(charSequence);
    }

    // The other names callers give isEmpty and isNotEmpty (for URLs, nicknames, codes).

    public static boolean isNullOrEmpty(CharSequence charSequence) {
        return isEmpty(charSequence);
    }

    public static boolean isValid(CharSequence charSequence) {
        return isNotEmpty(charSequence);
    }

    /**
     * These look only at length, never at the content the name suggests: any one-character string
     * makes each of them true.
     */
    public static boolean isValidUrl(CharSequence charSequence) {
        return isNotEmpty(charSequence);
    }

    public static boolean isSpecialFormat(CharSequence charSequence) {
        return isNotEmpty(charSequence);
    }

    public static boolean isEncrypted(CharSequence charSequence) {
        return isNotEmpty(charSequence);
    }

    public static boolean isNotNullOrEmpty(CharSequence charSequence) {
        return isNotEmpty(charSequence);
    }

    public static boolean isNonEmpty(CharSequence charSequence) {
        return isNotEmpty(charSequence);
    }

    public static boolean hasValue(CharSequence charSequence) {
        return isNotEmpty(charSequence);
    }

    public static boolean hasText(CharSequence charSequence) {
        return isNotEmpty(charSequence);
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(CharSequence charSequence) {
        // String.trim removes only chars up to U+0020, so a string of non-breaking spaces is not
        // blank.
        return charSequence == null || charSequence.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence charSequence) {
        return !isBlank(charSequence);
    }

    public static boolean isNotBlankString(CharSequence charSequence) {
        return !isBlank(charSequence);
    }

    public static String formatDouble(double d) {
        // Rounds up to one decimal: 1201 gives "1.3K", 1000000000 gives "1.0B", and 999.9 gives
        // "999" because the integer cast truncates.
        if (d >= 1.0E9d) {
            return BigDecimal.valueOf(d / 1.0E9d).setScale(1, ZERO) + "B";
        } else if (d >= 1000000.0d) {
            return BigDecimal.valueOf(d / 1000000.0d).setScale(1, ZERO) + "M";
        } else if (d >= 1000.0d) {
            return BigDecimal.valueOf(d / 1000.0d).setScale(1, ZERO) + "K";
        } else {
            // For NaN every comparison is false and new BigDecimal throws NumberFormatException;
            // infinity reaches the first branch and throws there.
            return d < 1000.0d ? String.valueOf((int) d) : "" + new BigDecimal(d).setScale(1, ZERO);
        }
    }

    public static String formatLong(long j) {
        // Truncates to whole units: 2500000 gives "2M", 1999 gives "1K", and 1000 itself fails the
        // strict test and stays "1000".
        if (j >= 1000000) {
            return new BigDecimal(((float) j) / 1000000.0f).setScale(ZERO, 1) + "M";
        } else if (j > 1000) {
            return new BigDecimal(((float) j) / 1000.0f).setScale(ZERO, 1) + "K";
        } else {
            return String.valueOf(j);
        }
    }

    public static String formatIntK(int i) {
        if (i >= 1000) {
            // Same truncation with a lowercase k, from 1000 on: both 1000 and 1999 give "1k".
            return new BigDecimal(((float) i) / 1000.0f).setScale(ZERO, 1) + "k";
        }
        return String.valueOf(i);
    }

    /** A room's hot or game score, abbreviated as formatDouble does: 1234 gives "1.3K". */
    public static String formatScore(Number score) {
        return formatDouble(score.doubleValue());
    }

    /** The gap to the rank above in the rank lists, abbreviated as formatDouble does. */
    public static String formatDistance(double distance) {
        return formatDouble(distance);
    }

    /** A task reward's count, abbreviated as formatCount does: 1500 gives "1.5K". */
    public static String formatValue(int value) {
        return formatCount(value);
    }
}
