/*
 * Takes the video call signals that arrive from the IM together with the user's own call actions,
 * and turns them into dialogs, ringing, room entry, tracking events and flow-bus broadcasts.
 * onVideoCallInfo first hands each signal to every registered page listener, then switches on its
 * type and routes it to the incoming-call, agree, refuse, hang-up, timing and match handlers.
 * State is shared between these paths through callState, the stored callInfo, the two lazily made
 * dialog clients (whose callActive and grandDialogActive flags gate new dialogs) and flags on the
 * VideoCallBusinessHandler singleton. callState becomes Chatting when the other side agrees and
 * goes back to None when the partner hangs up. The view model carries out the agree, reject, end
 * and price requests.
 */
package com.caltevio.mobile.ui.videocall;

import androidx.fragment.app.FragmentActivity;
import android.app.Activity;
import com.caltevio.mobile.room.avroom.other.RoomHelper;
import com.caltevio.mobile.ui.match.GuildMatchHelper;
import com.caltevio.mobile.ui.match.dialog.MatchDialog;
import com.pelridor.xchat_core.flow.FlowExtKt;
import java.util.Map;
import kotlin.text.StringsKt;
import unnamed.MissedCallGuideController;
import unnamed.RouteUtils;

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
import unnamed.RoomNavigator;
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

public final class VideoCallHandler {
    public final VideoCallBusinessHandler host;
    /**
     * Starts as None, becomes Chatting in handleOtherAgreeCallNotify and goes back to None on a
     * partner hang-up (type 2). While it is Calling, incoming and match dialogs are skipped, and
     * checkBlacklistAndCall starts a new call only from None.
     */
    public VideoCallState callState;
    public final VideoCallViewModel viewModel;
    /**
     * The info of the current call, stored by the auto-accept path and by the agree notice;
     * startChat reads its isNewMasterCheck flag.
     */
    public VideoCallInfo callInfo;
    public final Lazy lazyAgreeDialog;
    public final Lazy lazyGrandDialog;
    public final Lazy lazyDialogClient;
    public final Lazy lazyGrandDialogClient;
    /**
     * Read by the refuse signal (type 7) to decide whether the "had rejected" toast shows, and
     * cleared there.
     */
    public boolean isShowingCall;
    /**
     * While true, auto-accept calls are not accepted automatically: showVideoCallComeDialog does
     * nothing for them, and a type 13 signal takes the match-dialog path instead.
     */
    public boolean isAutoAcceptPending;
    /**
     * When false, the next sendRefuseCallMessage skips its local record; the method sets the flag
     * back to true afterwards.
     */
    public boolean allowComeDialog;
    /**
     * Avatar of the user most recently called through checkBlacklistAndCall; an agree notice (type
     * 5) that comes without an avatar takes this one.
     */
    public String pendingTag;
    public long pendingTime;
    /**
     * Set by the call-time signal (type 8) and cleared only once a positive time has been sent to
     * the room.
     */
    public boolean isMultiShowPackage;
    /**
     * Answer timeout of the auto-accepted call; it is cancelled before any new incoming dialog or
     * auto-accept, so at most one of these timeouts is held here at a time.
     */
    public Job autoAcceptJob;
    public FloatCallback floatCallback;

