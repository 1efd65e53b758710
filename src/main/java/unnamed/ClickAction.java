/*
 * Packs sixteen small UI actions into one Function0, so a single class can serve as a click or
 * confirm callback across dialogs, fragments and activities. The constructor's kind picks the
 * branch that invoke runs: kinds 0 to 14 each have a branch, and any other value runs the default.
 * The first and second fields carry that branch's two operands, which it casts to the types it
 * expects, so a mismatched kind and operand pair fails only when invoked. Most branches dismiss a
 * dialog, route a URL, call a presenter or send a request and then yield Unit.INSTANCE, while
 * kinds 2 and 8 return whatever their static helper returns.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.util.ArrayMap;

import androidx.fragment.app.FragmentActivity;

import com.qualerix.library_utils.log.LogUtil;
import com.netease.nim.uikit.session.fragment.PersonalChatFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.caltevio.mobile.base.fragment.BaseMvpFragment;
import com.caltevio.mobile.room.avroom.fragment.SingerMemberFragment;
import com.caltevio.mobile.room.avroom.fragment.SingerMemberFragment$searchUser$1;
import com.caltevio.mobile.room.avroom.fragment.video.ms.base.VideoLinkMsModeBaseFragment;
import com.caltevio.mobile.room.dialog.NewAnchorTaskNotifyDialog;
import com.caltevio.mobile.room.dialog.NewAnchorTaskProgressDialog;
import com.caltevio.mobile.room.dialog.level.fragment.RoomLevelRewardFragment;
import com.caltevio.mobile.room.dialog.level.fragment.RoomLevelRewardSecondFragment;
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter;
import com.caltevio.mobile.ui.VideoRecordActivity;
import com.caltevio.mobile.ui.login.activity.VerifyCodeActivity;
import com.caltevio.mobile.ui.me.setting.activity.SettingActivity;
import com.caltevio.mobile.ui.me.user.fragment.UserInfoFragment;
import com.caltevio.mobile.ui.me.wallet.adapter.TopUpHelperAdapter;
import com.caltevio.mobile.ui.videocall.VideoCallHandler;
import com.caltevio.mobile.ui.videocall.VideoCallState;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.caltevio.mobile.view.WeeklyStarActivityView;
import com.pelridor.erban.libcommon.base.AbstractMvpFragment;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.bean.UserCelebrityInfo;
import com.pelridor.xchat_core.call.VideoCallSource;
import com.pelridor.xchat_core.manager.adjust.AdjustTrackManager;
import com.pelridor.xchat_core.manager.appsflyer.AppsFlyerUtil;
import com.pelridor.xchat_core.pay.bean.AgentInfo;
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardItemInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.GuildInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.NewAnchorTaskNotifyBean;
import com.pelridor.xchat_core.user.bean.NewAnchorTaskProgressBean;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.pelridor.xchat_core.flow.FlowContext;
import kotlin.text.StringsKt;
import permissions.PermissionCallback;
import permissions.PermissionRequester;

public final class ClickAction implements Function0 {
    /**
     * Selects the branch in invoke; a value outside 0 to 14 routes a weekly star view's jump URL.
     */
    public final int kind;
    /**
     * First operand, cast by the chosen branch; kinds 0, 1, 3 and 4 read a bean from it, and the
     * other kinds read a host or view from it.
     */
    public final Object first;
    public final Object second;

    public ClickAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Branches that break fall through to return unit, and the others return directly.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit;
        boolean z;
        // Stays null unless kind 11 starts a permission request, and its null value is what
        // triggers the already-in-call toast.
        VideoCallState videoCallState = null;
        Object obj2 = this.first;
        switch (this.kind) {
            case 0:
                NewAnchorTaskNotifyBean notifyBean = (NewAnchorTaskNotifyBean) obj2;
                NewAnchorTaskNotifyDialog notifyDialog = (NewAnchorTaskNotifyDialog) this.second;
                String jumpUrl = notifyBean.getJumpUrl();
                // A null or empty jump URL skips routing, but the dialog is still dismissed, so
                // the button closes it either way.
                if (jumpUrl != null && jumpUrl.length() > 0) {
                    RouteUtils.routeUrl(notifyDialog.getContext(), notifyBean.getJumpUrl());
                }
                notifyDialog.dismissAllowingStateLoss();
                unit = Unit.INSTANCE;
                break;
            case 1:
                NewAnchorTaskProgressBean taskProgressBean = (NewAnchorTaskProgressBean) obj2;
                NewAnchorTaskProgressDialog progressDialog = (NewAnchorTaskProgressDialog) this.second;
                String jumpUrl2 = taskProgressBean.getJumpUrl();
                // Same rule as kind 0, but the URL is read once and that value is routed.
                if (jumpUrl2 != null && jumpUrl2.length() > 0) {
                    RouteUtils.routeUrl(progressDialog.getContext(), jumpUrl2);
                }
                progressDialog.dismissAllowingStateLoss();
                unit = Unit.INSTANCE;
                break;
            case 2:
                return PersonalChatFragment.c4((PersonalChatFragment) obj2, (UserInfo) this.second);
            case 3:
                RoomLevelSignRewardItemInfo roomLevelSignRewardItemInfo = (RoomLevelSignRewardItemInfo) obj2;
                RoomLevelRewardFragment roomLevelRewardFragment = (RoomLevelRewardFragment) this.second;
                // The dialog closes before the claim, so it closes even without a presenter; a
                // null dialog manager or presenter is skipped.
                DialogManager dialogManager = roomLevelRewardFragment.dialogManager();
                if (dialogManager != null) {
                    dialogManager.dismissDialog();
                }
                RoomLevelRewardPresenter mvpPresenter2 = roomLevelRewardFragment.getMvpPresenter();
                if (mvpPresenter2 != null) {
                    mvpPresenter2.claimReward(roomLevelSignRewardItemInfo);
                }
                return Unit.INSTANCE;
            case 4:
                RoomLevelSignRewardItemInfo roomLevelSignRewardItemInfo2 = (RoomLevelSignRewardItemInfo) obj2;
                RoomLevelRewardSecondFragment roomLevelRewardSecondFragment = (RoomLevelRewardSecondFragment) this.second;
                // Same sequence as kind 3, for the second reward fragment.
                DialogManager dialogManager2 = roomLevelRewardSecondFragment.dialogManager();
                if (dialogManager2 != null) {
                    dialogManager2.dismissDialog();
                }
                RoomLevelRewardPresenter mvpPresenter3 = roomLevelRewardSecondFragment.getMvpPresenter();
                if (mvpPresenter3 != null) {
                    mvpPresenter3.claimReward(roomLevelSignRewardItemInfo2);
                }
                return Unit.INSTANCE;
            case 5:
                SettingActivity settingActivity = (SettingActivity) obj2;
                GuildInfo guildInfo = (GuildInfo) this.second;
                PropertyRef[] propertyRefs = SettingActivity.bindingProperties;
                settingActivity.getDialogManager().dismissDialog();
                // Official guilds use their own leave call; every other guild goes through
                // leaveGuild.
                if (guildInfo.isOfficialGuild()) {
                    settingActivity.getMvpPresenter().leaveOfficialGuild();
                } else {
                    settingActivity.getMvpPresenter().leaveGuild();
                }
                return Unit.INSTANCE;
            case 6:
                SettingActivity settingActivity2 = (SettingActivity) obj2;
                UserInfo userInfo = (UserInfo) this.second;
                PropertyRef[] propertyRefs2 = SettingActivity.bindingProperties;
                settingActivity2.getDialogManager().dismissDialog();
                // Exits the guild given by the user's gid once the confirm dialog is closed.
                settingActivity2.getMvpPresenter().exitGuild(userInfo.getGid());
                return Unit.INSTANCE;
            case 7:
                FragmentSingerMemberBinding singerMemberBinding2 = (FragmentSingerMemberBinding) obj2;
                SingerMemberFragment singerMemberFragment = (SingerMemberFragment) this.second;
                PropertyRef[] propertyRefs3 = SingerMemberFragment.bindingProperties;
                Editable searchText = singerMemberBinding2.searchInput.getText();
                String keyword = StringsKt.Q(searchText).toString();
                // An empty keyword shows the empty-input toast and returns before the member list
                // is changed or a request is sent.
                if (keyword.length() == 0) {
                    ToastUtils.showToast(0, singerMemberFragment.getString(com.caltevio.mobile.R.string.user_info_modify_input_empty));
                    return Unit.INSTANCE;
                }
                // Excluded members are dropped from the shown list before searching; results
                // arrive asynchronously in SingerMemberFragment$searchUser$1.
                singerMemberFragment.members.removeAll(singerMemberFragment.excluded);
                ArrayMap arrayMap3 = ParamMaps.create();
                ArrayMap arrayMap4 = CacheHolder.cache;
                // The request carries uid (the current uid as a string), ticket, key (the keyword)
                // and room (the fragment's room id).
                arrayMap3.put("uid", "" + ((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid());
                arrayMap3.put("ticket", ((IAuthCore) ServiceLocator.get(IAuthCore.class)).getTicket());
                arrayMap3.put("key", keyword);
                arrayMap3.put("room", String.valueOf(singerMemberFragment.roomId));
                OkHttpManager.getInstance().getRequest(UriProvider.getRoomSingerMember(), arrayMap3, new SingerMemberFragment$searchUser$1(singerMemberFragment));
                unit = Unit.INSTANCE;
                break;
            case 8:
                return TopUpHelperAdapter.startWhatsApp((TopUpHelperAdapter) obj2, (AgentInfo) this.second);
            case 9:
                BaseMvpFragment userInfoFragment = (UserInfoFragment) obj2;
                UserCelebrityInfo celebrityInfo = (UserCelebrityInfo) this.second;
                DialogUtil dialogUtil = UserInfoFragment.defaultSpacing;
                // Opens the celebrity activity URL in a web page started from the fragment's
                // activity.
                CommonWebViewActivity.start(userInfoFragment.activity, celebrityInfo.getActUrl());
                return Unit.INSTANCE;
            case 10:
                VerifyCodeBinding viewBinding = (VerifyCodeBinding) obj2;
                VerifyCodeActivity verifyCodeActivity = (VerifyCodeActivity) this.second;
                PropertyRef[] propertyRefs4 = VerifyCodeActivity.delegatedProperties;
                // Focus goes to the code field first, so the keyboard shown next types into it.
                viewBinding.contentEdit.requestFocus();
                verifyCodeActivity.showKeyboard();
                unit = Unit.INSTANCE;
                break;
            case 11:
                VideoCallHandler callHandler = (VideoCallHandler) obj2;
                UserInfo targetUser = (UserInfo) this.second;
                // The avatar is stored on the handler before any check, so it stays set even when
                // the call is refused below.
                callHandler.pendingTag = targetUser.getAvatar();
                String id = String.valueOf(targetUser.getUid());
                boolean isInBlackList = NIMClient.getService(FriendService.class).isInBlackList(id);
                // bool is non-null only for a blacklisted target: blacklisted gives true, the
                // toast and a return, while otherwise it is null and the call continues.
                Boolean bool = isInBlackList;
                if (!isInBlackList) {
                    bool = null;
                }
                if (bool != null) {
                    ToastUtils.showToast(0, ViewUtils.getString(com.netease.nim.uikit.R.string.you_have_blocked_the_other_party));
                    return Unit.INSTANCE;
                }
                ArrayMap arrayMap5 = CacheHolder.cache;
                UserInfo cacheLoginUserInfo = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
                // Without a cached login user there is no first-coupon tracking and no self-call
                // check.
                if (cacheLoginUserInfo != null) {
                    z = cacheLoginUserInfo.isFirstCouponsCall();
                } else {
                    z = false;
                }
                // The flag is cleared as it is tracked, so the Adjust and AppsFlyer events fire
                // once per cached user; this happens before the self-call check.
                if (z) {
                    cacheLoginUserInfo.setFirstCouponsCall(false);
                    AdjustTrackManager.INSTANCE.onEvent("762a4z");
                    AppsFlyerUtil.trackEvent("af_first_call_by_coupon");
                }
                // Calling your own uid shows a toast and stops before prepareCall.
                if (cacheLoginUserInfo != null && cacheLoginUserInfo.getUid() == targetUser.getUid()) {
                    ToastUtils.showToast(0, ViewUtils.getString(com.caltevio.mobile.R.string.can_not_call_yourself));
                    return Unit.INSTANCE;
                }
                // Multi-show sources use call type 4 and all others type 1; the type and target
                // uid reach prepareCall before the call state is checked.
                int callType = VideoCallSource.INSTANCE.isMultiShowSource(targetUser.getVideoCallSource()) ? 4 : 1;
                long uid = targetUser.getUid();
                callHandler.viewModel.prepareCall(callType, uid);
                // currentCallState stays non-null only when the handler is idle. Example: state
                // None requests camera and microphone and shows no toast, while any other state
                // skips the request and, with videoCallState still null, shows the already-in-call
                // toast.
                VideoCallState currentCallState = callHandler.callState;
                if (currentCallState != VideoCallState.None) {
                    currentCallState = null;
                }
                if (currentCallState != null) {
                    PermissionOptions permissionOptions = PermissionDefaults.DEFAULT;
                    FragmentActivity topActivity = ActivityStack.getInstance().getTopActivity();
                    PermissionRequester.with(topActivity)
                            .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                            .request(new PermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // Both permissions must be granted; a partial grant shows the
                                    // same toast as a denial.
                                    if (!allGranted) {
                                        ToastUtils.showToast(0, ViewUtils.getString(com.caltevio.mobile.R.string.grand_camera_audio_permission));
                                        return;
                                    }
                                    // With no foreground activity the call is not shown, and no
                                    // call state changes either; the dialog sets the state to Calling.
                                    FragmentActivity currentActivity = VideoCallHandler.getTopActivity();
                                    if (currentActivity != null) {
                                        callHandler.getDialogClient().showCallDialog(currentActivity, targetUser, (Function1<Boolean, Unit>) cancelled -> {
                                            LogUtil.i("VideoCallBusinessHandler", "->call dialog closed, cancelled=" + cancelled);
                                            return Unit.INSTANCE;
                                        });
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    ToastUtils.showToast(0, ViewUtils.getString(com.caltevio.mobile.R.string.grand_camera_audio_permission));
                                }
                            });
                    // Records that the request was started, so the already-in-call toast below is
                    // skipped.
                    videoCallState = currentCallState;
                }
                // A call can only start while no other call is in progress
                if (videoCallState == null) {
                    ToastUtils.showToast(0, ViewUtils.getString(com.caltevio.mobile.R.string.you_had_in_calling));
                }
                unit = Unit.INSTANCE;
                break;
            case 12:
                AbstractMvpFragment linkFragment = (VideoLinkMsModeBaseFragment) obj2;
                RoomQueueInfo queueInfo = (RoomQueueInfo) this.second;
                VideoRoomPresenter mvpPresenter = (VideoRoomPresenter) linkFragment.getMvpPresenter();
                // Takes the current user off the mic slot at the queue entry's position.
                int position = queueInfo.mRoomMicInfo.getPosition();
                ArrayMap arrayMap6 = CacheHolder.cache;
                mvpPresenter.downMic(position, ((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid());
                unit = Unit.INSTANCE;
                break;
            case 13:
                UserInfo dictionaryGuestUser = (UserInfo) obj2;
                VideoMultiCallManager callManager = (VideoMultiCallManager) this.second;
                LogUtil.i("VideoMultiCallManager", "guest startCall ---> targetUid = " + dictionaryGuestUser.getUid());
                // Starts the call to the guest's uid through the manager's call client, after
                // logging that uid.
                callManager.getCallClient().startCall(dictionaryGuestUser.getUid());
                unit = Unit.INSTANCE;
                break;
            case 14:
                CameraController cameraController = (CameraController) obj2;
                VideoRecordActivity recordActivity = (VideoRecordActivity) this.second;
                int requestCode = VideoRecordActivity.requestCode;
                Function1 roomUiActionHandler = path -> {
                    // The taken picture's path is announced, then the recorder closes.
                    FlowContext.send("KEY_TAKE_PHONE_FINISHED", (String) path);
                    recordActivity.finish();
                    return Unit.INSTANCE;
                };
                // Without a bound preview nothing is captured and the activity stays open.
                if (cameraController.preview != null) {
                    String dirPath = CameraController.cacheDirPath;
                    File file = new File(dirPath);
                    // The cache directory is created on demand so the picture file can be written.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File file2 = new File(dirPath, "face.jpg");
                    // An old face.jpg is removed so each capture writes a fresh file at the same
                    // path.
                    if (file2.exists()) {
                        file2.delete();
                    }
                    MicroViewManager microViewManager = new MicroViewManager(file2, null);
                    PreviewUseCase previewUseCase = cameraController.preview;
                    // The callback holder gets the handler and the target file, so a finished
                    // capture reaches the handler, which announces the path and closes the
                    // recorder.
                    previewUseCase.takePicture(microViewManager, ColorUtils.getMainExecutor(recordActivity), new AudioCallbackHolder(roomUiActionHandler, 3, file2, false));
                }
                return Unit.INSTANCE;
            default:
                WeeklyStarActivityView starView = (WeeklyStarActivityView) obj2;
                // Any unlisted kind lands here: second must be a Context and first a
                // WeeklyStarActivityView, whose jumpUrl is routed.
                RouteUtils.routeUrl((Context) this.second, starView.jumpUrl);
                return Unit.INSTANCE;
        }
        // Reached only by branches that break, and each of them sets unit to Unit.INSTANCE.
        return unit;
    }
}
