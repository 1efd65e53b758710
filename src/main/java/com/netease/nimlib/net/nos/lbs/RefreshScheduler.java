/*
 * Throttles refreshes of IM NOS LBS upload addresses after an upload to one of them fails, and
 * keeps at most one running or pending refresh per upload cache key. scheduleIfNeeded decides
 * under the refreshStates lock whether to refresh now, to wait until the minimum interval since
 * the last successful refresh has passed, or to skip. scheduleDelayedRefresh then posts a runnable
 * that checks the interval again, calls the RefreshChecker outside the lock, and in a finally
 * block clears the flags and records the time of a success. All collaborators are injected, and
 * the one-argument constructor wires them to NosLbsManager, a named Handler and the wall clock.
 */
package com.netease.nimlib.net.nos.lbs;

import android.content.Context;
import android.os.Handler;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.thread.handler.HandlerProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 只负责 IM NOS LBS 刷新的调度，刷新本身交给 {@link RefreshChecker}。
 */
public class RefreshScheduler {

    private static final String TAG = "IMNosRefreshScheduler";

    /**
     * The checker performs the refresh itself, and its boolean is read as success: only true
     * updates the stored last refresh time.
     */
    public interface RefreshChecker {
        boolean shouldRefresh(Context context, UploadContext uploadContext);
    }

    /**
     * A negative result means no interval is configured, and resolveMinInterval then falls back to
     * defaultMinIntervalMillis.
     */
    public interface ConfiguredIntervalProvider {
        long getConfiguredInterval(Context context, UploadContext uploadContext);
    }

    /**
     * Its result is used as the last refresh timestamp in milliseconds, not as an interval.
     * refreshLastRefreshTime merges it with the locally recorded time, and the larger value wins.
     */
    public interface MinIntervalProvider {
        long getMinInterval(Context context, UploadContext uploadContext);
    }

    public interface DelayedScheduler {
        void schedule(Runnable runnable, long delayMillis);
    }

    private final RefreshChecker refreshChecker;

    private final ConfiguredIntervalProvider intervalProvider;

    private final MinIntervalProvider minIntervalProvider;

    private final DelayedScheduler scheduler;

    private final NosLbsManager.Clock clock;

    private final long defaultMinIntervalMillis;

    /**
     * Every read and write of this HashMap happens inside synchronized(refreshStates). Entries are
     * created lazily per key and are never removed.
     */
    private final Map<UploadCacheKey, RefreshState> refreshStates = new HashMap<>();

    public RefreshScheduler(RefreshChecker refreshChecker,
                     ConfiguredIntervalProvider intervalProvider,
                     MinIntervalProvider minIntervalProvider,
                     DelayedScheduler scheduler,
                     NosLbsManager.Clock clock,
                     long defaultMinIntervalMillis) {
        this.refreshChecker = refreshChecker;
        this.intervalProvider = intervalProvider;
        this.minIntervalProvider = minIntervalProvider;
        this.scheduler = scheduler;
        this.clock = clock;
        // A negative default is clamped to 0, which lets every failure refresh at once when no
        // interval is configured.
        this.defaultMinIntervalMillis = Math.max(0L, defaultMinIntervalMillis);
    }

    /**
     * The default minimum interval is 300000 ms. It applies whenever the manager's runtime config
     * reports a negative interval.
     */
    public RefreshScheduler(NosLbsManager manager) {
        this(new RefreshChecker() {
                 @Override
                 public boolean shouldRefresh(Context context, UploadContext uploadContext) {
                     return manager.refreshNow(context, uploadContext).isSuccess();
                 }
             },
                new ConfiguredIntervalProvider() {
                    @Override
                    public long getConfiguredInterval(Context context, UploadContext uploadContext) {
                        return manager.getRuntimeConfig(context, uploadContext).getMinRefreshIntervalMillis();
                    }
                },
                new MinIntervalProvider() {
                    @Override
                    public long getMinInterval(Context context, UploadContext uploadContext) {
                        return manager.getLastRefreshTime(context, uploadContext);
                    }
                },
                new HandlerScheduler(HandlerProvider.getInstance().getHandler("IMNosUploadRefresh")),
                new NosLbsManager.Clock() {
                    @Override
                    public long now() {
                        return System.currentTimeMillis();
                    }
                },
                300000L);
    }

    /**
     * INSTANCE is built when SchedulerHolder is initialized, which the JVM does once on first use,
     * so this needs no locking.
     */
    public static RefreshScheduler getInstance() {
        return SchedulerHolder.getInstance();
    }

