package com.caltevio.mobile.ui.videocall;

import androidx.fragment.app.FragmentActivity;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.videocall.dialog.VideoCallGrandDialog;
import com.caltevio.mobile.ui.videocall.viewmodel.VideoCallViewModel;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.adjust.AdjustTrackManager;
import com.pelridor.xchat_core.manager.appsflyer.AppsFlyerUtil;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.VideoCallInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.call.VideoCallSource;
import com.pelridor.xchat_core.user.IUserCore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import com.pelridor.xchat_core.flow.FlowBus;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.preview.PreviewManage;
import com.caltevio.mobile.room.avroom.other.AvRoomEnterHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import com.caltevio.mobile.utils.CallMessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_core.im.custom.bean.CallStateAttachment;

import permissions.PermissionCallback;
import permissions.PermissionRequester;
import unnamed.FloatCallback;
import unnamed.ActivityStack;
import unnamed.AttentionModel;
import unnamed.CallSoundPlayer;
import unnamed.ServiceLocator;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.ThreeArgFunction;
import unnamed.ToastUtils;
import unnamed.ViewUtils;

public final class VideoCallBusinessHandler2 {
    public final VideoCallBusinessHandler host;
    public VideoCallState callState;
    public final VideoCallViewModel viewModel;
    public VideoCallInfo callInfo;
    public final Lazy lazyAgreeDialog;
    public final Lazy lazyGrandDialog;
    public final Lazy lazyDialogClient;
    public final Lazy lazyGrandDialogClient;
    public boolean isShowingCall;
    public boolean isAutoAcceptPending;
    public boolean allowComeDialog;
    public String pendingTag;
    public long pendingTime;
    public boolean isMultiShowPackage;
    public Job autoAcceptJob;
    public FloatCallback floatCallback;

    public static FragmentActivity getTopActivity() {
        FragmentActivity activity = ActivityStack.getInstance().currentFragmentActivity();
        if (activity != null) {
            LogUtil.i("VideoCallBusinessHandler", "activity name=".concat(activity.getClass().getSimpleName()));
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }

        return null;
    }

    public static boolean isForeignLifecycleOwner(LifecycleOwner lifecycleOwner) {
        boolean foreign = lifecycleOwner != VideoCallBusinessHandler.getInstance();
        if (foreign) {
            LogUtil.i("VideoCallBusinessHandler", "not save lifecycleOwner");
        }
        return foreign;
    }

    public final void agreeCall(long targetUid, long callTime, boolean match, int callPosition) {
        StringBuilder builder = new StringBuilder().append("agreeCall --> targetUid = ").append(targetUid)
                .append(" match = ").append(match).append(" callTime = ").append(callTime)
                .append(" callPosition = ");
        LogUtil.i("VideoCallBusinessHandler", builder.append(callPosition).toString());
        CallSoundPlayer.INSTANCE.stop();

        this.viewModel.agreeCall(targetUid, match, callTime, callPosition);
    }

