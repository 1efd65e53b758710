/*
 * Trace event kinds for packet send, send that expects a reply, packet receive, and API exception,
 * each with an int code. valueOf(int) scans for the code and returns null when it is absent.
 */
package com.netease.nimlib.report.trace;

public enum TraceEventType {

    kSendPacket(0), //发包上报
    kSendAwaitablePacket(1), //可以接收到回包的发包
    kReceivePacket(2), // 收包
    /**
     * Codes jump from 2 to 1000, so valueOf returns null for 3 to 999.
     */
    kApiException(1000), //api异常调用上报
    ;

    private int value;

    TraceEventType(int i) {
        value = i;
    }

    public static TraceEventType valueOf(int i) {
        for (TraceEventType event : TraceEventType.values()) {
            if (event.getValue() == i)
                return event;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
