/*
 * Reacts to ServiceResult values emitted by a flow in one of three ways, picked by kind at
 * construction. Kind 0 hands each result to an optional callback. Kind 1 finishes a video call
 * request: it stores the result's id and dismisses the call dialog. On failure it resets call
 * state, then shows a wallet screen, a waiting popup or a toast depending on the error code, and
 * runs the missed-call guide and failure report. Any other kind watches a multi-call heartbeat
 * result and ends the call on two error codes.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallBusinessHandler;
import com.caltevio.mobile.ui.videocall.VideoCallHandler;
import com.caltevio.mobile.ui.videocall.VideoCallDialogClient;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One collector for three flows. kind selects the branch and the type target must have: 0 expects
 * an optional Function1, 1 a VideoCallHandler, and any other value a CallHandler.
 */
public final class ResultCollector implements FlowCollector {
    public final int kind;
    public final Object target;

    public ResultCollector(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }


    /**
     * Each branch casts the emitted value to ServiceResult and returns Unit.INSTANCE; a value of
     * another type throws ClassCastException.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object callback;
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ServiceResult result = (ServiceResult) obj;
                Function1 function1 = (Function1) obj2;
                // A null callback is allowed; the result is then dropped.
                if (function1 != null) {
                    function1.invoke(result);
                }
                callback = Unit.INSTANCE;
                break;
            case 1:
                ServiceResult result2 = (ServiceResult) obj;
                VideoCallHandler handler = (VideoCallHandler) obj2;
                com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler instance = DensityUtils.getVideoCallInstance();
                ResultData data = (ResultData) result2.getData();
                // A result without data stores 0.
                instance.retryCount = data != null ? data.getId() : 0;
                // The dialog client is marked dismissed before the success check, so this happens
                // for successful and failed results alike.
                handler.getDialogClient().setDismissed(true);
                boolean isSuccess = result2.isSuccess();
                Boolean bool = isSuccess;
                // Only failed results are handled below
                if ((isSuccess ? null : bool) != null) {
                    handler.getDialogClient().resetCallState();
                    int code = result2.getCode();
                    // 1066 opens the wallet screen with the server message on the top activity, if
                    // one exists; 2104 shows the waiting popup; any other failure code shows the
                    // message as a toast.
                    if (code == 1066) {
                        Lazy walletLazy = WalletHelper.instanceLazy;
                        FragmentActivity topActivity = ActivityStack.getInstance().getTopActivity();
                        if (topActivity != null) {
                            DialogUtil.openWalletActivityWithDefaults(topActivity, 0, result2.getMessage(), 2, 0L, 104);
                        }
                    } else if (code != 2104) {
                        String message = result2.getMessage();
                        // A null message throws NullPointerException here, before the toast.
                        message.getClass();
                        ToastUtils.showToast(0, message);
                    } else {
                        VideoCallDialogClient dialogClient = handler.getDialogClient();
                        FragmentActivity topActivity2 = VideoCallHandler.getTopActivity();
                        dialogClient.getClass();
                        VideoCallDialogClient.showWaitingPopup(topActivity2);
                    }
                    // These run for every failed result, whatever its code, after the
                    // code-specific reaction.
                    MissedCallGuideController missedCallGuideController = MissedCallGuideController.INSTANCE;
                    int code2 = result2.getCode();
                    FragmentActivity topActivity3 = VideoCallHandler.getTopActivity();
                    missedCallGuideController.maybeShowGuide(code2, topActivity3);
                    MissedCallGuideController.reportCallFailed(new Integer(result2.getCode()), result2.getMessage(), null);
                }
                callback = Unit.INSTANCE;
                break;
            default:
                ServiceResult result3 = (ServiceResult) obj;
                int code3 = result3.getCode();
                ResultLock roomState = VideoCallBusinessHandler.roomState;
                // Only 201021 and 2103 are handled; other codes, success included, do nothing.
                // Both end the call the same way, but 2103 first stops the CallHandler and shows a
                // fixed recharge message instead of the server's text.
                if (code3 == 201021) {
                    LogUtil.i("VideoMultiCallManager", "guest guestHBFlow ---> code = CODE_CALL_END msg = " + result3.getMessage());
                    ToastUtils.showToastText(result3.getMessage());
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(146));
                    roomState.getMultiCallManager().endCall();
                } else if (code3 == 2103) {
                    StringUtils.logPrefixed("guest guestHBFlow ---> code = NOT_ENOUGH_MONEY msg = ", result3.getMessage(), "VideoMultiCallManager");
                    ((CallHandler) obj2).stop();
                    ToastUtils.showShortToastRes(R.string.your_money_is_run_out_to_recharge);
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(146));
                    roomState.getMultiCallManager().endCall();
                }
                callback = Unit.INSTANCE;
                break;
        }
        return callback;
    }
}
