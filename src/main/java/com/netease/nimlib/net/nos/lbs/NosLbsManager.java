/*
 * Caches NOS upload addresses per UploadCacheKey, first in memory, then in NosLbsStorage, and
 * refreshes them from the LBS endpoint through NosLbsClient when the entry is missing or past its
 * TTL. Every public method catches every Throwable, logs it and returns a default. Each refresh is
 * tracked by a RefreshState2 kept in refreshStates while it runs, so concurrent callers for one
 * key share one fetch. Callers either wait on its latch (refreshNow waits without limit) or post
 * it through TaskPoster and wait at most maxWaitMillis (getUploadAddresses). finishRefresh always
 * releases waiters and drops the state, so the next refresh for the key gets a fresh one.
 */
package com.netease.nimlib.net.nos.lbs;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.server.ServerConfig;
import com.netease.nimlib.thread.handler.HandlerProvider;

/**
 * IM NOS LBS 缓存入口。
 */
public class NosLbsManager {

    /**
     * 单个缓存键的刷新状态；等待方通过 latch 等待刷新结果。
     */
    public static class RefreshState2{
        /**
         * Reads the running flag under the state's own monitor, so it sees the value last written
         * by tryStart or setResult.
         */
        public static boolean isRunning(RefreshState2 state) {
            return state.isRunningNow();
        }

        /**
         * Null until setResult runs; while null, readers get an empty entry instead.
         */
        private CachedUploadAddresses result;

        public static void setResult(RefreshState2 state, CachedUploadAddresses cached) {
            state.setResult(cached);
        }

        /**
         * True from a successful tryStart until setResult; it guards against two refreshes running
         * at once on this state.
         */
        private boolean running;

        public static boolean tryStart(RefreshState2 state) {
            return state.tryStart();
        }

        /**
         * A new count-one latch is made on each start and cleared on finish, so waiters on one
         * refresh never block on a later one.
         */
        private CountDownLatch latch;
        private boolean isRunningNow() {
            synchronized (this) {
                return running;
            }
        }

        public static CachedUploadAddresses awaitResult(RefreshState2 state, UploadCacheKey key, long maxWaitMillis) {
            return state.awaitResult(key, maxWaitMillis);
        }

        /**
         * Atomic test-and-set: only the first caller gets true and must later call setResult, or
         * waiters that have no time limit block forever.
         */
        private boolean tryStart() {
            synchronized (this) {
                if (running) {
                    return false;
                }
                running = true;
                latch = new CountDownLatch(1);
                return true;
            }
        }
        /**
         * The latch is read under the lock but awaited outside it, so setResult can take the lock
         * and count down while others wait.
         */
        private CachedUploadAddresses awaitResult(UploadCacheKey key, long maxWaitMillis) {
            final CountDownLatch waitingLatch;
            synchronized (this) {
                if (!running) {
                    return currentResult(key);
                }
                // Zero means "do not wait": while a refresh runs, the caller gets an empty entry
                // at once.
                if (maxWaitMillis == 0L) {
                    return fallbackEntry(key);
                }
                waitingLatch = latch;
            }
            if (waitingLatch == null) {
                return currentResult(key);
            }
            try {
                boolean awaited;
                // A negative limit, such as the -1 passed by the two-argument waitForRefresh,
                // waits until setResult; a positive one, such as 500, gives up after 500 ms.
                if (maxWaitMillis > 0) {
                    awaited = waitingLatch.await(maxWaitMillis, TimeUnit.MILLISECONDS);
                } else {
                    waitingLatch.await();
                    awaited = true;
                }
                if (!awaited) {
                    return fallbackEntry(key);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared, so the caller's thread still
                // sees it, then falls back to an empty entry.
                Thread.currentThread().interrupt();
                return fallbackEntry(key);
            }
            return currentResult(key);
        }

        private RefreshState2() {
        }

        /**
         * Stores the result and clears running before counting down, so a released waiter reading
         * currentResult sees the new result.
         */
        private void setResult(CachedUploadAddresses cached) {
            synchronized (this) {
                result = cached;
                running = false;
                CountDownLatch finishLatch = latch;
                latch = null;
                if (finishLatch != null) {
                    finishLatch.countDown();
                }
            }
        }

        private CachedUploadAddresses currentResult(UploadCacheKey key) {
            synchronized (this) {
                return result != null ? result : fallbackEntry(key);
            }
        }
    }

    private static final String LOG_TAG = "IMNosLbsManager";

