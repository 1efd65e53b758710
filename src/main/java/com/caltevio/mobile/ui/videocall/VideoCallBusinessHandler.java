/*
 * Dispatches each call signal, a VideoCallInfo, to the video-call controller by its type code. It
 * returns early when the room controller is a foreign lifecycle owner or the shared host from
 * CallManager has interceptAll set. Otherwise it logs the signal, hands it to each
 * CallEventListener in the controller's lazy map, then runs the case for its type. Cases change
 * controller and dialog-client flags, post values on flow keys, show toasts, or launch coroutines
 * in the match controller's or host's lifecycle scope.
 */
package com.caltevio.mobile.ui.videocall;

import android.app.Activity;
import android.util.ArrayMap;

import androidx.fragment.app.FragmentActivity;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.other.RoomHelper;
import com.caltevio.mobile.ui.match.GuildMatchHelper;
import com.caltevio.mobile.ui.match.dialog.MatchDialog;
import com.pelridor.xchat_core.flow.FlowExtKt;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.adjust.AdjustTrackManager;
import com.pelridor.xchat_core.manager.appsflyer.AppsFlyerUtil;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.VideoCallInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.b;

import unnamed.ActivityStack;
import unnamed.CacheHolder;
import com.caltevio.mobile.ui.videocall.CallEventListener;
import unnamed.CallManager;
import unnamed.CameraLogger;
import unnamed.DialogDismissAction;
import unnamed.HangUpAction;
import unnamed.LazyRef;
import unnamed.ListUtils;
import unnamed.MissedCallGuideController;
import unnamed.OwnerScope;
import unnamed.CallSoundPlayer;
import unnamed.RoomHelpers;
import unnamed.RouteUtils;
import unnamed.SdkUtils;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;
import unnamed.ViewUtils;

/**
 * Receives one VideoCallInfo per signal and returns Unit on every path.
 */
public final class VideoCallBusinessHandler implements Function1 {
    public final VideoCallController callController;
    public final VideoCallHost roomController;
    /**
     * Its lifecycle scope hosts the auto-match, agree, chatting and match-success coroutines
     * launched below.
     */
    public final VideoCallHost matchController;

    public VideoCallBusinessHandler(VideoCallController callController, VideoCallHost roomController, VideoCallHost matchController) {
        this.callController = callController;
        this.roomController = roomController;
        this.matchController = matchController;
    }

