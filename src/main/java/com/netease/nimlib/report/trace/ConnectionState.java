/*
 * Two socket states coded 0 and 1; valueOf(int) scans the constants and returns null for any other
 * code rather than throwing.
 */
package com.netease.nimlib.report.trace;

public enum ConnectionState {
    // Socket链接状态
    kConnected(0),
    kDisconnected(1),
    ;

    private int value;

    ConnectionState(int i) {
        value = i;
    }

    public static ConnectionState valueOf(int i) {
        for (ConnectionState type : ConnectionState.values()) {
            if (type.getValue() == i)
                return type;
        }
        return null;
    }

    public int getValue() {
        return value;
    }


}
