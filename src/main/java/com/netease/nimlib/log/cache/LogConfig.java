/*
 * Holds the log storage limits: a total size and a per-file size in MB, retention in days, a
 * cleanup ratio in [0, 1] and an archive compression flag. create and fromSdkOptions return
 * normalized instances. The public no-arg constructor keeps the defaults (200 MB, 10 MB, 10 days,
 * ratio 1.0, compression on). The fields are public and mutable, so copy gives a detached
 * snapshot.
 */
package com.netease.nimlib.log.cache;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.Serializable;

public class LogConfig implements Serializable {

    private static final long serialVersionUID = 4684388733633557704L;

    public int totalSizeMB = 200;

    public int maxFileSizeMB = 10;

    public int retentionDays = 10;

    public float cleanupRatio = 1.0f;

    public boolean compressArchived = true;

    private LogConfig(LogConfig other) {
        this.totalSizeMB = other.totalSizeMB;
        this.maxFileSizeMB = other.maxFileSizeMB;
        this.retentionDays = other.retentionDays;
        this.cleanupRatio = other.cleanupRatio;
        this.compressArchived = other.compressArchived;
    }

    @NonNull
    public LogConfig normalize() {
        if (totalSizeMB < 1) {
            totalSizeMB = 1;
        }
        if (maxFileSizeMB < 1) {
            maxFileSizeMB = 1;
        }
        if (retentionDays < 1) {
            retentionDays = 1;
        }
        if (Float.isNaN(cleanupRatio) || cleanupRatio < 0f) {
            cleanupRatio = 0f;
        }
        if (cleanupRatio > 1f) {
            cleanupRatio = 1f;
        }
        return this;
    }

    @NonNull
    public LogConfig copy() {
        return new LogConfig(this);
    }

    /**
     * Casting to long before multiplying avoids int overflow; 4096 MB would exceed the int range.
     * For example, 200 MB gives 209715200 bytes.
     */
    public long getTotalSizeBytes() {
        return (long) totalSizeMB * 1024L * 1024L;
    }

    public long getMaxFileSizeBytes() {
        return (long) maxFileSizeMB * 1024L * 1024L;
    }

    public LogConfig() {
    }

    @NonNull
    public static LogConfig fromSdkOptions(SDKOptions nimOptions) {
        if (nimOptions == null) {
            return new LogConfig();
        }

        return create(
                nimOptions.totalLogSizeInMB,
                nimOptions.maxLogFileSizeInMB,
                nimOptions.logRetentionDays,
                nimOptions.logCleanupRatio,
                nimOptions.archivedLogCompressionEnabled
        );
    }

    @NonNull
    public static LogConfig create(int totalSizeMB,
                                   int maxFileSizeMB,
                                   int retentionDays,
                                   float cleanupRatio,
                                   boolean compressArchived) {
        LogConfig config = new LogConfig();
        config.totalSizeMB = totalSizeMB;
        config.maxFileSizeMB = maxFileSizeMB;
        config.retentionDays = retentionDays;
        config.cleanupRatio = cleanupRatio;
        config.compressArchived = compressArchived;
        return config.normalize();
    }
}
