/*
 * Logs each full-screen event of a rewarded ad shown in an activity and hands the ad back to its
 * manager when the ad session ends.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.qualerix.library_utils.log.LogUtil;

public final class RewardedAdCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final RewardedAdManager adManager;
    /**
     * Passed back to the manager so it knows which ad instance finished.
     */
    public final RewardedAd rewardedAd;

    public RewardedAdCallback(RewardedAdManager rewardedAdManager, Activity activity, RewardedAd rewardedAd) {
        this.adManager = rewardedAdManager;
        this.activity = activity;
        this.rewardedAd = rewardedAd;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        LogUtil.d("AdManager", "showAd --> onAdClicked");
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        LogUtil.d("AdManager", "showAd --> onAdDismissedFullScreenContent");
        Context applicationContext = this.activity.getApplicationContext();
        // Sends the application context, not the activity itself, so the manager gets a context
        // that outlives this screen.
        this.adManager.onAdDismissed(applicationContext, this.rewardedAd);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        LogUtil.i("AdManager", "showAd --> onAdFailedToShowFullScreenContent");
        Context applicationContext = this.activity.getApplicationContext();
        // A failed show goes through the same onAdDismissed path as a normal dismissal, so the
        // manager's follow-up runs whether or not the ad appeared.
        this.adManager.onAdDismissed(applicationContext, this.rewardedAd);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
        LogUtil.d("AdManager", "showAd --> onAdImpression");
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        LogUtil.d("AdManager", "showAd --> onAdShowedFullScreenContent");
    }
}
