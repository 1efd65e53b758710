/*
 * Marks whether a traced API call ran synchronously or asynchronously, each constant carrying an
 * int code. The lookups turn an int or a numeric string back into a constant.
 */
package com.netease.nimlib.report.trace;

import com.netease.nimlib.log.LogSwitch;

public enum ApiTraceAction {

    K_SYNC(0),

    K_ASYNC(1);

    private int value;

    ApiTraceAction(int i) {
        value = i;
    }

    /**
     * Linear scan over values() that returns null rather than throwing when no constant has the
     * code, e.g. valueOf(2) gives null. It overloads, not replaces, the built-in valueOf(String).
     */
    public static ApiTraceAction valueOf(int i) {
        for (ApiTraceAction action : ApiTraceAction.values()) {
            if (action.getValue() == i)
                return action;
        }
        return null;
    }
    public static ApiTraceAction valueOfStringInt(String value) {
        // A parse failure, such as "abc" or null, is logged and becomes null, as does a valid
        // number with no constant.
        try {
            int intValue = Integer.parseInt(value);
            return ApiTraceAction.valueOf(intValue);
        } catch (Throwable e) {
            LogSwitch.logError("EMApiTraceAction.valueOfStringInt"+e);
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