    @Override
    public final Object invoke(Object obj) {
        VideoCallInfo videoCallInfo = (VideoCallInfo) obj;
        VideoCallController controller = this.callController;
        controller.getClass();
        String str = null;
        // This check runs before logging and listener dispatch, so an ignored signal leaves no
        // trace here.
        if (VideoCallController.isForeignLifecycleOwner(this.roomController)) {
            return Unit.INSTANCE;
        }
        VideoCallHost host = controller.host;
        LazyRef lazy = VideoCallHost.instanceLazy;
        VideoCallHost instance = CallManager.getHost();
        // interceptAll also blocks the listeners below, not only the type cases.
        if (instance.interceptAll) {
            LogUtil.i("VideoCallBusinessHandler", "interceptAll");
            return Unit.INSTANCE;
        }
        VideoCallInfo callInfo = videoCallInfo;
        LogUtil.i("VideoCallBusinessHandler", callInfo.getMsg() + "  callId = " + callInfo.getCallId() + "  type = " + callInfo.getType() + "  isNewMasterCheck = " + callInfo.isNewMasterCheck() + "  matchUid = " + callInfo.getMatchUid());

        // Listeners see every signal that passed the gates, before its case runs and including
        // types with no case.
        Map listeners = (Map) controller.lazyGrandDialog.getValue();
        for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
            CallEventListener listener = (CallEventListener) entry.getValue();
            listener.onVideoCallInfo(callInfo);
        }
        // Types with no case here, for example 11, reach only the listeners.
        switch (callInfo.getType()) {
            case 1:
            // Types 1 and 15 go straight to handleBeCall; 17 and 18 do the same after setting
            // newMasterCheck.
            case 15:
                controller.handleBeCall(callInfo);
                break;
            case 2:
                RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                String hostAvatar = callInfo.getHostAvatar();
                boolean hasHostAvatar = true;
                // hasHostAvatar is true only for a non-empty host avatar and a user who is not
                // room owner. The close-page coroutine receives it.
                if (hostAvatar == null || hostAvatar.length() == 0 || AvRoomDataManager.get().isRoomOwner()) {
                    hasHostAvatar = false;
                }

                // Call state and the dialog client's active flag are cleared before hangUpCall,
                // which gets roomId 0 when no room is current.
                controller.callState = VideoCallState.None;
                controller.getGrandDialogClient().callActive = false;
                controller.hangUpCall(roomInfo != null ? roomInfo.getRoomId() : 0L, 2, new HangUpAction(2));
                var callback = host.callback;
                if (callback != null) {
                    callback.onCallEnd(callInfo);
                }
                String partnerMessage = callInfo.getMsg();
                // A null message throws NullPointerException here, ending the case before the
                // toast, the log flush and the close-page coroutine.
                partnerMessage.getClass();
                ToastUtils.showToast(0, partnerMessage);
                // The camera log is flushed only when the SDK reports itself initialized.
                Boolean is = SdkUtils.isInitialized() ? true : null;
                if (is != null) {
                    CameraLogger.flush();
                }
                int closeType = callInfo.getCloseType();
                // closeType 2 additionally sends view-model event 4006.
                if (closeType == 2) {
                    controller.viewModel.sendEvent(4006);
                }
                LazyRef lazy1 = VideoCallHost.instanceLazy;
                VideoCallHost call = CallManager.getHost();
                // The page is closed asynchronously in the host's lifecycle scope, after all
                // synchronous cleanup above.
                b.k(androidx.lifecycle.e.a(call), null, null, new VideoCallBusinessHandler$handleCloseVideoCallPage$6(controller, hasHostAvatar, roomInfo, null), 3);
                break;
            case 3:
                // The whole VideoCallInfo is posted unchanged to subscribers of this key.
                FlowExtKt.send("KEY_VIDEO_CALL_MONEY_RUN_OUT", callInfo);
                break;
            case 4:
                OwnerScope matchScope = androidx.lifecycle.e.a(this.matchController);
                ArrayMap map = CacheHolder.cache;
                UserInfo info = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
                LazyRef lazy2 = GuildMatchHelper.matchLazy;
                GuildMatchHelper helper = ListUtils.getMatchHelper();
                boolean isVideoMatching = helper.isVideoMatching();
                // && binds tighter than ||. A user whose isGril is true always proceeds, any other
                // user only while video matching, and null user info never does.
                if (isVideoMatching && info != null && !info.isGril() || info != null && info.isGril()) {
                    b.k(matchScope, null, null, new VideoCallBusinessHandler$handleAutoEnterMatchSuccess$1(callInfo, info, controller, matchScope, null), 3);
                }
                break;
            case 5:
                String aUserAvatar = callInfo.getAvatar();
                if (aUserAvatar == null || aUserAvatar.length() == 0) {
                    // An empty or missing avatar is replaced with pendingTag before the agree
                    // notification is handled.
                    callInfo.setAvatar(controller.pendingTag);
                }

                OwnerScope scope = androidx.lifecycle.e.a(this.matchController);
                controller.handleOtherAgreeCallNotify(scope, callInfo);
                break;
            case 6:
                controller.showVideoCallComeDialog(callInfo);
                break;
            case 7:
                // Rejection teardown: send the refusal message and dismiss the dialog, then reset
                // controller and dialog state and stop the ringing.
                controller.sendRefuseCallMessage(callInfo);
                controller.getGrandDialogClient().dismiss();
                // The rejected toast appears only when isShowingCall was false; the flag is
                // cleared right after either way.
                if (!controller.isShowingCall) {
                    ToastUtils.showToast(0, ViewUtils.getString(R.string.had_rejected));
                }

                controller.isShowingCall = false;
                controller.getDialogClient().reset();
                controller.getGrandDialogClient().callActive = false;
                CallSoundPlayer.INSTANCE.stop();
                FlowExtKt.send("KEY_VIDEO_CALL_OTHER_REJECTED", Integer.valueOf(7));
                // refuseType 1 also shows the missed-call guide with code -123 on the top
                // activity. The failure report below runs for every refuse type.
                if (callInfo.getRefuseType() == 1) {
                    MissedCallGuideController guideController = MissedCallGuideController.INSTANCE;
                    guideController.showGuide(-123, VideoCallController.getTopActivity());
                }
                MissedCallGuideController guideController2 = MissedCallGuideController.INSTANCE;
                MissedCallGuideController.reportCallFailed(null, "来自信令", callInfo.getRefuseType());
                break;
            case 8:
                RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                // Either condition marks the call-time package as due; both require the user not
                // to be the room owner.
                if (currentRoomInfo == null && AvRoomDataManager.get().isAutoLink() && !AvRoomDataManager.get().isRoomOwner()) {
                    controller.isMultiShowPackage = true;
                }

                if (callInfo.getTime() > 0 && !AvRoomDataManager.get().isRoomOwner()) {
                    controller.isMultiShowPackage = true;
                }

                // The flag is consumed only when time is positive. Time is divided by 1000 before
                // sending, so 65400 gives 65.
                if (controller.isMultiShowPackage && callInfo.getTime() > 0) {
                    controller.isMultiShowPackage = false;
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    FragmentActivity activity3 = null;
                    if (activity instanceof FragmentActivity) {
                        activity3 = (FragmentActivity) activity;
                    }

                    // When the top activity is not a FragmentActivity nothing is sent, yet the
                    // flag stays cleared.
                    if (activity3 != null) {
                        LazyRef lazy3 = RoomHelper.agoraCallSettings;
                        RoomHelper settings = RoomHelpers.get();
                        settings.sendCallTime(callInfo.getMatchUid(), activity3, callInfo.getTime() / 1000L, callInfo.isRobot());
                    }
                }

                // A time of zero or less is treated as call end and reported to the host callback.
                if (callInfo.getTime() <= 0) {
                    var callback2 = host.callback;
                    if (callback2 != null) {
                        callback2.onCallEnd(callInfo);
                    }
                }
                break;
            case 9:
                LogUtil.i("VideoCallBusinessHandler", Integer.valueOf(callInfo.getState()));
                var callback3 = host.callback;
                // Countdown and validity go to the host callback; without a callback only the
                // state is logged.
                if (callback3 != null) {
                    boolean valid = callInfo.faceCheckValid();
                    callback3.onFaceCheck(callInfo.getParam().getCountDown(), valid);
                }
                break;
            case 10:
                OwnerScope chatScope = androidx.lifecycle.e.a(this.matchController);
                RoomInfo roomInfo2 = AvRoomDataManager.get().getCurrentRoomInfo();
                // targetUid falls back to 0 when no room is current.
                long targetUid = roomInfo2 != null ? roomInfo2.getUid() : 0L;
                if (callInfo.isGoddessFirstEnd()) {
                    AvRoomDataManager.get().setShowMatchNext(false);
                }
                b.k(chatScope, null, null, new VideoCallBusinessHandler$handleChattingStartConfuseNotify$1(callInfo, targetUid, controller, null), 3);
                LazyRef lazy4 = VideoCallHost.instanceLazy;
                VideoCallHost call2 = CallManager.getHost();
                // The call id is stored on the shared host after the chatting coroutine is
                // launched.
                call2.callId = callInfo.getCallId();
                // Success is reported to Adjust and AppsFlyer only for auto-link, non-owner users
                // on the first start notice.
                if (AvRoomDataManager.get().isAutoLink() && !AvRoomDataManager.get().isRoomOwner() && callInfo.isCallStartFirstNotice()) {
                    LogUtil.i("VideoCallBusinessHandler", "call success adjust report");
                    AdjustTrackManager.INSTANCE.onEvent("qsoyhu");
                    AppsFlyerUtil.trackEvent("af_call_successful");
                }
                break;
            case 12:
                OwnerScope successScope = androidx.lifecycle.e.a(this.matchController);
                LazyRef lazy5 = GuildMatchHelper.matchLazy;
                GuildMatchHelper helper2 = ListUtils.getMatchHelper();
                boolean isVideoMatching2 = helper2.isVideoMatching();
                // Continues while video matching or when the signal forces a room; otherwise the
                // case ends.
                if (!isVideoMatching2) {
                    if (!callInfo.isForceRoom()) {
                        break;
                    }
                }

                ArrayMap map2 = CacheHolder.cache;
                UserInfo info2 = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
                // Only users whose isGril is false launch the match-success coroutine; null user
                // info skips it.
                if (info2 != null && !info2.isGril()) {
                    b.k(successScope, null, null, new VideoCallBusinessHandler$handleMatchSuccess$1(callInfo, controller, successScope, null), 3);
                }
                break;
            case 13:
                // Type 13 is dropped while auto-linked, while callState is Calling, or while
                // either dialog flag is set, with a log line for each.
                if (AvRoomDataManager.get().isAutoLink()) {
                    LogUtil.i("VideoCallBusinessHandler", "showVideoCallComeDialog --> 正在弹窗，拦截匹配弹窗 isAutoLink chatting");
                    break;
                } else if (controller.callState == VideoCallState.Calling) {
                    LogUtil.i("VideoCallBusinessHandler", "showVideoCallComeDialog --> 正在弹窗，拦截匹配弹窗 isAutoLink isCalling");
                    break;
                } else {
                    CallDialogClient dialogClient = controller.getGrandDialogClient();
                    if (!dialogClient.grandDialogActive && !dialogClient.callActive) {
                        // An auto-accept signal with no auto-accept already pending goes to
                        // showVideoCall instead of the match dialog.
                        if (callInfo.isAutoAccept() &&
                                !controller.isAutoAcceptPending) {
                            LogUtil.i("VideoCallBusinessHandler", "showVideoCallComeDialog --> 正在弹窗，拦截匹配弹窗 videoCallInfo.isAutoAccept && isAppBackground.not()");
                            controller.getGrandDialogClient().showVideoCall(callInfo);
                            break;
                        } else {
                            LazyRef lazy6 = VideoCallHost.instanceLazy;
                            VideoCallHost call3 = CallManager.getHost();
                            callInfo.getPrice();
                            call3.getClass();
                            CallDialogClient comeDialogClient = controller.getGrandDialogClient();
                            comeDialogClient.getClass();
                            FragmentActivity fragmentActivity = VideoCallController.getTopActivity();
                            // Needs a live top FragmentActivity; otherwise no sound plays and
                            // grandDialogActive stays false.
                            if (fragmentActivity != null && !fragmentActivity.isDestroyed() && !fragmentActivity.isFinishing()) {
                                CallSoundPlayer.INSTANCE.play();
                                // Set before the dialog shows, so a second type-13 signal is
                                // dropped by the flag check above.
                                comeDialogClient.grandDialogActive = true;
                                int matchDialogFlag = MatchDialog.dialogFlag;
                                comeDialogClient.matchDialog = RouteUtils.showMatchDialog(fragmentActivity, callInfo, new DialogResultCallback(comeDialogClient, callInfo, fragmentActivity, 0), new DialogDismissAction(comeDialogClient, 0));
                            }
                            break;
                        }
                    } else {
                        LogUtil.i("VideoCallBusinessHandler", "showVideoCallComeDialog --> 正在弹窗，拦截匹配弹窗 " + ("isShowing=" + controller.getGrandDialogClient().grandDialogActive) + " isAutoLink=" + AvRoomDataManager.get().isAutoLink());
                        break;
                    }
                }
            // Every branch of case 13 ends in break, so it never falls into this case.
            case 14:
                String notifyMsg = callInfo.getMsg();
                // As in type 2, a null message throws here and no toast is shown.
                notifyMsg.getClass();
                ToastUtils.showToast(0, notifyMsg);
                break;
            case 16:
                String msgStr = callInfo.getMsg();
                // Null or blank messages fall back to match_time_out: "   " shows the default
                // text, while "Busy" shows itself.
                if (msgStr != null) {
                    if (!StringsKt.isBlank(msgStr)) {
                        str = msgStr;
                    }

                    if (str != null) {
                        msgStr = str;
                    } else {
                        msgStr = ViewUtils.getString(R.string.match_time_out);
                    }
                } else {
                    msgStr = ViewUtils.getString(R.string.match_time_out);
                }
                ToastUtils.showToast(0, msgStr);
                LazyRef lazy7 = GuildMatchHelper.matchLazy;
                GuildMatchHelper helper3 = ListUtils.getMatchHelper();
                // Matching stops after the toast, whichever text was used.
                helper3.stopMatch();
                break;
            case 17:
                callInfo.setNewMasterCheck(true);
                controller.handleBeCall(callInfo);
                break;
            case 18:
                callInfo.setNewMasterCheck(true);
                controller.handleBeCall(callInfo);
                break;
            case 19:
                // Gold is truncated to whole units: 12.7 posts 12, while 0.6 becomes 0 and is
                // skipped.
                long goddessRewardAmount = (long) callInfo.getGold();
                if (goddessRewardAmount <= 0) {
                    break;
                }
                FlowExtKt.send("KEY_VIDEO_CALL_GODDESS_REWARD", Long.valueOf(goddessRewardAmount));
                break;
            case 20:
                double goldBalance = callInfo.getGold();
                if (goldBalance <= 0.0) {
                    break;
                }
                // Whole values drop the decimal: 30.0 posts "30" and 30.5 posts "30.5"; values at
                // or below zero post nothing.
                String goldStr = (goldBalance % 1.0 == 0.0) ? String.valueOf((long) goldBalance) : String.valueOf(goldBalance);
                FlowExtKt.send("KEY_VIDEO_CALL_GODDESS_MILESTONE_GOLD", goldStr);
                break;
        }

        return Unit.INSTANCE;
    }
}
