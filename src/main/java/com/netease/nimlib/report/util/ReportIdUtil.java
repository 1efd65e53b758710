/*
 * Builds ids of the form scheme-value-timestamp and reads the timestamp back from the text after
 * the last dash. generateId feeds buildId an 8-character uuid prefix and the current time.
 */
package com.netease.nimlib.report.util;

import android.text.TextUtils;

import com.netease.nimlib.util.StringUtils;

/**
 * 生成并解析用于请求 id 等的工具类
 */
public final class ReportIdUtil {

    public static String buildId(String scheme, String value, long timestamp) {
        // With an empty scheme or value, the value is returned as it is, with no timestamp
        // appended.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(scheme)) {
            return value;
        }
        // For example, "req", "a1b2c3d4" and 123 give "req-a1b2c3d4-123".
        return scheme + "-" + value + "-" + timestamp;
    }

    public static Long parseTrailingTimestamp(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        final int idx = id.lastIndexOf('-');
        // No dash, or a trailing dash as in "req-", means there is no timestamp. "req-abc" fails
        // to parse and also yields null.
        if (idx < 0 || idx == id.length() - 1) {
            return null;
        }
        try {
            return Long.parseLong(id.substring(idx + 1));
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    public static String generateId(String scheme) {
        long time = System.currentTimeMillis();
        String suffix = StringUtils.getUuid();
        if (!TextUtils.isEmpty(suffix) && suffix.length() > 8) {
            suffix = suffix.substring(0, 8);
        }
        return buildId(scheme, suffix, time);
    }
}
