/*
 * The host's side of a video live room. It inflates one ConstraintLayoutBinding and hands its
 * views to the base detail fragment through getters. It reacts to numbered RoomEvent codes in
 * onRoomEvent and drives PK invites and matching, paid-live tickets, link-MS mic applications and
 * the link-MS mode. Entering MS mode on event 180 hides the micro container, moves the message
 * list under a child VideoMsModeMasterFragment and arms a 10-second timeout that each later 180
 * pushes back. exitMsMode undoes all of that. Dialogs and listeners live in fields so that later
 * events, releaseViews and onDestroyView can detach, dismiss and null them.
 */
package com.caltevio.mobile.room.avroom.fragment.video;

import unnamed.MasterDetailFragmentHolder;
import unnamed.DialogUtil;
import com.pelridor.xchat_core.room.bean.StickerInfo;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.dialog.paid.PaidLivePrepareDialog;
import com.caltevio.mobile.room.avroom.dialog.paid.PaidLiveDetailDialog;
import com.caltevio.mobile.room.avroom.dialog.RoomStickerDialog;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.RoomFunctionBean;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.qualerix.androidx.widget.DrawableTextView;
import com.qualerix.library_utils.log.LogUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment;
import com.caltevio.mobile.room.avroom.dialog.CameraOccupancyTipDialog;
import com.caltevio.mobile.room.avroom.dialog.RoomMasterBackgroundDialog;
import com.caltevio.mobile.room.avroom.dialog.apply.LinkMsMicroApplyListDialog;
import com.caltevio.mobile.room.avroom.fragment.video.ms.VideoMsModeMasterFragment;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoMasterBottomView;
import com.caltevio.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftMenuView;
import com.caltevio.mobile.room.avroom.widget.gift.RoomMiniGiftView;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.msg.RoomMessageListFragment;
import com.caltevio.mobile.room.avroom.widget.msg.RoomPinnedHintController;
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.caltevio.mobile.room.avroom.widget.pk.PkPageDetailView;
import com.caltevio.mobile.room.avroom.widget.pk.PkDetailInfoView;
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.caltevio.mobile.room.avroom.widget.room.HotAnchorActBannerViewPager;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.caltevio.mobile.room.avroom.widget.room.RoomMatchSwitchView;
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.caltevio.mobile.room.avroom.widget.room.RoomStickerView;
import com.caltevio.mobile.room.avroom.widget.room.RoomTicketsDetailView;
import com.caltevio.mobile.room.dialog.GiftMenuDialog;
import com.caltevio.mobile.room.dialog.WealthUpGradeDialog;
import com.caltevio.mobile.room.dialog.pk.PkInviteRejectDialog;
import com.caltevio.mobile.room.dialog.pk.PkInviteWaitDialog;
import com.caltevio.mobile.room.dialog.pk.PkInvitedInfoDialog;
import com.caltevio.mobile.room.dialog.pk.PkMatchingDialog;
import com.caltevio.mobile.room.dialog.pk.PkPrepareConnectDialog;
import com.caltevio.mobile.room.dialog.pk.PkPreparedStartDialog;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter;
import com.caltevio.mobile.ui.match.GuildMatchHelper;
import com.caltevio.mobile.ui.web.dialog.AppGameWebFragment;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.GiftMenuConfigBean;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.home.LiveAndMsgPermissionInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import com.pelridor.xchat_core.im.custom.bean.WealthUpgradeAttachment;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.room.bean.AnchorRankInfo;
import com.pelridor.xchat_core.room.bean.RoomExtraInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.caltevio.mobile.room.avroom.widget.pk.PkConnectWaitView;
import com.caltevio.mobile.room.avroom.widget.pk.PkDetailInfoView;
import com.pelridor.xchat_core.room.bean.RoomMSModeNoticeInfo;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;
import com.pelridor.xchat_core.room.bean.RoomShortMatchWarnInfo;
import com.pelridor.xchat_core.room.bean.RoomTicketInfo;
import com.pelridor.xchat_core.room.bean.settings.RoomWarnMsgInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.statistic.StatisticManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import unnamed.ActivityUtils;
import unnamed.AppLog;
import unnamed.BottomBarView;
import unnamed.CacheHolder;
import unnamed.ChronoTickListener;
import unnamed.ConstraintLayoutBinding;
import unnamed.ConstraintSetBuilder;
import unnamed.ExitRoomClickListener;
import unnamed.JsonConverter;
import unnamed.ImForwardState;
import unnamed.FragmentActionListener;
import unnamed.ErrorLogger;
import unnamed.MasterRoomListener;
import unnamed.MatchSwitchBinding;
import unnamed.MicroView;
import unnamed.NetworkStateCache;
import unnamed.RoomMessagePagerAdapter;
import unnamed.OwnerMicroView;
import unnamed.SilentCallback;
import unnamed.RoomApiClient;
import unnamed.RoomFunctionClickHandler;
import unnamed.RoomPkInviter;
import unnamed.RoomShortMatchWarnView;
import unnamed.RoomStreamStatusReporter;
import unnamed.ScreenMetricsUtil;
import unnamed.SensorUtil;
import unnamed.SensorValueListener;
import unnamed.ServiceLocator;
import unnamed.StringUtils;
import unnamed.TaggedItem;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.VideoRoomErrorCallback;
import unnamed.ViewAnimator;
import unnamed.ViewUtils;
import unnamed.VisibilityUtils;
import com.pelridor.erban.databinding.LayoutWidgetVideoBottomBinding;

@CreatePresenter(VideoRoomPresenter.class)
public class VideoRoomMasterDetailFragment extends VideoRoomDetailFragment implements MasterRoomListener {
    /**
     * Wait dialog for an outgoing PK invite. clearPkInvite detaches its holder, dismisses it and
     * nulls this field, so at most one is tracked.
     */
    public PkInviteWaitDialog pkInviteWaitDialog;
    /**
     * Dialog that startPkMatch opens when no PK or invite exists yet. An incoming invite (event
     * 117) and releaseViews detach and dismiss it.
     */
    public PkPreparedStartDialog pkPreparedStartDialog;
    /**
     * Assigned in createView. Every view getter and most handlers read it, so none of them may run
     * before the view is inflated.
     */
    public ConstraintLayoutBinding binding;
    /**
     * Created in initiate and told of camera occupancy (event 151) and recovery (event 194).
     * onStart asks it to resume reporting, and onDestroyView releases and nulls it.
     */
    public RoomStreamStatusReporter streamReporter;
    /**
     * PK connect countdown dialog, replaced on each showPrepareConnectDialog.
     * dismissPrepareConnectDialog, events 9 and 108 in a started PK, and releaseViews close it.
     */
    public PkPrepareConnectDialog pkPrepareConnectDialog;
    /**
     * onAppBackground dismisses any previous background dialog before showing a new one, so only
     * the latest is held.
     */
    public RoomMasterBackgroundDialog masterBackgroundDialog;
    /**
     * Notice of the MS room in use. It is set when event 180 enters MS mode, handed to
     * startLinkMSMode, and nulled by exitMsMode.
     */
    public RoomMSModeNoticeInfo linkMsRoomInfo;
    /**
     * Event 151 dismisses the previous occupancy tip before showing a new one, so repeated events
     * never stack tips.
     */
    public CameraOccupancyTipDialog cameraOccupancyDialog;
    /**
     * The single open mic-apply list. onLinkMsApplyClick detaches and dismisses the old one before
     * replacing it.
     */
    public LinkMsMicroApplyListDialog msMicroApplyListDialog;
    /**
     * False only until the first onResume, so that first resume does not resume a capture nothing
     * has paused. onStop also sets it, so every resume after a stop resumes capture.
     */
    public boolean hasResumed = false;
    /**
     * While true, onGiftMenuGot and updateMessageListPkState leave the pinned gift-menu hint
     * untouched.
     */
    public boolean messageListLocked = false;
    /**
     * True until the first onGiftMenuGot. That call clears it whether or not the hint was shown,
     * so the hint is offered for the first gift config only.
     */
    public boolean pendingEvents = true;
    /**
     * Latest interaction-gift switch from the gift menu config. isInteractionEnabled also requires
     * that the room is not in link-MS mode.
     */
    public boolean roomInteractionGiftSwitch = false;
    /** The MS mode's timeout, on its own main-thread handler: event 180 restarts it, and 10 s without one ends the MS mode. */
    public final Handler msModeHandler = new Handler(Looper.getMainLooper());
    /**
     * The same Runnable instance is both posted and removed, which is what lets removeCallbacks in
     * cancelDelayedTask, exitMsMode, releaseViews and onDestroyView find it.
     */
    public final Runnable msModeTimeoutTask = () -> exitMsMode();
    /**
     * Given to the micro container in onSetListener. releaseViews unhooks it from the view first,
     * then nulls it.
     */
    public VideoRoomErrorCallback renderModeListener = new VideoRoomErrorCallback(this);
    /** A tap on a PK seat's mic state toggles that seat's mute (notifyMicroStateChanged). */
    public PkDetailInfoView.OnMicroStateListener microStateListener = this::notifyMicroStateChanged;
    /**
     * onRoomEnter flips it with compareAndSet, so all remote audio is muted on the first room
     * entry only. Later entries skip that mute.
     */
    public final AtomicBoolean remoteMutePending = new AtomicBoolean(true);
    public boolean firstLoad = true;
    /**
     * Controller for the incoming-invite dialog (event 117) and room holder for the prepared-start
     * dialog. releaseViews nulls it.
     */
    public RoomPkInviter pkInviteListener = new RoomPkInviter(this);
    /**
     * Holder passed to every PK invite wait dialog. releaseViews nulls it after the dialog has
     * been detached.
     */
    public ExitRoomClickListener pkWaitListener = new ExitRoomClickListener(this);
    /** An invite nobody answered in 20 s is dropped with its wait dialog. */
    public Runnable pkInviteTimeoutTask = () -> clearPkInvite();
    /**
     * Controller for the prepare-connect and PK matching dialogs. releaseViews nulls it after
     * detaching the connect dialog.
     */
    public VideoRoomErrorCallback connectStateListener = new VideoRoomErrorCallback(this);
    /** The interaction gift combo's host, the holder of this room (the combo view keeps it). */
    public FragmentActionListener comboListener = new MasterDetailFragmentHolder(this);
    /**
     * Guard for the MS mode. Event 180 enters only while it is false, and exitMsMode acts only
     * while it is true, so repeated enter or exit signals do nothing.
     */
    public boolean inMsMode = false;
    /**
     * RTC mute state saved on entering MS mode, before anything changes. exitMsMode hands it back
     * to setMute so the host's mic returns as it was.
     */
    public boolean micMutedBeforeMs = false;
    /**
     * Set on entering MS mode. The next event 41 seen outside MS mode clears it and sends one
     * extra updateMicroRoomInfo, so that report happens once per MS session.
     */
    public boolean extraMsHeartbeat = false;
    /** The sticker list refreshes on the room's first sticker dialog only (NEED_REFRESH), as the other master rooms keep it. */
    public boolean mainActive = true;

