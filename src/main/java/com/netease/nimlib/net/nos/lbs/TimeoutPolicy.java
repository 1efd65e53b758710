/*
 * Picks an upload timeout in milliseconds from the default time zone: 3000 for zones that
 * TimeZoneUtil treats as China, 6000 for other zones, and 5000 when the zone ID is null or empty
 * or reading it throws.
 */
package com.netease.nimlib.net.nos.lbs;

import com.netease.nimlib.util.TimeZoneUtil;

import java.util.TimeZone;

public class TimeoutPolicy {

    public static long getDefaultTimeout() {
        try {
            TimeZone timeZone = TimeZone.getDefault();
            return getTimeoutForZone(timeZone == null ? null : timeZone.getID());
        } catch (Throwable ignored) {
            return 5000L;
        }
    }

    public static long getTimeoutForZone(String timeZoneId) {
        if (timeZoneId == null || timeZoneId.length() == 0) {
            return 5000L;
        }
        return TimeZoneUtil.isChinaTimeZone(timeZoneId)
                ? 3000L
                : 6000L;
    }
}
