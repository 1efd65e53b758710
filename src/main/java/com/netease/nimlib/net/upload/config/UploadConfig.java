/*
 * Holds fixed upload tuning values, such as timeouts and retry and thread counts, and picks a read
 * buffer size from the current network type reported by NetworkUtils.
 */
package com.netease.nimlib.net.upload.config;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.util.NetworkUtils;

public class UploadConfig {

    private int maxBufferSize = 128 * 1024; //设置包缓存大小
    private int connectTimeout = 30000;
    private int readTimeout = 30000;
    private int retryCount = 2;
    private int threadCount = 2;
    /**
     * The product is 7,200,000, which is two hours if read as milliseconds.
     */
    private long expireTime = 1000 * 60 * 60 * 2;

    public static boolean enabled = true;

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getBufferSizeByNetwork() {
        try {
            // Type codes 0, 1 and 2 map to 128, 16 and 64 KiB. Any other code, or an exception
            // from the lookup, falls through to the 128 KiB default below.
            switch (NetworkUtils.getNetworkType(AppContext.getContext())) {
                case 0:
                    return 128 * 1024;
                case 1:
                    return 16 * 1024;
                case 2:
                    return 64 * 1024;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 128 * 1024;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getThreadCount() {
        return threadCount;
    }

}