    @Override
    public final GameRewardNotifyView getGameRewardNotifyView() {
        return binding.gameNotify;
    }

    /**
     * Shows the match-switch row only when the user core exists, a cached login user exists, that
     * user's isGril is true and info allows auto edit. Every other path leaves unit null, and the
     * row is hidden at the end.
     */
    @Override
    public final void onPermissionInfo(LiveAndMsgPermissionInfo info) {
        RoomMatchSwitchView switchView = binding.matchSwitchView;
        MatchSwitchBinding switchBinding = switchView.binding;
        ArrayMap cache = CacheHolder.cache;
        IUserCore core = ServiceLocator.get(IUserCore.class);
        // Stays null on each path that skips the setup block. The check at the end relies on that
        // to hide the switch row.
        Unit unit = null;
        if (core != null) {
            UserInfo cacheLoginUserInfo = core.getCacheLoginUserInfo();
            if (cacheLoginUserInfo != null
                    && (!cacheLoginUserInfo.isGril() || !info.isAutoIdalEdit() ? null : cacheLoginUserInfo) != null) {
                // Even with permission, link-MS mode hides the row while its switches are still
                // wired below.
                boolean videoRoomLinkMSMode = AvRoomDataManager.get().isVideoRoomLinkMSMode();
                int visible = 0;
                // The match switch shows except in link-MS mode.
                VisibilityUtils.setVisible(switchView, !videoRoomLinkMSMode);
                SwitchButton autoIdalSwitch = switchBinding.autoIdalSwitch;
                SwitchButton advMatchSwitch = switchBinding.advMatchSwitch;
                autoIdalSwitch.setChecked(info.isCurAutoIdal());
                switchBinding.autoIdalSwitch.setOnClickListener(v -> {
                    // The toast is shown only when the switch is turned on; only this switch's
                    // flag is sent (the mask leaves the other out).
                    boolean isChecked = switchBinding.autoIdalSwitch.isChecked();
                    if (isChecked) {
                        ToastUtils.showToast(0, ViewUtils.getString(R.string.add_matching_queue));
                    }
                    RoomMatchSwitchView.requestMatchSwitch$default(switchView, isChecked, null, 2);
                });
                // Advanced matching needs the login user's config with its adv switch on and the
                // server's isAdvMatchEdit. A missing user core or config counts as off.
                IUserCore userCore = ServiceLocator.get(IUserCore.class);
                UserConfigure loginUserConfig;
                int advMatchEnabled;
                if (userCore != null && (loginUserConfig = userCore.getLoginUserConfig()) != null
                        && loginUserConfig.getAdvSwitch() && info.isAdvMatchEdit()) {
                    advMatchEnabled = 1;
                } else {
                    advMatchEnabled = 0;
                }
                switchBinding.advMatchLabel.setVisibility(advMatchEnabled != 0 ? View.VISIBLE : View.GONE);
                // The variable visible is 0, which is View.VISIBLE, so the switch shows exactly
                // when the label does.
                advMatchSwitch.setVisibility(advMatchEnabled == 0 ? View.GONE : visible);
                // A hidden advanced switch keeps whatever checked state and listener it had
                // before. Only an offered one is refreshed.
                if (advMatchEnabled != 0) {
                    advMatchSwitch.setChecked(info.isCurAdvMatch());
                    advMatchSwitch.setOnClickListener(v -> {
                        // The toast is shown only when the switch is turned on; only this switch's
                        // flag is sent (the mask leaves the other out).
                        boolean isChecked = advMatchSwitch.isChecked();
                        if (isChecked) {
                            ToastUtils.showToast(0, ViewUtils.getString(R.string.add_matching_queue));
                        }
                        RoomMatchSwitchView.requestMatchSwitch$default(switchView, null, isChecked, 1);
                    });
                }
                unit = Unit.INSTANCE;
            }
        }
        if (unit == null) {
            switchView.setVisibility(View.GONE);
        }
    }

    @Override
    public final GiftComboTickView getGiftComboTickView() {
        return binding.giftComboTickView;
    }

    @Override
    public final GiftPagerSelector getGiftPagerSelector() {
        return binding.giftSelector;
    }

    @Override
    public final GiftLazyView getGiftLazyView() {
        return binding.giftView;
    }

    @Override
    public final InputMsgView getInputMsgView() {
        return binding.inputLayout;
    }

    /**
     * Builds the handler for the room function menu. Each onFunctionActionN carries out one menu
     * entry: 2 leaves the MS seat when an MS child exists, 3 opens the room settings, 4 shows the
     * music box and 5 exits the room.
     */
    @Override
    public final RoomFunctionClickHandler createDialogCallback() {
        return new RoomFunctionClickHandler(this) {
            @Override
            public void onFunctionAction2(RoomFunctionBean bean) {
                if (getMsModeFragment() != null) {
                    getMsModeFragment().leaveSeat();
                }
            }

            @Override
            public void onFunctionAction3(RoomFunctionBean bean) {
                openRoomSettings(bean);
            }

            @Override
            public void onFunctionAction4(RoomFunctionBean bean) {
                binding.musicPlay.showBox();
            }

            @Override
            public void onFunctionAction5(RoomFunctionBean bean) {
                LogUtil.i("room_log-->IM", "exit room -- \u7528\u6237\u4e3b\u52a8\u9000\u51fa\u623f\u95f4\u3002");
                // 退出房间
                getMvpPresenter().requestExitRoom();
                finish();
            }

            @Override
            public void onFunctionAction6(RoomFunctionBean bean) {
                // In link MS mode the camera is switched only when the MS child fragment exists,
                // its binding is non-null and the icon is not the disabled one; outside that mode
                // it is switched with no icon check.
                if (AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                    VideoMsModeMasterFragment msFragment = getMsModeFragment();
                    if (msFragment != null && bean.getImgRes() != R.mipmap.icon_room_reversal_close
                            && msFragment.getBinding() != null) {
                        RtcEngineManager.get().switchCameraFacing();
                    }
                } else {
                    RtcEngineManager.get().switchCameraFacing();
                }
            }

            @Override
            public void onFunctionAction7(RoomFunctionBean bean) {
                // Outside link-MS mode the room presenter toggles the host's own mic. Inside it,
                // the MS child's presenter does the work, and nothing happens without that child.
                if (!AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                    getMvpPresenter().switchMyselfMic();
                    return;
                }
                VideoMsModeMasterFragment msFragment = getMsModeFragment();
                if (msFragment == null) {
                    return;
                }
                // An admin mute blocks the toggle on the boss seat; off it, a muted user asks for
                // mic permission before applying.
                if (AvRoomDataManager.get().getMultiShowMySelfIsOnBossSeat()) {
                    RoomQueueInfo info = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
                    if (info != null && info.mRoomMicInfo != null && info.mRoomMicInfo.isMicMute()) {
                        ToastUtils.showToast(0, msFragment.getString(R.string.mic_permission_disabled_by_admin));
                        return;
                    }
                    msFragment.getMvpPresenter().switchMyselfMic();
                    // The child binding may be null before its view exists.
                    if (msFragment.getBinding() != null) {
                        msFragment.getBinding().microView.refreshMyMicro();
                    }
                } else {
                    RoomQueueInfo info = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
                    if ((info != null && info.mRoomMicInfo != null && info.mRoomMicInfo.isMicMute())
                            || RtcEngineManager.get().isMute()) {
                        //申请上麦权限
                        String msg = msFragment.getString(R.string.request_mic_permissions_from_admin);
                        DialogUtil.showConfirmDialog(msFragment.mContext, msg, null, null,
                                (Function0<Unit>) () -> {
                                    msFragment.getMvpPresenter().applyVoiceMic();
                                    return Unit.INSTANCE;
                                }, 0x74);
                    } else {
                        msFragment.getMvpPresenter().applyVoiceMic();
                    }
                }
            }

            @Override
            public void onFunctionAction8(RoomFunctionBean bean) {
                // 房间贴纸: outside a PK, the barrage layer is hidden while the sticker dialog is open.
                if (AvRoomDataManager.get().hasNoMemberInPk()) {
                    binding.pkPageInfo.setVisibility(View.GONE);
                }
                Bundle bundle = new Bundle();
                // mainActive is true until the first sticker dialog closes, so only that first
                // dialog is asked to refresh.
                bundle.putBoolean("NEED_REFRESH", mainActive);
                // putParcelableArrayList takes an ArrayList, so this cast expects the data
                // manager's sticker list to be one.
                bundle.putParcelableArrayList("STICKER_INFO", (ArrayList<StickerInfo.Sticker>) AvRoomDataManager.get().getStickerList());
                RoomStickerDialog roomStickerDialog = new RoomStickerDialog();
                roomStickerDialog.setArguments(bundle);
                roomStickerDialog.setDismissCallback(() -> {
                    // The PK view comes back only if it was hidden and nobody is in a PK.
                    if (binding.pkPageInfo.getVisibility() == View.GONE && AvRoomDataManager.get().hasNoMemberInPk()) {
                        binding.pkPageInfo.setVisibility(View.VISIBLE);
                    }
                    // Cleared only on dismiss, so closing the first dialog is what switches the
                    // refresh off for every later one.
                    mainActive = false;
                    return Unit.INSTANCE;
                });
                showDialogFragment(roomStickerDialog);
            }

            @Override
            public void onFunctionAction9(RoomFunctionBean bean) {
                // 设置直播费: an active PK blocks opening or changing the paid-live fee (the reward
                // task's running state, which blocked it too, is in no file of the tree); a room
                // that already charges opens its details, else the setup.
                RoomInfo roomInfo = RoomApiClient.getCurrentRoomInfo();
                if (roomInfo == null) {
                    return;
                }
                if (AvRoomDataManager.get().isStaredPkState()) {
                    ToastUtils.showToast(0, getString(R.string.current_in_pk_during_can_not_open_ticket));
                } else if (roomInfo.isOpenFeeRoom()) {
                    //打开付费直播详情
                    PaidLiveDetailDialog dialog = new PaidLiveDetailDialog();
                    // The detail dialog gets a fragment holder, while the setup dialog below gets
                    // an exit-room click listener as its listener. The two dialogs take different
                    // listener types.
                    dialog.setListener(new MasterDetailFragmentHolder(VideoRoomMasterDetailFragment.this));
                    showDialogFragment(dialog);
                } else {
                    //去设置直播费
                    PaidLivePrepareDialog paidLivePrepareDialog = new PaidLivePrepareDialog();
                    paidLivePrepareDialog.setListener(new ExitRoomClickListener(VideoRoomMasterDetailFragment.this));
                    showDialogFragment(paidLivePrepareDialog);
                }
            }

            @Override
            public void onFunctionAction10(RoomFunctionBean bean) {
                VideoMsModeMasterFragment msFragment = getMsModeFragment();
                // The switch is dropped when there is no MS child, no current room or the IM room
                // connection is down.
                if (msFragment == null || RoomApiClient.getCurrentRoomInfo() == null
                        || !IMNetEaseManager.get().isImRoomConnection()) {
                    return;
                }
                RoomQueueInfo info = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
                if (info != null && info.mRoomMicInfo != null && info.mChatRoomMember != null) {
                    // true when the button shows the closed-video icon, so that tap turns video on.
                    msFragment.getMvpPresenter().switchMicroMedia(info.mRoomMicInfo.getPosition(),
                            bean.getImgRes() == R.mipmap.ic_room_video_close);
                }
            }
        };
    }