    /**
     * Injected so that fetch times and TTL checks can run on a clock other than the system one.
     */
    private final Clock clock;
    private final NosLbsClient requester;
    /**
     * Limits only the waits in getUploadAddresses and lowerAddressPriority; refreshNow waits
     * without limit.
     */
    private final long maxWaitMillis;
    private final TaskPoster poster;
    private final NosLbsStorage storage;
    private final long defaultTtlMillis;
    /**
     * Holds a key only while a refresh is running or awaited; finishRefresh removes it, so
     * getRefreshState then creates a new state.
     */
    private final Map<UploadCacheKey, RefreshState2> refreshStates = new ConcurrentHashMap<UploadCacheKey, RefreshState2>();
    /**
     * In-memory copy of the stored entries, filled lazily from NosLbsStorage on a miss and
     * replaced on each successful refresh or reorder.
     */
    private final Map<UploadCacheKey, CachedUploadAddresses> cacheEntries = new ConcurrentHashMap<UploadCacheKey, CachedUploadAddresses>();

    /**
     * The shared instance uses the no-argument constructor, and so the default timeout and the
     * handler from HandlerProvider.
     */
    private static final NosLbsManager instance = new NosLbsManager();

    public NosLbsManager(NosLbsStorage storage, NosLbsClient requester, Clock clock, long defaultTtlMillis) {
        this(storage, requester, clock, defaultTtlMillis, TimeoutPolicy.getDefaultTimeout());
    }

    public NosLbsManager(NosLbsStorage storage, NosLbsClient requester, Clock clock, long defaultTtlMillis, long maxWaitMillis) {
        this(storage, requester, clock, defaultTtlMillis, maxWaitMillis, new HandlerTaskPoster(HandlerProvider.getInstance().getHandler()));
    }

    public NosLbsManager(NosLbsStorage storage, NosLbsClient requester, Clock clock, long defaultTtlMillis, long maxWaitMillis, TaskPoster poster) {
        this.storage = storage;
        this.requester = requester;
        this.clock = clock;
        this.defaultTtlMillis = defaultTtlMillis;
        // A negative value becomes 0, which makes waiting callers take an empty entry at once
        // rather than block.
        this.maxWaitMillis = Math.max(0L, maxWaitMillis);
        this.poster = poster;
    }

    /**
     * The default TTL is 30 × 60 × 1000 = 1,800,000 ms. It applies when the server config gives a
     * TTL of 0 or less.
     */
    public NosLbsManager() {
        this(new NosLbsStorage(), new NosLbsFetcher(), new Clock() {

            @Override
            public long now() {
                return System.currentTimeMillis();
            }
        }, 30L * 60L * 1000L);
    }

    public static NosLbsManager getInstance() {
        return instance;
    }

    /**
     * Never throws: any failure in the cache or refresh path yields an empty list.
     */
    @NonNull
    public List<UploadAddress> getUploadAddresses(Context context, UploadContext uploadContext) {
        try {
            return resolveAddresses(context, uploadContext);
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(LOG_TAG,
                    "get IM NOS upload addresses failed, context=" + uploadContext, t);
            return Collections.emptyList();
        }
    }

    /**
     * Refreshes synchronously on the calling thread. If a refresh for the key is already running,
     * it waits for that one without limit.
     */
    @NonNull
    public CachedUploadAddresses refreshNow(Context context, UploadContext uploadContext) {
        try {
            return resolveEntry(context, uploadContext);
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(LOG_TAG,
                    "refresh IM NOS LBS failed, context=" + uploadContext, t);
            return fallbackEntry(keyOf(uploadContext));
        }
    }

    /**
     * On failure the error is only logged and the cached order is left as it was.
     */
    public void lowerAddressPriority(Context context, UploadContext uploadContext, UploadAddress failedAddress) {
        try {
            demoteAddress(context, uploadContext, failedAddress);
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(LOG_TAG,
                    "lower IM NOS upload address priority failed, context=" + uploadContext
                            + ", failedAddress=" + failedAddress, t);
        }
    }

    /**
     * Returns 0 when nothing is cached or the read fails.
     */
    public long getLastRefreshTime(Context context, UploadContext uploadContext) {
        try {
            return readLastRefreshTime(context, uploadContext);
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(LOG_TAG,
                    "get last successful IM NOS LBS refresh time failed, context=" + uploadContext, t);
            return 0L;
        }
    }

    /**
     * Falls back to UploadLbsConfig.createDefault() on any failure.
     */
    @NonNull
    public UploadLbsConfig getRuntimeConfig(Context context, UploadContext uploadContext) {
        try {
            return readConfig(context, uploadContext);
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(LOG_TAG,
                    "get IM NOS LBS runtime config failed, context=" + uploadContext, t);
            return UploadLbsConfig.createDefault();
        }
    }

