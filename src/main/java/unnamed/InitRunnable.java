/*
 * Runs one of two steps for a rewarded ad manager. Mode 0 marks mobile ads initialization as
 * finished and serves a pending reload. Any other mode drops the load callback and loads the next
 * ad unless the view limit is reached.
 */
package unnamed;

import android.content.Context;

import com.qualerix.library_utils.log.LogUtil;

public final class InitRunnable implements Runnable {
    public final int mode;
    public final RewardedAdManager adManager;
    public final Context context;

    public InitRunnable(RewardedAdManager adManager, Context context, int mode) {
        this.mode = mode;
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Context context = this.context;
        RewardedAdManager adManager = this.adManager;
        switch (mode) {
            case 0:
                adManager.isInitializing = false;
                adManager.isInitialized = true;
                LogUtil.i("AdManager", "MobileAds initialize success");
                // A pending reload request is served now that initialization is done.
                if (adManager.needsReload) {
                    adManager.loadAd(context);
                }
                return;
            default:
                adManager.loadCallback = null;
                if (RewardedAdManager.isAdViewLimitReached()) {
                    // Clearing needsReload also stops a later mode 0 step from loading.
                    adManager.needsReload = false;
                    return;
                } else {
                    // Loads with the application context, not with the context passed in.
                    Context loadContext = context.getApplicationContext();
                    loadContext.getClass();
                    adManager.loadAd(loadContext);
                    return;
                }
        }
    }
}
