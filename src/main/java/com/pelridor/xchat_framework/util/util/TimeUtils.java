package com.pelridor.xchat_framework.util.util;

/**
 * The screens' time texts under the names the room and chat code call; the formats are those of
 * unnamed.TimeUtils (Western digits).
 */
public class TimeUtils {

    /** Seconds as "mm:ss", or "HH:mm:ss" from an hour on. */
    public static String secToTime(long seconds) {
        return unnamed.TimeUtils.formatDuration(seconds);
    }

    public static String secToTime(int seconds) {
        return secToTime((long) seconds);
    }

    /** A clock unit with two digits at least: 5 gives "05". */
    public static String unitFormat(int value) {
        return unnamed.TimeUtils.padTwo(value);
    }

    /** Milliseconds as "HH:mm:ss". */
    public static String secondToHourMinuteSecond(long millis) {
        return unnamed.TimeUtils.formatHms(millis);
    }

    /** Milliseconds left as "HH:mm:ss", with the whole days before it ("2d 03:04:05") from a day on. */
    public static String timeToDay(long millis) {
        long days = Math.max(millis, 0L) / 86_400_000L;
        String clock = unnamed.TimeUtils.formatHms(millis % 86_400_000L);
        return days > 0 ? days + "d " + clock : clock;
    }

    /** A point in time in milliseconds as text with the pattern. */
    public static String getDateTimeString(long millis, String pattern) {
        return unnamed.TimeUtils.formatDate(millis, pattern);
    }
}