    /**
     * Returns the FragmentActivity in front only while it can still host UI; null when the stack
     * has none or it is finishing or destroyed, and callers then skip their dialog or room entry.
     */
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
        // An identity comparison against the singleton, so signals observed under any other
        // lifecycle owner are dropped by onVideoCallInfo.
        boolean foreign = lifecycleOwner != VideoCallBusinessHandler.getInstance();
        if (foreign) {
            LogUtil.i("VideoCallBusinessHandler", "not save lifecycleOwner");
        }
        return foreign;
    }

    /**
     * Ringing stops before the agree request goes out. The view model takes match before callTime,
     * an order that differs from this method's parameters.
     */
    public final void agreeCall(long targetUid, long callTime, boolean match, int callPosition) {
        StringBuilder builder = new StringBuilder().append("agreeCall --> targetUid = ").append(targetUid)
                .append(" match = ").append(match).append(" callTime = ").append(callTime)
                .append(" callPosition = ");
        LogUtil.i("VideoCallBusinessHandler", builder.append(callPosition).toString());
        CallSoundPlayer.INSTANCE.stop();

        this.viewModel.agreeCall(targetUid, match, callTime, callPosition);
    }

    /**
     * The room info is read only for the log line. The end request goes to the view model, whose
     * callback passes three flags on to the optional callback after the incoming-call client has
     * been reset.
     */
    public final void hangUpCall(long roomId, int endType, ThreeArgFunction callback) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        LogUtil.i("room_log-->IM",
                "挂断接口调用 --> roomId = " + roomId + " endType = " + endType + " roomType = "
                        + String.valueOf(roomInfo != null ? Integer.valueOf(roomInfo.getType()) : null));
        this.viewModel.endCall(roomId, endType, (isBindApple, showComment, isRobot) -> {
            // The call is over on this side too: the next incoming call may show, and its answer timeout stops.
            VideoCallGrandDialogClient grandDialogClient = getGrandDialogClient();
            grandDialogClient.callActive = false;
            // The answer timeout is cancelled and dropped, so it cannot fire for a call that has
            // already ended.
            if (grandDialogClient.timeoutJob != null) {
                grandDialogClient.timeoutJob.cancel(null);
            }
            grandDialogClient.timeoutJob = null;
            if (callback != null) {
                callback.invoke(isBindApple, showComment, isRobot);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * A record is written only when the incoming-call client holds no call dialog and
     * allowComeDialog is true. Because the flag is set to true at the end whatever happened, a
     * false value suppresses exactly one record.
     */
    public final void sendRefuseCallMessage(VideoCallInfo callInfo) {
        if (this.getGrandDialogClient().videoCallDialog == null && this.allowComeDialog) {
            int refuseType = callInfo.getRefuseType();
            long targetUid = callInfo.getMatchUid();
            int messageType;
            // Refuse types map to attachment types. Types 0 and 3 give 161, type 1 gives 160, and
            // any other value (for example 2) gives 163; refuseType 1 therefore writes a 160
            // record with the "had rejected" text.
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
            // The record's text follows the same cases as the type switch above, so a type and its
            // text always come from the same refuseType.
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

            // The coroutine runs in the front activity's lifecycle scope, so with no usable
            // activity no record is made, and the work stops if that activity is destroyed.
            FragmentActivity activity = getTopActivity();
            if (activity != null) {
                // The refused call is kept as a call record in this side's chat history (saved on
                // IO, never sent), then shown in the open message list on the main thread.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                    CallStateAttachment attachment = new CallStateAttachment(messageType, 1);
                    attachment.setMessage(message);
                    IMMessage imMsg = CallMessageBuilder.createLocalMessage(String.valueOf(targetUid), SessionTypeEnum.P2P, null, attachment);
                    // The inner launch runs in the IO coroutine's scope, so it is a child of it
                    // and notifies the list on the main thread only after the message has been
                    // built.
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

    /**
     * A call signal from the IM (a VideoCallInfo, by its type), as the handler's observer hands it on: every
     * registered listener sees it before the type switch runs. Signals for an owner other than the handler are
     * ignored.
     */
    public final void onVideoCallInfo(VideoCallInfo videoCallInfo, LifecycleOwner owner) {
        String str = null;
        if (isForeignLifecycleOwner(owner)) {
            return;
        }
        VideoCallBusinessHandler host = this.host;
        VideoCallInfo callInfo = videoCallInfo;
        LogUtil.i("VideoCallBusinessHandler", callInfo.getMsg() + "  callId = " + callInfo.getCallId() + "  type = " + callInfo.getType() + "  isNewMasterCheck = " + callInfo.isNewMasterCheck() + "  matchUid = " + callInfo.getMatchUid());

        // The listeners map is copied before it is walked, so a listener that registers or removes
        // a listener during dispatch does not change the collection being iterated.
        Map<LifecycleOwner, CallEventListener> listeners = (Map<LifecycleOwner, CallEventListener>) lazyGrandDialog.getValue();
        for (CallEventListener listener : new ArrayList<>(listeners.values())) {
            listener.onVideoCallInfo(callInfo);
        }
        // Types without a case here, such as 11, reach only the listeners above.
        switch (callInfo.getType()) {
            // Incoming calls of types 1 and 15 go through handleBeCall's checks; types 17 and 18
            // below take the same route after being marked as new-master checks.
            case 1:
            case 15:
                handleBeCall(callInfo);
                break;
            case 2:
                // Type 2, the partner hung up. The state is reset and callActive cleared before
                // the end request, which uses room id 0 when no room is open and end type 2.
                RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                callState = VideoCallState.None;
                getGrandDialogClient().callActive = false;
                hangUpCall(roomInfo != null ? roomInfo.getRoomId() : 0L, 2, null);
                // The room screen in front ends its side of the call.
                Function1<VideoCallInfo, Unit> callback = host.getCallHangupSolution();
                if (callback != null) {
                    callback.invoke(callInfo);
                }
                String partnerMessage = callInfo.getMsg();
                // getClass acts as a null check here: a null message throws before the toast is
                // shown.
                partnerMessage.getClass();
                ToastUtils.showToast(0, partnerMessage);
                // Only close type 2 also submits the call detail code 4006.
                int closeType = callInfo.getCloseType();
                if (closeType == 2) {
                    viewModel.callDetailSubmit(4006);
                }
                break;
            case 3:
                // Type 3 is only broadcast; the listening screens decide what to do when the money
                // runs out.
                FlowExtKt.send("KEY_VIDEO_CALL_MONEY_RUN_OUT", callInfo);
                break;
            case 4:
                // Type 4, auto-entering a match that succeeded; the work runs in the lifecycle
                // scope of the signal's owner.
                LifecycleCoroutineScope matchScope = LifecycleOwnerKt.getLifecycleScope(owner);
                UserInfo info = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
                GuildMatchHelper helper = GuildMatchHelper.getInstance();
                boolean isVideoMatching = helper.isMatching();
                // && binds tighter than ||, so this launches for any user whose isGril is true,
                // for other users only while a match is running, and never when the cached user
                // info is null.
                if (isVideoMatching && info != null && !info.isGril() || info != null && info.isGril()) {
                    BuildersKt.launch(matchScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                            HandleAutoEnterMatchSuccessKt.handleAutoEnterMatchSuccess(scope, callInfo, info, this, matchScope, continuation));
                }
                break;
            case 5:
                // Type 5, the other side agreed to this user's call.
                String aUserAvatar = callInfo.getAvatar();
                // A missing avatar is filled from pendingTag before the agree notice is
                // handled.
                if (aUserAvatar == null || aUserAvatar.length() == 0) {
                    callInfo.setAvatar(pendingTag);
                }

                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(owner);
                handleOtherAgreeCallNotify(scope, callInfo);
                break;
            case 6:
                // Type 6 shows the incoming dialog directly, without handleBeCall's Calling and
                // matching checks; showVideoCallComeDialog still applies its own guards.
                showVideoCallComeDialog(callInfo);
                break;
            case 7:
                // Type 7, the other side refused. The local record is attempted first; then the
                // incoming dialog is dismissed, both clients' call states are reset, ringing stops
                // and the rejection is broadcast with the value 7.
                sendRefuseCallMessage(callInfo);
                getGrandDialogClient().dismiss();
                if (!isShowingCall) {
                    ToastUtils.showToast(0, ViewUtils.getString(R.string.had_rejected));
                }

                isShowingCall = false;
                getDialogClient().resetCallState();
                getGrandDialogClient().callActive = false;
                CallSoundPlayer.INSTANCE.stop();
                FlowExtKt.send("KEY_VIDEO_CALL_OTHER_REJECTED", Integer.valueOf(7));
                // Only refuse type 1 may show the missed-call guide, while every refusal is
                // reported as a failed call.
                if (callInfo.getRefuseType() == 1) {
                    MissedCallGuideController.INSTANCE.maybeShowGuide(-123, getTopActivity());
                }
                MissedCallGuideController.reportCallFailed(null, "来自信令", callInfo.getRefuseType());
                break;
            case 8:
                // Type 8, a call-time update. A non-owner on auto link with no current room, or
                // any non-owner receiving a positive time, is marked for the multi-show package.
                RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                if (currentRoomInfo == null && AvRoomDataManager.get().isAutoLink() && !AvRoomDataManager.get().isRoomOwner()) {
                    isMultiShowPackage = true;
                }

                if (callInfo.getTime() > 0 && !AvRoomDataManager.get().isRoomOwner()) {
                    isMultiShowPackage = true;
                }

                // For example, a time of 65000 for a non-owner sets the flag, clears it again and
                // sends 65 with the match uid. A flag set while the time is zero or less stays set
                // until a later positive time arrives.
                if (isMultiShowPackage && callInfo.getTime() > 0) {
                    isMultiShowPackage = false;
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    FragmentActivity fragmentActivity = null;
                    if (activity instanceof FragmentActivity) {
                        fragmentActivity = (FragmentActivity) activity;
                    }

                    if (fragmentActivity != null) {
                        RoomHelper settings = RoomHelper.Companion.getInstance();
                        settings.sendCallTime(callInfo.getMatchUid(), fragmentActivity, callInfo.getTime() / 1000L, callInfo.isRobot());
                    }
                }

                // A time of zero or less ends the call through the room screen's hang-up.
                if (callInfo.getTime() <= 0) {
                    Function1<VideoCallInfo, Unit> callback2 = host.getCallHangupSolution();
                    if (callback2 != null) {
                        callback2.invoke(callInfo);
                    }
                }
                break;
            case 9:
                // The face check's state; no screen of the tree takes its countdown.
                LogUtil.i("VideoCallBusinessHandler", Integer.valueOf(callInfo.getState()));
                break;
            case 10:
                // Type 10, the chat started. The target uid is the current room's uid, or 0 when
                // no room is open.
                LifecycleCoroutineScope chatScope = LifecycleOwnerKt.getLifecycleScope(owner);
                RoomInfo roomInfo2 = AvRoomDataManager.get().getCurrentRoomInfo();
                long targetUid = roomInfo2 != null ? roomInfo2.getUid() : 0L;
                // When the goddess side ends first, the next-match offer is turned off.
                if (callInfo.isGoddessFirstEnd()) {
                    AvRoomDataManager.get().setShowMatchNext(false);
                }
                BuildersKt.launch(chatScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launched, continuation) ->
                        HandleChattingStartConfuseNotifyKt.handleChattingStartConfuseNotify(launched, callInfo, targetUid, this, continuation));
                // Stores the active callId for later messages, and on the handler, whose callStartMillis the call's
                // room and settlement send as its callId.
                AppSessionManager.getInstance().setCallId(callInfo.getCallId());
                host.setCallStartMillis(callInfo.getCallId());
                // Conversion events are sent only for the first start notice of a non-owner on
                // auto link.
                if (AvRoomDataManager.get().isAutoLink() && !AvRoomDataManager.get().isRoomOwner() && callInfo.isCallStartFirstNotice()) {
                    LogUtil.i("VideoCallBusinessHandler", "call success adjust report");
                    AdjustTrackManager.INSTANCE.onEvent("qsoyhu");
                    AppsFlyerUtil.trackEvent("af_call_successful");
                }
                break;
            case 12:
                // Type 12, a match succeeded. It goes on only while a match is running or the
                // signal forces a room, and it launches only for a logged-in user whose isGril is
                // false.
                LifecycleCoroutineScope successScope = LifecycleOwnerKt.getLifecycleScope(owner);
                boolean isVideoMatching2 = GuildMatchHelper.getInstance().isMatching();
                if (!isVideoMatching2) {
                    if (!callInfo.isForceRoom()) {
                        break;
                    }
                }

                UserInfo info2 = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
                if (info2 != null && !info2.isGril()) {
                    BuildersKt.launch(successScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launched, continuation) ->
                            HandleMatchSuccessKt.handleMatchSuccess(launched, callInfo, this, successScope, continuation));
                }
                break;
            case 13:
                // Type 13, a match call. It is skipped while on auto link, while Calling, or while
                // the incoming client already has a dialog or an active call.
                if (AvRoomDataManager.get().isAutoLink()) {
                    LogUtil.i("VideoCallBusinessHandler", "showVideoCallComeDialog --> 正在弹窗，拦截匹配弹窗 isAutoLink chatting");
                    break;
                } else if (callState == VideoCallState.Calling) {
                    LogUtil.i("VideoCallBusinessHandler", "showVideoCallComeDialog --> 正在弹窗，拦截匹配弹窗 isAutoLink isCalling");
                    break;
                } else {
                    VideoCallGrandDialogClient dialogClient = getGrandDialogClient();
                    if (!dialogClient.grandDialogActive && !dialogClient.callActive) {
                        // An auto-accept signal with no pending hold goes straight to the client's
                        // showVideoCall without ringing. Otherwise the match dialog rings and is
                        // shown, with result mode 0 (the incoming-call dialog uses mode 1).
                        if (callInfo.isAutoAccept() &&
                                !isAutoAcceptPending) {
                            LogUtil.i("VideoCallBusinessHandler", "showVideoCallComeDialog --> 正在弹窗，拦截匹配弹窗 videoCallInfo.isAutoAccept && isAppBackground.not()");
                            getGrandDialogClient().showVideoCall(callInfo);
                            break;
                        } else {
                            VideoCallGrandDialogClient comeDialogClient = getGrandDialogClient();
                            FragmentActivity fragmentActivity = getTopActivity();
                            // With no usable front activity nothing is shown and grandDialogActive
                            // stays false, so the next signal is not blocked.
                            if (fragmentActivity != null && !fragmentActivity.isDestroyed() && !fragmentActivity.isFinishing()) {
                                CallSoundPlayer.INSTANCE.play();
                                comeDialogClient.grandDialogActive = true;
                                // The dialog shown (again on the activity in front) is the one the client dismisses.
                                comeDialogClient.matchDialog = RouteUtils.showMatchDialog(fragmentActivity, callInfo, new DialogResultCallback(comeDialogClient, callInfo, fragmentActivity, 0), dialog -> {
                                    comeDialogClient.matchDialog = (MatchDialog) dialog;
                                    return Unit.INSTANCE;
                                });
                            }
                            break;
                        }
                    } else {
                        LogUtil.i("VideoCallBusinessHandler", "showVideoCallComeDialog --> 正在弹窗，拦截匹配弹窗 " + ("isShowing=" + getGrandDialogClient().grandDialogActive) + " isAutoLink=" + AvRoomDataManager.get().isAutoLink());
                        break;
                    }
                }
            case 14:
                // Type 14 only shows the message as a toast; a null message throws at the getClass
                // check.
                String notifyMsg = callInfo.getMsg();
                notifyMsg.getClass();
                ToastUtils.showToast(0, notifyMsg);
                break;
            case 16:
                // Type 16, the match timed out. A null, empty or blank message such as "  " falls
                // back to the match_time_out text, any other message is shown as it is, and the
                // running match is cancelled.
                String msgStr = callInfo.getMsg();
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
                GuildMatchHelper.getInstance().cancelMatch();
                break;
            case 17:
                callInfo.setNewMasterCheck(true);
                handleBeCall(callInfo);
                break;
            case 18:
                callInfo.setNewMasterCheck(true);
                handleBeCall(callInfo);
                break;
            case 19:
                // The gold value is truncated to a whole number before the check, so 0.7 becomes 0
                // and is skipped, while 25.9 is sent as 25.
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
                // Whole amounts lose the decimal part: 12.0 is sent as "12", while 12.5 stays
                // "12.5". Zero or negative amounts send nothing.
                String goldStr = (goldBalance % 1.0 == 0.0) ? String.valueOf((long) goldBalance) : String.valueOf(goldBalance);
                FlowExtKt.send("KEY_VIDEO_CALL_GODDESS_MILESTONE_GOLD", goldStr);
                break;
        }
    }

    /**
     * The client is made on first call and the same instance is returned afterwards.
     */
    public final VideoCallDialogClient getDialogClient() {
        return (VideoCallDialogClient) this.lazyDialogClient.getValue();
    }

    public final VideoCallGrandDialogClient getGrandDialogClient() {
        return (VideoCallGrandDialogClient) this.lazyGrandDialogClient.getValue();
    }

    /**
     * The incoming dialog is shown only when no call is in the Calling state and the session is
     * not matching. In every other case only the "in calling" line is logged, even when matching
     * is the reason.
     */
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
        // A repeated agree notice while already Chatting only tells the view model that the call
        // is in progress, so the room is not entered twice.
        VideoCallState current = this.callState;
        VideoCallState chatting = VideoCallState.Chatting;
        if (current == chatting) {
            viewModel.notifyInCall(callInfo.getMatchUid());
            return;
        }
        // The calling ends (its float closes, and no screen that comes to the front places the call again).
        getDialogClient().resetCallState();
        // The state changes before the coroutine is launched, so a second notice arriving before
        // it runs takes the in-call branch above.
        this.callState = chatting;
        // The other side took the call: the ringing stops, the session leaves
        // the match and notes whether this user owns the video room, the screens that wait for the
        // call hear of it (the live prepare page closes on KEY_VIDEO_CALL_ACCEPT), and the call room
        // (type 10, the one-to-one call room) opens on the other side's uid and avatar.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launched, continuation) -> {
            // The info is stored before startChat, so the room entry reads this call's new-master
            // flag and not an older one.
            this.callInfo = callInfo;
            CallSoundPlayer.INSTANCE.stop();
            AppSessionManager.getInstance().setMatchCall(false);
            AppSessionManager.getInstance().setVideoRoomOwner(AvRoomDataManager.get().isRoomOwner() && AvRoomDataManager.get().isVideoLiveRoom());
            FlowBus.Companion.with("KEY_VIDEO_CALL_ACCEPT").send("", scope);
            startChat(callInfo.getMatchUid(), callInfo.getAvatar());
            return Unit.INSTANCE;
        });
    }

    /**
     * The chat of an agreed call starts: the one-to-one call room (type 10) of roomUid opens on the screen in front,
     * the RTC engine made ready for it; avatar is the other side's.
     */
    public final void startChat(long roomUid, String avatar) {
        // With no usable front activity nothing happens: the engine is not set up and no room
        // opens.
        FragmentActivity activity = getTopActivity();
        if (activity != null) {
            // The RTC engine is set up and any running preview stopped before the room is entered.
            RtcEngineManager.get().initRtcEngine();
            PreviewManage.Companion.getInstance().stop();
            // A new anchor's check call (the anchor review's robot call) goes on in the virtual call room.
            RoomNavigator.enterRoom(activity, roomUid, RoomInfo.TYPE_VIDEO_CALL, avatar, false, "", "", false, 0, 0,
                    0L, -1, -1, callInfo != null && callInfo.isNewMasterCheck(), -1L, "", 0);
        }
    }

    /**
     * Ringing stops before the reject request. The view model takes uid, refuseType, callTime and
     * callPosition, an order different from this method's parameters.
     */
    public final void refuseCall(int refuseType, int callPosition, long uid, long callTime) {
        StringBuilder builder = new StringBuilder().append("refuseCall --> uid = ").append(uid)
                .append(" refuseType = ").append(refuseType).append(" callTime = ").append(callTime)
                .append(" callPosition = ");

        LogUtil.i("VideoCallBusinessHandler", builder.append(callPosition).toString());
        CallSoundPlayer.INSTANCE.stop();
        this.viewModel.rejectCall(uid, refuseType, callTime, callPosition);
    }

    public final void showVideoCallComeDialog(VideoCallInfo info) {
        // Incoming calls are dropped while on auto link or while the multi-show state forbids
        // calls.
        if (AvRoomDataManager.get().isAutoLink()) {
            LogUtil.i("VideoCallBusinessHandler", "showVideoCallComeDialog --> 正在弹窗，拦截呼叫弹窗 isAutoLink chatting");
            return;
        }
        if (AvRoomDataManager.get().isMultiShowUnAllowCallState()) {
            LogUtil.i("VideoCallBusinessHandler", "showVideoCallComeDialog --> 正在弹窗，拦截呼叫弹窗 isMultiShowUnAllowCallState chatting");
            return;
        }
        VideoCallGrandDialogClient grandDialogClient = this.getGrandDialogClient();
        // A dialog already on screen or a call already active blocks any new one; the signal is
        // then only logged.
        if (!grandDialogClient.grandDialogActive && !grandDialogClient.callActive) {
            int id = info.getId();
            // Only a positive id is recorded, so an id of 0 keeps the previous record id.
            if (id > 0) {
                VideoCallBusinessHandler.getInstance().callRecordId = id;
            }

            // Only a type 1 call started from the multi-show package time is marked as a
            // package-time call.
            if (info.getType() == 1 && info.getCallStartType() == CallStartType.MULTI_SHOW_PACKAGE_TIME.getCode()) {
                VideoCallBusinessHandler.getInstance().isPackageTimeCall = true;
            }

            // The per-call answered, hung-up and timed-out flags start fresh for each call that
            // passes the guards.
            VideoCallBusinessHandler.getInstance().hasAnswered = false;
            VideoCallBusinessHandler.getInstance().hasHungUp = false;
            VideoCallBusinessHandler.getInstance().hasTimedOut = false;
            // An auto-accept call is accepted only when no hold is pending and no call is active;
            // otherwise the method returns without showing anything.
            if (info.isAutoAccept()) {
                if (!this.isAutoAcceptPending && !this.getGrandDialogClient().callActive) {
                    // callActive is set before agreeing, so a second signal arriving meanwhile
                    // stops at the guard above; hangUpCall clears it again.
                    this.getGrandDialogClient().callActive = true;
                    Job job = this.autoAcceptJob;
                    if (job != null) {
                        job.cancel(null);
                    }

                    // The auto-accepted call holds the line until it is answered or its popup time runs out.
                    this.autoAcceptJob = VideoCallTimeoutKt.startAnswerTimeout(this.getGrandDialogClient(), info.getPopupTime());

                    this.callInfo = info;

                    // The auto-accepted call is agreed as a non-match call, with the uid, call
                    // time and position taken from the signal.
                    this.agreeCall(info.getMatchUid(), info.getCallTime(), false, info.getCallPosition());
                    return;
                }
            } else {
                // A dialog-shown call first cancels any auto-accept timeout left from an earlier
                // call.
                Job job = this.autoAcceptJob;
                if (job != null) {
                    job.cancel(null);
                }
                VideoCallGrandDialogClient dialogClient = this.getGrandDialogClient();
                FragmentActivity activity = getTopActivity();
                // Ringing and the active flag are set only when the dialog can really be shown on
                // a live activity.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    CallSoundPlayer.INSTANCE.play();
                    dialogClient.grandDialogActive = true;

                    // Robot calls of the anchor review are counted when their dialog shows.
                    if (info.isNewMasterCheck()) {
                        FirebaseStatisticManager.onFirebaseEvent("show_robotcall");
                        AdjustTrackManager.INSTANCE.trackEvent("uq1o1c");
                        AppsFlyerUtil.trackEvent("af_show_robotcall");
                    }

                    // The dialog's result goes to DialogResultCallback in mode 1, with the client,
                    // the call info and the activity it was shown on.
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

    public VideoCallHandler(VideoCallBusinessHandler host, VideoCallViewModel viewModel) {
        // getClass acts as a null check: a null view model throws here. The handler starts in None
        // with refuse records allowed.
        viewModel.getClass();
        this.host = host;
        this.viewModel = viewModel;
        callState = VideoCallState.None;
        // The uids of agreed calls (the home lists drop their free-call style) and the call-event
        // listener of each registered page, keyed by its lifecycle owner, are made on first use.
        lazyAgreeDialog = LazyKt.lazy(() -> new ArrayList<Object>());
        // A LinkedHashMap keeps insertion order, so the listeners are notified in the order they
        // were registered.
        lazyGrandDialog = LazyKt.lazy(() -> new LinkedHashMap<LifecycleOwner, CallEventListener>());
        // The call dialog's client and the incoming-call (grand) dialog's client are made on first use.
        lazyDialogClient = LazyKt.lazy(() -> new VideoCallDialogClient(this, viewModel));
        lazyGrandDialogClient = LazyKt.lazy(() -> new VideoCallGrandDialogClient(host));
        allowComeDialog = true;
    }

    /**
     * Starts an outgoing call to userInfo. It refuses at once while matching, and otherwise runs
     * its checks after the view model's blacklist query returns.
     */
    public final void checkBlacklistAndCall(UserInfo userInfo) {
        // getClass acts as a null check on userInfo, so a null user throws before any toast.
        userInfo.getClass();
        if (AppSessionManager.getInstance().isMatching()) {
            ToastUtils.showToast(0, ViewUtils.getString(R.string.you_are_matching_can_not_call));
            return;
        }

        String uid = String.valueOf(userInfo.getUid());
        // Runs once the blacklist check has answered.
        Function0<Unit> afterCheck = () -> {
            // The avatar is kept before any check fails, so a later agree notice (type 5) can
            // still show it.
            this.pendingTag = userInfo.getAvatar();
            String id = String.valueOf(userInfo.getUid());
            // A target in the black list gets no call.
            if (NIMClient.getService(FriendService.class).isInBlackList(id)) {
                ToastUtils.showToast(0, ViewUtils.getString(com.netease.nim.uikit.R.string.you_have_blocked_the_other_party));
                return Unit.INSTANCE;
            }
            UserInfo cacheLoginUserInfo = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
            // The first-coupon flag is cleared and tracked once, even when the call then stops at
            // the self-call or state check.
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
            int callType = VideoCallSource.INSTANCE.isMultiShowSource(userInfo.getVideoCallSource()) ? 4 : 1;
            // The call's price (type 4 multi-show, 1 otherwise) is fetched before the call starts.
            this.viewModel.getVideoCallPrice(callType, userInfo.getUid());
            // A call can only start while no other call is in progress; then camera and
            // microphone permissions are asked before the call proceeds.
            if (this.callState == VideoCallState.None) {
                // The permission request is tied to the top activity taken from the stack at this
                // moment.
                FragmentActivity topActivity = ActivityStack.getInstance().getTopActivity();
                PermissionRequester.with(topActivity)
                        .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                        .request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                // A partial grant counts as a refusal, so both the camera and the
                                // microphone are needed.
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
                                // A denial shows the same toast whether or not the system will ask
                                // again.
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
        // getClass acts as a null check on the uid string before the blacklist query.
        uid.getClass();
        // The call goes on unless either side blocked the other (the view model's check tells
        // which); a failed check lets it go on.
        viewModel.checkBlacklist(uid, () -> {
            afterCheck.invoke();
            return Unit.INSTANCE;
        });
    }
}
