/*
 * Two exception kinds coded 0 and 1. valueOf(int) returns the matching constant or null, so
 * callers must handle null for a code such as 2.
 */
package com.netease.nimlib.report.trace;

public enum ExceptionType {

    // 异常类型
    kUncaughtException(0),
    kNullPoint(1),
    ;

    private int value;

    ExceptionType(int v) {
        this.value = v;
    }


    public static ExceptionType valueOf(int v) {
        for (ExceptionType type : ExceptionType.values()) {
            if (type.getValue() == v)
                return type;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
