package com.caltevio.mobile.room.avroom.ad;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.qualerix.library_utils.log.LogUtil;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import unnamed.EventFlowHolder;
import unnamed.ScreenUtil2;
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
        Activity hostActivity = this.activity;
        CoroutineScope scope = ScreenUtil2.findScope(hostActivity);
        RewardedAdManager manager = this.adManager;
        // Without a coroutine scope for the host activity the follow-up job is skipped, but the
        // reward request below still runs.
        if (scope != null) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdManager$showAd$2$1(manager, hostActivity, null));
        }
        // The reward request goes out even when no scope was found.
        EventFlowHolder viewModel = (EventFlowHolder) manager.lazyMainUi.getValue();
        viewModel.launch(new AdViewModel$getReward$1(viewModel, null));
        LogUtil.i("AdManager", "showAd --> User earned the reward.");
    }
}
