/*
 * Receives LuckyChargeInfo values from a flow and drives a RechargeAdView with them. A female user
 * resets the view. Missing or non-first-recharge info animates it out. First-recharge info logs a
 * Firebase event, brings the ad back to full scale and enables it, and replaces the view's
 * walletJob with a new countdown job.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.e;

import com.pelridor.xchat_core.home.LuckyChargeInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import kotlin.Unit;

import kotlinx.coroutines.j;

import kotlinx.coroutines.Job;
import unnamed.FlowCollector;
import androidx.lifecycle.LifecycleOwner;
import kotlin.coroutines.Continuation;

public final class RechargeAdInfoCollector implements FlowCollector {
    public final RechargeAdView adView;

    public RechargeAdInfoCollector(RechargeAdView adView) {
        this.adView = adView;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        LuckyChargeInfo luckyChargeInfo = (LuckyChargeInfo) value;
        int defaultValue = RechargeAdView.DEFAULT_VALUE;
        RechargeAdView adView = this.adView;
        adView.getClass();
        if (adView.isFemaleUser()) {
            adView.reset();
            return Unit.INSTANCE;
        }
        // The info is stored before the first-recharge check, so a null value also overwrites the
        // previous one.
        adView.luckyChargeInfo = luckyChargeInfo;
        if (luckyChargeInfo == null || !luckyChargeInfo.isFirstRecharge()) {
            adView.animateOut();
            return Unit.INSTANCE;
        }
        FirebaseStatisticManager.onFirebaseEvent("show_first_recharge_view");
        Job coroutineJobHandle = null;
        // Any running animation loses its listener and is cancelled before the 400 ms scale back
        // to 1.
        adView.animate().setListener(null).cancel();
        adView.animate().scaleX(1.0f).scaleY(1.0f).setDuration((long) 400);
        adView.setAdEnabled(true);
        // With isFemaleUser true, this branch resets the view instead of showing it.
        if (adView.isFemaleUser()) {
            adView.reset();
        } else {
            adView.setVisibility(View.VISIBLE);
        }
        // The old job is cancelled first, so the new countdown replaces it.
        j walletJob = adView.walletJob;
        if (walletJob != null) {
            walletJob.cancel(null);
        }
        Context context = adView.getContext();
        // Without a LifecycleOwner context no job is started and walletJob is left null.
        LifecycleOwner lifecycleOwner = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
        if (lifecycleOwner != null) {
            coroutineJobHandle = kotlinx.coroutines.b.k(e.a(lifecycleOwner), null, null, new RechargeAdView$startCountDownTime$1(adView, null), 3);
        }
        adView.walletJob = coroutineJobHandle;
        return Unit.INSTANCE;
    }
}
