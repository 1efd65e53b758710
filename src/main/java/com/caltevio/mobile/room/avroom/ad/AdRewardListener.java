package com.caltevio.mobile.room.avroom.ad;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.qualerix.library_utils.log.LogUtil;

import unnamed.RewardedAdManager;

/**
 * Grants a rewarded-ad reward for an activity through the given RewardedAdManager; holds both references
 * for the listener's lifetime.
 */
public final class AdRewardListener implements OnUserEarnedRewardListener {

    public final Activity activity;
    public final RewardedAdManager adManager;

    public AdRewardListener(Activity activity, RewardedAdManager adManager) {
        this.activity = activity;
        this.adManager = adManager;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The reward's follow-up job (AdManager.showAd's) and its request (AdViewModel.getReward) are in no
        // file of the tree, nor is a reward endpoint: the earned reward is only logged (README).
        LogUtil.i("AdManager", "showAd --> User earned the reward.");
    }
}
