/*
 * Receives VideoCallInfo values and turns each one that carries a charge product into a visible
 * RechargeRemindFloatView. The view shows the diamond total and the product description with a
 * ten-second label. The view's countdown job is restarted and a Firebase event is logged. A value
 * that arrives while the view is detached, or that has no charge product, changes nothing and is
 * not stored.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.e;

import com.pelridor.xchat_core.pay.bean.ChargeItemInfo;
import com.pelridor.xchat_core.room.bean.VideoCallInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import kotlin.Unit;

import kotlinx.coroutines.j;

import kotlinx.coroutines.Job;
import unnamed.DiamondCountdownBinding;
import unnamed.FlowCollector;
import kotlin.coroutines.Continuation;

public final class RechargeRemindCollector implements FlowCollector {
    public final RechargeRemindFloatView remindView;

    public RechargeRemindCollector(RechargeRemindFloatView remindView) {
        this.remindView = remindView;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        String prodDesc;
        VideoCallInfo videoCallInfo = (VideoCallInfo) value;
        RechargeRemindFloatView rechargeRemindFloatView = this.remindView;
        if (!rechargeRemindFloatView.isAttachedToWindow()) {
            return Unit.INSTANCE;
        }
        DiamondCountdownBinding diamondCountdownBinding = rechargeRemindFloatView.binding;
        if (videoCallInfo.getChargeProd() == null) {
            return Unit.INSTANCE;
        }
        // The info is kept only after both early returns have passed.
        rechargeRemindFloatView.videoCallInfo = videoCallInfo;
        rechargeRemindFloatView.setVisibility(View.VISIBLE);
        ChargeItemInfo chargeProd = videoCallInfo.getChargeProd();
        if (chargeProd != null) {
            // The shown number is the gold rate plus the extra diamonds, e.g. 100 + 20 displays
            // "120".
            diamondCountdownBinding.tvDiamond.setText(String.valueOf(chargeProd.getChangeGoldRate() + chargeProd.getExtraDiamond()));
        }
        j countDownJob = rechargeRemindFloatView.countDownJob;
        Job coroutineJobHandle = null;
        // The earlier countdown is cancelled so only the one started below keeps running.
        if (countDownJob != null) {
            countDownJob.cancel(null);
        }
        ChargeItemInfo descProd = videoCallInfo.getChargeProd();
        if (descProd != null) {
            prodDesc = descProd.getProdDesc();
        } else {
            prodDesc = null;
        }
        // A missing description becomes empty, so the label then reads just "(10s)".
        if (prodDesc == null) {
            prodDesc = "";
        }
        diamondCountdownBinding.tvCountDownTime.setText(prodDesc + "(10s)");
        Context context = rechargeRemindFloatView.getContext();
        // Only a FragmentActivity context provides the scope; otherwise countDownJob is set to
        // null and the label stays at its initial text.
        FragmentActivity activity = !(context instanceof FragmentActivity) ? null : (FragmentActivity) context;
        if (activity != null) {
            // The 10 handed to the countdown matches the "(10s)" written just above.
            coroutineJobHandle = kotlinx.coroutines.b.k(e.a(activity), null, null, new RechargeRemindFloatView$startCountDown$1(10, rechargeRemindFloatView, prodDesc, null), 3);
        }
        rechargeRemindFloatView.countDownJob = coroutineJobHandle;
        // The event is logged even when no countdown could be started.
        FirebaseStatisticManager.onFirebaseEvent("call_insufficient_balance_card_view_show");
        return Unit.INSTANCE;
    }

}
