/*
 * Records, for the whole process, whether the high-availability tracker has been registered. An
 * AtomicBoolean lets threads see updates without locking, and it reads false until
 * setTrackerRegistered is first called.
 */
package com.netease.nimlib.highavailable;

import unnamed.LogFormatter;

/**
 * 高可用 tracker 注册状态记录
 */
public final class HighAvailableTrackerRegistry {
    private static final java.util.concurrent.atomic.AtomicBoolean trackerRegistered = new java.util.concurrent.atomic.AtomicBoolean(false);

    public static void setTrackerRegistered(boolean registered) {
        LogFormatter.logVerbose("markHavHttpRequestTrackerRegistered, registered=", "HighAvailableTrackerRegistry", registered);
        trackerRegistered.set(registered);
    }

    public static boolean isTrackerRegistered() {
        return trackerRegistered.get();
    }
}
