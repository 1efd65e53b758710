/*
 * Runs the screen of a multi-seat video room: createView inflates the layout into the binding that
 * every getter and handler reads, and initiate then wires the clear-screen swipe, the camera
 * timeout and the seat listeners. Taps on seats, the bottom bar's function buttons and room events
 * arriving as numeric codes in onRoomEvent all end in presenter calls or in dialogs. The fragment
 * holds at most one apply-list dialog and one background dialog at a time, and shares the
 * shouldResumeCapture flag between onAppBackground and onResume to stop and restart camera
 * capture. An outer-tube admin path builds a penalty dialog whose choices end in confirm dialogs
 * and server requests. onDestroyView releases the swipe helper, drops the listeners and closes the
 * dialogs before the base class tears down.
 */
package com.caltevio.mobile.room.avroom.fragment.video;

import android.content.Intent;
import com.caltevio.mobile.room.avroom.other.RoomHelper;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.UriProvider;
import java.util.Map;
import com.caltevio.mobile.room.avroom.activity.RoomSettingsActivity;
import com.caltevio.mobile.room.avroom.dialog.apply.MultiMicroApplyMasterDialog;
import unnamed.ActionListener;
import unnamed.ActionTask;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.caltevio.mobile.room.avroom.dialog.apply.InviteUpMicroWaitingDialog;
import com.caltevio.mobile.room.avroom.dialog.apply.MultiMicroApplyListDialog;
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoSlaveBottomView;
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
import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter;
import com.caltevio.mobile.room.viewmodel.RoomOperateViewModel;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.faceu.surface.SurfaceSource;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.im.bean.NotifyInfo;
import com.pelridor.xchat_core.im.custom.bean.WealthUpgradeAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.room.bean.RoomExtraInfo;
import com.pelridor.xchat_core.room.bean.RoomFunctionBean;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.BottomBarView;
import unnamed.BundleCallback;
import unnamed.ClearScreenHelper;
import unnamed.ClearScreenLayout;
import unnamed.ColorUtils;
import unnamed.ConstraintSetBuilder;
import unnamed.CoreEvent;
import unnamed.IconCompatLogger;
import unnamed.InviteWaitingListener;
import unnamed.MasterDialogHolder;
import unnamed.ClearScreenCallback;
import unnamed.MicroView;
import unnamed.RoomApiClient;
import unnamed.RoomFunctionClickHandler;
import unnamed.RoomMicListener;
import unnamed.ActivityUtils;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import unnamed.RoomApiClient;
import unnamed.RoomTrackCounter;
import unnamed.ScreenUtils;
import unnamed.ScreenMetricsUtil;
import unnamed.FragmentHolder;
import unnamed.StringUtils;
import unnamed.TaggedItem;
import unnamed.ToastUtils;
import unnamed.VideoSlaveMultiRoomDetailBinding;
import unnamed.ViewAnimator;
import com.caltevio.mobile.room.dialog.WealthUpGradeDialog;
import kotlin.Unit;

/**
 * 多人视频房间详情fragment
 */
@CreatePresenter(VideoRoomPresenter.class)
public class VideoRoomSlaveMultiDetailFragment extends VideoRoomDetailFragment {

