/*
 * Runs one screen of a multi-seat video room from the side that locks seats, invites to seats and
 * handles seat applications. It inflates one layout into binding, and the base detail fragment
 * reaches each view through the getters. Seat and member taps arrive through controllerListener
 * and open lock, invite, self or member menus. Function buttons go through the handler from
 * createDialogCallback to the presenter. The pending application count is fetched with
 * loadRoomPage on room entry, when a link call starts and on events 6 and 41, and each answer
 * reaches refreshApplyCount. Capture stops in onAppBackground and restarts in onResume.
 */
package com.caltevio.mobile.room.avroom.fragment.video;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.qualerix.androidx.widget.DrawableTextView;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment;
import com.caltevio.mobile.room.avroom.dialog.RoomMasterBackgroundDialog;
import com.caltevio.mobile.room.avroom.dialog.apply.MultiMicroApplyMasterDialog;
import com.caltevio.mobile.room.avroom.dialog.apply.MultiMicroApplySettingsDialog;
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoMasterBottomView;
import com.caltevio.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.avroom.widget.gift.RoomMiniGiftView;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.micro.VideoMultiMicroView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.caltevio.mobile.room.dialog.WealthUpGradeDialog;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.faceu.surface.SurfaceSource;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.im.custom.bean.WealthUpgradeAttachment;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.RoomExtraInfo;
import com.pelridor.xchat_core.room.bean.RoomFunctionBean;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.MasterDialogHolder;
import unnamed.TimeUtils;
import unnamed.RoomApiClient;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.RoomFunctionClickHandler;
import unnamed.TaggedItem;
import unnamed.MicroView;
import unnamed.RoomTrackCounter;
import unnamed.ScreenMetricsUtil;
import unnamed.BottomBarView;
import unnamed.RoomApiClient;
import unnamed.RoomMicListener;
import unnamed.ChronoTickListener;
import unnamed.ViewAnimator;
import unnamed.ActionListener;
import unnamed.RoomMultiDetailBinding;
import unnamed.ConstraintSetBuilder;
import kotlin.Unit;

@CreatePresenter(VideoRoomPresenter.class)
public class VideoRoomMasterMultiDetailFragment extends VideoRoomDetailFragment {
    /**
     * Set in createView; every getter below reads it, so none of them may run before createView
     * has inflated the layout.
     */
    public RoomMultiDetailBinding binding;

    @Override
    public final FrameLayout getGameFrameLayout() {
        return this.binding.gameContainer;
    }

    @Override
    public final GameRewardNotifyView getGameRewardNotifyView() {
        return this.binding.gameRewardNotifyView;
    }

    @Override
    public final GiftComboTickView getGiftComboTickView() {
        return this.binding.giftComboTickView;
    }

    @Override
    public final GiftPagerSelector getGiftPagerSelector() {
        return this.binding.giftPagerSelector;
    }

    @Override
    public final InputMsgView getInputMsgView() {
        return this.binding.inputMsgView;
    }

    @Override
    public final AppCompatImageView getRoomActionButton() {
        return this.binding.roomActionButton;
    }

    @Override
    public final ImageView getGameImageView() {
        return binding.gameImageView;
    }

    @Override
    public final MicroView getMicroView() {
        return this.binding.microView;
    }

    @Override
    public final RoomMiniGiftView getMiniGiftView() {
        return this.binding.miniGiftView;
    }

    @Override
    public final MicroUserInfoView getMicroUserInfoView() {
        return this.binding.microUserInfoView;
    }

    @Override
    public final DrawableTextView getGoldTextView() {
        return this.binding.goldTextView;
    }

    /**
     * Returns the field itself, so after releaseViews has cleared it this returns null.
     */
    @Override
    public final RoomMicListener getMicroItemClickListener() {
        return controllerListener;
    }

    @Override
    public final RoomMissionUpdateView getMissionUpdateView() {
        return this.binding.missionUpdateView;
    }

    @Override
    public final LuckyBagFloatView getLuckyBagFloatView() {
        return binding.luckyBagFloatView;
    }

    @Override
    public final GiftLazyView getGiftLazyView() {
        return this.binding.giftLazyView;
    }

    @Override
    public final LuckyPoundView getLuckyPoundView() {
        return this.binding.luckyPoundView;
    }