    /**
     * A cache hit returns at once. Otherwise an async refresh is started, or an existing one
     * joined, and the caller waits up to maxWaitMillis; a timeout gives an empty list.
     */
    @NonNull
    private List<UploadAddress> resolveAddresses(Context context, UploadContext uploadContext) {
        CachedUploadAddresses valid = getValidCache(context, uploadContext);
        if (valid != null) {
            LogFacade.logVerbose(LOG_TAG,
                    "get IM NOS upload addresses from cache, key=" + valid.getKey()
                            + ", count=" + valid.getAddresses().size()
                            + ", lastSuccessfulRefreshTime=" + valid.getFetchTime());
            return valid.getAddresses();
        }
        LogFacade.logVerbose(LOG_TAG,
                "get IM NOS upload addresses from lbs async, context=" + uploadContext
                        + ", maxWaitMillis=" + maxWaitMillis);
        UploadCacheKey key = uploadContext.getUploadCacheKey();
        RefreshState2 refreshState = getRefreshState(key);
        // The state is fetched before refreshAsync, so a refresh already running for the key is
        // reused rather than started again.
        refreshAsync(context, uploadContext, key, refreshState);
        return waitForRefresh(key, refreshState, maxWaitMillis).getAddresses();
    }

    @NonNull
    private static CachedUploadAddresses emptyEntry(UploadCacheKey key) {
        return new CachedUploadAddresses(key, Collections.<UploadAddress>emptyList(), 0L);
    }

    @NonNull
    private CachedUploadAddresses resolveEntry(Context context, UploadContext uploadContext) {
        UploadCacheKey key = uploadContext.getUploadCacheKey();
        RefreshState2 refreshState = getRefreshState(key);
        if (!RefreshState2.tryStart(refreshState)) {
            LogFacade.logVerbose(LOG_TAG, "wait running IM NOS LBS refresh, key=" + key);
            return waitForRefresh(key, refreshState);
        }
        return doRefresh(context, uploadContext, key, refreshState);
    }

    private long readLastRefreshTime(Context context, UploadContext uploadContext) {
        UploadCacheKey key = uploadContext.getUploadCacheKey();
        CachedUploadAddresses cached = cacheEntries.get(key);
        if (cached == null) {
            cached = storage.load(context, key);
            if (cached != null) {
                cacheEntries.put(key, cached);
            }
        }
        // A missing entry reports 0, the same value an empty entry carries.
        return cached == null ? 0L : cached.getFetchTime();
    }

    @NonNull
    private UploadLbsConfig readConfig(Context context, UploadContext uploadContext) {
        UploadCacheKey key = uploadContext.getUploadCacheKey();
        CachedUploadAddresses cached = cacheEntries.get(key);
        if (cached == null) {
            cached = storage.load(context, key);
            if (cached != null) {
                cacheEntries.put(key, cached);
            }
        }
        return cached == null ? UploadLbsConfig.createDefault() : cached.getLbsConfig();
    }

    /**
     * Fetches, parses and, only on a successful response, stores the new entry in memory and
     * storage. A failed or throwing fetch leaves the old cache untouched and returns an empty
     * entry.
     */
    private CachedUploadAddresses doRefresh(Context context, UploadContext uploadContext,
                                            UploadCacheKey key, RefreshState2 state) {
        CachedUploadAddresses cached = null;
        try {
            LogFacade.logVerbose(LOG_TAG,
                    "refresh IM NOS LBS start, endpoint=" + ServerConfig.getNosLbsEndpoint() + ", context=" + uploadContext);
            JSONObject response = requester.fetch(uploadContext, ServerConfig.getNosLbsEndpoint(), 15000L);
            LogFacade.logVerbose(LOG_TAG,
                    "refresh IM NOS LBS raw response, key=" + key + ", response=" + response);
            NosLbsResult result = NosLbsResponseParser.parse(response);
            LogFacade.logVerbose(LOG_TAG,
                    "refresh IM NOS LBS parsed result, key=" + key + ", result=" + result);
            // A successful response with no addresses is still stored, with the current time as
            // its fetch time.
            if (result.isSuccess()) {
                cached = new CachedUploadAddresses(key, result.getAddresses(), result.getConfig(), clock.now());
                cacheEntries.put(key, cached);
                storage.save(context, cached);
                LogFacade.logVerbose(LOG_TAG,
                        "refresh IM NOS LBS success, key=" + key + ", addressCount="
                                + cached.getAddresses().size()
                                + ", bucketName=" + result.getBucketName()
                                + ", cacheTtlMillis=" + cached.getLbsConfig().getCacheTtlMillis()
                                + ", uploadTimeoutMillis=" + cached.getLbsConfig().getUploadTimeoutMillis());
            } else {
                LogFacade.logErrorMessage(LOG_TAG,
                        "refresh IM NOS LBS failed response, key=" + key
                                + ", bucketName=" + result.getBucketName());
            }
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(LOG_TAG, "refresh failed, context=" + uploadContext, t);
        } finally {
            if (cached == null) {
                cached = emptyEntry(key);
            }
            finishRefresh(key, state, cached);
        }
        return cached;
    }