    /**
     * Stays false through the first onResume, which only sets it to true; every later onResume,
     * and any resume after onAppBackground, restarts capture.
     */
    public boolean shouldResumeCapture = false;
    /**
     * Set in createView; every getter and handler below reads it, so none of them may run before
     * the view exists.
     */
    public VideoSlaveMultiRoomDetailBinding binding;
    /**
     * Created in initiate and released and nulled in onDestroyView, which null-checks it so a
     * second teardown does nothing.
     */
    public ClearScreenHelper multiMicroHelper;
    /**
     * 8 dp converted to pixels once, in initiate.
     */
    public int marginPx;
    /**
     * Screen width in pixels, read from the display metrics in initiate.
     */
    public int screenWidth;
    /**
     * Null unless an apply-list dialog opened by onRoomPrepare is held; dismissApplyListDialog and
     * the dialog's own close hook both clear it.
     */
    public MultiMicroApplyListDialog applyListDialog;
    /** The answer to an invitation up the mic (InviteUpMicroWaitingDialog): agreed through the presenter, or refused. */
    public InviteWaitingListener inviteCallback = new InviteWaitingListener() {
        @Override
        public void onConfirm(NotifyInfo notifyInfo, String inviteCode) {
            // The invite code from the waiting dialog goes to the presenter unchanged.
            getMvpPresenter().agreeMicInvite(inviteCode);
        }

        @Override
        public void onReject(NotifyInfo notifyInfo, String inviteCode) {
            // With no current room nothing is sent and the invitation is simply left.
            RoomInfo roomInfo = RoomApiClient.currentRoomInfo();
            if (roomInfo == null) {
                return;
            }
            BaseMvpModel model = new BaseMvpModel();
            Map<String, String> params = model.getDefaultParams();
            // A null invite code is sent as an empty string, so the request always carries both
            // keys.
            params.put("inviteCode", inviteCode == null ? "" : inviteCode);
            params.put("roomId", String.valueOf(roomInfo.getRoomId()));
            // No callback is passed, so the server's answer is not handled here.
            model.postRequest(UriProvider.msMicInviteReject(), params, null);
        }
    };
    /**
     * Shown only while the app is in the background and the user holds a seat; onAppBackground
     * dismisses any earlier one before making a new one.
     */
    public RoomMasterBackgroundDialog masterBackgroundDialog;
    /** The mic seats' taps: an empty seat offers its menu (invite, lock, move), a seated member opens the member's card. */
    public RoomMicListener micListener = new RoomMicListener() {
        @Override
        public void onMicPositionChanged(int position) {
            // A seat position goes to showMicMenu, which ignores -1 and seats with no queue entry.
            showMicMenu(position);
        }

        @Override
        public void onMicMemberChanged(IMChatRoomMember member, int index) {
            // A null member does nothing; the account must parse as a long, or parseLong throws
            // NumberFormatException.
            if (member != null) {
                showUserInfo(Long.parseLong(member.getAccount()));
            }
        }
    };
    /**
     * Its listener is the two-minute fallback set in initiate; onDestroyView clears the RTC track
     * listener only when this is non-null.
     */
    public RoomTrackCounter trackCountMonitor;
    /**
     * The last background picture loaded; onRoomInfoUpdated compares against it so the same
     * picture is not loaded twice.
     */
    public String lastBackPic;
    /**
     * Created only when penalty type 3 is first chosen, then reused.
     */
    public RoomOperateViewModel roomViewModel;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false; the container attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_video_slave_multi_room_detail, container, false);
        binding = VideoSlaveMultiRoomDetailBinding.bind(view);
        return view;
    }

    @Override
    public final void initiate() {
        // The base setup runs first; the binding from createView must already exist.
        super.initiate();


        marginPx = ScreenUtils.dp2px(context, 8.0F);
        //屏幕宽度
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The helper works on the root layout; the views added below are the ones the clear-screen
        // swipe moves.
        multiMicroHelper = new ClearScreenHelper(context, binding.rootLayout);
        ClearScreenLayout slideLayout = multiMicroHelper.slideLayout;
        // The slide layout can be absent, so the clear side is set only when it exists.
        if (slideLayout != null) {
            slideLayout.setClearSide(1);
        }
        multiMicroHelper.addViews(binding.bottomView,
                binding.microUserInfoView,
                binding.onlineMembersView,
                binding.contributeNumView,
                binding.roomBannerPager,
                binding.messageView,
                binding.hourRankView,
                binding.clearScreenView,
                binding.missionIcon,
                binding.luckyPoundView,
                binding.returnPreviousRoomView);
        multiMicroHelper.clearCallback = new ClearScreenCallback() {
            /** The swipe is refused while the gift panel is open. */
            @Override
            public boolean hasActiveState() {
                return binding.giftSelector.isPanelShowing();
            }

            @Override
            public void onRecoveryStart() {
                // Marks the screen as not cleared while the views slide back in.
                AvRoomDataManager.get().setNotClearScreen(true);
            }

            /** The screen is clear: the swipe hint has done its work and is put away for good. */
            @Override
            public void onClearFinished() {
                AvRoomDataManager.get().setNotClearScreen(false);
                binding.clearScreenView.dismissAndSaveState();
            }

            /** The views added above follow the swipe; nothing else moves with it. */
            @Override
            public void onClearProgress(int offset) {
            }
        };
        // Two minutes without a video track: the camera goes back to its open state (the camera
        // control's reset, as VideoSlaveMultiDetailAction's case 0 does it).
        (trackCountMonitor = new RoomTrackCounter()).setListener(() -> {
            // A bean with the open icon gives mute false in updateCameraState, because only the
            // close icon counts as mute.
            RoomFunctionBean bean = new RoomFunctionBean();
            bean.setImgRes(R.mipmap.ic_room_video_open);
            updateCameraState(bean);
            return Unit.INSTANCE;
        });
        ViewAnimator.animate(new ViewAnimator(binding.gameMiniIcon), 4);

    }

    @Override
    public final void onRoomInfoUpdated(RoomInfo roomInfo) {
        // The bottom bar refreshes on every update; the background reloads only for a non-empty
        // picture that differs from lastBackPic, so the first one always loads (lastBackPic starts
        // null) and an identical repeat is skipped.
        refreshBottomView();
        if (!TextUtils.isEmpty(roomInfo.getBackPic()) && !roomInfo.getBackPic().equals(lastBackPic)) {
            lastBackPic = roomInfo.getBackPic();
            BaseRoomDetailFragment.loadRoomBackground(roomInfo, binding.roomBgIcon);
        }
    }


    @Override
    public final HourRankView getHourRankView() {
        return binding.hourRankView;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_video_slave_multi_room_detail;
    }

    @Override
    public final void onRoomEnter(RoomInfo roomInfo, boolean roomEnterSuccess) {
        // The base entry runs first; then the clear-screen hint resets, the seat grid is sized
        // from the room's seat count, and the bottom bar's link-mic view is rebuilt.
        super.onRoomEnter(roomInfo, roomEnterSuccess);
        binding.clearScreenView.reset();
        binding.microContainer.initSeatsCount(roomInfo.getSeats());
        refreshLianMicroView();
    }


    public final void dismissApplyListDialog() {
        // Nothing happens when no dialog is held; otherwise its close hook is detached, the dialog
        // is dismissed and the reference dropped.
        MultiMicroApplyListDialog dialog = applyListDialog;
        if (dialog != null) {
            dialog.setApplyDisposable(null);
            dialog.dismiss();
            applyListDialog = null;
        }
    }

    /**
     * 显示连麦申请列表的弹窗
     */
    @Override
    public final void onRoomPrepare() {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) {
            return;
        }

        // In free-mic mode a non-admin gets no list: the toast says either that no seat is free
        // (the lookup returned Integer.MIN_VALUE) or that the room is in free-mic mode.
        if (roomInfo.isFreeMicroState() && !AvRoomDataManager.get().isRoomAdmin()) {
            if (AvRoomDataManager.get().findMultiMicroFreePosition() == Integer.MIN_VALUE) {
                ToastUtils.showToast(0, getString(R.string.no_empty_mic));
            } else {
                ToastUtils.showToast(0, getString(R.string.current_free_mic_mode));
            }
            return;
        }
        // Any earlier list is closed first, so only one is held at a time.
        dismissApplyListDialog();
        applyListDialog = new MultiMicroApplyListDialog();
        // Once the list closes by itself, the fragment lets go of it.
        applyListDialog.setApplyDisposable(() -> applyListDialog = null);
        showDialogFragment(applyListDialog);
    }

    @Override
    public final AppCompatImageView getRoomActionButton() {
        return binding.closeButton;
    }

    @Override
    public final ImageView getGameImageView() {
        return binding.gameMiniIcon;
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
    public final GameRewardNotifyView getGameRewardNotifyView() {
        return binding.gameNotifyView;
    }

    @Override
    public final int getMaxMicCount() {
        // The seat limit depends on whether the owner is on a seat: 6 if so, 3 if not.
        return AvRoomDataManager.get().isOwnerOnMic() ? 6 : 3;
    }

    @Override
    public final RoomMicListener getMicroItemClickListener() {
        return micListener;
    }

    @Override
    public final ComingMsgView getSvgaView() {
        return binding.comingMsgView;
    }

    @Override
    public final MessageView getMessageView() {
        return binding.messageView;
    }

    @Override
    public final InputMsgView getInputMsgView() {
        return binding.inputLayout;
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
    public final RoomMiniGiftView getMiniGiftView() {
        return binding.miniGiftView;
    }

    @Override
    public final MicroUserInfoView getMicroUserInfoView() {
        return binding.microUserInfoView;
    }


    @Override
    public final GiftComboTickView getGiftComboTickView() {
        return binding.giftComboTickView;
    }

    @Override
    public final VideoOnlineMembersView getOnlineMembersView() {
        return binding.onlineMembersView;
    }

    @Override
    public final LuckyPoundView getLuckyPoundView() {
        return binding.luckyPoundView;
    }

    @Override
    public final AppCompatImageView getSecondaryButton() {
        return binding.missionIcon;
    }

    @Override
    public final RoomMissionUpdateView getMissionUpdateView() {
        return binding.roomMissionView;
    }

    @Override
    public final LuckyBagFloatView getLuckyBagFloatView() {
        return binding.luckyBagView;
    }

    @Override
    public final DrawableTextView getGoldTextView() {
        return binding.contributeNumView;
    }

    @Override
    public final RoomFunctionClickHandler createDialogCallback() {
        return new RoomFunctionClickHandler(this) {
            @Override
            public void onFunctionAction2(RoomFunctionBean bean) {
                // 下麦: a user with no seat or no chat-room member record is ignored.
                RoomQueueInfo members = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
                // The seat position comes from the user's own queue entry, so seat and member
                // record must both be present.
                if (members != null && members.mRoomMicInfo != null && members.mChatRoomMember != null) {
                    IMNetEaseManager.get().downMicroPhoneBySdk(members.mRoomMicInfo.getPosition(), null);
                }
            }

            @Override
            public void onFunctionAction5(RoomFunctionBean bean) {
                // The exit request goes out before finish closes the screen.
                LogUtil.i("room_log-->IM", "exit room -- ROOM_QUIT");
                // 退出房间
                getMvpPresenter().requestExitRoom();
                finish();
            }

            @Override
            public void onFunctionAction6(RoomFunctionBean bean) {
                // The camera flips for any bean except one carrying the reversal-close icon.
                if (bean.getImgRes() != R.mipmap.icon_room_reversal_close) {
                    RtcEngineManager.get().switchCameraFacing();
                }
            }

            @Override
            public void onFunctionAction7(RoomFunctionBean bean) {
                // The presenter toggles the user's own mic first, so the refreshed seat view shows
                // the new state.
                getMvpPresenter().switchMyselfMic();
                binding.microContainer.refreshMyselfMicroView();
            }

            @Override
            public void onFunctionAction10(RoomFunctionBean bean) {
                // The bean's icon picks the camera state; see updateCameraState.
                updateCameraState(bean);
            }
        };
    }

    @Override
    public final FrameLayout getGameFrameLayout() {
        return binding.gameFrame;
    }

    @Override
    public final RoomBannerViewPager getBannerViewPager() {
        return binding.roomBannerPager;
    }

    @Override
    public final MicroView getMicroView() {
        return binding.microContainer;
    }

    @Override
    public final void refreshApplyCount(RoomMicroApplyInfo info) {
        // Only admins see the apply count, and a null info changes nothing.
        if (info !=null&&AvRoomDataManager.get().isRoomAdmin()) {
            VideoSlaveBottomView bottomView = binding.bottomView;
            VideoRoomPresenter.isLianMicroUsed();
            // The count goes straight to the button: a total of 3 passes true and 3, a total of 0
            // passes false and 0.
            bottomView.setupGiftButton(info.getTotal() > 0, info.getTotal(), stateListener);
        }
    }


    /** The seats' settings button of the mic apply dialog: the room's settings, where the seat mode is chosen. */
    public final MasterDialogHolder micRequestCallback = () -> startActivity(new Intent(context, RoomSettingsActivity.class));

    @Override
    public final void refreshLianMicroView() {
        // Without a current room the bottom bar's link-mic view stays as it is.
        RoomInfo roomInfo = RoomApiClient.getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        binding.bottomView.setupLianMicroView(stateListener);
    }


    public final String saveScreenshot() {
        // Draws the whole window, decor included, through its drawing cache.
        View cacheView = getActivity().getWindow().getDecorView();
        cacheView.setDrawingCacheEnabled(true);
        cacheView.buildDrawingCache();
        // The bitmap is copied because the cache it comes from is destroyed on the next line.
        Bitmap bitmap = Bitmap.createBitmap(cacheView.getDrawingCache());
        cacheView.destroyDrawingCache();
        // Always the same file name in the external cache dir, so each call replaces the last
        // screenshot.
        String path = context.getExternalCacheDir().toString() + File.separator + "screenImg.jpg";
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        // JPEG at quality 40; the stream is closed by try-with-resources, and a write failure is
        // logged and returns null instead of a path.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
            fos.flush();
        } catch (IOException e) {
            IconCompatLogger.logError(e);
            return null;
        }
        return file.getAbsolutePath();
    }

    //通知麦上视频开关状态
    public final void updateCameraState(RoomFunctionBean bean) {
        // Nothing is sent without a room, without an IM room connection, or without a seat and
        // member record for the user.
        RoomInfo roomInfo = RoomApiClient.getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }

        if (IMNetEaseManager.get().isImRoomConnection()) {
            RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
            if (queueInfo != null) {
                if (queueInfo.mRoomMicInfo == null || queueInfo.mChatRoomMember == null) {
                    return;
                }
                // Only the close icon means mute: a close-icon bean sends true and any other icon
                // sends false for the user's own seat.
                boolean mute = bean.getImgRes() == R.mipmap.ic_room_video_close;
                getMvpPresenter().switchMicroMedia(queueInfo.mRoomMicInfo.getPosition(), mute);
            }
        }
    }

    public final void showMicMenu(int micPosition) {
        // The lookup runs before the -1 check, so -1 returns early at either step.
        RoomQueueInfo queueInfo = RoomPresenter.getQueueInfoByMicPosition(micPosition);
        if (queueInfo == null || getMvpPresenter() == null) {
            return;
        }
        if (micPosition == -1) {
            return;
        }
        // Three entries: invite to the seat, lock or unlock it, and move there.
        ArrayList list = new ArrayList(2);
        list.add(new TaggedItem(
                getString(R.string.invite_text),
                (ActionListener) () -> {
                    // ITEM_POSITION is fixed at 1 and the seat goes in INVITE_MICRO_POSITION; -1 is
                    // passed as the room type. Results come back through the mic request callback.
                    MultiMicroApplyMasterDialog dialog = new MultiMicroApplyMasterDialog();
                    Bundle dialogBundle = new Bundle();
                    dialogBundle.putInt("ITEM_POSITION", 1);
                    dialogBundle.putInt("INVITE_MICRO_POSITION", micPosition);
                    dialogBundle.putInt("ROOM_TYPE", -1);
                    dialog.setArguments(dialogBundle);
                    dialog.setCallbackHolder(micRequestCallback);
                    showDialogFragment(dialog);
                }));
        // The label and the action both follow the seat's lock state: a locked seat shows unlock
        // and sends false, an open seat shows lock and sends true.
        list.add(new TaggedItem(
                getString(queueInfo.mRoomMicInfo.isMicLock() ? R.string.unlock_mic : R.string.lock_mic),
                (ActionListener) () -> getMvpPresenter().setMicPositionStateMulti(micPosition, !queueInfo.mRoomMicInfo.isMicLock())));
        // The user asks to move to the tapped seat; the flag is passed as true.
        list.add(new TaggedItem(
                getString(R.string.move_to_mic),
                (ActionListener) () -> getMvpPresenter().requestMicPosition(micPosition, true)));
        // The popup gets a cancel entry under the three items.
        getDialogManager().showCommonPopupDialog(
                getString(R.string.cancel),
                list);
    }

    @Override
    public final void onAppBackground() {
        super.onAppBackground();
        VideoMultiMicroView microView = binding.microContainer;
        // Arms onResume to restart capture once the app returns.
        shouldResumeCapture = true;
        //停止推流
        SurfaceSource.INSTANCE.stopCapture();
        // Any earlier background dialog is closed first, so at most one is shown.
        BaseCustomDialogFragment dialogFragment = masterBackgroundDialog;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            masterBackgroundDialog = null;
        }
        RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
        // Without a seat the user is not shown the dialog and the presenter is not told.
        if (queueInfo == null || queueInfo.mRoomMicInfo == null || queueInfo.mChatRoomMember == null) {
            return;
        }

        masterBackgroundDialog = new RoomMasterBackgroundDialog();
        showDialogFragment(masterBackgroundDialog);
        int position = queueInfo.mRoomMicInfo.getPosition();
        // The presenter learns the user's own seat is out (false); onAppForeground sends true for
        // the same seat.
        getMvpPresenter().handleLianMicroState(position, false);

    }

    @Override
    public final void onAppForeground() {
        super.onAppForeground();
        // Mirrors onAppBackground: only a user with a seat and member record tells the presenter,
        // with true, that the seat is back.
        RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
        if (queueInfo == null) {
            return;
        }
        RoomMicInfo roomMicInfo = queueInfo.mRoomMicInfo;
        if (roomMicInfo == null || queueInfo.mChatRoomMember == null) {
            return;
        }
        int position = roomMicInfo.getPosition();
        getMvpPresenter().handleLianMicroState(position, true);
    }

    public final void showUserInfoDialog() {
        // The room uid is read before any check, and the penalty callbacks all use this value.
        long uid = this.roomUid;
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            LogUtil.d(TAG, "showProgressDialog ActivityInvalid");
            return;
        }
        // A showing progress dialog is hidden so the penalty dialog is not under it.
        if (getDialogManager().progressDialog.isShowing()) {
            getDialogManager().progressDialog.hide();
        }
        RoomInfo roomInfo = RoomApiClient.getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // The owner's info is requested with false; with no info returned, no dialog is shown.
        UserInfo userInfo = getMvpPresenter().requestUserInfo(roomInfo.getUid(), false);
        if (userInfo != null) {
            // Gender 1 shows the video-room experience level, any other gender the charm level.
            int currentLevel = userInfo.getGender() == 1
                    ? userInfo.getVideoRoomExperLevel() : userInfo.getCharmLevel();

            OutertubeViolationDialog dialog = new OutertubeViolationDialog(
                    context,
                    getMvpPresenter().getOuterTubeLevel(),
                    currentLevel,
                    userInfo.getGender(),
                    roomInfo.getUid() == uid,
                    (BundleCallback) bundle -> {
                        String reason = bundle.getString("REASON_FOR_VIOLATION");
                        // Penalty type 1 is a warning; types 2 to 5 below, any other value does nothing.
                        switch (bundle.getInt("PENALTY_TYPE")) {
                            case 1: {
                                RoomInfo current = RoomApiClient.currentRoomInfo();
                                if (current != null) {
                                    // A confirmed warning goes to the server with the reason (official/app/warn).
                                    getDialogManager().showConfirmDialog(getString(R.string.outer_warn_anchor), true,
                                            (ActionTask) () -> getMvpPresenter().submitRoomAction(current.getRoomId(), reason));
                                }
                                break;
                            }
                            case 2:
                                // Penalty time maps to the days and hours arguments: 1 gives 1
                                // day, 2 gives 3, 3 gives 7, 4 gives -1, and 5 gives 0 days with
                                // 3; any other time does nothing.
                                switch (bundle.getInt("PENALTY_TIME")) {
                                    case 1: showBlockAnchorDialog(1, 0, reason); break;
                                    case 2: showBlockAnchorDialog(3, 0, reason); break;
                                    case 3: showBlockAnchorDialog(7, 0, reason); break;
                                    case 4: showBlockAnchorDialog(-1, 0, reason); break;
                                    case 5: showBlockAnchorDialog(0, 3, reason); break;
                                    default: break;
                                }
                                break;
                            case 3: {
                                if (roomViewModel == null) {
                                    roomViewModel = new RoomOperateViewModel();
                                }
                                if (RoomApiClient.currentRoomInfo() != null) {
                                    getDialogManager().showConfirmDialog(getString(R.string.outer_reset_anchor_avatar), true, (ActionTask) () -> {
                                        // The confirm dialog closes before the reset runs; the
                                        // reset's completion closes the rest.
                                        getDialogManager().dismissDialog();
                                        roomViewModel.resetAvatarWithReason(uid, roomType, reason, () -> {
                                            dismissDialog();
                                            return Unit.INSTANCE;
                                        });
                                    });
                                }
                                break;
                            }
                            case 4: {
                                RoomInfo current = RoomApiClient.currentRoomInfo();
                                if (current != null) {
                                    // A confirmed kick-out goes to the server with the reason (official/app/kickAnchor).
                                    getDialogManager().showConfirmDialog(getString(R.string.outer_kick_out_anchor), true,
                                            (ActionTask) () -> getMvpPresenter().requestRoomStatus(current.getRoomId(), reason));
                                }
                                break;
                            }
                            case 5: {
                                // The raw penalty time is passed to the presenter as it is, unlike
                                // type 2's mapping.
                                int penaltyTime = bundle.getInt("PENALTY_TIME");
                                RoomInfo current = RoomApiClient.currentRoomInfo();
                                if (current != null) {
                                    getDialogManager().showConfirmDialog(getString(R.string.outer_block_anchor), true, (ActionTask) () -> {
                                        // The screenshot is taken at confirm time; a failed write
                                        // passes null as the path.
                                        String screenshot = saveScreenshot();
                                        // The helper is reset before the block request is sent.
                                        RoomHelper.getInstance().reset();
                                        getMvpPresenter().sendMicroRequestWithTarget(penaltyTime, current.getRoomId(), reason, screenshot, uid);
                                    });
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    });
            // Back or a touch outside closes the dialog; a failing show is caught and printed, not
            // thrown.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            try {
                dialog.show();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public final void showBlockAnchorDialog(int i, int blockDays, String uid) {
        RoomInfo roomInfo = RoomApiClient.getCurrentRoomInfo();
        // Without a current room no confirm dialog is shown.
        if (roomInfo == null) {
            return;
        }
        // Confirmed, the anchor's room is blocked for i days (-1 for good) and blockDays hours, as
        // the penalty dialog picked them, with the reason (the third argument); the presenter's
        // penalty answer closes the dialog and shows the server's message.
        getDialogManager().showOkCancelDialog(getString(R.string.outer_block_anchor), true,
                (ActionTask) () -> getMvpPresenter().sendMicroRequest(roomInfo.getRoomId(), i, uid, null, blockDays));

    }

    @Override
    public final void reloadRoomState() {
        // Outer-tube users get the red admin action first, which opens the penalty dialog; every
        // user gets the exit entry; a cancel entry closes the popup.
        ArrayList list = new ArrayList();
        UserInfo currentUserInfo = getMvpPresenter().getCurrentUserInfo();
        if (currentUserInfo != null && currentUserInfo.isOuterTube()) {
            list.add(
                    new TaggedItem(
                            ColorUtils.getColor(context, R.color.color_D8281F),
                            getString(R.string.admin_action),
                            this::showUserInfoDialog));
        }
        list.add(new TaggedItem(getString(R.string.exit_the_room), exitListener));
        getDialogManager().showCommonPopupDialog(getString(R.string.cancel), list);
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onShowGiftSelector() {
        sendRoomOwnerToast("unknown", false);
    }

    @Override
    public final void findViews() {
        // The root's constraints are cloned, the top spacer is pushed down by the status bar
        // height, and the set is applied back.
        ConstraintSetBuilder constraintSet = new ConstraintSetBuilder();
        constraintSet.cloneFrom(binding.rootLayout);
        //顶部留出状态栏高度
        constraintSet.connectTop(R.id.space_top, binding.rootLayout.getId(), ScreenMetricsUtil.getStatusBarHeight(context));
        constraintSet.applyTo(binding.rootLayout);
    }


    @Override
    public final void onDestroyView() {
        // Teardown order: swipe helper, gift view animations, listeners, dialogs, then the RTC
        // track listener, all before the base class.
        if (multiMicroHelper != null) {
            multiMicroHelper.release();
            multiMicroHelper = null;
        }
        binding.sendGiftView.clear();
        binding.sendGiftView.stopAnimation();
        binding.sendGiftView.clearAnimation();
        // The seat and invite listeners are dropped so later callbacks have no handler.
        micListener = null;
        inviteCallback = null;
        dismissApplyListDialog();
        getDialogManager().dismissDialog();
        if (trackCountMonitor != null) {
            // Clears the engine's track-count listener, which the monitor's fallback relies on.
            RtcEngineManager.get().setOnTrackCountChangeListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onMuteStateChanged(Boolean isMute) {
        // The mute state passes straight to the seat user info view.
        binding.microUserInfoView.setAttention(isMute);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The first resume only arms the flag; later resumes restart capture.
        if (shouldResumeCapture) {
            //恢复推流
            VideoMultiMicroView microView = binding.microContainer;
            SurfaceSource.INSTANCE.startCapture();
        } else {
            shouldResumeCapture = true;
        }
    }

    @Override
    public final boolean interceptBackPressed() {
        // When not resumed the back press is not consumed; otherwise it always is.
        if (!isResumed()) {
            return false;
        }
        Fragment dialogFragment = this.currentDialogFragment;
        // A shown dialog fragment with no game web page minimizes the game; otherwise an open gift
        // panel closes, and failing that the exit popup opens.
        if ((dialogFragment != null && dialogFragment.isAdded()) && !gameWebShowing) {
            //关闭游戏
            minimizeGameView();
        } else {
            if (binding.giftSelector.isPanelShowing()) {
                binding.giftSelector.hidePanel();
                return true;
            } else {
                reloadRoomState();
            }
            return true;
        }
        return true;
    }

    @Override
    public final void onSetListener() {
        super.onSetListener();
        // The gift button opens the gift panel as the bottom bar's does.
        binding.sendGiftView.setOnClickListener(v -> {
            // The game view is hidden before the gift panel opens, and "manual" is passed here.
            hideGameView();
            sendRoomOwnerToast("manual", false);
        });
        // The report icon reports the room's owner.
        binding.reportIcon.setOnClickListener(v -> showReportMenu(roomUid));

    }


    @Override
    public final void onRoomEvent(RoomEvent roomEvent) {
        // A null event or missing presenter skips the switch, but the base class still receives
        // the event.
        if (roomEvent != null && getMvpPresenter() != null) {
            switch (roomEvent.getEvent()) {
                case 2:
                    // Kicked out: the server's reason is shown if it has any text, then the screen
                    // closes.
                    LogUtil.i(TAG, "KICK_OUT_ROOM");
                    if (StringUtils.isNotEmpty(roomEvent.getReason_msg())) {
                        ToastUtils.showToast(0, roomEvent.getReason_msg());
                    }
                    finish();
                    break;
                case 4:
                case 6:
                    // For the owner, the apply flag is cleared, a visible list reloads from page
                    // 1, and the room token is refreshed.
                    if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                        AvRoomDataManager.get().setApplyMicroInMultiVideoRoom(false);
                        if (applyListDialog != null && applyListDialog.isVisible()) {
                            applyListDialog.currentPage = 1;
                            applyListDialog.requestApplyList();
                        }
                        BaseRoomDetailFragment.updateRoomToken();
                    }
                    break;
                case 9: {
                    // The owner's change closes the apply list and updates the room type for this
                    // room uid.
                    if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                        dismissApplyListDialog();
                    }
                    if (!(Boolean) FragmentHolder.get(Boolean.FALSE, "multi_room_guest_tip")
                            && getMvpPresenter().isMyself(roomEvent.getAccount()) && !roomEvent.getSwitchMicroPosState()) {
                        UserInfo currentUserInfo = getMvpPresenter().getCurrentUserInfo();
                        if (currentUserInfo != null) {
                            currentUserInfo.isAnchor();
                        }
                    }
                    if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                        RoomPresenter mvpPresenter = getMvpPresenter();
                        mvpPresenter.updateRoomType(roomType, this.roomUid);
                    }
                    break;
                }
                case 41: {
                    // A user left without a seat or member record is no longer applying.
                    RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
                    if (queueInfo == null || queueInfo.mRoomMicInfo == null || queueInfo.mChatRoomMember == null) {
                        AvRoomDataManager.get().setApplyMicroInMultiVideoRoom(false);
                    }
                    break;
                }
                case 113: {
                    //邀请上麦等待弹窗
                    NotifyInfo notifyInfo = roomEvent.getNotifyInfo();
                    InviteUpMicroWaitingDialog dialog = new InviteUpMicroWaitingDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("NOTIFY_INFO", notifyInfo);
                    bundle.putString("multiShowInviteCode", "");
                    dialog.setArguments(bundle);
                    dialog.setDialogListener(inviteCallback);
                    showDialogFragment(dialog);
                    break;
                }
                case 136: {
                    // The message attachment is cast to the wealth-upgrade type; another type
                    // throws ClassCastException.
                    WealthUpgradeAttachment attachment = (WealthUpgradeAttachment) roomEvent.getChatRoomMessage()
                            .getAttachment();
                    String newLevelSeq = attachment.getNewLevelSeq();
                    showDialogFragment(WealthUpGradeDialog.newInstance(newLevelSeq));
                    break;
                }
                case 150:
                    // This is reached only by event 150.
                    // Long.parseLong throws if the event's room id is null or not numeric.
                    if (roomEvent.getRoomId() == AvRoomDataManager.get().getRoomId()) {
                        // The room is banned: the ban page shows, as in the other slave rooms.
                        showBanStateFragment();
                    }
                    break;
                case 54: {
                    // The agree flag becomes the apply state; on refusal a visible list reloads
                    // from page 1; then the bottom bar refreshes and the server's message is
                    // shown.
                    boolean state = roomEvent.isLianMicroAgree();
                    String msg = roomEvent.getReason_msg();
                    AvRoomDataManager.get().setApplyMicroInMultiVideoRoom(state);
                    if (!state) {
                        if (applyListDialog != null && applyListDialog.isVisible()) {
                            applyListDialog.currentPage = 1;
                            applyListDialog.requestApplyList();
                        }
                    }
                    refreshLianMicroView();
                    ToastUtils.showToast(0, msg);
                    break;
                }
                case 55:
                    // The apply count goes to refreshApplyCount, which acts only for admins.
                    refreshApplyCount(roomEvent.getRoomMicroApplyInfo());
                    break;
                case 115:
                    dismissApplyListDialog();
                    break;
                case 116:
                    ToastUtils.showToast(0, getString(R.string.room_owner_forbid_user_mic_tip));
                    break;
                case 135: {
                    // The game box comes from the local cache, is shown in the bottom bar, and the
                    // refresh key is sent to flow listeners.
                    RoomExtraInfo.Box box = DemoCache.readGameBoxInfo();
                    binding.bottomView.setUpRoomBox(box);
                    FlowContext.send("KEY_REFRESH_GAME_BOX_STATE");
                    break;
                }
                default:
                    break;
            }
        }
        // The base class receives every event, handled or not.
        super.onRoomEvent(roomEvent);
    }


    @Override
    public final void onRoomExtraChanged(RoomExtraInfo roomExtraInfo) {
        // A null box leaves the bottom bar's box as it was.
        if (roomExtraInfo.getBox() != null) {
            binding.bottomView.setUpRoomBox(roomExtraInfo.getBox());
        }
    }
}
