/*
 * Defines the two orders in which message queries run, each tied to an integer code (descending 0,
 * ascending 1), and maps a code back to its constant.
 */
package com.netease.nimlib.sdk.v2.message.enums;

public enum V2NIMMessageQueryDirection {
    V2NIM_QUERY_DIRECTION_DESC(0),
    V2NIM_QUERY_DIRECTION_ASC(1);
    
    private final int value;

    V2NIMMessageQueryDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static V2NIMMessageQueryDirection typeOfValue(int value) {
        for (V2NIMMessageQueryDirection type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Any code other than 0 or 1, for example 2, finds no match and returns null, so callers
        // must handle a null result.
        return null;
    }
}
