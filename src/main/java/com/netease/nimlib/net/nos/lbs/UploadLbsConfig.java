/*
 * Holds the settings served with LBS results: cache TTL, retry count, upload timeout and refresh
 * interval. JSON stores them in whole seconds under cacheTTL, maxRetry, uploadTimeout and
 * lbsRefreshInterval, while the fields hold milliseconds. fromJson and toJson convert in each
 * direction, and createDefault supplies 1800 s, 1 retry, 15 s and 300 s.
 */
package com.netease.nimlib.net.nos.lbs;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import com.netease.nimlib.util.JsonListUtil;

/**
 * IM NOS LBS 配置参数
 */
public class UploadLbsConfig {

    private final long cacheTtlMillis;

    private final int maxRetry;

    private final long uploadTimeoutMillis;

    private final long lbsRefreshIntervalMillis;

    public UploadLbsConfig(long cacheTtlMillis, int maxRetry, long uploadTimeoutMillis, long lbsRefreshIntervalMillis) {
        this.cacheTtlMillis = cacheTtlMillis;
        // Negative retry counts become 0 on every construction path, including JSON; the
        // millisecond fields are stored unchanged.
        this.maxRetry = Math.max(0, maxRetry);
        this.uploadTimeoutMillis = uploadTimeoutMillis;
        this.lbsRefreshIntervalMillis = lbsRefreshIntervalMillis;
    }

    @NonNull
    public static UploadLbsConfig fromJson(JSONObject json) {
        // A null object gives the defaults. An object with missing keys gets the same defaults per
        // key through optInt, so {"maxRetry":3} yields a 1800000 ms TTL and 3 retries.
        UploadLbsConfig defaultConfig = createDefault();
        if (json == null) {
            return defaultConfig;
        }
        return new UploadLbsConfig(
                secondsToMillis(json.optInt("cacheTTL", 1800)),
                json.optInt("maxRetry", 1),
                secondsToMillis(json.optInt("uploadTimeout", 15)),
                secondsToMillis(json.optInt("lbsRefreshInterval", 300))
        );
    }

    /**
     * Converts back to seconds with truncation, so a 1500 ms timeout is written as 1, and reading
     * it back with fromJson gives 1000 ms.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonListUtil.put(json, "cacheTTL", millisToSeconds(cacheTtlMillis));
        JsonListUtil.put(json, "maxRetry", maxRetry);
        JsonListUtil.put(json, "uploadTimeout", millisToSeconds(uploadTimeoutMillis));
        JsonListUtil.put(json, "lbsRefreshInterval", millisToSeconds(lbsRefreshIntervalMillis));
        return json;
    }

    public long getCacheTtlMillis() {
        return cacheTtlMillis;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public long getUploadTimeoutMillis() {
        return uploadTimeoutMillis;
    }

    public long getLbsRefreshIntervalMillis() {
        return lbsRefreshIntervalMillis;
    }

    @NonNull
    public static UploadLbsConfig createDefault() {
        return new UploadLbsConfig(
                secondsToMillis(1800),
                1,
                secondsToMillis(15),
                secondsToMillis(300)
        );
    }

    private static long secondsToMillis(int seconds) {
        // Negative seconds become 0, and the multiplication uses a long literal so large counts do
        // not overflow int: 3000000 s gives 3000000000 ms.
        return Math.max(0, seconds) * 1000L;
    }

    private static int millisToSeconds(long millis) {
        // Integer division drops any sub-second remainder; negative millis become 0.
        return (int) Math.max(0, millis / 1000L);
    }

    @Override
    public String toString() {
        return "IMNosUploadLbsConfig{" +
                "cacheTtlMillis=" + cacheTtlMillis +
                ", maxRetry=" + maxRetry +
                ", uploadTimeoutMillis=" + uploadTimeoutMillis +
                ", lbsRefreshIntervalMillis=" + lbsRefreshIntervalMillis +
                '}';
    }
}
