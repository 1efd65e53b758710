/*
 * Kinds of network probe or connect attempt, each with an int code. valueOf(int) finds a constant
 * by linear scan and returns null if none matches.
 */
package com.netease.nimlib.report.trace;

public enum NetworkProbeType {

    kTcpConnect(0),
    kWebSocketProbe(1),
    kWebSocketConnect(2),
    kQuicConnect(3),
    kDecode(4),
    kNetworkTraceRoute(5),
    kNetworkTracePing(6),
    /**
     * Codes are not contiguous: 7 to 999 match nothing, so valueOf returns null for them, while
     * 1000 maps here.
     */
    kTlsProbe(1000),
    ;

    private int value;

    NetworkProbeType(int i) {
        value = i;
    }

    public static NetworkProbeType valueOf(int i) {
        for (NetworkProbeType type : NetworkProbeType.values()) {
            if (type.getValue() == i)
                return type;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
