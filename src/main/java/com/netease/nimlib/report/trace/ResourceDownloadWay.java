/*
 * Ways a resource can be downloaded, each with an int code. valueOf(int) returns the matching
 * constant or null.
 */
package com.netease.nimlib.report.trace;

public enum ResourceDownloadWay {

    kResourceDownlaodWayNOS(0),
    kResourceDownlaodWayFCS(1),
    /**
     * Code 2 is skipped, so valueOf(2) returns null.
     */
    kResourceDownlaodWayFCSNext(3),
    ;

    private int value;

    ResourceDownloadWay(int v) {
        this.value = v;
    }

    public static ResourceDownloadWay valueOf(int v) {
        for (ResourceDownloadWay type : ResourceDownloadWay.values()) {
            if (type.getValue() == v)
                return type;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
