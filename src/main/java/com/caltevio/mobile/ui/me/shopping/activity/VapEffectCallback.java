/*
 * Handles the outcome of loading one effect URL for DressUpMallActivity. a() logs the failure and
 * clears the activity's vapPlaying flag. c() hands the TaskConfig and the URL on to the activity's
 * onSuccess block.
 */
package com.caltevio.mobile.ui.me.shopping.activity;

import androidx.lifecycle.LifecycleOwnerKt;

import com.qualerix.library_utils.log.LogUtil;

import kotlinx.coroutines.b;

import unnamed.TaskConfig;
import unnamed.n91;

public final class VapEffectCallback extends n91 {
    public final String effectUrl;
    public final DressUpMallActivity activity;

    public VapEffectCallback(String str, DressUpMallActivity dressUpMallActivity) {
        this.effectUrl = str;
        this.activity = dressUpMallActivity;
    }

    @Override
    public final void a() {
        LogUtil.d("GiftEffectsView", "drawCustomSvgaEffect onFail " + this.effectUrl);
        this.activity.vapPlaying = false;
    }

    @Override
    public final void c(TaskConfig taskConfig) {
        DressUpMallActivity dressUpMallActivity = this.activity;
        // The block receives the activity, the URL and the TaskConfig, and it goes to b.k together
        // with the same activity's lifecycle scope.
        b.k(LifecycleOwnerKt.getLifecycleScope(dressUpMallActivity), null, null, new DressUpMallActivity$playVapFromUrl$1$onSuccess$1(dressUpMallActivity, this.effectUrl, taskConfig, null), 3);
    }
}
