/*
 * Receives HTTP request tracker reports as strings, once registered through
 * HighAvailableTracker.setHavHttpRequestTracker.
 */
package com.netease.nim.highavailable;

public interface HighAvailableTrackerCallback {
    void onHavHttpRequestTrackerReport(String result);
}
