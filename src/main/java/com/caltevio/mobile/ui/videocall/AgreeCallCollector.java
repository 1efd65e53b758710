package com.caltevio.mobile.ui.videocall;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.e;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.ui.videocall.dialog.VideoCallGrandDialog;
import com.pelridor.xchat_core.room.bean.VideoCallInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import kotlin.Unit;

import kotlinx.coroutines.b;
import kotlinx.coroutines.j;

import unnamed.ActivityStack;
import unnamed.Continuation2;
import unnamed.FlowCollector;
import androidx.lifecycle.LifecycleOwner;
import unnamed.SwitchAction0;

public final class AgreeCallCollector implements FlowCollector {

    public final VideoCallBusinessHandler2 handler;
    public final LifecycleOwner lifecycleOwner;

    public AgreeCallCollector(VideoCallBusinessHandler2 handler, LifecycleOwner lifecycleOwner) {
        this.handler = handler;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Object emit(Object value, Continuation2 continuation) {
        ServiceResult result = (ServiceResult) value;
        VideoCallBusinessHandler2 handler = this.handler;
        if (VideoCallBusinessHandler2.isForeignLifecycleOwner(this.lifecycleOwner)) {
            VideoCallGrandDialog dialog = handler.getGrandDialogClient().videoCallDialog;
            if (dialog != null) {
                dialog.cancelAndDismiss();
            }
            return Unit.a;
        }

        if (result.isSuccess()) {
            VideoCallInfo callInfo = handler.callInfo;
            if (callInfo != null) {
                SwitchAction0 afterSuccess = new SwitchAction0(handler, 3);
                LogUtil.d(
                        "handleAgreeCall",
                        "matchUid = " + callInfo.getMatchUid() + " callStartType = " + callInfo.getCallStartType());
                Activity topActivity = ActivityStack.getInstance().currentActivity();
                FragmentActivity fragmentActivity =
                        topActivity instanceof FragmentActivity ? (FragmentActivity) topActivity : null;
                if (fragmentActivity != null) {
                    b.k(
                            e.a(fragmentActivity),
                            null,
                            null,
                            new VideoCallBusinessHandler$handleAgreeCall$1(callInfo, handler, afterSuccess, null),
                            3);
                }
            } else {
                VideoCallGrandDialog dialog = handler.getGrandDialogClient().videoCallDialog;
                if (dialog != null) {
                    dialog.cancelAndDismiss();
                }
            }
        } else {
            handler.getGrandDialogClient().callActive = false;
            j job = handler.autoAcceptJob;
            if (job != null) {
                job.cancel(null);
            }
            VideoCallGrandDialog dialog = handler.getGrandDialogClient().videoCallDialog;
            if (dialog != null) {
                dialog.cancelAndDismiss();
            }
        }
        return Unit.a;
    }
}