    /**
     * The calling thread claims the state before posting. If the post is refused or throws, the
     * state is finished here with an empty entry, so waiters do not hang.
     */
    private void refreshAsync(final Context context, final UploadContext uploadContext,
                              final UploadCacheKey key, final RefreshState2 state) {
        if (!RefreshState2.tryStart(state)) {
            LogFacade.logVerbose(LOG_TAG, "reuse running async IM NOS LBS refresh, key=" + key);
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                doRefresh(context, uploadContext, key, state);
            }
        };
        try {
            boolean posted = poster.post(task);
            if (!posted) {
                LogFacade.logErrorMessage(LOG_TAG, "post async IM NOS LBS refresh failed, key=" + key);
                finishRefresh(key, state, emptyEntry(key));
            }
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(LOG_TAG,
                    "post async IM NOS LBS refresh error, key=" + key, t);
            finishRefresh(key, state, emptyEntry(key));
        }
    }

    /**
     * The -1 limit makes awaitResult wait until the refresh finishes.
     */
    private CachedUploadAddresses waitForRefresh(UploadCacheKey key, RefreshState2 state) {
        return waitForRefresh(key, state, -1L);
    }

    /**
     * Waits up to maxWaitMillis for a running refresh. It then reorders the cached addresses under
     * the state's lock, so the failed address is moved by UploadAddressOrder, and writes the
     * result to memory and storage with the original fetch time and config kept.
     */
    private void demoteAddress(Context context, UploadContext uploadContext, UploadAddress failedAddress) {
        UploadCacheKey key = uploadContext.getUploadCacheKey();
        RefreshState2 refreshState = getRefreshState(key);
        if (RefreshState2.isRunning(refreshState)) {
            LogFacade.logVerbose(LOG_TAG,
                    "wait running IM NOS LBS refresh before lower priority, key=" + key
                            + ", failedAddress=" + failedAddress + ", timeoutMillis=" + maxWaitMillis);
            waitForRefresh(key, refreshState, maxWaitMillis);
        }
        // Locks the same monitor that tryStart and setResult use, so no refresh on this state can
        // start or finish between the check and the write.
        synchronized (refreshState) {
            if (RefreshState2.isRunning(refreshState)) {
                LogFacade.logErrorMessage(LOG_TAG,
                        "skip lower IM NOS upload address priority, refresh still running, key=" + key
                                + ", failedAddress=" + failedAddress);
                return;
            }
            CachedUploadAddresses current = cacheEntries.get(key);
            if (current == null) {
                current = storage.load(context, key);
            }
            if (current == null || current.getAddresses().isEmpty()) {
                LogFacade.logVerbose(LOG_TAG,
                        "skip lower IM NOS upload address priority, cache empty, key=" + key
                                + ", failedAddress=" + failedAddress);
                return;
            }
            List<UploadAddress> reordered = UploadAddressOrder.reorderAddresses(current.getAddresses(), failedAddress);
            CachedUploadAddresses updated = new CachedUploadAddresses(
                    key, reordered, current.getLbsConfig(), current.getFetchTime());
            // If another thread put a different entry in memory since it was read, the reorder is
            // dropped rather than overwriting newer addresses.
            CachedUploadAddresses cacheNow = cacheEntries.get(key);
            if (cacheNow != null && cacheNow != current) {
                LogFacade.logVerbose(LOG_TAG,
                        "skip lower IM NOS upload address priority, cache changed, key=" + key
                                + ", failedAddress=" + failedAddress);
                return;
            }
            cacheEntries.put(key, updated);
            storage.save(context, updated);
            LogFacade.logVerbose(LOG_TAG,
                    "lower IM NOS upload address priority, key=" + key
                            + ", failedAddress=" + failedAddress + ", addressCount=" + reordered.size());
        }
    }

