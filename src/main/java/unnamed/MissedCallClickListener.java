/*
 * Click action for the missed-call guide dialog, where actionType 0 targets the dialog's firstUser
 * and every other value its secondUser. Each path logs the same analytics event with the current
 * call reason, starts a video call with source 16 when that user is set, and dismisses the dialog
 * with state loss allowed either way.
 */
package unnamed;

import android.os.Bundle;

import com.caltevio.mobile.ui.home.dialog.MissedCallGuideDialog;
import com.caltevio.mobile.ui.videocall.VideoCallHelper;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MissedCallClickListener implements Function0 {
    public final int actionType;
    public final MissedCallGuideDialog dialog;

    public MissedCallClickListener(MissedCallGuideDialog missedCallGuideDialog, int actionType) {
        this.actionType = actionType;
        this.dialog = missedCallGuideDialog;
    }

    private final Unit callFirstUser() {
        UserInfo userInfo;
        Bundle bundle = new Bundle();
        // The missed_call_type value is read from MissedCallGuideController when clicked, not when
        // the listener was built.
        bundle.putInt("missed_call_type", MissedCallGuideController.callReason);
        FirebaseStatisticManager.onFirebaseEvent("missed_call_recommend_call_click", bundle);
        userInfo = this.dialog.firstUser;
        // A null user skips the call, but the dialog below is still dismissed.
        if (userInfo != null) {
            userInfo.setVideoCallSource(16);
            Lazy lazy = VideoCallHelper.instanceLazy;
            DensityUtils.getInstance().startVideoCall(userInfo);
        }
        this.dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }

    private final Unit callSecondUser() {
        UserInfo userInfo;
        Bundle bundle = new Bundle();
        bundle.putInt("missed_call_type", MissedCallGuideController.callReason);
        FirebaseStatisticManager.onFirebaseEvent("missed_call_recommend_call_click", bundle);
        userInfo = this.dialog.secondUser;
        if (userInfo != null) {
            userInfo.setVideoCallSource(16);
            Lazy lazy = VideoCallHelper.instanceLazy;
            DensityUtils.getInstance().startVideoCall(userInfo);
        }
        this.dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            case 0:
                return callFirstUser();
            // Any actionType other than 0, negative ones included, goes to the second user.
            default:
                return callSecondUser();
        }
    }
}