    @Override
    public final LuckyBagFloatView getLuckyBagFloatView() {
        return binding.luckyBag;
    }

    @Override
    public final void cancelDelayedTask() {
        // Only the MS timeout is removed here. The room stays in MS mode until exitMsMode runs.
        msModeHandler.removeCallbacks(msModeTimeoutTask);
    }

    @Override
    public final LuckyPoundView getLuckyPoundView() {
        return binding.luckyPound;
    }

    @Override
    public final MessageView getMessageView() {
        return binding.messageView;
    }

    @Override
    public final MicroView getMicroView() {
        return binding.microContainer;
    }

    @Override
    public final RoomMiniGiftView getMiniGiftView() {
        return binding.miniGiftView;
    }

    @Override
    public final GiftMenuView getGiftMenuView() {
        return binding.giftMenuView;
    }

    @Override
    public final HourRankView getHourRankView() {
        return binding.tvHour;
    }

    @Override
    public final MicroUserInfoView getMicroUserInfoView() {
        return binding.mivInfo;
    }

    /**
     * Shows the rank as "No." plus rank, a space and the title. For rank 3 and title "Star" that
     * gives "No.3 Star". An empty title or rank -1 leaves the view as it was, neither shown nor
     * hidden.
     */
    @Override
    public final void onAnchorRankUpdated(AnchorRankInfo anchorRankInfo) {
        if (!anchorRankInfo.getTitle().isEmpty() && anchorRankInfo.getRank() != -1) {
            String text = "No." + anchorRankInfo.getRank() + " " + anchorRankInfo.getTitle();
            binding.tvActrank.setText(text);
            binding.tvActrank.setVisibility(View.VISIBLE);
            binding.tvActrank.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 makes the TextView marquee repeat without end.
            binding.tvActrank.setMarqueeRepeatLimit(-1);
            // A TextView marquee only scrolls while the view is focused, so focus is requested 2 s
            // later on the data manager's delay handler.
            AvRoomDataManager.get().getDelayHandler().postDelayed(() -> {
                // The fragment may be detached or its binding cleared before this runs.
                if (isAdded() && binding != null) {
                    binding.tvActrank.setFocusable(true);
                    binding.tvActrank.setFocusableInTouchMode(true);
                    binding.tvActrank.requestFocus();
                }
            }, 2000L);
            // A tap opens the rank's URL through jumpToTarget with no other target.
            binding.tvActrank.setOnClickListener(v -> jumpToTarget(null, anchorRankInfo.getUrl()));
        }
    }

    @Override
    public final VideoOnlineMembersView getOnlineMembersView() {
        return binding.onlineView;
    }

    @Override
    public final void onHotAnchorBanners(List data) {
        if (!data.isEmpty()) {
            // The stub helper is created lazily and tied to the view lifecycle.
            if ((HotAnchorActBannerViewPager) getViewStubHelper().resolveStubView(binding.viewStubHotAnchorActBanner,
                    HotAnchorActBannerViewPager.class, null) != null) {
                ((HotAnchorActBannerViewPager) getViewStubHelper().resolveStubView(binding.viewStubHotAnchorActBanner,
                        HotAnchorActBannerViewPager.class, null)).setup(getLifecycle(), data);
            }
        }
    }

    @Override
    public final PkPageDetailView getPkDetailView() {
        return binding.pkPageInfo;
    }

    /**
     * Opens the PK connect countdown. The handler subtracts one from the dialog's stored seconds
     * per message and reschedules itself a second later. With 5 stored, messages show 4, 3, 2 and
     * 1, and the fifth message closes the dialog. The seconds are set to -1 here, and a message
     * arriving at that value gives -2 and closes the dialog at once.
     */
    @Override
    public final void showPrepareConnectDialog(String stringArg) {
        PkPrepareConnectDialog dialog = new PkPrepareConnectDialog();
        dialog.setCountdownSeconds(-1);
        dialog.setCountdownArg(stringArg);
        Looper mainLooper = Looper.getMainLooper();
        dialog.setCountdownHandler(new Handler(mainLooper) {
            @Override
            public void handleMessage(Message msg) {
                // One tick a second: the text follows the seconds left, and at zero the dialog
                // closes.
                int seconds = dialog.getCountdownSeconds() - 1;
                dialog.setCountdownSeconds(seconds);
                if (seconds <= 0) {
                    dialog.dismissAllowingStateLoss();
                    return;
                }
                TextView countdownText = dialog.getCountdownText();
                if (countdownText != null) {
                    // Locale.US keeps the digits in ASCII, and Html.fromHtml lets the string
                    // resource carry markup around the number.
                    countdownText.setText(Html.fromHtml(String.format(Locale.US,
                            dialog.getString(com.caltevio.mobile.R.string.pk_connect_countdown), seconds)));
                }
                // Each tick schedules the next one. The dismiss branch returns before this line,
                // which ends the loop.
                sendEmptyMessageDelayed(0, 1000L);
            }
        });
        // The field is set before the dialog is shown so that every dismiss path can find it.
        pkPrepareConnectDialog = dialog;
        dialog.setController(connectStateListener);
        showDialogFragment(dialog);
    }

    /**
     * Returns true, with a toast, while link-MS mode is on, so callers that check it refuse to
     * start matching. Outside that mode it returns false silently.
     */
    public final boolean isAudioRoomOverride() {
        if (AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
            ToastUtils.showToast(0, getString(com.caltevio.mobile.R.string.ms_mode_cannot_match));
            return true;
        }
        return false;
    }

    @Override
    public final DrawableTextView getGoldTextView() {
        return binding.tvContributeNum;
    }

    @Override
    public final AppCompatImageView getRoomActionButton() {
        return binding.ivClose;
    }

    @Override
    public final RoomMissionUpdateView getMissionUpdateView() {
        return binding.roomMissionView;
    }

    /**
     * Seat count by mode: link-MS with the owner on mic gives 6, link-MS without the owner gives
     * 3, and a plain video room gives 4.
     */
    @Override
    public final int getMaxMicCount() {
        if (AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
            if (AvRoomDataManager.get().isOwnerOnMic()) {
                return 6;
            }
            return 3;
        }
        return 4;
    }

    @Override
    public final AppCompatImageView getSecondaryButton() {
        return binding.ivMission;
    }

    /**
     * Refused with a PK toast while any member is in a PK or the connect wait view is visible. In
     * MS mode it shows a different toast. Otherwise a fresh apply list replaces any open one.
     */
    @Override
    public final void onLinkMsApplyClick() {
        if (!AvRoomDataManager.get().hasMemberInPk() && binding.pkConnectWait.getVisibility() != View.VISIBLE) {
            if (AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                ToastUtils.showToast(0, getString(com.caltevio.mobile.R.string.already_on_ms_room_mic));
                return;
            }
            LinkMsMicroApplyListDialog previousDialog = this.msMicroApplyListDialog;
            if (previousDialog != null) {
                // The old dialog's reference to this fragment is dropped before dismissing, so its
                // late callbacks cannot reach this room.
                previousDialog.setMasterDetailRef(null);
                previousDialog.dismiss();
                this.msMicroApplyListDialog = null;
            }
            LinkMsMicroApplyListDialog dialog = new LinkMsMicroApplyListDialog();
            this.msMicroApplyListDialog = dialog;
            dialog.setMasterDetailRef(new ExitRoomClickListener(this));
            showDialogFragment(dialog);
            return;
        }
        ToastUtils.showToast(0, getString(com.caltevio.mobile.R.string.pk_time_un_link_ms));
    }

    @Override
    public final RoomStickerView getStickerView() {
        return binding.stickerView;
    }

