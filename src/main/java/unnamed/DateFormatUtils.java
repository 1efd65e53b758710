package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times as text: two-digit parts of a duration, and a time in milliseconds by a pattern. */
public final class DateFormatUtils {
    private DateFormatUtils() {
    }

    /** 5 gives "05", 12 gives "12". */
    public static String padTwo(int value) {
        return TimeUtils.padTwo(value);
    }

    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