    public final void hangUpCall(long roomId, int endType, ThreeArgFunction callback) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        LogUtil.i("room_log-->IM",
                "挂断接口调用 --> roomId = " + roomId + " endType = " + endType + " roomType = "
                        + String.valueOf(roomInfo != null ? Integer.valueOf(roomInfo.getType()) : null));
        this.viewModel.endCall(roomId, endType, callback == null ? null : (isBindApple, showComment, isRobot) -> {
            callback.invoke(isBindApple, showComment, isRobot);
            return Unit.INSTANCE;
        });
    }

    public final void sendRefuseCallMessage(VideoCallInfo callInfo) {
        if (this.getGrandDialogClient().videoCallDialog == null && this.allowComeDialog) {
            int refuseType = callInfo.getRefuseType();
            long targetUid = callInfo.getMatchUid();
            int messageType;
            switch (refuseType) {
            case 0:
                messageType = 161;
                break;
            case 1:
                messageType = 160;
                break;
            case 3:
                messageType = 161;
                break;
            default:
                messageType = 163;
                break;
            }

            String message;
            switch (refuseType) {
            case 0:
                message = ViewUtils.getString(R.string.no_response);
                break;
            case 1:
                message = ViewUtils.getString(R.string.had_rejected);
                break;
            case 3:
                message = ViewUtils.getString(R.string.call_the_call);
                break;
            default:
                message = ViewUtils.getString(R.string.not_answer_call);
                break;
            }

            FragmentActivity activity = getTopActivity();
            if (activity != null) {
                // The refused call is kept as a call record in this side's chat history (saved on
                // IO, never sent), then shown in the open message list on the main thread.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                    CallStateAttachment attachment = new CallStateAttachment(messageType, 1);
                    attachment.setMessage(message);
                    IMMessage imMsg = CallMessageBuilder.createLocalMessage(String.valueOf(targetUid), SessionTypeEnum.P2P, null, attachment);
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (mainScope, mainContinuation) -> {
                        RefuseCallMessageSenderKt.notifyRefuseCallMessage(imMsg);
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
            }
        }

        this.allowComeDialog = true;
    }

    public final VideoCallDialogClient getDialogClient() {
        return (VideoCallDialogClient) this.lazyDialogClient.getValue();
    }

    public final VideoCallGrandDialogClient getGrandDialogClient() {
        return (VideoCallGrandDialogClient) this.lazyGrandDialogClient.getValue();
    }

    public final void handleBeCall(VideoCallInfo callInfo) {
        if (callState != VideoCallState.Calling) {
            if (!AppSessionManager.getInstance().isMatching()) {
                showVideoCallComeDialog(callInfo);
                return;
            }
        }

        LogUtil.i("VideoCallBusinessHandler", " handleBeCall->in calling");
    }

    public final void handleOtherAgreeCallNotify(LifecycleCoroutineScope scope, VideoCallInfo callInfo) {
        VideoCallState current = this.callState;
        VideoCallState chatting = VideoCallState.Chatting;
        if (current == chatting) {
            viewModel.notifyInCall(callInfo.getMatchUid());
            return;
        }
        this.callState = chatting;
        // The other side took the call: the ringing and the calling float stop, the session leaves
        // the match and notes whether this user owns the video room, the screens that wait for the
        // call hear of it (the live prepare page closes on KEY_VIDEO_CALL_ACCEPT), and the call room
        // (type 11, as the multi-call roles enter it) opens on the other side's uid and avatar.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launched, continuation) -> {
            this.callInfo = callInfo;
            CallSoundPlayer.INSTANCE.stop();
            getDialogClient().getFloatWindow().cancelAnimations();
            AppSessionManager.getInstance().setMatchCall(false);
            AppSessionManager.getInstance().setVideoRoomOwner(AvRoomDataManager.get().isRoomOwner() && AvRoomDataManager.get().isVideoLiveRoom());
            FlowBus.Companion.with("KEY_VIDEO_CALL_ACCEPT").send("", scope);
            FragmentActivity activity = getTopActivity();
            if (activity != null) {
                RtcEngineManager.get().initRtcEngine();
                PreviewManage.Companion.getInstance().stop();
                AvRoomEnterHelper.enterRoom(activity, callInfo.getMatchUid(), 11, callInfo.getAvatar());
            }
            return Unit.INSTANCE;
        });
    }

    public final void refuseCall(int refuseType, int callPosition, long uid, long callTime) {
        StringBuilder builder = new StringBuilder().append("refuseCall --> uid = ").append(uid)
                .append(" refuseType = ").append(refuseType).append(" callTime = ").append(callTime)
                .append(" callPosition = ");

        LogUtil.i("VideoCallBusinessHandler", builder.append(callPosition).toString());
        CallSoundPlayer.INSTANCE.stop();
        this.viewModel.rejectCall(uid, refuseType, callTime, callPosition);
    }

    public final void showVideoCallComeDialog(VideoCallInfo info) {
        if (AvRoomDataManager.get().isAutoLink()) {
            LogUtil.i("VideoCallBusinessHandler", "showVideoCallComeDialog --> 正在弹窗，拦截呼叫弹窗 isAutoLink chatting");
            return;
        }
        if (AvRoomDataManager.get().isMultiShowUnAllowCallState()) {
            LogUtil.i("VideoCallBusinessHandler", "showVideoCallComeDialog --> 正在弹窗，拦截呼叫弹窗 isMultiShowUnAllowCallState chatting");
            return;
        }
        VideoCallGrandDialogClient grandDialogClient = this.getGrandDialogClient();
        if (!grandDialogClient.grandDialogActive && !grandDialogClient.callActive) {
            int id = info.getId();
            if (id > 0) {
                VideoCallBusinessHandler.getInstance().callRecordId = id;
            }

            if (info.getType() == 1 && info.getCallStartType() == CallStartType.MULTI_SHOW_PACKAGE_TIME.getCode()) {
                VideoCallBusinessHandler.getInstance().isPackageTimeCall = true;
            }

            VideoCallBusinessHandler.getInstance().hasAnswered = false;
            VideoCallBusinessHandler.getInstance().hasHungUp = false;
            VideoCallBusinessHandler.getInstance().hasTimedOut = false;
            if (info.isAutoAccept()) {
                if (!this.isAutoAcceptPending && !this.getGrandDialogClient().callActive) {
                    this.getGrandDialogClient().callActive = true;
                    Job job = this.autoAcceptJob;
                    if (job != null) {
                        job.cancel(null);
                    }

                    // The auto-accepted call holds the line until it is answered or its popup time runs out.
                    this.autoAcceptJob = VideoCallTimeoutKt.startAnswerTimeout(this.getGrandDialogClient(), info.getPopupTime());

                    this.callInfo = info;

                    this.agreeCall(info.getMatchUid(), info.getCallTime(), false, info.getCallPosition());
                    return;
                }
            } else {
                Job job = this.autoAcceptJob;
                if (job != null) {
                    job.cancel(null);
                }
                VideoCallGrandDialogClient dialogClient = this.getGrandDialogClient();
                FragmentActivity activity = getTopActivity();
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    CallSoundPlayer.INSTANCE.play();
                    dialogClient.grandDialogActive = true;

                    if (info.isNewMasterCheck()) {
                        FirebaseStatisticManager.onFirebaseEvent("show_robotcall");
                        AdjustTrackManager.INSTANCE.trackEvent("uq1o1c");
                        AppsFlyerUtil.trackEvent("af_show_robotcall");
                    }

                    dialogClient.videoCallDialog = VideoCallGrandDialog.show(
                            activity,
                            info,
                            new DialogResultCallback(dialogClient, info, activity, 1),
                            dialog -> {
                                // The dialog shown (again on the activity in front) is the one the client dismisses.
                                dialogClient.videoCallDialog = (VideoCallGrandDialog) dialog;
                                return Unit.INSTANCE;
                            }
                    );
                }
            }
            return;
        }
        LogUtil.i(
                "VideoCallBusinessHandler",
                "showVideoCallComeDialog --> 正在弹窗，拦截呼叫弹窗 isShowing="
                        + this.getGrandDialogClient().grandDialogActive + " isAutoLink="
                        + AvRoomDataManager.get().isAutoLink()
        );
    }

    public VideoCallBusinessHandler2(VideoCallBusinessHandler host, VideoCallViewModel viewModel) {
        viewModel.getClass();
        this.host = host;
        this.viewModel = viewModel;
        callState = VideoCallState.None;
        // The uids of agreed calls (the home lists drop their free-call style) and the call-event
        // listener of each registered page, keyed by its lifecycle owner, are made on first use.
        lazyAgreeDialog = LazyKt.lazy(() -> new ArrayList<Object>());
        lazyGrandDialog = LazyKt.lazy(() -> new LinkedHashMap<LifecycleOwner, CallEventListener>());
        // The call dialog's client and the incoming-call (grand) dialog's client are made on first use.
        lazyDialogClient = LazyKt.lazy(() -> new VideoCallDialogClient(this, viewModel));
        lazyGrandDialogClient = LazyKt.lazy(() -> new VideoCallGrandDialogClient(host));
        allowComeDialog = true;
    }

    public final void checkBlacklistAndCall(UserInfo userInfo) {
        userInfo.getClass();
        if (AppSessionManager.getInstance().isMatching()) {
            ToastUtils.showToast(0, ViewUtils.getString(R.string.you_are_matching_can_not_call));
            return;
        }

        String uid = String.valueOf(userInfo.getUid());
        // Runs once the blacklist check has answered.
        Function0<Unit> afterCheck = () -> {
            this.pendingTag = userInfo.getAvatar();
            String id = String.valueOf(userInfo.getUid());
            // A target in the black list gets no call.
            if (NIMClient.getService(FriendService.class).isInBlackList(id)) {
                ToastUtils.showToast(0, ViewUtils.getString(com.netease.nim.uikit.R.string.you_have_blocked_the_other_party));
                return Unit.INSTANCE;
            }
            UserInfo cacheLoginUserInfo = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
            // The first-call coupon flag is cleared before the two tracking events, so they are
            // sent only once per cached user.
            if (cacheLoginUserInfo != null && cacheLoginUserInfo.isFirstCouponsCall()) {
                cacheLoginUserInfo.setFirstCouponsCall(false);
                AdjustTrackManager.INSTANCE.onEvent("762a4z");
                AppsFlyerUtil.trackEvent("af_first_call_by_coupon");
            }
            // A user cannot call themselves.
            if (cacheLoginUserInfo != null && cacheLoginUserInfo.getUid() == userInfo.getUid()) {
                ToastUtils.showToast(0, ViewUtils.getString(R.string.can_not_call_yourself));
                return Unit.INSTANCE;
            }
            // Call type 4 is used for multi-show sources and 1 for all others.
            int callType = VideoCallSource.INSTANCE.isMultiShowSource(userInfo.getVideoCallSource()) ? 4 : 1;
            // The call's price (type 4 multi-show, 1 otherwise) is fetched before the call starts.
            this.viewModel.getVideoCallPrice(callType, userInfo.getUid());
            // A call can only start while no other call is in progress; then camera and
            // microphone permissions are asked before the call proceeds.
            if (this.callState == VideoCallState.None) {
                FragmentActivity topActivity = ActivityStack.getInstance().getTopActivity();
                PermissionRequester.with(topActivity)
                        .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                        .request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (!allGranted) {
                                    ToastUtils.showToast(0, ViewUtils.getString(R.string.grand_camera_audio_permission));
                                    return;
                                }
                                // With no foreground activity the call is not shown, and no call
                                // state changes either; the dialog sets the state to Calling.
                                FragmentActivity currentActivity = getTopActivity();
                                if (currentActivity != null) {
                                    getDialogClient().showCallDialog(currentActivity, userInfo, (Function1<Boolean, Unit>) cancelled -> {
                                        LogUtil.i("VideoCallBusinessHandler", "->call dialog closed, cancelled=" + cancelled);
                                        return Unit.INSTANCE;
                                    });
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                ToastUtils.showToast(0, ViewUtils.getString(R.string.grand_camera_audio_permission));
                            }
                        });
            } else {
                ToastUtils.showToast(0, ViewUtils.getString(R.string.you_had_in_calling));
            }
            return Unit.INSTANCE;
        };
        VideoCallViewModel viewModel = this.viewModel;
        viewModel.getClass();
        uid.getClass();
        // The call goes on unless either side blocked the other (the view model's check tells
        // which); a failed check lets it go on.
        viewModel.checkBlacklist(uid, () -> {
            afterCheck.invoke();
            return Unit.INSTANCE;
        });
    }
}
