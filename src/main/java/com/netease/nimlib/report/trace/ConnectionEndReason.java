/*
 * Lists why a connection ended, each with an int code and a short lowercase description.
 * valueOf(int) maps a code back, and since codes start at 1, a code such as 0 returns null.
 */
package com.netease.nimlib.report.trace;

public enum ConnectionEndReason {
    // 链接断开原因
    CLOSE(1, "close"),
    BROKEN(2, "broken"),
    KICKED(3, "kicked"),
    ;

    private int value;
    private String desc;

    ConnectionEndReason(int i, String me) {
        this.value = i;
        desc = me;
    }

    public static ConnectionEndReason valueOf(int i) {
        for (ConnectionEndReason type : ConnectionEndReason.values()) {
            if (type.getValue() == i)
                return type;
        }
        return null;
    }

    public String getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }
}