    /**
     * Default addresses and addresses from any other source never schedule a refresh.
     * failedAddress must be non-null.
     */
    public void scheduleIfNeeded(Context context, UploadContext uploadContext, UploadAddress failedAddress) {
        if (failedAddress.isDefaultAddress()
                || failedAddress.getSource() != UploadAddressSource.IM_NOS_LBS) {
            LogFacade.logVerbose(TAG, "skip IM NOS LBS refresh schedule, address not from IM NOS LBS, address=" + failedAddress + ", context=" + uploadContext);
            return;
        }
        UploadCacheKey key = uploadContext.getUploadCacheKey();
        long now = clock.now();
        // The interval provider is called outside the lock, but the last refresh time is read
        // inside it, so the decision and the flag update see the same state.
        long minIntervalMillis = resolveMinInterval(context, uploadContext);
        long delayMillis;
        synchronized (refreshStates) {
            RefreshState state = getOrCreateRefreshState(key);
            long lastRefreshTime = refreshLastRefreshTime(context, uploadContext, state);
            long elapsedMillis = now - lastRefreshTime;
            // A failure that arrives while a refresh is running is absorbed and is not scheduled
            // again afterwards.
            if (state.running) {
                LogFacade.logVerbose(TAG, "skip IM NOS LBS refresh schedule, refresh running, key=" + key + ", failedAddress=" + failedAddress);
                return;
            }
            // A last time of 0 or less means no refresh is known, so the refresh runs now.
            // Example: interval 300000, last success at 1000000, now 1100000: elapsed is 100000,
            // so the first failure is delayed by 200000, and any further failure before that runs
            // takes the final skip branch.
            if (lastRefreshTime <= 0L || elapsedMillis >= minIntervalMillis) {
                state.delayedPending = false;
                // running is set before posting, so concurrent failures skip even before the
                // runnable starts.
                state.running = true;
                delayMillis = 0L;
            } else if (!state.delayedPending) {
                state.delayedPending = true;
                delayMillis = minIntervalMillis - elapsedMillis;
            } else {
                LogFacade.logVerbose(TAG, "skip IM NOS LBS refresh schedule, delayed task exists, key=" + key + ", failedAddress=" + failedAddress + ", elapsedMillis=" + elapsedMillis + ", minIntervalMillis=" + minIntervalMillis);
                return;
            }
        }
        LogFacade.logVerbose(TAG, "schedule IM NOS LBS refresh, key=" + key + ", failedAddress=" + failedAddress + ", delayMillis=" + delayMillis + ", minIntervalMillis=" + minIntervalMillis);
        // Posting happens after the lock is released, and the runnable repeats the interval check
        // itself.
        scheduleDelayedRefresh(context, uploadContext, key, delayMillis);
    }

    /**
     * Example: a configured -1 gives the default of 300000; a configured 0 gives 0, which means no
     * throttling.
     */
    private long resolveMinInterval(Context context, UploadContext uploadContext) {
        long configuredInterval = intervalProvider.getConfiguredInterval(context, uploadContext);
        return configuredInterval >= 0L ? configuredInterval : defaultMinIntervalMillis;
    }

    /**
     * The local time is only ever raised, so a success recorded here is not undone by an older
     * provider value. The caller must hold the refreshStates lock.
     */
    private long refreshLastRefreshTime(Context context, UploadContext uploadContext, RefreshState state) {
        long syncedLastRefreshTime = minIntervalProvider.getMinInterval(context, uploadContext);
        if (syncedLastRefreshTime > state.lastRefreshTime) {
            state.lastRefreshTime = syncedLastRefreshTime;
        }
        return state.lastRefreshTime;
    }

    private void scheduleDelayedRefresh(final Context context, final UploadContext uploadContext, final UploadCacheKey key, long delayMillis) {
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    long now = clock.now();
                    long minIntervalMillis = resolveMinInterval(context, uploadContext);
                    synchronized (refreshStates) {
                        RefreshState state = getOrCreateRefreshState(key);
                        long lastRefreshTime = refreshLastRefreshTime(context, uploadContext, state);
                        long elapsedMillis = now - lastRefreshTime;
                        // Another refresh may have succeeded between scheduling and running. In
                        // that case this run clears both flags and returns, and the finally block
                        // clears them again without touching lastRefreshTime, because success is
                        // still false.
                        if (lastRefreshTime > 0L && elapsedMillis < minIntervalMillis) {
                            state.running = false;
                            state.delayedPending = false;
                            LogFacade.logVerbose(TAG, "skip IM NOS LBS delayed refresh, recent refresh exists, key=" + key + ", elapsedMillis=" + elapsedMillis + ", minIntervalMillis=" + minIntervalMillis);
                            return;
                        }
                        state.running = true;
                    }
                    LogFacade.logVerbose(TAG, "run IM NOS LBS refresh, key=" + key + ", context=" + uploadContext);
                    // The checker runs outside the lock, so a slow refresh does not block
                    // scheduleIfNeeded for other keys or threads.
                    success = refreshChecker.shouldRefresh(context, uploadContext);
                } finally {
                    synchronized (refreshStates) {
                        RefreshState state = getOrCreateRefreshState(key);
                        if (success) {
                            // The success time is taken after the refresh completes, so the next
                            // interval counts from its end.
                            state.lastRefreshTime = clock.now();
                        }
                        state.running = false;
                        state.delayedPending = false;
                    }
                    LogFacade.logVerbose(TAG, "finish IM NOS LBS refresh, key=" + key + ", success=" + success);
                }
            }
        }, delayMillis);
    }

    /**
     * The caller must hold the refreshStates lock.
     */
    private RefreshState getOrCreateRefreshState(UploadCacheKey key) {
        RefreshState state = refreshStates.get(key);
        if (state == null) {
            state = new RefreshState();
            refreshStates.put(key, state);
        }
        return state;
    }

    /**
     * running covers an immediate refresh from the moment it is posted until it finishes,
     * delayedPending covers a waiting delayed runnable, and lastRefreshTime stays 0 until a time
     * is known.
     */
    public static class RefreshState {
        private long lastRefreshTime;
        private boolean running;
        private boolean delayedPending;

        private RefreshState() {
        }
    }

    /**
     * Runnables execute on the handler's thread via Handler.postDelayed.
     */
    public static class HandlerScheduler implements DelayedScheduler {
        private final Handler handler;

        private HandlerScheduler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void schedule(Runnable runnable, long delayMillis) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public static class SchedulerHolder {
        private static final RefreshScheduler INSTANCE = new RefreshScheduler(NosLbsManager.getInstance());

        public static RefreshScheduler getInstance() {
            return INSTANCE;
        }
    }
}
