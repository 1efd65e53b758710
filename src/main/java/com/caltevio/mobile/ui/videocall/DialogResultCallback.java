/*
 * Acts on the button a call dialog reports, as a Function1 whose argument is an Integer action: 0
 * accepts and any other value refuses. With clickType 0 it restarts the dialog client's answer
 * timeout from the call's popup time, then either shows the video call or refuses through the
 * host's VideoCallHandler. With any other clickType it records robot-call click events when
 * isNewMasterCheck holds, then either agrees to the call or refuses it and submits a call-detail
 * code. Both branches clear grandDialogActive, set callActive and end by dismissing the dialog
 * client.
 */
package com.caltevio.mobile.ui.videocall;

import androidx.fragment.app.FragmentActivity;

import com.caltevio.mobile.ui.videocall.viewmodel.VideoCallViewModel;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.manager.adjust.AdjustTrackManager;
import com.pelridor.xchat_core.manager.appsflyer.AppsFlyerUtil;
import com.pelridor.xchat_core.room.bean.VideoCallInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;


public final class DialogResultCallback implements Function1 {
    /**
     * 0 takes the first branch; every other value takes the default branch.
     */
    public final int clickType;
    public final VideoCallGrandDialogClient dialogClient;
    public final VideoCallInfo callInfo;
    public final FragmentActivity activity;

    public DialogResultCallback(VideoCallGrandDialogClient dialogClient, VideoCallInfo callInfo, FragmentActivity activity, int clickType) {
        this.clickType = clickType;
        this.dialogClient = dialogClient;
        this.callInfo = callInfo;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        int clickType = this.clickType;
        FragmentActivity activity = this.activity;
        VideoCallInfo callInfo = this.callInfo;
        VideoCallGrandDialogClient dialogClient = this.dialogClient;
        switch (clickType) {
        case 0: {
            // A null or non-Integer result throws here, before any state changes.
            int action = (Integer) result;
            dialogClient.grandDialogActive = false;
            dialogClient.callActive = true;
            int popupTime = callInfo.getPopupTime();

            // The old timeout is cancelled before the new one is stored, so it no longer fires
            // once the new one starts.
            Job timeoutJob = dialogClient.timeoutJob;
            if (timeoutJob != null) {
                timeoutJob.cancel(null);
            }
            dialogClient.timeoutJob = null;
            dialogClient.timeoutJob = VideoCallTimeoutKt.startAnswerTimeout(dialogClient, popupTime);

            if (action == 0) {
                // The match is taken: the call starts with this match's info.
                dialogClient.showVideoCall(callInfo);
            } else {
                VideoCallHandler videoHost = dialogClient.videoCallHost.getVideoCallHandler();
                videoHost.isShowingCall = true;
                // The first argument maps the action: action 2 passes 0, and any other non-zero
                // action passes 2. Position and call time are passed as 0.
                videoHost.refuseCall(action == 2 ? 0 : 2, 0, callInfo.getMatchUid(), 0L);
            }
            dialogClient.dismiss();
            return Unit.INSTANCE;
        }
        default: {
            int action = (Integer) result;
            dialogClient.grandDialogActive = false;
            VideoCallHandler videoHost = dialogClient.videoCallHost.getVideoCallHandler();
            VideoCallViewModel viewModel = videoHost.viewModel;
            dialogClient.callActive = true;
            // The three tracking events are sent before the action is known, so they fire for
            // accept and refuse alike.
            if (callInfo.isNewMasterCheck()) {
                FirebaseStatisticManager.onFirebaseEvent("click_robotcall_accept");
                AdjustTrackManager.INSTANCE.trackEvent("a8mvhp");
                AppsFlyerUtil.trackEvent("af_click_robotcall_accept");
            }

            if (action == 0) {
                // The call is answered: its info is kept and the call agreed.
                videoHost.callInfo = callInfo;
                videoHost.agreeCall(callInfo.getMatchUid(), callInfo.getCallTime(), false, callInfo.getCallPosition());
            } else {
                videoHost.isShowingCall = true;
                // Here action 2 maps to 0 and any other non-zero action maps to 1, unlike the
                // first branch, which uses 2. The call's position and time are passed on.
                videoHost.refuseCall(action == 2 ? 0 : 1, callInfo.getCallPosition(), callInfo.getMatchUid(), callInfo.getCallTime());

                // Action 2 submits call detail 2003; every other refusal submits 2002.
                if (action == 2) {
                    viewModel.callDetailSubmit(2003);
                } else {
                    viewModel.callDetailSubmit(2002);
                }

                // For a robot call, a refusal also sends the miss event through FlowContext.
                if (callInfo.isNewMasterCheck()) {
                    FlowContext.send("KEY_ANCHOR_REVIEW_ROBOT_CALL_MISS");
                }
            }

            dialogClient.dismiss();
            return Unit.INSTANCE;
        }
        }
    }
}
