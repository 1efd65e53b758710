package com.pelridor.xchat_framework.util.util;

/**
 * String checks of the framework.
 */
public class StringUtils {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /** A count in thousands from 1000 up, one decimal cut off: 12345 gives "12.3K", 999 gives "999". */
    public static String transformToK1(long num) {
        if (num < 1000) {
            return String.valueOf(num);
        }
        return String.format(java.util.Locale.US, "%.1fK", Math.floor(num / 100.0) / 10.0);
    }
}
