/*
 * Null-tolerant emptiness checks: null and a zero-length string count as empty, while whitespace
 * does not.
 */
package com.netease.nim.uikit.common.util.string;

/**
 * Empty checks for strings.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
