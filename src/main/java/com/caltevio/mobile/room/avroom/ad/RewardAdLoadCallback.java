/*
 * Handles the result of one rewarded-ad load for a RewardedAdManager and writes it back into the
 * manager's shared fields (loading, rewardedAd, loadAttempts, loadCallback, pendingShow). A result
 * is used only when this callback's loadId still equals the manager's loadStartTime. On failure it
 * clears the ad, tells any waiting show that it failed, and posts a retry on the manager's main
 * handler after a backoff whose base and cap depend on the error code, for up to five retries. On
 * success it resets the retry count, attaches server-side verification options and shows the ad to
 * an activity that was waiting for it.
 */
package com.caltevio.mobile.room.avroom.ad;

import android.content.Context;
import android.os.Handler;
import android.util.ArrayMap;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.auth.IAuthCore;

import unnamed.LogFormatter;
import unnamed.ServiceLocator;
import unnamed.CacheHolder;
import unnamed.InitRunnable;
import unnamed.PendingShow;
import unnamed.RewardedAdManager;

public final class RewardAdLoadCallback extends RewardedAdLoadCallback {

    /** How soon a failed load is tried again: the error code tells a fast network from a slow fill. */
    public enum RetryTier {
        FAST_NETWORK, SLOW_NO_FILL, NORMAL
    }

    public final RewardedAdManager adManager;
    public final Context context;
    public final long loadId;

    public RewardAdLoadCallback(long loadId, RewardedAdManager adManager, Context context) {
        this.loadId = loadId;
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        RewardedAdManager manager = this.adManager;
        // Results of a superseded load request are ignored
        if (this.loadId == manager.loadStartTime) {
            // Code 2 gives FAST_NETWORK, code 3 gives SLOW_NO_FILL, and any other code gives
            // NORMAL.
            RetryTier tier = loadAdError.getCode() != 2 ? loadAdError.getCode() != 3 ? RetryTier.NORMAL : RetryTier.SLOW_NO_FILL : RetryTier.FAST_NETWORK;
            LogUtil.i("AdManager", "loadAd --> onAdFailedToLoad  code = " + loadAdError.getCode() + " message = " + loadAdError.getMessage() + " tier = " + tier);
            manager.loading = false;
            manager.rewardedAd = null;
            manager.notifyPendingShowFailed();
            Context retryContext = this.context;
            int errorCode = loadAdError.getCode();
            Handler handler = manager.mainHandler;
            // After five scheduled retries the failure is only logged, and loadAttempts stays at 5
            // until a successful load resets it.
            if (manager.loadAttempts >= 5) {
                LogFormatter.log(errorCode, "scheduleRetry --> count = 5  code = ", "AdManager");
                return;
            }
            int attempt = manager.loadAttempts + 1;
            // Exponential backoff, limited by a per-tier cap
            long expMs = ((long) 1) << (manager.loadAttempts > 4 ? 4 : manager.loadAttempts);
            long base;
            long cap;
            switch (tier) {
                case FAST_NETWORK:
                    base = 1000;
                    cap = 10000;
                    break;
                case SLOW_NO_FILL:
                    base = 8000;
                    cap = 120000;
                    break;
                case NORMAL:
                    base = 2500;
                    cap = 30000;
                    break;
                default:
                    return;
            }
            long delayMs = expMs * base;
            if (delayMs > cap) {
                delayMs = cap;
            }
            // The counter rises before the retry runs, so attempt above is the 1-based number that
            // goes into the log.
            manager.loadAttempts++;
            // A retry that is still waiting is removed first, so this new one takes its place
            // instead of a second load also firing.
            InitRunnable pendingRetry = manager.loadCallback;
            if (pendingRetry != null) {
                handler.removeCallbacks(pendingRetry);
            }
            InitRunnable retryTask = new InitRunnable(manager, retryContext, 1);
            handler.postDelayed(retryTask, delayMs);
            // The task is stored so that the next failure can cancel it.
            manager.loadCallback = retryTask;
            LogUtil.i("AdManager", "scheduleRetry --> tier = " + tier + " code = " + errorCode + " attempt = " + attempt + "/5 delayMs = " + delayMs);
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        RewardedAdManager manager = this.adManager;
        if (this.loadId == manager.loadStartTime) {
            LogUtil.i("AdManager", "loadAd --> onAdLoaded");
            manager.loading = false;
            // Resetting the count makes the next failure's backoff start again at the tier's base
            // delay.
            manager.loadAttempts = 0;
            manager.rewardedAd = rewardedAd;
            ArrayMap cache = CacheHolder.cache;
            // The verification user id is the current uid with a fixed prefix, and it is set on
            // the ad that was just stored.
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().setUserId("userid_" + ((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid()).setCustomData("code=caltevio_advert").build();
            RewardedAd storedAd = manager.rewardedAd;
            if (storedAd != null) {
                storedAd.setServerSideVerificationOptions(options);
            }
            // pendingShow is cleared before showing, so a waiting request is used once; it is
            // dropped if its activity has been collected, is finishing or is destroyed.
            manager.mainHandler.post(() -> {
                PendingShow pendingShow = manager.pendingShow;
                if (pendingShow != null) {
                    manager.pendingShow = null;
                    android.app.Activity activity = pendingShow.activityRef().get();
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        manager.show(activity, pendingShow.onShown);
                    }
                }
            });
        }
    }
}
