package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time text of the screens: dates by pattern, and durations as clock texts ("05:07",
 * "01:02:03"). Digits are always Western (Locale.US), whatever the app language.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** How long ago the time in milliseconds was, as the feed shows it ("5 minutes ago"). */
    public static String formatRelativeTime(Context context, long millis) {
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * The time of a chat in the chat lists: the clock time for today, "Yesterday", the month and
     * day in this year, the full date before. abbreviate leaves the clock time off the older
     * ones. Without a context the app's is used.
     */
    public static String formatChatTime(Context context, long millis, boolean abbreviate) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar then = java.util.Calendar.getInstance();
        then.setTimeInMillis(millis);
        String clock = formatDate(millis, "HH:mm");
        boolean sameYear = now.get(java.util.Calendar.YEAR) == then.get(java.util.Calendar.YEAR);
        if (sameYear && now.get(java.util.Calendar.DAY_OF_YEAR) == then.get(java.util.Calendar.DAY_OF_YEAR)) {
            return clock;
        }
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(java.util.Calendar.YEAR) == then.get(java.util.Calendar.YEAR)
                && yesterday.get(java.util.Calendar.DAY_OF_YEAR) == then.get(java.util.Calendar.DAY_OF_YEAR)) {
            Context ctx = context != null ? context : com.pelridor.xchat_framework.util.config.BasicConfig.INSTANCE.getAppContext();
            String text = ctx.getString(com.caltevio.mobile.R.string.chat_time_yesterday);
            return abbreviate ? text : text + " " + clock;
        }
        String date = formatDate(millis, sameYear ? "MM-dd" : "yyyy-MM-dd");
        return abbreviate ? date : date + " " + clock;
    }

    /** The time in milliseconds as text with the pattern, in the device's time zone. */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /** Two digits at least: 5 gives "05", 12 gives "12". */
    public static String padTwo(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    public static String padTwo(long value) {
        return padTwo((int) value);
    }

    /** A duration in milliseconds as "HH:mm:ss": 3723000 gives "01:02:03"; negative counts as 0. */
    public static String formatHms(long millis) {
        long seconds = Math.max(millis, 0L) / 1000L;
        return padTwo(seconds / 3600L) + ":" + padTwo(seconds / 60L % 60L) + ":" + padTwo(seconds % 60L);
    }

    /**
     * A duration in seconds as "mm:ss" under an hour (360 gives "06:00") and as "HH:mm:ss" from
     * an hour on (3723 gives "01:02:03"); negative counts as 0.
     */
    public static String formatDuration(long seconds) {
        long s = Math.max(seconds, 0L);
        if (s < 3600L) {
            return padTwo(s / 60L) + ":" + padTwo(s % 60L);
        }
        return padTwo(s / 3600L) + ":" + padTwo(s / 60L % 60L) + ":" + padTwo(s % 60L);
    }

    public static String formatDuration(int seconds) {
        return formatDuration((long) seconds);
    }

    /** A duration in milliseconds, as {@link #formatDuration(long)} shows its whole seconds. */
    public static String formatClock(long millis) {
        return formatDuration(Math.max(millis, 0L) / 1000L);
    }

    // The other names callers give these formats.

    public static String format(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    public static String formatMillisDuration(long millis) {
        return formatClock(millis);
    }

    public static String formatTimeString(long millis) {
        return formatClock(millis);
    }

    public static String formatSeconds(long seconds) {
        return formatDuration(seconds);
    }

    public static String secToTime(int seconds) {
        return formatDuration(seconds);
    }

    public static String unitFormat(int value) {
        return padTwo(value);
    }

    /** A countdown in milliseconds as "HH:mm:ss". */
    public static String formatCountdown(long millis) {
        return formatHms(millis);
    }

    public static String formatCountDown(long millis) {
        return formatHms(millis);
    }

    /** True for a non-empty text of the digits 0-9 only: "1024" yes, "-1", "1.5" and "" no. */
    public static boolean isDigits(CharSequence text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    public static boolean isNumeric(CharSequence text) {
        return isDigits(text);
    }
}
