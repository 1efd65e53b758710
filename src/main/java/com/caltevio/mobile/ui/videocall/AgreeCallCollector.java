/*
 * Handles each result of agreeing to an incoming call. When
 * VideoCallHandler.isForeignLifecycleOwner reports the collector's lifecycle owner, the handler's
 * call dialog is only dismissed. A successful result with the handler's stored callInfo launches
 * handleAgreeCall in the front FragmentActivity's lifecycle scope, and hands it a callback that
 * dismisses the dialog. Success without callInfo just dismisses the dialog. A failed result clears
 * callActive, cancels the handler's autoAcceptJob and dismisses the dialog.
 */
package com.caltevio.mobile.ui.videocall;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.ui.match.info.MatchInfo;
import com.caltevio.mobile.ui.videocall.dialog.VideoCallGrandDialog;
import com.pelridor.xchat_core.room.bean.VideoCallInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

import unnamed.ActivityStack;
import androidx.lifecycle.LifecycleOwner;

/**
 * The answer to this side's agreement to a call (the callee's), as the call handler's observe() collects it: an
 * agreed call goes on in its call room, a refused agreement ends the answering.
 */
public final class AgreeCallCollector implements FlowCollector<ServiceResult<MatchInfo>> {

    public final VideoCallHandler handler;
    public final LifecycleOwner lifecycleOwner;

    public AgreeCallCollector(VideoCallHandler handler, LifecycleOwner lifecycleOwner) {
        this.handler = handler;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Never suspends: every path does its work synchronously and returns Unit.INSTANCE, so the
     * continuation is unused.
     */
    @Override
    public final Object emit(ServiceResult<MatchInfo> result, Continuation<? super Unit> continuation) {
        VideoCallHandler handler = this.handler;
        // This check runs before the result is looked at, so for such an owner a success is not
        // acted on either.
        if (VideoCallHandler.isForeignLifecycleOwner(this.lifecycleOwner)) {
            VideoCallGrandDialog dialog = handler.getGrandDialogClient().videoCallDialog;
            if (dialog != null) {
                dialog.cancelAndDismiss();
            }
            return Unit.INSTANCE;
        }

        if (result.isSuccess()) {
            VideoCallInfo callInfo = handler.callInfo;
            // callInfo is read from the handler at emit time, so it has to be stored there before
            // the result arrives; without it the dialog is simply closed.
            if (callInfo != null) {
                // Last, the incoming call's dialog goes.
                Function0<Unit> afterSuccess = () -> {
                    VideoCallGrandDialog dialog = handler.getGrandDialogClient().videoCallDialog;
                    if (dialog != null) {
                        dialog.cancelAndDismiss();
                    }
                    return Unit.INSTANCE;
                };
                LogUtil.d(
                        "handleAgreeCall",
                        "matchUid = " + callInfo.getMatchUid() + " callStartType = " + callInfo.getCallStartType());
                // If there is no front activity, or it is not a FragmentActivity, nothing is
                // launched and afterSuccess never runs, so the dialog stays open.
                Activity topActivity = ActivityStack.getInstance().currentActivity();
                FragmentActivity fragmentActivity =
                        topActivity instanceof FragmentActivity ? (FragmentActivity) topActivity : null;
                if (fragmentActivity != null) {
                    // Launching in the activity's lifecycleScope means the agree work is cancelled
                    // if that activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragmentActivity), EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT, (scope, launched) ->
                                    HandleAgreeCallKt.handleAgreeCall(scope, callInfo, handler, afterSuccess, launched));
                }
            } else {
                VideoCallGrandDialog dialog = handler.getGrandDialogClient().videoCallDialog;
                if (dialog != null) {
                    dialog.cancelAndDismiss();
                }
            }
        } else {
            // A failed agreement undoes the answering: callActive goes false and any pending
            // automatic accept is cancelled before the dialog closes.
            handler.getGrandDialogClient().callActive = false;
            Job job = handler.autoAcceptJob;
            if (job != null) {
                job.cancel(null);
            }
            VideoCallGrandDialog dialog = handler.getGrandDialogClient().videoCallDialog;
            if (dialog != null) {
                dialog.cancelAndDismiss();
            }
        }
        return Unit.INSTANCE;
    }
}
