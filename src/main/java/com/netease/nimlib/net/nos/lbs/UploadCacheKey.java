/*
 * Identifies an LBS cache entry by app key and bucket. Instances come only from of, which
 * normalizes missing values. equals and hashCode use the two parts, so keys built from equivalent
 * inputs match in hash-based maps.
 */
package com.netease.nimlib.net.nos.lbs;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * IM NOS LBS 特有的缓存 key
 */
public class UploadCacheKey {

    @NonNull
    private final String appKey;

    @NonNull
    private final String bucket;

    @NonNull
    private final String key;

    private UploadCacheKey(@NonNull String appKey,
                           @NonNull String bucket) {
        this.appKey = appKey;
        this.bucket = bucket;
        // Precomputed string form; e.g. appKey "abc" with an empty bucket gives "abc_nim".
        key = appKey + "_" + bucket;
    }

    @NonNull
    public static UploadCacheKey of(String appKey, String bucket) {
        // A null or empty app key becomes "" and a null or empty bucket becomes "nim", so of(null,
        // null) equals of("", "nim").
        String safeAppKey = TextUtils.isEmpty(appKey) ? "" : appKey;
        String safeBucket = TextUtils.isEmpty(bucket) ? "nim" : bucket;
        return new UploadCacheKey(safeAppKey, safeBucket);
    }

    @NonNull
    public String getAppKey() {
        return appKey;
    }

    @NonNull
    public String getBucket() {
        return bucket;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    /**
     * equals and hashCode both use only appKey and bucket; the derived key string plays no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UploadCacheKey)) {
            return false;
        }
        UploadCacheKey that = (UploadCacheKey) o;
        return Objects.equals(appKey, that.appKey) && Objects.equals(bucket, that.bucket);
    }

    @Override
    public int hashCode() {
        return Objects.hash(appKey, bucket);
    }

    @Override
    public String toString() {
        return "IMNosUploadCacheKey{" +
                "appKey='" + appKey + '\'' +
                ", bucket='" + bucket + '\'' +
                '}';
    }
}