    /**
     * Loads from storage on a memory miss and keeps what it loads. It returns the entry only if
     * isCacheValid accepts it for the current time and its TTL; otherwise it returns null.
     */
    private CachedUploadAddresses getValidCache(Context context, UploadContext uploadContext) {
        UploadCacheKey key = uploadContext.getUploadCacheKey();
        CachedUploadAddresses cached = cacheEntries.get(key);
        if (cached == null) {
            cached = storage.load(context, key);
            if (cached != null) {
                cacheEntries.put(key, cached);
            }
        }
        if (cached != null && cached.isCacheValid(clock.now(), getTtlMillis(cached))) {
            return cached;
        }
        if (cached != null) {
            LogFacade.logVerbose(LOG_TAG,
                    "IM NOS upload cache expired, key=" + key
                            + ", addressCount=" + cached.getAddresses().size()
                            + ", lastSuccessfulRefreshTime=" + cached.getFetchTime()
                            + ", ttlMillis=" + getTtlMillis(cached));
        }
        return null;
    }

    /**
     * For example, a config TTL of 0 gives defaultTtlMillis, 1,800,000 ms with the no-argument
     * constructor, while a TTL of 60000 is used as it is.
     */
    private long getTtlMillis(CachedUploadAddresses cached) {
        long ttlMillis = cached.getLbsConfig().getCacheTtlMillis();
        return ttlMillis > 0 ? ttlMillis : defaultTtlMillis;
    }

    /**
     * Always returns an entry, possibly empty. When it is empty, the log says whether the wait
     * timed out while still running or the refresh finished without addresses.
     */
    private CachedUploadAddresses waitForRefresh(UploadCacheKey key, RefreshState2 state, long maxWaitMillis) {
        CachedUploadAddresses cached = RefreshState2.awaitResult(state, key, maxWaitMillis);
        if (cached.hasAddresses()) {
            LogFacade.logVerbose(LOG_TAG,
                    "reuse running IM NOS LBS refresh result, key=" + key
                            + ", addressCount=" + cached.getAddresses().size());
            return cached;
        }
        if (RefreshState2.isRunning(state)) {
            LogFacade.logErrorMessage(LOG_TAG,
                    "wait running IM NOS LBS refresh timeout, key=" + key
                            + ", timeoutMillis=" + maxWaitMillis);
        } else {
            LogFacade.logErrorMessage(LOG_TAG,
                    "running IM NOS LBS refresh finished without result, key=" + key);
        }
        return cached;
    }

    /**
     * Locks the map so two threads asking for a missing key get the same state object.
     */
    private RefreshState2 getRefreshState(UploadCacheKey key) {
        synchronized (refreshStates) {
            RefreshState2 state = refreshStates.get(key);
            if (state == null) {
                state = new RefreshState2();
                refreshStates.put(key, state);
            }
            return state;
        }
    }

    /**
     * Sets the result and removes the map entry under the same lock as getRefreshState. It removes
     * the entry only if it still maps to this state, so a newer state for the key is not removed.
     */
    private void finishRefresh(UploadCacheKey key, RefreshState2 state, CachedUploadAddresses result) {
        try {
            synchronized (refreshStates) {
                RefreshState2.setResult(state, result);
                if (refreshStates.get(key) == state) {
                    refreshStates.remove(key);
                }
            }
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(LOG_TAG,
                    "finish IM NOS LBS refresh state failed, key=" + key, t);
        }
    }

    private static CachedUploadAddresses fallbackEntry(UploadCacheKey key) {
        return emptyEntry(key);
    }

    /**
     * If the context cannot give a key, a key built from two nulls is used, so refreshNow can
     * still return an empty entry.
     */
    private static UploadCacheKey keyOf(UploadContext uploadContext) {
        try {
            return uploadContext.getUploadCacheKey();
        } catch (Throwable t) {
            return UploadCacheKey.of(null, null);
        }
    }

    /**
     * Returns the current time in milliseconds, compared against each entry's fetch time.
     */
    public interface Clock {
        long now();
    }

    /**
     * Returns false when the task was not accepted; refreshAsync then finishes the refresh itself.
     */
    public interface TaskPoster {
        boolean post(Runnable task);
    }

    public static class HandlerTaskPoster implements TaskPoster {
        private final Handler handler;

        private HandlerTaskPoster(Handler handler) {
            this.handler = handler;
        }

        @Override
        public boolean post(Runnable task) {
            // Handler.post returns false when the handler's looper is exiting.
            return handler.post(task);
        }
    }
}
