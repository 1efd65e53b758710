/*
 * Holds ping settings, with a time-to-live of 128 and a 1000 ms timeout by default.
 */
package com.pelridor.xchat_framework.im.ping;

public class PingOptions {
    private int timeToLive;
    private int timeoutMillis;

    public PingOptions() {
        this.timeToLive = 128;
        this.timeoutMillis = 1000;
    }

    public int getTimeToLive() {
        return this.timeToLive;
    }

    public int getTimeoutMillis() {
        return this.timeoutMillis;
    }


    /**
     * Values below 1 are raised to 1; for example, 0 becomes 1.
     */
    public void setTimeToLive(int i) {
        this.timeToLive = Math.max(i, 1);
    }

    /**
     * The timeout never drops below 1000 ms: 500 becomes 1000, while 3000 stays 3000.
     */
    public void setTimeoutMillis(int i) {
        this.timeoutMillis = Math.max(i, 1000);
    }
}