    /**
     * The flag is cleared and the timeout removed first, so a second exit, such as event 178
     * followed by the timer, is ignored. Next the data manager leaves MS mode and the relay stream
     * stops. The host UI and media are then restored, and the MS child fragment is removed last.
     */
    @Override
    public final void exitMsMode() {
        if (!inMsMode) {
            LogUtil.i("room_log-->IM", "exitMSMode --> ignore because not in MS mode");
            return;
        }
        inMsMode = false;
        msModeHandler.removeCallbacks(msModeTimeoutTask);
        LogUtil.i("room_log-->IM",
                "exitMSMode --> \u9000\u51faMS\u6a21\u5f0f\uff0c\u6062\u590d\u4e3b\u64ad\u623f\u95f4UI");
        AvRoomDataManager.get().stopLinkMSMode();
        linkMsRoomInfo = null;
        if (getMsModeFragment() != null) {
            // The relay stops while the child is still attached. getMsModeFragment returns null
            // once the child has been removed at the end of this method.
            ImForwardState manager = getMsModeFragment().getRelayManager();
            if (manager != null) {
                manager.stopRelayStream();
            }
        }
        binding.tvContributeNum.setVisibility(View.VISIBLE);
        binding.constraintLayout.setBackgroundColor(ViewUtils.getColor(com.caltevio.mobile.R.color.video_micro_view_bg));
        binding.microContainer.setVisibility(View.VISIBLE);
        // Unmutes local video so the host's camera is sent again.
        RtcEngineManager.get().muteLocalVideoStream(false);
        // The owner view stored under key -1 is re-rendered. A missing entry skips this step.
        OwnerMicroView ownerView = binding.microContainer.ownerMicroViews.get(-1);
        if (ownerView != null) {
            ownerView.rendering = false;
            // Rebinds the seat's member with the camera preview (OwnerMicroView's refresh and bind).
            ownerView.refreshView(true);
        }
        // Restore the message list below the micro container
        View messageView = binding.messageView;
        ViewGroup.LayoutParams layoutParams = messageView.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            // topToBottom -1 is ConstraintLayout's UNSET, so this drops the link to
            // msFragmentContainer made on entry and brings back the fixed dp_280 height and zero
            // margin.
            params.height = getResources().getDimensionPixelSize(com.caltevio.mobile.R.dimen.dp_280);
            params.topToBottom = -1;
            params.topMargin = 0;
            messageView.setLayoutParams(params);
        }
        // Remote audio and video go back to muted, and then the mic returns to the mute state
        // saved before entering.
        RtcEngineManager.get().muteAllRemoteAudioAndVideoStreams(true);
        RtcEngineManager.get().setMute(1, micMutedBeforeMs);
        // The child fragment manager needs an attached fragment. The lookup falls back from the
        // tag to the container id, as getMsModeFragment does.
        if (isAdded()) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Fragment fragment = childFragmentManager.findFragmentByTag("VideoLinkMsModeFragment");
            if (fragment == null) {
                fragment = childFragmentManager.findFragmentById(com.caltevio.mobile.R.id.msFragmentContainer);
            }
            if (fragment != null && fragment.isAdded()) {
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.remove(fragment);
                // commitAllowingStateLoss lets the exit happen even after the state has been
                // saved, where commit would throw.
                transaction.commitAllowingStateLoss();
                // The mode-change signal is sent only when a child fragment was actually removed.
                FlowContext.send("KEY_VIDEO_MS_MODE_CHANGE", Boolean.FALSE);
            }
        }
    }

    @Override
    public final boolean isInteractionEnabled() {
        return !AvRoomDataManager.get().isVideoRoomLinkMSMode() && roomInteractionGiftSwitch;
    }

    /**
     * The stored invite lets startPkMatch reopen this wait dialog. The 20 s task on the data
     * manager's delay handler drops the invite if nobody answers.
     */
    @Override
    public final void onPkInviteSent(HomeRoom room) {
        AvRoomDataManager.get().setStaredPkInviteInfo(room);
        AvRoomDataManager.get().getDelayHandler().postDelayed(pkInviteTimeoutTask, 20000L);
        showPkInviteWaitDialog(room);
    }

    /**
     * Back is consumed on every path while resumed. An attached dialog fragment with no game web
     * showing leads to minimizing the game view; otherwise an open gift panel is hidden; otherwise
     * the exit popup opens. When not resumed it returns false and lets the host handle back.
     */
    @Override
    public final boolean interceptBackPressed() {
        if (isResumed()) {
            GiftPagerSelector giftPagerSelector = binding.giftSelector;
            Fragment dialog = this.currentDialogFragment;
            if (dialog != null && dialog.isAdded() && !gameWebShowing) {
                minimizeGameView();
                return true;
            }
            if (giftPagerSelector.isPanelShowing()) {
                giftPagerSelector.hidePanel();
                return true;
            }
            reloadRoomState();
            return true;
        }
        return false;
    }

    @Override
    public final void onTicketGot(RoomTicketInfo ticketInfo) {
        // A null ticket info is ignored. With no current room, the view is told the room is not a
        // fee room.
        if (ticketInfo == null) {
            return;
        }
        RoomTicketsDetailView view = binding.rtdView;
        int totalCount = ticketInfo.getTotalCount();
        RoomInfo currentRoomInfo = RoomApiClient.getCurrentRoomInfo();
        view.setTicketsInfo(totalCount, currentRoomInfo == null ? false : currentRoomInfo.isOpenFeeRoom());
    }

    @Override
    public final void onRoomEnter(RoomInfo roomInfo, boolean roomChanged) {
        // The remote audio mute happens before super.onRoomEnter, and only on the first entry.
        if (remoteMutePending.compareAndSet(true, false)) {
            RtcEngineManager.get().muteAllRemoteAudioStreams(true);
        }
        super.onRoomEnter(roomInfo, roomChanged);
        // A fee room asks the presenter for a fresh room update.
        if (roomInfo.isOpenFeeRoom()) {
            getMvpPresenter().requestRoomInfoUpdate(roomInfo);
        }
        updateOnlineCount(roomInfo);
        binding.bottomView.updateAutoLinkVisibility();
        String formatHms = TimeUtils.formatHms(SystemClock.elapsedRealtime());
        // The chronometer text is set once, and then its base becomes the current elapsed-realtime
        // before it starts, so it counts from this entry.
        binding.chronometer.setText(formatHms);
        binding.chronometer.setBase(SystemClock.elapsedRealtime());
        binding.chronometer.setOnChronometerTickListener(new ChronoTickListener(1));
        binding.chronometer.start();
        getMvpPresenter().loadRoomData();
        getMvpPresenter().requestUserStatus(this.roomUid);
        VideoRoomPresenter mvpPresenter = getMvpPresenter();
        long uid = this.roomUid;
        BaseMvpModel model = mvpPresenter.model;
        // A failure keeps whatever permissions the UI already shows. On success the result is
        // applied only if the fragment is still attached and the result is not null.
        OnRetrofitCallback<LiveAndMsgPermissionInfo> callback = new OnRetrofitCallback<LiveAndMsgPermissionInfo>() {
            @Override
            public void onSuccess(LiveAndMsgPermissionInfo result, String message) {
                if (isAdded() && result != null) onPermissionInfo(result);
            }

            @Override
            public void onFail(int code, String message) {
                // The permissions already shown stay.
            }
        };
        // The request carries the presenter model's default params plus this room's uid.
        Map<String, String> defaultParams = model.getDefaultParams();
        defaultParams.put("uid", String.valueOf(uid));
        RoomApiClient.getService().checkLivePrepare(defaultParams).enqueue(callback);
    }

    /**
     * Shows a popup with a single exit entry and a cancel label. This is where a back press ends
     * when nothing else consumed it.
     */
    @Override
    public final void reloadRoomState() {
        ArrayList itemList = new ArrayList<>();
        itemList.add(new TaggedItem(getString(com.caltevio.mobile.R.string.exit_the_room), new ExitRoomClickListener(this)));
        getDialogManager().showCommonPopupDialog(getString(com.caltevio.mobile.R.string.cancel), itemList);
    }

    @Override
    public final int getLayoutId() {
        return com.caltevio.mobile.R.layout.fragment_video_master_room_detail;
    }

    /**
     * Dispatches on the event's numeric code. Codes not listed fall through, and super.onRoomEvent
     * runs after the switch in every case, even for a null event or a missing presenter.
     */
    @Override
    public final void onRoomEvent(RoomEvent event) {
        if (event != null && getMvpPresenter() != null) {
            int eventType = event.getEvent();
            // End type 4 is used for event 123. Event 130 passes 5 to exitRoom instead.
            int defaultEndType = 4;
            boolean openFeeRoom = false;
            switch (eventType) {
                case 6:
                case 41:
                    // Outside MS mode, events 6 and 41 reload room data, drop any pending invite
                    // and refresh the gift hint.
                    if (!AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                        getMvpPresenter().loadRoomData();
                        clearPkInvite();
                        updateMessageListPkState();
                    }
                    // Only event 41 sends the one-time extra heartbeat, and only after MS mode has
                    // ended.
                    if (event.getEvent() == 41 && extraMsHeartbeat && !AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                        extraMsHeartbeat = false;
                        LogUtil.i(TAG, "\u989d\u5916\u4e0a\u62a5\u4e00\u6b21MS\u5fc3\u8df3");
                        getMvpPresenter().updateMicroRoomInfo();
                    }
                    break;
                case 9:
                case 108:
                    // Events 9 and 108 drop any pending invite first. In a started PK they also
                    // close the connect countdown and reset the wait view with 0.
                    clearPkInvite();
                    if (AvRoomDataManager.get().isStaredPkState()) {
                        BaseCustomDialogFragment dialog = pkPrepareConnectDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                            pkPrepareConnectDialog = null;
                        }
                        binding.pkConnectWait.setupPkConnectWaitView(0);
                    }
                    updateMessageListPkState();
                    break;
                case 38:
                    // Event 38 reports a bad network. Event 132, further down, reports a good one.
                    updateNetworkState(false);
                    break;
                case 55:
                    {
                        RoomMicroApplyInfo roomMicroApplyInfo = event.getRoomMicroApplyInfo();
                        // The applicant's avatar appears only when the event carries user info.
                        // The count below refreshes even without it, and refreshApplyCount ignores
                        // null.
                        if (roomMicroApplyInfo != null && roomMicroApplyInfo.getUserInfo() != null) {
                            binding.micContainerView.setOnClickListener(v -> onLinkMsApplyClick());
                            binding.micContainerView.setupMicContainerView(roomMicroApplyInfo.getUserInfo().getAvatar());
                        }
                        refreshApplyCount(event.getRoomMicroApplyInfo());
                        break;
                    }
                case 56:
                case 57:
                    refreshApplyCount(event.getRoomMicroApplyInfo());
                    break;
                case 66:
                    {
                        // Reads the first-frame bundle with defaults uid 0, frame type 1, render
                        // resource 1 and not decoded. Any exception is logged and the switch goes
                        // on.
                        BaseBundle renderBundle = event.getRenderBundle();
                        try {
                            long uid = renderBundle.getLong("KEY_UID", 0L);
                            boolean roomOwner = AvRoomDataManager.get().isRoomOwner(uid);
                            int frameType = renderBundle.getInt("KEY_FRAME_TYPE", 1);
                            int renderResource = renderBundle.getInt("KEY_RENDER_RESOURCE", 1);
                            boolean remoteDecoded = renderBundle.getBoolean("KEY_REMOTE_DECODED", false);
                            LogUtil.i("room_log-->IM",
                                    new StringBuilder("parseFirstFrameEvent --> ")
                                    .append(roomOwner ? "\u4e3b\u64ad" : "\u89c2\u4f17").append("(").append(uid)
                                    .append(")").append(renderResource == 1 ? "\u672c\u5730" : "\u8fdc\u7a0b")
                                    .append(frameType == 1 ? "\u97f3\u9891"
                                    : "\u89c6\u9891".concat(renderResource != 1 && remoteDecoded ? "\u89e3\u7801\u5b8c\u6210" : "\u9996\u5e27"))
                                    .toString());
                            // For frame type 2 with render resource 2, when the sender holds mic
                            // position 1, the server is told that this room is ready for the PK.
                            if (frameType == 2 && renderResource == 2) {
                                RoomQueueInfo roomQueueInfo = AvRoomDataManager.get()
                                        .getRoomQueueMemberInfoByMicPosition(1);
                                if (roomQueueInfo != null) {
                                    IMChatRoomMember mChatRoomMember = roomQueueInfo.mChatRoomMember;
                                    if (mChatRoomMember != null
                                            && mChatRoomMember.getAccount().equals(String.valueOf(uid))) {
                                        LogUtil.i("room_log-->IM",
                                                "parseFirstFrameEvent --> roomPkMatchReady : roomPkMatchReady");
                                        BaseMvpModel model = getMvpPresenter().model;
                                        SilentCallback pkMatchCallback = new SilentCallback(7);
                                        RoomInfo currentRoomInfo = RoomApiClient.getCurrentRoomInfo();
                                        if (currentRoomInfo != null) {
                                            Map<String, String> defaultParams = model.getDefaultParams();
                                            defaultParams.put("roomId", String.valueOf(currentRoomInfo.getRoomId()));
                                            RoomApiClient.getService().readyPk(defaultParams).enqueue(pkMatchCallback);
                                        }
                                    }
                                }
                            }
                            // The uid's render state is marked in the data manager's shared map as
                            // rendered.
                            AvRoomDataManager.get().getMultiShowRenderStateMap().put(String.valueOf(uid), Boolean.TRUE);
                        } catch (Exception e) {
                            LogUtil.i("room_log-->IM", "parseFirstFrameEvent --> " + e.getMessage());
                        }
                        long uid = event.getRenderBundle().getLong("KEY_UID", 0L);
                        AvRoomDataManager.get().getMultiShowRenderStateMap().put(String.valueOf(uid), Boolean.TRUE);
                        break;
                    }
                case 67:
                    {
                        // A forced exit happens only when the event's room id matches the current
                        // room and its client type parses as 1. Both strings are parsed as longs.
                        String roomId = String.valueOf(event.getRoomId());
                        String clientType = event.getClientType();
                        RoomInfo currentRoomInfo = RoomApiClient.getCurrentRoomInfo();
                        if (currentRoomInfo != null && Long.parseLong(roomId) == currentRoomInfo.getRoomId()
                                && Long.parseLong(clientType) == 1L) {
                            LogUtil.i("room_log-->IM", "exit room -- CODE_FORCE_ON_LIVE clientType : " + clientType);
                            getMvpPresenter().clearModelCache();
                            finish();
                        }
                        break;
                    }
                case 69:
                    {
                        // On a reconnect timeout the cache is cleared. With a known room it exits
                        // through exitWithoutCall, otherwise it finishes.
                        ToastUtils.showToast(0, getString(com.caltevio.mobile.R.string.connect_error_quit));
                        LogUtil.i("room_log-->IM", "\u9000\u51fa\u623f\u95f4 --> \u91cd\u8fde\u8d85\u65f6");
                        RoomInfo currentRoomInfo = RoomApiClient.getCurrentRoomInfo();
                        getMvpPresenter().clearModelCache();
                        if (currentRoomInfo != null) {
                            exitWithoutCall(currentRoomInfo.getRoomId(), currentRoomInfo.getUid(),
                                    currentRoomInfo.getAvatar(), currentRoomInfo.getLiveRecordId());
                            break;
                        }
                        finish();
                        break;
                    }
                case 90:
                    {
                        RoomInfo currentRoomInfo = RoomApiClient.getCurrentRoomInfo();
                        ArrayMap cacheMap = CacheHolder.cache;
                        // Sets the room's entry gift and fee status from the event and resets the
                        // shown ticket count to 0. Both the gift and the room must be found.
                        GiftInfo giftInfo = ServiceLocator.get(IGiftCore.class).findGiftInfoById(event.getGiftId());
                        if (giftInfo != null && currentRoomInfo != null) {
                            currentRoomInfo.setEnterRoomGift(giftInfo);
                            currentRoomInfo.setFeeRoomStatus(event.getStatus());
                            binding.rtdView.setTicketsInfo(0, currentRoomInfo.isOpenFeeRoom());
                        }
                        break;
                    }
                case 91:
                    {
                        RoomTicketsDetailView view = binding.rtdView;
                        // The received sum is narrowed to int, and with no current room the fee
                        // flag passed is false.
                        int feeRoomReceiveSum = (int) event.getFeeRoomReceiveSum();
                        RoomInfo currentRoomInfo = RoomApiClient.getCurrentRoomInfo();
                        view.setTicketsInfo(feeRoomReceiveSum, currentRoomInfo != null ? currentRoomInfo.isOpenFeeRoom() : openFeeRoom);
                        break;
                    }
                case 109:
                    updateMessageListPkState();
                    // Event 109 refreshes the gift hint for the PK state and hides the link count.
                    binding.tvLinkNum.setVisibility(View.GONE);
                    break;
                case 117:
                    {
                        // An incoming invite shows its details. Any start dialog this host had
                        // open is detached and dismissed so the two do not compete.
                        HomeRoom homeRoom = event.getHomeRoom();
                        PkInvitedInfoDialog invitedInfoDialog = new PkInvitedInfoDialog();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("INVITE_USER", homeRoom);
                        invitedInfoDialog.setArguments(bundle);
                        invitedInfoDialog.setController(pkInviteListener);
                        showDialogFragment(invitedInfoDialog);
                        PkPreparedStartDialog startDialog = pkPreparedStartDialog;
                        if (startDialog != null) {
                            startDialog.setRoomHolder(null);
                            startDialog.dismiss();
                            pkPreparedStartDialog = null;
                        }
                        break;
                    }
                case 118:
                    {
                        HomeRoom homeRoom = event.getHomeRoom();
                        // A rejection always drops this host's own pending invite. The rejection
                        // dialog opens only when the event names the room.
                        clearPkInvite();
                        if (homeRoom == null) {
                            break;
                        }
                        PkInviteRejectDialog rejectDialog = new PkInviteRejectDialog();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("INVITE_USER", homeRoom);
                        rejectDialog.setArguments(bundle);
                        showDialogFragment(rejectDialog);
                        break;
                    }
                case 123:
                case 130:
                    LogUtil.i("room_log-->IM",
                            "exit room --SOLO_ROOM_SWITCH_BACKGROUND_TIMEOUT -- \u7528\u6237\u5207\u6362\u5230\u540e\u53f0\u8d85\u8fc7\u4e24\u5206\u949f\u5bfc\u81f4\u7684\u9000\u623f\u5904\u7406\u3002");
                    // Event 130 ends with type 5 and event 123 with type 4.
                    exitRoom(event.getEvent() == 130 ? 5 : defaultEndType);
                    break;
                case 132:
                    updateNetworkState(true);
                    break;
                case 135:
                    {
                        // The game box is read from the cache, shown in the bottom bar, and its
                        // refresh is signalled through FlowContext.
                        RoomExtraInfo.Box box = DemoCache.readGameBoxInfo();
                        binding.bottomView.setUpRoomBox(box);
                        FlowContext.send("KEY_REFRESH_GAME_BOX_STATE");
                        break;
                    }
                case 136:
                    {
                        // The cast expects event 136 to carry a WealthUpgradeAttachment.
                        WealthUpgradeAttachment attachment = (WealthUpgradeAttachment) event.getChatRoomMessage()
                                .getAttachment();
                        String newLevelSeq = attachment.getNewLevelSeq();
                        showDialogFragment(WealthUpGradeDialog.createWealthUpGradeDialog(newLevelSeq));
                        break;
                    }
                case 151:
                    {
                        // The previous occupancy tip is dismissed before a new one is shown, and
                        // the reporter is told of the occupancy.
                        BaseCustomDialogFragment occupancyDialog = this.cameraOccupancyDialog;
                        if (occupancyDialog != null) {
                            occupancyDialog.dismiss();
                            this.cameraOccupancyDialog = null;
                        }
                        showDialogFragment(this.cameraOccupancyDialog = new CameraOccupancyTipDialog());
                        RoomStreamStatusReporter reporter = streamReporter;
                        if (reporter != null) {
                            reporter.onCameraOccupancy();
                        }
                        break;
                    }
                case 154:
                    // The face check opens only when getPendingEventType returns -1.
                    if (getPendingEventType() == -1) {
                        openFaceCheck();
                    }
                    break;
                case 169:
                    {
                        long uid = event.getRenderBundle().getLong("KEY_UID", 0L);
                        AvRoomDataManager.get().getMultiShowRenderStateMap().put(String.valueOf(uid), Boolean.TRUE);
                        break;
                    }
                case 178:
                    ToastUtils.showToast(0, getString(com.caltevio.mobile.R.string.already_close_ms_room));
                    exitMsMode();
                    break;
                case 180:
                    {
                        // The timeout is re-armed before the guards below. A heartbeat during a
                        // PK, or while already in MS mode, still moves the deadline. With events
                        // at 0 s and 6 s, the mode ends at 16 s unless another arrives.
                        msModeHandler.removeCallbacks(msModeTimeoutTask);
                        msModeHandler.postDelayed(msModeTimeoutTask, 10000L);
                        RoomMSModeNoticeInfo msLinkRoomInfo = event.getLinkMSRoomInfo();
                        if (AvRoomDataManager.get().hasMemberInPk()) {
                            LogUtil.i("room_log-->IM", "joinMsMode --> ignore because already PK");
                            break;
                        }
                        if (this.inMsMode) {
                            LogUtil.i("room_log-->IM", "joinMsMode --> ignore because already joined");
                            break;
                        }
                        // The mic state is saved before anything changes, and exitMsMode puts it
                        // back.
                        micMutedBeforeMs = RtcEngineManager.get().isMute();
                        this.inMsMode = true;
                        extraMsHeartbeat = true;
                        LogUtil.i("room_log-->IM",
                                "joinMsMode --> \u8fdb\u5165MS\u6a21\u5f0f\uff0c\u8c03\u6574\u4e3b\u64ad\u623f\u95f4UI");
                        this.linkMsRoomInfo = msLinkRoomInfo;
                        AvRoomDataManager.get().startLinkMSMode(this.linkMsRoomInfo);
                        binding.tvContributeNum.setVisibility(View.GONE);
                        binding.constraintLayout.setBackgroundResource(com.caltevio.mobile.R.mipmap.ic_multi_show_room_background);
                        // The micro container is paused and made INVISIBLE, not GONE, so it
                        // still takes its layout space.
                        binding.microContainer.pauseCapture();
                        binding.microContainer.setVisibility(View.INVISIBLE);
                        // Place the message list below the MS fragment container
                        View messageView = binding.messageView;
                        ViewGroup.LayoutParams layoutParams = messageView.getLayoutParams();
                        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                            // Height 0 is ConstraintLayout's match-constraint, so the list fills
                            // from 10 dp below msFragmentContainer down to its bottom constraint.
                            params.height = 0;
                            params.topToBottom = com.caltevio.mobile.R.id.msFragmentContainer;
                            params.topMargin = getResources().getDimensionPixelSize(com.caltevio.mobile.R.dimen.dp_10);
                            messageView.setLayoutParams(params);
                        }
                        // A guild match in progress is reset on entering MS mode (its state, dialog and task).
                        GuildMatchHelper.getInstance().resetMatchState();
                        if (isAdded() && binding != null) {
                            FragmentManager childFragmentManager = getChildFragmentManager();
                            Fragment fragment = childFragmentManager.findFragmentByTag("VideoLinkMsModeFragment");
                            // A new MS child is added only when none with the tag is attached, and
                            // the mode-change signal goes out only with it.
                            if (fragment == null || !fragment.isAdded()) {
                                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                                Fragment msFragment = new VideoMsModeMasterFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("parent_type", 1);
                                msFragment.setArguments(bundle);
                                transaction.replace(com.caltevio.mobile.R.id.msFragmentContainer, msFragment, "VideoLinkMsModeFragment");
                                transaction.commitAllowingStateLoss();
                                FlowContext.send("KEY_VIDEO_MS_MODE_CHANGE", Boolean.TRUE);
                            }
                        }
                        break;
                    }
                case 182:
                    // An empty server reason skips the toast, but the room still leaves MS mode.
                    if (StringUtils.isNotEmpty(event.getReason_msg())) {
                        ToastUtils.showToast(0, event.getReason_msg());
                    }
                    exitMsMode();
                    break;
                // Shows the short-match warning under miv_info. Any warning view still held in the
                // static weak reference is dismissed first, so only one shows.
                case 189:
                    {
                        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                        ConstraintLayout contentLayout = binding.constraintLayout;
                        RoomShortMatchWarnInfo warnInfo = event.getRoomShortMatchWarnInfo();
                        WeakReference previousRef = RoomShortMatchWarnView.currentRef;
                        if (warnInfo == null) {
                            break;
                        }
                        Reference currentRef = RoomShortMatchWarnView.currentRef;
                        if (currentRef != null) {
                            RoomShortMatchWarnView previousView = (RoomShortMatchWarnView) currentRef.get();
                            if (previousView != null) {
                                previousView.dismiss();
                            }
                        }
                        // requireNonNull makes a missing context fail here rather than inside the
                        // view.
                        RoomShortMatchWarnView warnView = new RoomShortMatchWarnView(Objects.requireNonNull(contentLayout.getContext()));
                        RoomShortMatchWarnView.currentRef = new WeakReference<>(warnView);
                        warnView.initView();
                        warnView.lifecycleOwner = viewLifecycleOwner;
                        // The view is given this fragment's view lifecycle and its observer is
                        // registered there.
                        viewLifecycleOwner.getLifecycle().addObserver(warnView.lifecycleObserver);
                        warnView.resetState();
                        warnView.dismissed = false;
                        ViewParent parent = warnView.getParent();
                        ViewGroup group;
                        if (parent instanceof ViewGroup) {
                            group = (ViewGroup) parent;
                        } else {
                            group = null;
                        }
                        if (group != null) {
                            group.removeView(warnView);
                        }
                        // A notify time of 0 or less falls back to 10 s. For example, 3 gives 3000
                        // ms and 0 gives 10000 ms.
                        warnView.durationMillis = (warnInfo.getNotifySeconds() > 0
                                ? warnInfo.getNotifySeconds() : 10) * 1000L;
                        TextView messageText = warnView.binding.warnText;
                        String string = warnView.getContext().getString(com.caltevio.mobile.R.string.room_short_match_warn_msg);
                        warnInfo.getWarnType();
                        messageText.setText(string);
                        ScreenMetricsUtil.getStatusBarHeight(warnView.getContext());
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.startToStart = 0;
                        params.endToEnd = 0;
                        params.topToBottom = com.caltevio.mobile.R.id.miv_info;
                        params.topMargin = ScreenMetricsUtil.dp2px(warnView.getContext(), 8.0F);
                        // The view is added while INVISIBLE and shown in a posted task, so show
                        // runs after the view has been laid out.
                        warnView.setVisibility(View.INVISIBLE);
                        contentLayout.addView(warnView, params);
                        warnView.bringToFront();
                        warnView.post(warnView::show);
                        Handler oldHandler = warnView.handler;
                        // Any handler the view already holds is cleared before a new main-thread
                        // handler schedules the dismissal.
                        if (oldHandler != null) {
                            oldHandler.removeCallbacksAndMessages(null);
                        }
                        (warnView.handler = new Handler(Looper.getMainLooper())).postDelayed(warnView::dismiss, warnView.durationMillis);
                        break;
                    }
                case 194:
                    {
                        RoomStreamStatusReporter reporter = streamReporter;
                        if (reporter != null) {
                            reporter.onCameraRecovered();
                        }
                        break;
                    }
                default:
                    break;
            }
        }
        super.onRoomEvent(event);
    }

    @Override
    public final void onGiftMenuGot(GiftMenuConfigBean bean) {
        // The switch is stored on every call, even when the hint below is not shown.
        roomInteractionGiftSwitch = bean.getRoomInteractionGiftSwitch();
        // The hint shows only on the first config, when the interaction gift switch is on, the
        // config's switch state is off and the list is not locked.
        if (bean.getRoomInteractionGiftSwitch() && !bean.getSwitchState() && pendingEvents && !messageListLocked) {
            MessageView messageView = binding.messageView;
            // A tap on the hint opens the gift menu.
            Runnable action = this::showGiftMenuDialog;
            // The first fragment is the all-messages tab, as MessageView reads it.
            RoomMessagePagerAdapter adapter = messageView.adapter;
            Object item = adapter != null ? adapter.fragments.get(0) : null;
            if (item instanceof RoomMessageListFragment) {
                RoomMessageListFragment fragment = (RoomMessageListFragment) item;
                // Only a list of message type 0 gets the hint.
                if (fragment.getRoomMessageType() == 0) {
                    RoomPinnedHintController controller = fragment.getPinnedHintController();
                    if (controller != null) {
                        controller.hintAnimator = () -> { action.run(); return Unit.INSTANCE; };
                        controller.setGiftMenuHintVisible(true);
                    }
                }
            }
        }
        // The config is applied and the combo listener set on every call, and after that the
        // first-config flag is cleared.
        applyGiftMenuConfig(bean);
        binding.giftView.setInteractionGiftComboListener(comboListener);
        pendingEvents = false;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated unattached, since the fragment's host attaches the returned root.
        // The binding is saved as it is created.
        return (binding = ConstraintLayoutBinding.bind(inflater.inflate(com.caltevio.mobile.R.layout.fragment_video_master_room_detail, container,
                false))).getRoot();
    }

    @Override
    public final void initiate() {
        super.initiate();
        streamReporter = new RoomStreamStatusReporter();
        // The placeholder text stays until onRoomEnter starts the chronometer.
        binding.chronometer.setText(getString(com.caltevio.mobile.R.string.video_master_startup_live_time));
        // The sensor manager, sensor, listener and handler are static in SensorUtil, so they are
        // shared across rooms. They are built only when missing.
        SensorManager currentManager = SensorUtil.sensorManager;
        Context hostContext = this.context;
        try {
            SensorManager sensorManager = SensorUtil.sensorManager;
            Sensor sensor = null;
            if (sensorManager == null) {
                Object systemService;
                if (hostContext != null) {
                    // The "sensor" service name is Context.SENSOR_SERVICE. A null context or a
                    // different service type leaves the manager null.
                    systemService = hostContext.getSystemService("sensor");
                } else {
                    systemService = null;
                }
                if (systemService instanceof SensorManager) {
                    sensorManager = (SensorManager) systemService;
                } else {
                    sensorManager = null;
                }
                SensorUtil.sensorManager = sensorManager;
            }
            if (SensorUtil.sensor == null) {
                // Sensor type 5 is Android's Sensor.TYPE_LIGHT. Without a manager the sensor stays
                // null.
                SensorUtil.sensor = sensorManager != null ? sensorManager.getDefaultSensor(5) : sensor;
            }
        } catch (Exception e) {
            // A failure is logged. Registration below is skipped when the manager or the sensor is
            // still null.
            ErrorLogger.logError("init error : ", e.getMessage(), "SensorUtil");
        }
        if (SensorUtil.sensorManager != null && SensorUtil.sensor != null) {
            SensorUtil.handler = new Handler(Looper.getMainLooper());
            Sensor sensor = SensorUtil.sensor;
            SensorValueListener listener = SensorUtil.listener;
            if (listener == null) {
                listener = new SensorValueListener();
                SensorUtil.listener = listener;
            }
            SensorManager sensorManager = SensorUtil.sensorManager;
            if (sensorManager != null) {
                // A check task runs 5 s later on the main handler.
                // SensorUtil.release in releaseViews and onDestroyView undoes this.
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
            Handler handler = SensorUtil.handler;
            if (handler != null) {
                handler.postDelayed(SensorUtil.checkTask, 5000L);
            }
        }
        // Each check's light readings go to the room statistics (median, average).
        SensorUtil.changeAction = (median, average) -> {
            StatisticManager.INSTANCE.updateSensorValue(median, average);
            return Unit.INSTANCE;
        };
        ArrayMap cache = CacheHolder.cache;
        ClientConfigure clientConfigure = ServiceLocator.get(IUserCore.class).getClientConfigure();
        // With a client config, the face check opens only if isFaceReport is true. Without one, it
        // opens in every non-debug build.
        if (clientConfigure != null) {
            if (clientConfigure.isFaceReport()) {
                openFaceCheck();
            }
        } else if (!BasicConfig.isDebug) {
            openFaceCheck();
        }
        ViewAnimator.animate(new ViewAnimator(binding.ivGameMini), 4);
        UserConfigure loginUserConfig = ServiceLocator.get(IUserCore.class).getLoginUserConfig();
        if (loginUserConfig != null && loginUserConfig.getUserMainConfig() != null
                && loginUserConfig.getUserMainConfig().getHotAnchor()) {
            // Hot anchor activity is requested only when the login user's main config enables it.
            getMvpPresenter().requestHotAnchorActive();
        }
        // A stored warning is parsed from JSON into RoomWarnMsgInfo and shown. An empty string
        // shows nothing.
        if (!DemoCache.getRoomWarnMsgInfo().isEmpty()) {
            String roomWarnMsgInfo = DemoCache.getRoomWarnMsgInfo();
            showRoomWarning((RoomWarnMsgInfo) JsonConverter.gson.fromJson(roomWarnMsgInfo, (Type) RoomWarnMsgInfo.class));
        }
    }

    @Override
    public final void releaseViews() {
        // Teardown first stops the MS timer and the light sensor and resets its statistics.
        // Listeners are unhooked from views and dialogs before those are dismissed, so late
        // callbacks cannot reach this fragment. The listener fields are nulled, and super runs
        // last.
        msModeHandler.removeCallbacks(msModeTimeoutTask);
        SensorUtil.release();
        StatisticManager.INSTANCE.resetSensorValue();
        binding.pkConnectWait.setOnConnectStateChangedListener(null);
        PkPrepareConnectDialog prepareConnectDialog = pkPrepareConnectDialog;
        if (prepareConnectDialog != null) {
            prepareConnectDialog.setController(null);
            prepareConnectDialog.dismiss();
            pkPrepareConnectDialog = null;
        }
        microStateListener = null;
        PkPreparedStartDialog startDialog = pkPreparedStartDialog;
        if (startDialog != null) {
            startDialog.setRoomHolder(null);
            startDialog.dismiss();
            pkPreparedStartDialog = null;
        }
        clearPkInvite();
        binding.microContainer.setOnVideoSwitchRenderModeListener(null);
        connectStateListener = null;
        renderModeListener = null;
        pkInviteListener = null;
        if (pkInviteTimeoutTask != null) {
            // The invite timeout is removed from the shared delay handler before the task is
            // nulled.
            AvRoomDataManager.get().getDelayHandler().removeCallbacks(pkInviteTimeoutTask);
            pkInviteTimeoutTask = null;
        }
        pkWaitListener = null;
        super.releaseViews();
    }

    /**
     * Drops the stored invite, cancels its 20 s timeout, and detaches and dismisses the wait
     * dialog. Repeated calls find no dialog and only clear the stored invite again.
     */
    public final void clearPkInvite() {
        AvRoomDataManager.get().setStaredPkInviteInfo(null);
        if (pkInviteTimeoutTask != null) {
            AvRoomDataManager.get().getDelayHandler().removeCallbacks(pkInviteTimeoutTask);
        }
        PkInviteWaitDialog waitDialog = pkInviteWaitDialog;
        if (waitDialog != null) {
            waitDialog.setFragmentHolder(null);
            waitDialog.dismiss();
            pkInviteWaitDialog = null;
        }
    }

    @Override
    public final void startPkMatch() {
        // The checks run in order, and the first that fails shows its toast and stops: lian micro,
        // ticket mode, a counting connect wait, then link-MS mode. Past them, a started PK shows
        // the matching dialog, a stored invite reopens its wait dialog, and otherwise the
        // prepared-start dialog opens.
        boolean inLianMicro = AvRoomDataManager.get().isInLianMicro();
        if (inLianMicro) {
            ToastUtils.showToast(0, getString(com.caltevio.mobile.R.string.current_in_link_during_can_not_open_pk));
        }
        if (!inLianMicro) {
            boolean roomTicketMode = AvRoomDataManager.get().isRoomTicketMode();
            if (roomTicketMode) {
                ToastUtils.showToast(0, getString(com.caltevio.mobile.R.string.current_in_ticket_during_can_not_open_pk));
            }
            if (!roomTicketMode) {
                // The PK connect wait view is counting down while a connect is pending.
                boolean waiting = binding.pkConnectWait.isCounting();
                if (waiting) {
                    ToastUtils.showToast(0, getString(com.caltevio.mobile.R.string.pk_wait));
                }
                if (!waiting) {
                    boolean videoRoomLinkMSMode = AvRoomDataManager.get().isVideoRoomLinkMSMode();
                    if (videoRoomLinkMSMode) {
                        ToastUtils.showToast(0, getString(com.caltevio.mobile.R.string.can_not_pk_in_ms_mode));
                    }
                    if (!videoRoomLinkMSMode) {
                        if (AvRoomDataManager.get().isStaredPkState()) {
                            PkMatchingDialog pkMatchingDialog = new PkMatchingDialog();
                            pkMatchingDialog.setController(connectStateListener);
                            showDialogFragment(pkMatchingDialog);
                            return;
                        }
                        HomeRoom staredPkInviteInfo = AvRoomDataManager.get().getStaredPkInviteInfo();
                        if (staredPkInviteInfo != null) {
                            showPkInviteWaitDialog(staredPkInviteInfo);
                            return;
                        }
                        PkPreparedStartDialog startDialog = new PkPreparedStartDialog();
                        pkPreparedStartDialog = startDialog;
                        startDialog.setRoomHolder(pkInviteListener);
                        showDialogFragment(startDialog);
                    }
                }
            }
        }
    }

    /**
     * Leaves the room as its owner with the given end type. MS mode is exited first so its relay
     * stops. The avatar is the owner's seat member's when the owner sits in the queue, otherwise
     * the room's. With no current room it only finishes.
     */
    public final void exitRoom(int endType) {
        RoomInfo currentRoomInfo = RoomApiClient.getCurrentRoomInfo();
        AppLog.info(endType, "exitRoom --> \u623f\u4e3b\u9000\u51fa\u666e\u901a\u89c6\u9891\u623f  endType = ", "room_log-->IM");
        // With no current room the account is an empty string, and that lookup result is never
        // used because the method finishes.
        String ownerAccount = currentRoomInfo != null ? String.valueOf(currentRoomInfo.getUid()) : "";
        RoomQueueInfo roomQueueMemberInfoByAccount = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(ownerAccount);
        if (AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
            exitMsMode();
        }
        getMvpPresenter().clearModelCache();
        LogUtil.d("doExit", "currRoomInfo = " + currentRoomInfo);
        if (currentRoomInfo != null) {
            IMChatRoomMember mChatRoomMember;
            String avatar;
            if (roomQueueMemberInfoByAccount != null
                    && (mChatRoomMember = roomQueueMemberInfoByAccount.mChatRoomMember) != null) {
                avatar = mChatRoomMember.getAvatar();
            } else {
                avatar = currentRoomInfo.getAvatar();
            }
            exitWithoutCall(currentRoomInfo.getRoomId(), currentRoomInfo.getUid(), avatar, currentRoomInfo.getLiveRecordId());
            return;
        }
        finish();
    }

    @Override
    public final void dismissPrepareConnectDialog() {
        // The wait view is reset with 0 even when no dialog was open.
        BaseCustomDialogFragment dialog = pkPrepareConnectDialog;
        if (dialog != null) {
            dialog.dismiss();
            pkPrepareConnectDialog = null;
        }
        binding.pkConnectWait.setupPkConnectWaitView(0);
    }

    public final VideoMsModeMasterFragment getMsModeFragment() {
        // getChildFragmentManager throws when the fragment is not attached, hence the early null.
        // The lookup goes by tag and then by container id, and only an attached
        // VideoMsModeMasterFragment is returned.
        if (!isAdded()) {
            return null;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag("VideoLinkMsModeFragment");
        if (fragment == null) {
            fragment = getChildFragmentManager().findFragmentById(com.caltevio.mobile.R.id.msFragmentContainer);
        }
        if (fragment instanceof VideoMsModeMasterFragment && fragment.isAdded()) {
            return (VideoMsModeMasterFragment) fragment;
        }
        return null;
    }

    @Override
    public final void onRoomInfoRefreshed(RoomExtraInfo roomExtraInfo) {
        VideoMasterBottomView bottomView = binding.bottomView;
        boolean displayApplyMsHostButton = roomExtraInfo.isDisplayApplyMsHostButton();
        // In room type 6 with the server's apply button flag on, the control row is shown and its
        // icon container's left margin zeroed. A login user at isOuterTubeHighestLevel is the
        // exception. Every other case falls through to hiding the row.
        if (AvRoomDataManager.get().getCurrentRoomType() == 6) {
            ArrayMap cacheMap = CacheHolder.cache;
            IUserCore core = ServiceLocator.get(IUserCore.class);
            UserInfo cacheLoginUserInfo;
            // A missing user core or cached user counts as not highest level, so the row can still
            // show.
            if ((core == null || (cacheLoginUserInfo = core.getCacheLoginUserInfo()) == null
                    || !cacheLoginUserInfo.isOuterTubeHighestLevel()) && displayApplyMsHostButton) {
                LayoutWidgetVideoBottomBinding bottomBinding = bottomView.binding;
                if (bottomBinding != null) {
                    View controlRow = bottomBinding.relativeLayout;
                    if (controlRow != null) {
                        controlRow.setVisibility(View.VISIBLE);
                    }
                }
                LayoutWidgetVideoBottomBinding bottomBinding2 = bottomView.binding;
                ViewGroup.MarginLayoutParams marginParams = null;
                View iconContainer;
                ViewGroup.LayoutParams layoutParams;
                if (bottomBinding2 != null && (iconContainer = bottomBinding2.frameLayout) != null) {
                    layoutParams = iconContainer.getLayoutParams();
                } else {
                    layoutParams = null;
                }
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                }
                if (marginParams != null) {
                    marginParams.leftMargin = 0;
                    return;
                }
                return;
            }
        }
        LayoutWidgetVideoBottomBinding bottomBinding = bottomView.binding;
        if (bottomBinding != null) {
            View controlRow = bottomBinding.relativeLayout;
            if (controlRow != null) {
                controlRow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onAppBackground() {
        super.onAppBackground();
        // Any earlier background dialog is dismissed before the new one, so one is held at a time.
        BaseCustomDialogFragment backgroundDialog = this.masterBackgroundDialog;
        if (backgroundDialog != null) {
            backgroundDialog.dismiss();
            this.masterBackgroundDialog = null;
        }
        showDialogFragment(this.masterBackgroundDialog = new RoomMasterBackgroundDialog());
        // The presenter is told of the background with -2 in link-MS mode and -1 otherwise.
        // onAppForeground sends the same codes with true.
        if (AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
            getMvpPresenter().handleLianMicroState(-2, false);
            return;
        }
        getMvpPresenter().handleLianMicroState(-1, false);
    }

    /**
     * Shows the pinned gift hint exactly when no member is in a PK, unless the list is locked.
     * Only the first pager fragment is checked.
     */
    public final void updateMessageListPkState() {
        if (!messageListLocked) {
            MessageView messageView = binding.messageView;
            boolean hasNoMemberInPk = AvRoomDataManager.get().hasNoMemberInPk();
            RoomMessagePagerAdapter adapter = messageView.adapter;
            Object item = adapter != null ? adapter.fragments.get(0) : null;
            if (item instanceof RoomMessageListFragment) {
                RoomPinnedHintController controller = ((RoomMessageListFragment) item).getPinnedHintController();
                if (controller != null) {
                    controller.setGiftMenuHintVisible(hasNoMemberInPk);
                }
            }
        }
    }

    @Override
    public final void onAppForeground() {
        super.onAppForeground();
        if (AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
            getMvpPresenter().handleLianMicroState(-2, true);
            return;
        }
        getMvpPresenter().handleLianMicroState(-1, true);
    }

    /**
     * The icon always follows the state. Bad reports are counted only without auto link, in a
     * video live or multi-show room. A good report clears the count. A bad report with ten already
     * stored shows the toast and clears instead of adding. So eleven bad reports in a row, with no
     * good one between, give one toast.
     */
    public final void updateNetworkState(boolean good) {
        int resId = good ? com.caltevio.mobile.R.mipmap.ic_living_state : com.caltevio.mobile.R.mipmap.ic_living_state_bad;
        binding.ivNetworkState.setImageResource(resId);
        if (!AvRoomDataManager.get().isAutoLink()
                && (AvRoomDataManager.get().isVideoLiveRoom() || AvRoomDataManager.get().isMultiShowVideoRoom())) {
            if (true == good) {
                ArrayList states = NetworkStateCache.badStates;
                if (states == null) {
                    states = new ArrayList<>();
                    NetworkStateCache.badStates = states;
                }
                states.clear();
                return;
            }
            ArrayList states = NetworkStateCache.badStates;
            if (states == null) {
                states = new ArrayList<>();
                NetworkStateCache.badStates = states;
            }
            if (states.size() >= 10 && !good) {
                ToastUtils.showToast(0, ViewUtils.getString(com.caltevio.mobile.R.string.bad_network_change));
                ArrayList currentStates = NetworkStateCache.badStates;
                if (currentStates == null) {
                    currentStates = new ArrayList<>();
                    NetworkStateCache.badStates = currentStates;
                }
                currentStates.clear();
                return;
            }
            ArrayList currentStates = NetworkStateCache.badStates;
            if (currentStates == null) {
                currentStates = new ArrayList<>();
                NetworkStateCache.badStates = currentStates;
            }
            // Only bad reports reach this line, so the value appended is always 0. Only the list's
            // size matters.
            currentStates.add(Integer.valueOf(good ? 1 : 0));
        }
    }

    @Override
    public final void onDestroyView() {
        // The MS timer is cancelled and the stream reporter released and nulled. The sensor is
        // released again here, since onDestroyView may run without releaseViews.
        msModeHandler.removeCallbacks(msModeTimeoutTask);
        RoomStreamStatusReporter reporter = streamReporter;
        if (reporter != null) {
            reporter.release();
            streamReporter = null;
        }
        SensorUtil.release();
        releaseWidgets();
        pkInviteTimeoutTask = null;
        comboListener = null;
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // The RTC track count listener is cleared only after the fragment detaches.
        RtcEngineManager.get().setOnTrackCountChangeListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume only sets the flag. Every later one, or any after onStop, resumes the
        // capture that onStop paused.
        if (hasResumed) {
            binding.microContainer.resumeCapture();
        } else {
            hasResumed = true;
        }
        // The room's activity entries (the banner onActionDialogs fills) are asked for again.
        getMvpPresenter().loadActivityDialogs();
    }

    @Override
    public final void onSetListener() {
        super.onSetListener();
        binding.rtdView.setOnClickListener(v -> {
            PaidLiveDetailDialog dialog = new PaidLiveDetailDialog();
            // The holder is set before the dialog is shown so it can reach this room.
            dialog.setListener(new MasterDetailFragmentHolder(this));
            showDialogFragment(dialog);
        });
        // A tap on the connect wait reopens the connect dialog with the seconds left; when the wait runs out, the
        // dialog's state goes with it.
        binding.pkConnectWait.setOnConnectStateChangedListener(new PkConnectWaitView.OnConnectStateChangedListener() {
            @Override
            public void onConnectClick(int remainingSeconds) {
                showPrepareConnectDialog(String.valueOf(remainingSeconds));
            }

            @Override
            public void onConnectTimeout() {
                dismissPrepareConnectDialog();
            }
        });
        // Both listeners come from fields that releaseViews unhooks from these views and then
        // nulls.
        binding.microContainer.setOnVideoSwitchRenderModeListener(renderModeListener);
        binding.pkPageInfo.setOnMicroStateChangedListener(microStateListener);
        // The test button enters the MS mode with the MS room typed in testMSId, as the server's event 180 would.
        binding.testMs.setOnClickListener(v -> {
            RoomInfo roomInfo = RoomApiClient.getCurrentRoomInfo();
            // A blank or non-numeric id gives null, and the tap is ignored, as it is with no
            // current room.
            Long msRoomId = StringsKt.toLongOrNull(binding.testMSId.getText().toString().trim());
            if (roomInfo == null || msRoomId == null) {
                return;
            }
            // The fake event goes through onRoomEvent, so the timeout and guards of a real 180
            // apply to it.
            onRoomEvent(new RoomEvent().setEvent(180).setLinkMSRoomInfo(new RoomMSModeNoticeInfo("", null, msRoomId, 0L,
                    roomInfo.getRoomId(), roomInfo.getUid(), null)));
        });
        binding.testMsExist.setOnClickListener(v -> exitMsMode());
    }

    @Override
    public final void onStart() {
        super.onStart();
        RoomStreamStatusReporter reporter = streamReporter;
        if (reporter != null) {
            // The reporter is null before initiate and after onDestroyView, and then nothing is
            // resumed.
            reporter.tryResumeReportIfNeeded();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The flag is set here too, so the next onResume resumes capture even if the view stopped
        // before its first resume.
        hasResumed = true;
        binding.microContainer.pauseCapture();
    }

    public final void notifyMicroStateChanged(int microPosition) {
        RoomQueueInfo mRoomQueueInfo = RoomPresenter.getQueueInfoByMicPosition(microPosition);
        // The seat needs both a member and mic info, and the presenter must exist. Otherwise the
        // call is logged and dropped.
        if (mRoomQueueInfo != null && mRoomQueueInfo.mChatRoomMember != null && mRoomQueueInfo.mRoomMicInfo != null
                && getMvpPresenter() != null) {
            RoomMicInfo mRoomMicInfo = mRoomQueueInfo.mRoomMicInfo;
            // The seat's current mute flag is passed to the presenter along with its position.
            getMvpPresenter().setMicPositionStateMulti(microPosition, mRoomMicInfo.isMicMute());
            return;
        }
        LogUtil.d(TAG, "OnMicroStateChangedListener : microPosition : " + microPosition + " ; roomQueueInfo == null");
    }

    @Override
    public final void showGameWebFragment(AppGameWebFragment gameFragment) {
        // The game fragment replaces game_frame only while the host activity is alive, and
        // commitAllowingStateLoss keeps a late commit from throwing.
        if (ActivityUtils.isActivityAlive(getActivity())) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(com.caltevio.mobile.R.id.game_frame, gameFragment, null);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void showGiftMenuDialog() {
        // The gift menu opens only while no member is in a PK. Fragment type 0 is passed in its
        // arguments.
        if (!AvRoomDataManager.get().hasNoMemberInPk()) {
            return;
        }
        RoomPkInviter callback = new RoomPkInviter(this);
        GiftMenuDialog dialog = new GiftMenuDialog(callback);
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_type", 0);
        dialog.setArguments(bundle);
        showDialogFragment(dialog);
    }

    public final void showPkInviteWaitDialog(HomeRoom room) {
        PkInviteWaitDialog waitDialog = new PkInviteWaitDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("INVITE_USER", room);
        waitDialog.setArguments(bundle);
        // The field is set before show so that clearPkInvite can find and dismiss this dialog.
        pkInviteWaitDialog = waitDialog;
        waitDialog.setFragmentHolder(pkWaitListener);
        showDialogFragment(waitDialog);
    }

    @Override
    public final void findViews() {
        ConstraintSetBuilder builder = new ConstraintSetBuilder();
        builder.clone(binding.constraintLayout);
        // The top space is pinned to the layout's top with a margin of the status bar height, so
        // content starts below the status bar.
        builder.connectTopTo(com.caltevio.mobile.R.id.space_top, binding.constraintLayout.getId(), ScreenMetricsUtil.getStatusBarHeight(context));
        builder.applyTo(binding.constraintLayout);
    }

    @Override
    public final FrameLayout getGameFrameLayout() {
        return binding.gameFrame;
    }

    @Override
    public final void refreshApplyCount(RoomMicroApplyInfo info) {
        // A null info leaves the button as it is. Otherwise the count is shown and marked active
        // when above 0. For example, a total of 3 passes true and 3, and 0 passes false and 0.
        if (info == null) {
            return;
        }
        VideoMasterBottomView bottomView = binding.bottomView;
        VideoRoomPresenter.isLianMicroUsed();
        bottomView.updateMicButton(info.getTotal() > 0, info.getTotal(), v -> onLinkMsApplyClick());
    }

    @Override
    public final ImageView getGameImageView() {
        return binding.ivGameMini;
    }

    @Override
    public final RoomBannerViewPager getBannerViewPager() {
        return binding.icRoomBanner;
    }

    @Override
    public final void onRoomExtraChanged(RoomExtraInfo info) {
        // A config without a box leaves the bottom bar's current box in place.
        if (info.getBox() != null) {
            binding.bottomView.setUpRoomBox(info.getBox());
        }
    }

    @Override
    public final BottomBarView getBottomView() {
        return binding.bottomView;
    }

    @Override
    public final void showFaceUnityDialog() {
        showDialogFragment(new LiveRoomFaceUnityDialog());
    }

    @Override
    public final ComingMsgView getSvgaView() {
        return binding.cmvMsg;
    }
}