    @Override
    public final RoomBannerViewPager getBannerViewPager() {
        return this.binding.bannerViewPager;
    }

    @Override
    public final HourRankView getHourRankView() {
        return binding.hourRankView;
    }

    @Override
    public final VideoOnlineMembersView getOnlineMembersView() {
        return this.binding.onlineMembersView;
    }

    @Override
    public final MessageView getMessageView() {
        return this.binding.messageView;
    }

    @Override
    public final BottomBarView getBottomView() {
        return this.binding.bottomView;
    }

    /**
     * Number of seats passed to the micro view in onFindViews; stays 4 unless readArguments finds
     * a saved value.
     */
    public int seatCount = 4;

    /**
     * Restores seatCount from the bundle under ROOM_SEAT_COUNT; a missing key also gives 4. A null
     * bundle returns early and leaves the field as it is.
     */
    @Override
    public final void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        seatCount = savedInstanceState.getInt("ROOM_SEAT_COUNT", 4);
    }

    /**
     * Inflates the same layout id that getLayoutId returns and binds it, without attaching it to
     * the container.
     */
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        binding = RoomMultiDetailBinding.bind(inflater.inflate(R.layout.fragment_video_master_multi_room_detail, container, false));
        return binding.getRoot();
    }


    /** The mic list's settings button opens the seat settings (seat count, free mic). */
    public MasterDialogHolder exitCallback = () -> showDialogFragment(new MultiMicroApplySettingsDialog());
    /**
     * Routes taps from the micro view into the seat, contribution and member menus. Each handler
     * reads the presenter, and releaseViews sets this field to null.
     */
    public RoomMicListener controllerListener = new RoomMicListener() {
        @Override
        public void onMicPositionChanged(int position) {
            showMicSeatMenu(position, false);
        }

        @Override
        public void onMemberClick(IMChatRoomMember member) {
            showContributeList(member);
        }

        /** As onMicPositionChanged, with true as handleMicClick's second argument. */
        @Override
        public void onMicSeatClick(int position) {
            showMicSeatMenu(position, true);
        }

        // Looks up the seat's queue entry first, because a seat without mic info gets no menu even
        // when a member is given.
        @Override
        public void onMicMemberChanged(IMChatRoomMember member, int index) {
            if (RoomApiClient.getCurrentRoomInfo() == null || getMvpPresenter() == null) {
                return;
            }
            RoomQueueInfo queueInfo = RoomPresenter.getQueueInfoByMicPosition(index);
            RoomMicInfo micInfo = queueInfo == null ? null : queueInfo.mRoomMicInfo;
            // Only a null member at position -1 stands for the room owner.
            if (member == null && index == -1) {
                member = AvRoomDataManager.get().getRoomOwnerDefaultMemberInfo();
                member.setDefaultInfo(true);
            }
            // Any other null member, or a position with no mic info (including an owner with no
            // queue entry), shows nothing.
            if (member == null || micInfo == null) {
                return;
            }
            // The presenter decides on the member's account whether the tap was on the current
            // user; that picks the self menu over the member menu.
            if (getMvpPresenter().isMyself(member.getAccount())) {
                showSelfMenu();
            } else {
                showMemberMenu(member, index);
            }
        }
    };

    /**
     * Maps function items to actions: 4 opens the music box, 5 exits, 6 flips the camera, 7
     * toggles the current user's mic, 10 toggles video.
     */
    @Override
    public final RoomFunctionClickHandler createDialogCallback() {
        return new RoomFunctionClickHandler(this) {
            @Override
            public void onFunctionAction4(RoomFunctionBean bean) {
                // Clears the flag before the box opens.
                isMusicShowing = false;
                binding.musicViewRoot.showBox();
            }

            @Override
            public void onFunctionAction5(RoomFunctionBean bean) {
                // The log text is kept exactly as written.
                LogUtil.i("room_log-->IM", "exit room -- \u7528\u6237\u4e3b\u52a8\u9000\u51fa\u623f\u95f4\u3002");
                // 退出房间
                getMvpPresenter().requestExitRoom();
                finish();
            }

            @Override
            public void onFunctionAction6(RoomFunctionBean bean) {
                // A bean showing the reversal-close icon leaves the camera as it is; any other
                // icon switches the facing.
                if (bean.getImgRes() != R.mipmap.icon_room_reversal_close) {
                    RtcEngineManager.get().switchCameraFacing();
                }
            }

            @Override
            public void onFunctionAction7(RoomFunctionBean bean) {
                // The micro view is refreshed after the presenter has switched the mic.
                getMvpPresenter().switchMyselfMic();
                binding.microView.refreshMyselfMicroView();
            }

            @Override
            public void onFunctionAction10(RoomFunctionBean bean) {
                toggleVideoMedia(bean);
            }
        };
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_video_master_multi_room_detail;
    }

    @Override
    public final void onRoomPrepare() {
        ToastUtils.showToast(0, "lianMicroBtnClick");
    }

    /** The answer of the mic applications' page: its count goes to the bottom bar. */
    private OnRetrofitCallback<RoomMicroApplyInfo> applyCountCallback() {
        return new OnRetrofitCallback<RoomMicroApplyInfo>() {
            @Override
            public void onSuccess(RoomMicroApplyInfo result, String message) {
                if (isAdded()) refreshApplyCount(result);
            }

            @Override
            public void onFail(int code, String message) {
                // The count already shown stays.
            }
        };
    }

    /**
     * A null answer changes nothing. Otherwise the total drives the bottom bar's mic button: a
     * total of 3 passes true and 3, a total of 0 passes false and 0.
     */
    @Override
    public final void refreshApplyCount(RoomMicroApplyInfo roomMicroApplyInfo) {
        if (roomMicroApplyInfo == null) {
            return;
        }
        VideoRoomPresenter.isLianMicroUsed();
        this.binding.bottomView.updateMicButton(roomMicroApplyInfo.getTotal() > 0, roomMicroApplyInfo.getTotal(), stateListener);
    }

    /**
     * Only a box that is present is applied, so an update without one keeps the box already shown.
     */
    @Override
    public final void onRoomExtraUpdated(RoomExtraInfo info) {
        if (info.getBox() != null) {
            binding.bottomView.setUpRoomBox(info.getBox());
        }
    }

    /**
     * Null events and a missing presenter skip the branches here, but super.onRoomEvent still runs
     * afterwards for every event.
     */
    @Override
    public final void onRoomEvent(RoomEvent roomEvent) {
        if (roomEvent != null && getMvpPresenter() != null) {
            int event = roomEvent.getEvent();
            // Event 135 reloads the game box from the local cache rather than from the event, then
            // signals the refresh key through FlowContext.
            if (event == 135) {
                RoomExtraInfo.Box box = DemoCache.readGameBoxInfo();
                binding.bottomView.setUpRoomBox(box);
                FlowContext.send("KEY_REFRESH_GAME_BOX_STATE");
            } else if (event == 136) {
                // Event 136 requires the message attachment to be a WealthUpgradeAttachment; any
                // other type makes the cast throw.
                WealthUpgradeAttachment wealthUpgradeAttachment = (WealthUpgradeAttachment) roomEvent.getChatRoomMessage().getAttachment();
                showDialogFragment(WealthUpGradeDialog.Companion.newInstance(wealthUpgradeAttachment.getNewLevelSeq()));
            } else if (event == 67) {
                // For event 67, both ids are compared as longs, so clientType must be a numeric
                // string. The screen closes only when the room id matches the current room and the
                // client type is 1.
                String eventRoomId = String.valueOf(roomEvent.getRoomId());
                String clientType = roomEvent.getClientType();
                RoomInfo mRoomInfo = RoomApiClient.getCurrentRoomInfo();
                if (mRoomInfo != null && Long.parseLong(eventRoomId) == mRoomInfo.getRoomId() && Long.parseLong(clientType) == 1L) {
                    LogUtil.i(
                            TAG,
                            "exit room -- CODE_FORCE_ON_LIVE clientType : " + clientType
                    );
                    getMvpPresenter().clearModelCache();
                    finish();
                }
            } else if (event == 69) {
                // For event 69, the model cache is cleared before leaving. With room info present,
                // exitWithoutCall gets the room id, owner uid, avatar and live record id; without
                // it, the screen just finishes.
                LogUtil.i("room_log-->IM", "exit room -- exitRoomWithIncome : CODE_DISCONNECT_TIME_OUT");
                ToastUtils.showToast(0, getString(R.string.connect_error_quit));
                RoomInfo mRoomInfo = RoomApiClient.getCurrentRoomInfo();
                getMvpPresenter().clearModelCache();
                if (mRoomInfo != null) {
                    exitWithoutCall(mRoomInfo.getRoomId(), mRoomInfo.getUid(), mRoomInfo.getAvatar(), mRoomInfo.getLiveRecordId());
                } else {
                    finish();
                }
            } else if (event == 55 || event == 56 || event == 57) {
                // Events 55, 56 and 57 carry the apply info themselves, so the bottom bar updates
                // without a request.
                refreshApplyCount(roomEvent.getRoomMicroApplyInfo());
            } else if (event == 6 || event == 41) {
                // Events 6 and 41 fetch the first page of applications; the callback then updates
                // the count.
                VideoRoomPresenter mvpPresenter = getMvpPresenter();
                mvpPresenter.model.loadRoomPage(1, 0, applyCountCallback());
            }
        }
        super.onRoomEvent(roomEvent);
    }

    /**
     * Despite its name, this shows a popup whose only entry is "exit the room", bound to
     * secondaryCallback, plus a cancel entry.
     */
    @Override
    public final void reloadRoomState() {
        List<TaggedItem> items = new ArrayList<>();
        String title = getString(R.string.exit_the_room);
        items.add(new TaggedItem(title, secondaryCallback));
        getDialogManager().showCommonPopupDialog(getString(R.string.cancel), items);
    }

    /**
     * Fee rooms request a room info update. All rooms then refresh the online count, the auto-link
     * visibility, the live timer and the application count.
     */
    @Override
    public final void onRoomEnter(RoomInfo roomInfo, boolean z) {
        super.onRoomEnter(roomInfo, z);
        if (roomInfo.isOpenFeeRoom()) {
            getMvpPresenter().requestRoomInfoUpdate(roomInfo);
        }
        updateOnlineCount(roomInfo);
        this.binding.bottomView.updateAutoLinkVisibility();

        String uptimeText = TimeUtils.formatHms(SystemClock.elapsedRealtime());
        binding.liveTimeChronometer.setText(uptimeText);
        // Setting the base to the current elapsed time makes the chronometer count from zero once
        // it starts.
        binding.liveTimeChronometer.setBase(SystemClock.elapsedRealtime());
        binding.liveTimeChronometer.setOnChronometerTickListener(new ChronoTickListener(2));
        binding.liveTimeChronometer.start();

        VideoRoomPresenter mvpPresenter = getMvpPresenter();
        // Fetches the application count right after entry, so the bottom bar shows pending
        // requests from the start.
        mvpPresenter.model.loadRoomPage(1, 0, applyCountCallback());
        // A fresh counter replaces any earlier one; onDestroyView relies on this field being
        // non-null to detach the track listener.
        trackCounter = new RoomTrackCounter();


        // Two minutes without a video track offers the open-video function.
        this.trackCounter.setListener(() -> {
            // The bean carries the open icon, not ic_room_video_close, so toggleVideoMedia passes
            // open as false to switchMicroMedia.
            RoomFunctionBean item = new RoomFunctionBean();
            item.setImgRes(R.mipmap.ic_room_video_open);
            toggleVideoMedia(item);
            return Unit.INSTANCE;
        });
    }

    /**
     * The bottom bar is refreshed on every update. The background reloads only when the picture
     * URL is non-empty and differs from backPicUrl, so repeated updates with the same URL do not
     * reload the image.
     */
    @Override
    public final void onRoomInfoUpdated(RoomInfo roomInfo) {
        refreshBottomView();
        if (TextUtils.isEmpty(roomInfo.getBackPic()) || roomInfo.getBackPic().equals(backPicUrl)) {
            return;
        }
        backPicUrl = roomInfo.getBackPic();
        BaseRoomDetailFragment.loadRoomBackground(roomInfo, binding.roomBackground);
    }

    /**
     * URL of the last background loaded, used by onRoomInfoUpdated to skip reloads.
     */
    public String backPicUrl;

    @Override
    public final void findViews() {
        // Pushes the top space below the status bar
        ConstraintSetBuilder constraintBuilder = new ConstraintSetBuilder();
        constraintBuilder.cloneFrom(binding.contentLayout);
        // The top space is constrained to the content layout with a margin equal to the status bar
        // height.
        constraintBuilder.setConstraint(R.id.space_top, binding.contentLayout.getId(), ScreenMetricsUtil.getStatusBarHeight(mContext));
        constraintBuilder.applyTo(binding.contentLayout);
    }

    @Override
    public final ComingMsgView getSvgaView() {
        return this.binding.comingMsgView;
    }

    /**
     * The three listener fields are cleared before the base release. After this, the exit popup,
     * the settings holder and the micro item listener are all null.
     */
    @Override
    public final void releaseViews() {
        secondaryCallback = null;
        exitCallback = null;
        controllerListener = null;
        super.releaseViews();
    }

    @Override
    public final void showFaceUnityDialog() {
        showDialogFragment(new LiveRoomFaceUnityDialog());
    }

    /**
     * When not resumed, returns false so the back press is not consumed here. Once resumed, the
     * press is always consumed.
     */
    @Override
    public final boolean interceptBackPressed() {
        if (!isResumed()) {
            return false;
        }
        GiftPagerSelector giftDialog = binding.giftPagerSelector;
        Fragment dialog = this.currentDialogFragment;
        // The double negation reduces to this: a current dialog fragment exists, it is added, and
        // gameWebShowing is false. In that case the game view is minimized.
        if (!(!(dialog == null || !dialog.isAdded() || gameWebShowing))) {
            minimizeGameView();
            return true;
        }

        // An open gift panel is closed before the exit popup is offered.
        if (giftDialog.isPanelShowing()) {
            giftDialog.hidePanel();
            return true;
        }

        reloadRoomState();
        return true;
    }

    public RoomMasterBackgroundDialog backgroundDialog;
    /**
     * Set in onAppBackground; onResume reads it to decide whether to restart capture.
     */
    public boolean inBackground = false;

    @Override
    public final void onAppBackground() {
        super.onAppBackground();
        inBackground = true;
        VideoMultiMicroView video = binding.microView;
        // Stops camera capture while in the background; onResume starts it again when inBackground
        // is set.
        SurfaceSource.INSTANCE.stopCapture();

        // Any earlier background dialog is dismissed and dropped first, so the field only ever
        // holds the one just shown.
        BaseCustomDialogFragment dialog = this.backgroundDialog;

        if (dialog != null) {
            dialog.dismiss();
            this.backgroundDialog = null;
        }

        RoomMasterBackgroundDialog finalDialog = new RoomMasterBackgroundDialog();
        this.backgroundDialog = finalDialog;
        showDialogFragment(finalDialog);

        // Reports the link-mic state as false in the background; onAppForeground reports true for
        // the same position, -1.
        getMvpPresenter().handleLianMicroState(-1, false);
    }

    @Override
    public final void onAppForeground() {
        super.onAppForeground();

        getMvpPresenter().handleLianMicroState(-1, true);
    }

    /**
     * Does nothing without current room info or an IM room connection. A bean showing
     * ic_room_video_close means open is true; any other icon means false.
     */
    public final void toggleVideoMedia(RoomFunctionBean dialogFunction) {
        RoomInfo mRoomInfo = RoomApiClient.getCurrentRoomInfo();
        if (mRoomInfo != null && IMNetEaseManager.get().isImRoomConnection()) {
            boolean open = dialogFunction.getImgRes() == R.mipmap.ic_room_video_close;
            getMvpPresenter().switchMicroMedia(-1, open);
        }
    }

    @Override
    public final void startVideoCall() {
        FirebaseStatisticManager.onFirebaseEvent("room_click_linkmic");

        // The first call stores the used flag in MMKV under room_is_lian_micro_used.
        if (!VideoRoomPresenter.isLianMicroUsed()) {
            ScreenUtils.putMmkvValue("room_is_lian_micro_used", Boolean.TRUE);
        }

        // During a started PK in a video live room, only a toast is shown and no dialog opens.
        if (AvRoomDataManager.get().isVideoLiveRoom() && AvRoomDataManager.get().isStaredPkState()) {
            ToastUtils.showToast(0, getString(R.string.current_in_pk_during_can_not_open_link));
            return;
        }
        VideoRoomPresenter mvpPresenter = getMvpPresenter();
        // Refreshes the application count before the dialog opens.
        mvpPresenter.model.loadRoomPage(1, 0, applyCountCallback());
        MultiMicroApplyMasterDialog masterDialog = new MultiMicroApplyMasterDialog();
        Bundle bundle = new Bundle();
        // The dialog opens on item position 0, unlike the seat menu's invite, which uses 1 and a
        // real seat. exitCallback is passed as its callback holder.
        bundle.putInt("ITEM_POSITION", 0);
        bundle.putInt("INVITE_MICRO_POSITION", -2);
        bundle.putInt("ROOM_TYPE", -1);
        masterDialog.setArguments(bundle);
        masterDialog.setCallbackHolder(exitCallback);
        showDialogFragment(masterDialog);
    }

    @Override
    public final void initiate() {
        super.initiate();
        binding.liveTimeChronometer.setText(getString(R.string.video_master_startup_live_time));
        // Starts the game image animation with the argument 4 once the base setup is done.
        ViewAnimator.play(new ViewAnimator(binding.gameImageView), 4);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts the capture stopped in onAppBackground.
        if (inBackground) {
            VideoMultiMicroView video = binding.microView;
            SurfaceSource.INSTANCE.startCapture();
        } else {
            inBackground = true;
        }

        // The room's activity entries (the banner onActionDialogs fills) are asked for again.
        getMvpPresenter().loadActivityDialogs();
    }

    /**
     * Created in onRoomEnter; null until then.
     */
    public RoomTrackCounter trackCounter;

    /** The host's "exit the room": the room is closed for everyone and the screen goes. */
    public ActionListener secondaryCallback = () -> {
        LogUtil.i("room_log-->IM", "exit room -- exit menu master");
        getMvpPresenter().requestExitRoom();
        finish();
    };

    /**
     * The button comes from the same binding as the other getters.
     */
    @Override
    public final AppCompatImageView getSecondaryButton() {
        return this.binding.secondaryButton;
    }

    @Override
    public final void onFindViews() {
        super.onFindViews();
        // Runs after the base has found its views, so the micro view exists when it gets
        // seatCount.
        this.binding.microView.initSeatsCount(this.seatCount);
    }

    /**
     * Builds a popup for one seat. Null queue info, a missing presenter or position -1 show
     * nothing. Only isMe true adds the invite entry before the lock entry.
     */
    public final void showMicSeatMenu(int displayPosition, boolean isMe) {
        RoomQueueInfo micInfo = RoomPresenter.getQueueInfoByMicPosition(displayPosition);
        if (micInfo == null || getMvpPresenter() == null || displayPosition == -1) {
            return;
        }

        List<TaggedItem> itemList = new ArrayList<>(isMe ? 2 : 1);
        if (isMe) {
            // The invite tab (id 2, the second page) of the mic list opens on this seat, as the
            // guest room's seat menu opens it.
            TaggedItem invite = new TaggedItem(getString(R.string.invite_text), (ActionListener) () -> {
                MultiMicroApplyMasterDialog dialog = new MultiMicroApplyMasterDialog();
                Bundle dialogBundle = new Bundle();
                dialogBundle.putInt("ITEM_POSITION", 1);
                dialogBundle.putInt("INVITE_MICRO_POSITION", displayPosition);
                dialogBundle.putInt("ROOM_TYPE", -1);
                dialog.setArguments(dialogBundle);
                showDialogFragment(dialog);
            });
            itemList.add(invite);
        }
        // The label follows the seat's lock state when the menu is built. The action reads the
        // state again on click and requests its opposite: a locked seat asks for unlock, an open
        // seat asks for lock.
        TaggedItem lock = new TaggedItem(getString(micInfo.mRoomMicInfo.isMicLock() ? R.string.unlock_mic : R.string.lock_mic), (ActionListener) () -> getMvpPresenter().setMicPositionStateMulti(displayPosition, !micInfo.mRoomMicInfo.isMicLock()));
        itemList.add(lock);

        getDialogManager().showCommonPopupDialog(getString(R.string.cancel), itemList);
    }

    /**
     * The count is fixed here and does not depend on seatCount.
     */
    @Override
    public final int getMaxMicCount() {
        return 5;
    }

    @Override
    public final void onDestroyView() {
        // The track listener is detached only once onRoomEnter has created a counter, before the
        // base view teardown.
        if (this.trackCounter != null) {
            RtcEngineManager.get().setOnTrackCountChangeListener(null);
        }
        super.onDestroyView();
    }
}
