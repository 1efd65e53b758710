/*
 * Formats log timestamps and log lines. formatTime caches the last result and returns it for an
 * identical millisecond. Within the same second it rewrites only the three millisecond digits of
 * the cached text instead of calling SimpleDateFormat. The cache fields, the shared Date, the
 * buffer and the DateFormat are static and unsynchronized. LogBase reaches them from LogRecord.run
 * on its single executor thread.
 */
package com.netease.nimlib.log.cache;

import android.util.Log;

import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class LogFormatter {
    private static long cachedMillis;
    private static String cachedTimeText;
    private static long cachedSecond;
    private static String cachedFullText;
    private static final DateFormat dateFormat = createDateFormat();
    private static final Date reusableDate = new Date();
    private static final char[] buffer = new char[64];
    private static final TimeZone defaultTimeZone = TimeZone.getDefault();
    private static final DateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    public static String formatTime(long timestamp) {
        try {
            if (timestamp == cachedMillis) {
                return cachedTimeText;
            }
            // Integer division groups all millis of one second. For example, 5999 and 5000 both
            // give second 5.
            long second = timestamp / 1000;
            // within the same second only the millisecond digits of the cached text change
            if (second == cachedSecond && cachedFullText != null) {
                int ms = (int) (timestamp % 1000);
                int dotIndex = cachedFullText.lastIndexOf('.');
                // Requires a dot followed by three digit positions; the "ss.SSS" pattern places
                // the milliseconds right after the last dot.
                if (dotIndex > 0 && dotIndex + 3 < cachedFullText.length()) {
                    int i = 0;
                    for (; i <= dotIndex; i++) {
                        buffer[i] = cachedFullText.charAt(i);
                    }
                    // Writes the milliseconds as three digits. For example, ms 457 gives '4', '5',
                    // '7' and ms 7 gives '0', '0', '7'.
                    buffer[dotIndex + 1] = (char) ('0' + (ms / 100));
                    buffer[dotIndex + 2] = (char) ('0' + ((ms / 10) % 10));
                    buffer[dotIndex + 3] = (char) ('0' + (ms % 10));
                    i = dotIndex + 4;
                    // Copies the zone suffix that follows the milliseconds. The formatted text
                    // fits in the 64-char buffer.
                    if (i < cachedFullText.length()) {
                        for (; i < cachedFullText.length(); i++) {
                            buffer[i] = cachedFullText.charAt(i);
                        }
                        cachedTimeText = new String(buffer, 0, i);
                    } else {
                        cachedTimeText = new String(buffer, 0, dotIndex + 4);
                    }
                    cachedMillis = timestamp;
                    return cachedTimeText;
                }
            }
            Date date = reusableDate;
            date.setTime(timestamp);
            cachedMillis = timestamp;
            cachedTimeText = dateFormat.format(date);
            cachedSecond = second;
            cachedFullText = cachedTimeText;
            return cachedTimeText;
        } catch (Throwable throwable) {
            if (timestamp == cachedMillis) {
                return cachedTimeText;
            }
        }
        Date date = reusableDate;
        date.setTime(timestamp);
        cachedMillis = timestamp;
        cachedTimeText = dateFormat.format(date);
        return cachedTimeText;
    }

    /**
     * Tries English-language locales first so that the zone text is not localized, and uses the
     * device default only last.
     */
    public static DateFormat createDateFormat() {
        try {
            return new SimpleDateFormat("MM-dd HH:mm:ss.SSS zzz", Locale.ENGLISH);
        } catch (Throwable ignore) {
        }
        try {
            return new SimpleDateFormat("MM-dd HH:mm:ss.SSS zzz", Locale.US);
        } catch (Throwable ignore) {
        }
        try {
            return new SimpleDateFormat("MM-dd HH:mm:ss.SSS zzz", Locale.UK);
        } catch (Throwable ignore) {
        }
        return new SimpleDateFormat("MM-dd HH:mm:ss.SSS zzz", Locale.getDefault());
    }

    /**
     * Produces "<time>: <tag>: <message>\r\n", followed by the stack trace and another "\r\n" when
     * a throwable is given.
     */
    public static String formatLine(String tag, String timeText, String message, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append(timeText)
                .append(": ")
                .append(tag)
                .append(": ")
                .append(message)
                .append("\r\n");
        if (throwable != null) {
            builder.append(stackTraceOf(throwable)).append("\r\n");
        }
        return builder.toString();
    }

    /**
     * Android's Log.getStackTraceString returns an empty string for UnknownHostException, so that
     * case uses toString to keep at least a one-line description.
     */
    public static String stackTraceOf(Throwable throwable) {
        if (throwable instanceof UnknownHostException) {
            return throwable.toString();
        }
        return Log.getStackTraceString(throwable);
    }
}
