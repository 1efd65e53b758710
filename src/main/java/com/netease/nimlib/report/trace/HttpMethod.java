/*
 * Four HTTP request methods coded 0 to 3. valueOf(int) scans the constants and yields null for an
 * unmatched code instead of an exception.
 */
package com.netease.nimlib.report.trace;

public enum HttpMethod {
    // http请求方式
    kGet(0),
    kPost(1),
    kPut(2),
    kDelete(3),
    ;

    private int value;

    HttpMethod(int i) {
        value = i;
    }

    public static HttpMethod valueOf(int i) {
        for (HttpMethod type : HttpMethod.values()) {
            if (type.getValue() == i)
                return type;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
