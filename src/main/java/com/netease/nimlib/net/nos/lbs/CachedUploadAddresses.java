/*
 * Holds one immutable in-memory LBS cache entry: the key it was fetched for, a frozen snapshot of
 * upload addresses, the LBS config that came with them, and the fetch timestamp. Freshness is
 * decided by isCacheValid, which takes the current time and a TTL from the caller.
 */
package com.netease.nimlib.net.nos.lbs;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 内存 LBS 缓存项
 */
public class CachedUploadAddresses {

    private final UploadCacheKey key;

    private final List<UploadAddress> addresses;

    private final UploadLbsConfig lbsConfig;

    private final long fetchTime;

    public CachedUploadAddresses(@NonNull UploadCacheKey key, @NonNull List<UploadAddress> addresses,
                                 @NonNull UploadLbsConfig lbsConfig, long fetchTime) {
        this.key = key;
        // The list is copied and then wrapped, so later changes to the caller's list do not reach
        // this entry and getAddresses cannot be used to modify it.
        this.addresses = Collections.unmodifiableList(new ArrayList<>(addresses));
        this.lbsConfig = lbsConfig;
        this.fetchTime = fetchTime;
    }

    public CachedUploadAddresses(@NonNull UploadCacheKey key, @NonNull List<UploadAddress> addresses, long fetchTime) {
        // Without an explicit config the entry carries UploadLbsConfig.createDefault().
        this(key, addresses, UploadLbsConfig.createDefault(), fetchTime);
    }

    @NonNull
    public UploadCacheKey getKey() {
        return key;
    }

    @NonNull
    public List<UploadAddress> getAddresses() {
        return addresses;
    }

    @NonNull
    public UploadLbsConfig getLbsConfig() {
        return lbsConfig;
    }

    public long getFetchTime() {
        return fetchTime;
    }

    public boolean hasAddresses() {
        return !addresses.isEmpty();
    }

    /**
     * 是否仍在 cacheTTL 内
     */
    public boolean isCacheValid(long now, long cacheTTLMillis) {
        // Valid only with at least one address, a positive fetchTime, and now strictly before
        // fetchTime + TTL; e.g. fetchTime 1000 and TTL 1800000 stay valid up to now 1800999 and
        // expire at 1801000. A fetchTime of 0 always reads as expired.
        return hasAddresses()
                && fetchTime > 0
                && fetchTime + cacheTTLMillis > now;
    }
}
