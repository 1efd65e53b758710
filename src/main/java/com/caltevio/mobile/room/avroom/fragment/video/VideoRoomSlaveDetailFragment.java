/*
 * Runs the viewer's side of a video room screen: it binds the slave room layout, turns room events
 * and presenter answers into dialogs, toasts and layout changes, and starts calls to the room
 * owner or other users. Entry work is gathered in onRoomEnter, which mutes remote audio on the
 * first entry, asks for the entry gift in paid rooms, schedules a call guide panel or chat
 * message, and may arm a delayed free-call popup. That popup keeps its target room uid, handler
 * and a weak fragment reference in static ScreenUtils fields, which exitRoom and onDestroyView
 * clear to cancel it. joinMsMode and exitMsMode swap the video area for a child fragment and back,
 * with inMsMode keeping them paired. roomExtraInfo, stored by onRoomInfoRefreshed, carries the
 * call prices that the call, guide and public-message paths read, and those paths take their plain
 * branch while it is null.
 */
package com.caltevio.mobile.room.avroom.fragment.video;

import java.util.Set;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import unnamed.CollectionSizeUtils;
import com.caltevio.mobile.room.avroom.other.RoomHelper;
import com.pelridor.xchat_core.room.bean.RoomFunctionBean;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qualerix.androidx.widget.DrawableTextView;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.base.fragment.BaseDialogFragment;
import com.caltevio.mobile.room.RequestTargetUserInfoCallback;
import com.caltevio.mobile.room.avroom.dialog.paid.SendFeeRoomGiftDialog;
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.MultiVideoCallManager;
import com.caltevio.mobile.room.avroom.fragment.video.ms.VideoMsModeSlaveFragment;
import com.caltevio.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.enter.LoadTransitionView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftMenuView;
import com.caltevio.mobile.room.avroom.widget.gift.RoomMiniGiftView;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.micro.VideoMicroView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.caltevio.mobile.room.avroom.widget.pk.PkDetailInfoView;
import com.caltevio.mobile.room.avroom.widget.pk.PkPageDetailView;
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.FreeChatView;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.caltevio.mobile.room.avroom.widget.room.RoomRecommendView;
import com.caltevio.mobile.room.avroom.widget.room.RoomStickerView;
import com.caltevio.mobile.room.dialog.LianMicroApplyDialog;
import com.caltevio.mobile.room.dialog.LianMicroCloseDialog;
import com.caltevio.mobile.room.dialog.LianMicroWaitDialog;
import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;
import com.caltevio.mobile.room.gift.widget.GiftAutoSendCardView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter;
import com.caltevio.mobile.room.viewmodel.RoomEventViewModel;
import com.caltevio.mobile.room.viewmodel.RoomOperateViewModel;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.FreeCouponRoomCallRecordInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler;
import com.caltevio.mobile.view.ReportCallPositionCallback;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.GiftMenuConfigBean;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.home.RecommendRoomInfo;
import com.pelridor.xchat_core.im.custom.bean.WealthUpgradeAttachment;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.room.bean.AnchorRankInfo;
import com.pelridor.xchat_core.room.bean.LianMicroStatusInfo;
import com.pelridor.xchat_core.room.bean.RoomExtraInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomMSModeNoticeInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ClearScreenCallback;
import unnamed.ActivityUtils;
import unnamed.ActionTask;
import unnamed.BottomBarView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import com.caltevio.mobile.ui.widget.MyConstraintRootView;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import java.util.Objects;
import unnamed.ClickUtils;
import unnamed.GiftMenuGuideView;
import com.qualerix.androidx.international.utils.LocaleUtils;
import unnamed.ViewGuideVideoGiftMenuBinding;
import unnamed.ClearScreenHelper;
import unnamed.ClearScreenLayout;
import unnamed.CollectionUtils;
import unnamed.ColorUtils;
import unnamed.ConstraintSetBuilder;
import unnamed.CoreEvent;
import unnamed.CursorUtil;
import unnamed.DensityUtils;
import unnamed.FreeCouponRoomCallView;
import unnamed.GlideImageLoader;
import unnamed.ParamsFactory;
import unnamed.DialogManager;
import unnamed.DialogUtil;
import unnamed.ScreenMetricsUtil;
import unnamed.ErrorLogger;
import com.pelridor.xchat_framework.im.entity.IMReportBean;
import com.pelridor.xchat_framework.im.listener.IMProCallBack;
import unnamed.HeadwearLoader;
import unnamed.RoomEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.constraintlayout.widget.ConstraintLayout;
import unnamed.MicroView;
import unnamed.OnVideoSwitchRenderModeListener;
import unnamed.OwnerMicroView;
import com.pelridor.erban.databinding.LayoutWidgetPkPageDetailBinding;
import unnamed.PopupInfo;
import com.caltevio.mobile.utils.DialogHelper;
import unnamed.RoomApiClient;
import unnamed.RoomFunctionClickHandler;
import unnamed.RoomPenaltyCallback;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import unnamed.ScreenUtils;
import unnamed.ServiceLocator;
import unnamed.SlaveRoomCallback;
import unnamed.StringUtils;
import unnamed.TaggedItem;
import unnamed.ToastUtils;
import unnamed.VideoCallRemindDialog;
import com.caltevio.mobile.room.presenter.video.VideoRoomView;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;
import unnamed.VideoSlaveRoomDetailBinding;
import unnamed.ViewAnimator;
import unnamed.ViewUtils;
import com.caltevio.mobile.room.dialog.WealthUpGradeDialog;

@CreatePresenter(VideoRoomPresenter.class)
public class VideoRoomSlaveDetailFragment extends VideoRoomDetailFragment implements VideoRoomView {

    public RoomOperateViewModel roomEventViewModel;
    /**
     * Used only by renderModeListener, which reports event 2 to it after a render failure outside
     * PK.
     */
    public final RoomEventViewModel eventViewModel = new RoomEventViewModel();

    /**
     * Adds an admin action to a report menu the caller is building, but only when the logged-in
     * user is an outer tube user and uid j is not the room owner; with no cached login user the
     * list is left as it was. The item uses color_D8281F and opens showOuterTubeDialog for j.
     */
    @Override
    public final void showUserReportMenu(long j, ArrayList arrayList) {
        UserInfo currentUserInfo = ServiceLocator.getService(IUserCore.class).getCacheLoginUserInfo();
        if (currentUserInfo == null || !currentUserInfo.isOuterTube() || AvRoomDataManager.get().isRoomOwner(j)) {
            return;
        }
        arrayList.add(new TaggedItem(ColorUtils.getColor(context, com.caltevio.mobile.R.color.color_D8281F), getString(com.caltevio.mobile.R.string.admin_action), () -> showOuterTubeDialog(j)));
    }

    /**
     * Builds the fragment with its room uid, type and cover in the arguments bundle. Of these
     * keys, readArguments in this class reads back ROOM_COVER itself, after passing the bundle to
     * the superclass.
     */
    public static VideoRoomSlaveDetailFragment newInstance(int i, String str, long j) {
        Bundle bundle = new Bundle();
        VideoRoomSlaveDetailFragment videoRoomSlaveDetailFragment = new VideoRoomSlaveDetailFragment();
        bundle.putLong("ROOM_UID", j);
        bundle.putInt("ROOM_TYPE", i);
        bundle.putString("ROOM_COVER", str);
        videoRoomSlaveDetailFragment.setArguments(bundle);
        return videoRoomSlaveDetailFragment;
    }

    @Override
    public final void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // A null bundle leaves roomCover null; initiate and onFindViews then pass that null on to
        // the loading view.
        if (bundle == null) {
            return;
        }
        this.roomCover = bundle.getString("ROOM_COVER");
    }

    /**
     * Created in initiate over rootView, released and nulled in onDestroyView; it handles the
     * clear-screen swipe for the views registered in initiate and reports through clearCallback.
     */
    public ClearScreenHelper floatingViewHelper;
    /**
     * 8 dp in pixels, set in initiate; onClearProgress subtracts it and 50 more from screenWidth
     * to get the point where the gift button appears.
     */
    public int topPaddingPx = 0;
    public int screenWidth = 0;
    /**
     * Cover picture read from the arguments; shown as the loading view background in initiate and
     * as the room avatar in onFindViews.
     */
    public String roomCover;

    /**
     * Sets up the clear-screen swipe after the superclass work: the screen measurements feed the
     * progress threshold, the helper is built on rootView, and the listed views are handed to it.
     * The floating send-gift button is not in that list, because the callbacks below show and hide
     * it themselves.
     */
    @Override
    public final void initiate() {
        super.initiate();
        topPaddingPx = ScreenMetricsUtil.dp2px(context, 8.0F);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        floatingViewHelper = new ClearScreenHelper(context, binding.rootView);
        ClearScreenLayout slideLayout = floatingViewHelper.slideLayout;
        // setClearSide(1) is applied only when the helper exposes a slide layout; a null one is
        // skipped.
        if (slideLayout != null) {
            slideLayout.setClearSide(1);
        }
        floatingViewHelper.addViews(binding.bottomView, binding.mivInfo, binding.onlineView,
                binding.tvContributeNum, binding.icRoomBanner, binding.freeView, binding.messageView,
                binding.tvHour, binding.clearScreenView, binding.ivMission, binding.luckyPound,
                binding.ivReport, binding.rechargeView, binding.boxView, binding.anchorTaskView, binding.tvActrank,
                binding.tvCallHint, binding.stickerView, binding.layoutCallGuide, binding.giftMenuView,
                binding.returnPreviousRoomView, binding.roomRecommendView);

        // 设置事件回调
        floatingViewHelper.clearCallback = new ClearScreenCallback() {
            /** The swipe is refused while the gift panel is open (the room's only panel this layout holds). */
            @Override
            public boolean hasActiveState() {
                return binding.giftSelector.isPanelShowing();
            }

            @Override
            public void onRecoveryStart() {
                AvRoomDataManager.get().setNotClearScreen(true);
                LogUtil.d("RelativeRootView", "onRecovery");
            }

            /**
             * Resets the swipe hint, drops the no-clear flag set in onRecoveryStart, and shows and
             * plays the gift button (as the game room's clear callback does).
             */
            @Override
            public void onClearFinished() {
                binding.clearScreenView.reset();
                AvRoomDataManager.get().setNotClearScreen(false);
                LogUtil.d("RelativeRootView", "onClearEnd");
                binding.icRoomSendGift.setVisibility(View.VISIBLE);
                binding.icRoomSendGift.startAnimation();
            }

            /**
             * The gift button is visible and playing only near the end of the clear swipe: with
             * screenWidth 1080 and topPaddingPx 60 the threshold is 970.
             */
            @Override
            public void onClearProgress(int offset) {
                // At or past the threshold the button is shown and started on each progress
                // callback, not only when the threshold is first crossed, so startAnimation may
                // run repeatedly during one swipe.
                int threshold = screenWidth - topPaddingPx - 50;
                if (offset >= threshold) {
                    binding.icRoomSendGift.setVisibility(View.VISIBLE);
                    binding.icRoomSendGift.startAnimation();
                    return;
                }
                binding.icRoomSendGift.setVisibility(View.GONE);
                binding.icRoomSendGift.stopAnimation();
            }
        };
        binding.ltView.showBackgroundCover(roomCover);
    }

    /**
     * Only undoes the remote mute that onSendFeeGift and the paid-entry branch of onRoomEnter turn
     * on; no other teardown is done here.
     */
    @Override
    public final void onRoomLeft() {
        RtcEngineManager.get().setRemoteMute(false);
    }

    /**
     * Mutes remote audio, then shows the entry gift dialog with the gift's id, picture URL and
     * gold price in its arguments. The penalty callback gets this fragment and sendUid, so the
     * dialog's answer is handled for that sender. Audio stays muted until setRemoteMute(false)
     * runs, which in this class happens in onRoomLeft.
     */
    @Override
    public final void onSendFeeGift(final long sendUid, GiftInfo fee) {
        //本地静音
        RtcEngineManager.get().setRemoteMute(true);
        int giftId = fee.getGiftId();
        String giftPic = fee.getGiftUrl();
        int giftGoldPrice = fee.getGoldPrice();
        SendFeeRoomGiftDialog dialog = new SendFeeRoomGiftDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("GIFT_ID", giftId);
        bundle.putString("GIFT_URL", giftPic);
        bundle.putInt("GIFT_PRICE", giftGoldPrice);
        dialog.setArguments(bundle);
        dialog.setListenerHolder(new RoomPenaltyCallback(this, sendUid));
        showDialogFragment(dialog);
    }

    /**
     * True until the first onRoomEnter on this fragment instance; the compareAndSet there flips it
     * once, so only that first entry mutes all remote audio streams and later entries leave the
     * current mute state alone.
     */
    public final AtomicBoolean firstRoomEnter = new AtomicBoolean(true);

    @Override
    public final void onRoomEnter(RoomInfo roomInfo, boolean z) {
        LogUtil.i("room_log-->IM", "onRoomEnter roomUid = " + roomInfo.getUid() + ", isMinimize = " + z);
        if (firstRoomEnter.compareAndSet(true, false)) {
            RtcEngineManager.get().muteAllRemoteAudioStreams(true);
        }
        // The global mute happens before the superclass's entry handling, so remote audio is
        // already off while that runs; exitMsMode later unmutes just the roomUid stream.
        super.onRoomEnter(roomInfo, z);
        // Outer tube users skip this ticket dialog. For others, a room in paid ticket state mutes
        // remote audio and asks for the room's entry gift; unlike onSendFeeGift, the answer goes
        // to SlaveRoomCallback, which holds this fragment and no sender uid.
        if (!getMvpPresenter().isOuterTube() && roomInfo.isPaidRoomTicketState()) {
            //本地静音
            RtcEngineManager.get().setRemoteMute(true);
            GiftInfo gift = roomInfo.getEnterRoomGift();
            int giftId = gift.getGiftId();
            String giftUrl = gift.getGiftUrl();
            int goldPrice = gift.getGoldPrice();
            SendFeeRoomGiftDialog dialog = new SendFeeRoomGiftDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("GIFT_ID", giftId);
            bundle.putString("GIFT_URL", giftUrl);
            bundle.putInt("GIFT_PRICE", goldPrice);
            dialog.setArguments(bundle);
            dialog.setListenerHolder(new SlaveRoomCallback(this));
            showDialogFragment(dialog);
        }
        // The clear-screen hint is reset and the link-mic button rebuilt on each entry, including
        // later ones that skip the first-entry mute above.
        binding.clearScreenView.reset();
        refreshLianMicroView();
        if (AvRoomDataManager.get().isRoomOwnerBackground()) {
            binding.enterTransitionView.setupEnterTransitionView(false);
        }
        getMvpPresenter().requestUserStatus(roomUid);
        getMvpPresenter().requestRoomUserType(roomInfo.getRoomType(), roomInfo.getUid());
        // The free-call popup is armed only for a cached login user who still has free calls, is
        // not flagged isGril, and whose user config has getLiveToastCall on. targetUid is this
        // fragment's roomUid, whose user info is fetched below.
        long targetUid = this.roomUid;
        UserInfo cacheLoginUserInfo = ServiceLocator.getService(IUserCore.class).getCacheLoginUserInfo();
        if (cacheLoginUserInfo != null && cacheLoginUserInfo.hasFreeCallCount() && !cacheLoginUserInfo.isGril()) {
            UserConfigure loginUserConfig = ServiceLocator.getService(IUserCore.class).getLoginUserConfig();
            if (loginUserConfig != null && loginUserConfig.getLiveToastCall()) {
                // Arming replaces any earlier state: a handler left from a previous room has its
                // pending popup removed, and the static target uid and weak fragment reference now
                // point at this room and fragment. exitRoom and onDestroyView clear the same
                // fields to cancel it.
                ScreenUtils.roomUid = targetUid;
                Handler handler = ScreenUtils.handler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                ScreenUtils.handler = null;
                ScreenUtils.fragmentRef = null;
                ScreenUtils.fragmentRef = new WeakReference<>(this);
                // The free-call popup is armed only for the room's own user, 10 to 15 s after the answer.
                kotlin.jvm.functions.Function1<UserInfo, kotlin.Unit> userInfoCallback = info -> {
                    if (info.getUid() == ScreenUtils.roomUid && info.isFreeCall()) {
                        Handler freeCallHandler = new Handler(android.os.Looper.getMainLooper());
                        ScreenUtils.handler = freeCallHandler;
                        // nextInt's upper bound is exclusive, so the delay is a whole number of
                        // seconds from 10 to 15; a draw of 12 posts the popup 12,000 ms later. The
                        // handler is stored statically so a later arm, exit or view destruction
                        // can remove it.
                        int seconds = kotlin.random.Random.Default.nextInt(10, 16);
                        freeCallHandler.postDelayed(() -> {
                            // When the delay ends the conditions are checked again, since they may
                            // have changed: no popup during auto-link, while a call is being
                            // placed or is in progress, or when the login user has run out of free
                            // calls or the target lost its free-call flag.
                            if (AvRoomDataManager.get().isAutoLink()) return;
                            VideoCallBusinessHandler callHandler = VideoCallBusinessHandler.Companion.getInstance();
                            if (callHandler.isCalling() || callHandler.isInCall()) return;
                            UserInfo loginUserInfo = ServiceLocator.getService(IUserCore.class).getCacheLoginUserInfo();
                            if (loginUserInfo == null || !loginUserInfo.hasFreeCallCount() || !info.isFreeCall()) return;
                            // The weak reference may have been cleared or the fragment detached
                            // meanwhile; in that case, or when its view is not a ViewGroup to add
                            // to, the static reference is dropped and nothing is shown.
                            Fragment fragment = ScreenUtils.fragmentRef != null ? (Fragment) ScreenUtils.fragmentRef.get() : null;
                            if (fragment == null || !fragment.isAdded() || !(fragment.getView() instanceof ViewGroup)) {
                                ScreenUtils.fragmentRef = null;
                                return;
                            }
                            ViewGroup viewGroup = (ViewGroup) fragment.getView();
                            // Records store only the day-of-year number (1 to 366), so matching
                            // uses that number alone, with no year.
                            int days = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR);
                            java.util.List<FreeCouponRoomCallRecordInfo> records = DemoCache.readFreeCouponRoomCallRecords();
                            // Only records of today are kept
                            ArrayList<FreeCouponRoomCallRecordInfo> todayRecords = new ArrayList<>();
                            if (records != null) {
                                for (FreeCouponRoomCallRecordInfo record : records) {
                                    if (record.getDay() == days) todayRecords.add(record);
                                }
                            }
                            // The popup is shown once per user and day; the trimmed list is saved
                            // even on the early return, so records from earlier days are dropped.
                            for (FreeCouponRoomCallRecordInfo record : todayRecords) {
                                // The target uid is compared as a string because records hold uids
                                // as strings; for uid 123 the record's uid must be "123".
                                if (String.valueOf(info.getUid()).equals(record.getUid())) {
                                    DemoCache.saveFreeCouponRoomCallRecordList(todayRecords);
                                    LogUtil.d("FreeCouponRoomCallHelper \u5df2\u7ecf\u5b58\u5728\u8bb0\u5f55 " + info.getUid());
                                    return;
                                }
                            }
                            // The record is saved before the view is built, so a failure further
                            // down still counts as today's popup for this user.
                            todayRecords.add(new FreeCouponRoomCallRecordInfo(days, String.valueOf(info.getUid())));
                            DemoCache.saveFreeCouponRoomCallRecordList(todayRecords);
                            FreeCouponRoomCallView callView = new FreeCouponRoomCallView(fragment.requireContext());
                            callView.setTargetUserInfo(info);
                            int statusBarHeight = DensityUtils.getStatusBarHeight(callView.getContext());
                            // Full width, wrap height, pushed below the status bar; under
                            // ConstraintLayout the view is also pinned to the top, start and end.
                            ViewGroup.MarginLayoutParams layoutParams;
                            if (viewGroup instanceof FrameLayout) {
                                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            } else if (viewGroup instanceof ConstraintLayout) {
                                ConstraintLayout.LayoutParams constraintParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // 0 is ConstraintLayout.LayoutParams.PARENT_ID, so the top, start
                                // and end constraints all point at the parent.
                                constraintParams.topToTop = 0;
                                constraintParams.startToStart = 0;
                                constraintParams.endToEnd = 0;
                                layoutParams = constraintParams;
                            } else {
                                layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            layoutParams.topMargin = statusBarHeight;
                            // Added invisible so it takes no visible space until the posted
                            // slide-in runs.
                            callView.setVisibility(View.INVISIBLE);
                            // The popup goes into the fragment's own root view, so it goes away
                            // with that view; the FrameLayout and ConstraintLayout cases above
                            // give it params that parent understands, other parents get plain
                            // margin params.
                            viewGroup.addView(callView, layoutParams);
                            // Hang up just dismisses the popup; unlike the call button it starts
                            // nothing.
                            ViewUtils.setClickAction(callView.getBinding().hangUpButton, () -> {
                                callView.dismiss();
                                return kotlin.Unit.INSTANCE;
                            });
                            // The call button closes the popup and calls the user.
                            ViewUtils.setClickAction(callView.getBinding().callButton, () -> {
                                callView.dismiss();
                                VideoCallBusinessHandler.Companion.getInstance().startCallWithUser(info);
                                return kotlin.Unit.INSTANCE;
                            });
                            String avatar = info.getAvatar();
                            // A null avatar or nickname becomes an empty string before reaching
                            // the image loader or text view.
                            GlideImageLoader.loadImageWithCurrentDrawable(callView.getBinding().avatar, avatar != null ? avatar : "");
                            String nick = info.getNick();
                            callView.getBinding().nickname.setText(nick != null ? nick : "");
                            // AutoEventFlusher.flush(context), which ran here, is in no file of the tree.
                            callView.post(() -> {
                                // Slides in from above the status bar; nothing is shown while the
                                // view has no height yet.
                                int height = callView.getHeight();
                                if (height > 0) {
                                    // Example: height 200 px and status bar 60 px start the view
                                    // at -260, fully above its margin-adjusted place, and it
                                    // slides to 0 over animDuration.
                                    float startY = (float) -(height + statusBarHeight);
                                    callView.setTranslationY(startY);
                                    callView.setVisibility(View.VISIBLE);
                                    android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofFloat(callView, View.TRANSLATION_Y, startY, 0.0f);
                                    animator.setDuration(callView.animDuration);
                                    animator.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
                                    android.animation.AnimatorSet animatorSet = new android.animation.AnimatorSet();
                                    animatorSet.play(animator);
                                    animatorSet.start();
                                    callView.animatorSet = animatorSet;
                                }
                            });
                            // Dismisses the popup after displayDuration milliseconds.
                            Handler dismissHandler = new Handler(android.os.Looper.getMainLooper());
                            callView.handler = dismissHandler;
                            // Two timers run on the popup: the posted slide-in and this dismissal
                            // after displayDuration; the hang-up and call buttons may dismiss it
                            // earlier.
                            dismissHandler.postDelayed(callView::dismiss, callView.displayDuration);
                            FirebaseStatisticManager.onFirebaseEvent("dialog_room_call_free_coupon_show");
                            android.util.ArrayMap<String, String> baseParams = ParamsFactory.create();
                            IAuthCore authCore = ServiceLocator.getService(IAuthCore.class);
                            // The report request carries the current uid and login ticket with a
                            // fixed callPosition of "15"; its answer goes to
                            // ReportCallPositionCallback and does not affect the popup.
                            baseParams.put("uid", "" + authCore.getCurrentUid());
                            baseParams.put("ticket", authCore.getTicket());
                            baseParams.put("callPosition", "15");
                            OkHttpManager.getInstance().getRequest(UriProvider.reportCallPopup(), baseParams, new ReportCallPositionCallback());
                        }, seconds * 1000L);
                    }
                    return kotlin.Unit.INSTANCE;
                };
                // Fetches user info for targetUid; the callback checks it against
                // ScreenUtils.roomUid, so if another room re-armed the popup before this answer
                // came back, this answer posts nothing.
                ServiceLocator.getService(IUserCore.class)
                        .requestUserInfo(targetUid, new RequestTargetUserInfoCallback((kotlin.jvm.functions.Function1) userInfoCallback));
            }
        }
        RoomInfo roomInfo2 = AvRoomDataManager.get().getRoomInfo();
        // Call guides run only for room type 6 with nobody in PK. pop_call_window 1 within the
        // first three counted entries slides in the guide panel; pop_call_window 2, or a count of
        // three or more, adds a chat guide message instead; other combinations show nothing.
        // Example: window 1 with a count of 3 gets the message.
        if (roomInfo2 != null && roomInfo2.getRoomType() == 6 && AvRoomDataManager.get().hasNoMemberInPk()) {
            if (AvRoomDataManager.get().getOwnerMember().getPop_call_window() == 1 && DemoCache.getVideoRoomEnterTimes() < 3) {
                // A tap on the call guide starts the call with the owner (with the price choice when
                // the room offers one).
                binding.layoutCallGuide.setOnClickListener(v -> startVideoCall());
                // Both guides wait 10 s on the data manager's shared delay handler; the fragment
                // may be detached or the owner gone to the background by then, so the runnable
                // checks before touching views.
                AvRoomDataManager.get().getDelayHandler().postDelayed(() -> {
                    // Slides in the call guide panel, shows it for 3 seconds, then a separate
                    // runnable hides it.
                    if (isAdded() && binding != null && !AvRoomDataManager.get().isRoomOwnerBackground()) {
                        boolean rtl = LocaleUtils.isRtl(context);
                        float width = ScreenUtils.getScreenWidth(context);
                        // In right-to-left layouts the panel slides in from the left edge.
                        float startX = rtl ? -width : width;
                        binding.layoutCallGuide.setVisibility(View.VISIBLE);
                        FirebaseStatisticManager.onFirebaseEvent("room_dialog_video_call_guide_show");
                        // The count rises when the panel is actually shown, not when it is
                        // scheduled, so a skipped show does not use up one of the three.
                        DemoCache.saveVideoRoomEnterTimes(DemoCache.getVideoRoomEnterTimes() + 1);
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(ObjectAnimator.ofFloat(binding.layoutCallGuide, "translationX", startX, 0.0F),
                                ObjectAnimator.ofFloat(binding.layoutCallGuide, "alpha", 0.0F, 1.0F));
                        set.setDuration(1000L);
                        set.start();
                        // Three seconds later the guide slides back out the way it came and goes.
                        AvRoomDataManager.get().getDelayHandler().postDelayed(() -> {
                            if (!isAdded() || binding == null) {
                                return;
                            }
                            AnimatorSet hideSet = new AnimatorSet();
                            hideSet.playTogether(ObjectAnimator.ofFloat(binding.layoutCallGuide, "translationX", 0.0F, startX),
                                    ObjectAnimator.ofFloat(binding.layoutCallGuide, "alpha", 1.0F, 0.0F));
                            hideSet.setDuration(1000L);
                            hideSet.addListener(new android.animation.AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(android.animation.Animator animation) {
                                    if (binding != null) {
                                        binding.layoutCallGuide.setVisibility(View.GONE);
                                    }
                                }
                            });
                            hideSet.start();
                        }, 3000L);
                    }
                }, 10000L);
            } else if (AvRoomDataManager.get().getOwnerMember().getPop_call_window() == 2 || DemoCache.getVideoRoomEnterTimes() >= 3) {
                AvRoomDataManager.get().getDelayHandler().postDelayed(() -> {
                    // Adds a call guide message to the chat, but only while the room owner is in
                    // the foreground.
                    if (!AvRoomDataManager.get().isRoomOwnerBackground()) {
                        FirebaseStatisticManager.onFirebaseEvent("room_message_video_call_guide_show");
                        ChatRoomMessage message = new ChatRoomMessage();
                        // The multiple-price route is used only when call price data is present
                        // and asks for the multiple to be shown.
                        if (roomExtraInfo != null && roomExtraInfo.getCallPrice() != null && roomExtraInfo.getCallPrice().getShowMultiple()) {
                            message.setPrice(String.valueOf(roomExtraInfo.getCallPrice().getCallMultipleDiamond()));
                            message.setRoute("chatRoomCallMultiGuide");
                        } else {
                            message.setRoute("callRoomCallGuide");
                        }
                        IMNetEaseManager.get().addMessagesImmediately(message);
                    }
                }, 10000L);
            }
        }
        RoomHelper.getInstance();
        // A room already in MS mode with a non-empty queue switches this screen over at once;
        // joinMsMode itself declines during PK or when already joined.
        if (AvRoomDataManager.get().getLinkMSRoomInfo() != null && CollectionUtils.isNotEmpty(AvRoomDataManager.get().getLinkMSRoomInfo().getQueueList())) {
            LogUtil.i("room_log-->IM", "isVideoRoomLinkMSMode");
            joinMsMode(AvRoomDataManager.get().getLinkMSRoomInfo());
        }
    }

    /**
     * Room core event after a recharge attempt. No cached room info ends the visit with end type
     * 15. Otherwise z true reopens the entry gift dialog for the room's gift, and z false shows
     * the no-money dialog with -1 as the amount passed on to the recharge dialog.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void feeRoomRecharged(boolean z) {
        RoomInfo info = RoomApiClient.getRoomInfo();
        if (info == null) {
            LogUtil.i("room_log-->IM", "exit room -- feeRoomRecharged isRecharged");
            exitRoom(15);
            return;
        }
        GiftInfo enterRoomGift = info.getEnterRoomGift();
        if (z) {
            int giftId = enterRoomGift.getGiftId();
            String giftUrl = enterRoomGift.getGiftUrl();
            int goldPrice = enterRoomGift.getGoldPrice();
            SendFeeRoomGiftDialog dialog = new SendFeeRoomGiftDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("GIFT_ID", giftId);
            bundle.putString("GIFT_URL", giftUrl);
            bundle.putInt("GIFT_PRICE", goldPrice);
            dialog.setArguments(bundle);
            // The same entry gift dialog as onSendFeeGift's, with the same answers.
            dialog.setListenerHolder(new RoomPenaltyCallback(this, info.getUid()));
            showDialogFragment(dialog);
            return;
        }
        onCountUpdated(-1);
    }

    /**
     * Shows an ok/cancel dialog with the no-money text; only the confirm button opens the recharge
     * dialog, with receivedAmount passed through unchanged. Whether it can be cancelled comes from
     * the dialog manager's own cancelable field.
     */
    @Override
    public final void onCountUpdated(int receivedAmount) {
        DialogManager dialogManager = getDialogManager();
        String message = getString(com.caltevio.mobile.R.string.no_money_tip);
        String confirmText = getString(com.caltevio.mobile.R.string.to_recharge);
        String cancelText = getString(com.caltevio.mobile.R.string.next_time);
        DialogManager.OkCancelDialogListener listener = () -> DialogHelper.showRechargeDialog(requireContext(), 0, null, receivedAmount, true);
        dialogManager.showOkCancelDialog("", message, confirmText, cancelText, dialogManager.cancelable, listener);
    }

    /**
     * Builds the common popup shown on back press and for observer code 10001: an admin action
     * first when the presenter reports an outer tube user, then exit, with cancel as the close
     * text. A regular viewer therefore sees a single item, exit.
     */
    @Override
    public final void reloadRoomState() {
        ArrayList<TaggedItem> roomFunctions = new ArrayList<>();
        if (getMvpPresenter().isOuterTube()) {
            roomFunctions.add(new TaggedItem(getString(com.caltevio.mobile.R.string.admin_action), () -> showOuterTubeDialog(roomUid)));
        }
        roomFunctions.add(new TaggedItem(getString(com.caltevio.mobile.R.string.exit_the_room), exitListener));
        getDialogManager().showCommonPopupDialog(getString(com.caltevio.mobile.R.string.cancel), roomFunctions);
    }

    @Override
    public final int getLayoutId() {
        return com.caltevio.mobile.R.layout.fragment_video_slave_room_detail;
    }

    /**
     * Inflates the layout without attaching it and stores the binding; the other methods in this
     * class read their views through binding, so they rely on this having run.
     */
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup group) {
        return (binding = VideoSlaveRoomDetailBinding.bind(inflater.inflate(com.caltevio.mobile.R.layout.fragment_video_slave_room_detail, group,
                false))).getRoot();
    }

    /**
     * Reacts to the room event codes listed below, then hands the event to the superclass. A null
     * event or presenter skips the switch but still reaches super; code 149 returns before super
     * when the multi-call guest's target is the room owner.
     */
    @Override
    public final void onRoomEvent(RoomEvent roomEvent) {
        if (roomEvent != null && getMvpPresenter() != null) {
            boolean z = true;
            switch (roomEvent.getEvent()) {
                case 2:
                    ToastUtils.show(0, roomEvent.getReason_msg());
                    finish();
                    break;
                case 6:
                case 4:
                    if (!AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                        VideoRoomPresenter.setLianMicroApply(false);
                    }
                    break;
                case 41:
                    if (!AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                        VideoRoomPresenter mvpPresenter = getMvpPresenter();
                        // z starts true and becomes false when no link-mic dialog is showing, so
                        // requestRoomAction learns whether one is on screen. In MS mode the event
                        // is ignored.
                        if (currentDialog == null || !currentDialog.showing) {
                            z = false;
                        }
                        mvpPresenter.requestRoomAction(z);
                    }
                    break;
                case 54://连麦通知
                    boolean lianMicroAgree = roomEvent.isLianMicroAgree();
                    String replyMsg = roomEvent.getReason_msg();
                    // The reply ends the pending application whatever the answer: inLianMicro
                    // takes the agree flag, the open link-mic dialog closes, the bottom bar's
                    // link-mic view is rebuilt and the reply text is toasted.
                    VideoRoomPresenter.setLianMicroApply(false);
                    AvRoomDataManager.get().setInLianMicro(lianMicroAgree);
                    dismissLianMicroDialog();
                    refreshLianMicroView();
                    ToastUtils.show(0, replyMsg);
                    break;
                case 66:
                    // Same box wiring as the first-frame observer in onFindViews; here
                    // logFirstFrame gets true, so the frame details are also written to the log.
                    binding.boxView.setPlayGameListener(this::showGameTreasureDialog);
                    binding.boxView.getBoxInfo();
                    logFirstFrame(roomEvent, true);
                    break;
                case 90: {
                    // Outer tube users are skipped. The event's gift id and status are written
                    // into the cached room info before isOpenFeeRoom is read, so that check sees
                    // the new status; an unknown gift id or missing room info drops the event.
                    UserInfo currentUserInfo = getMvpPresenter().getCurrentUserInfo();
                    if (currentUserInfo != null && currentUserInfo.isOuterTube()) {
                        break;
                    }
                    RoomInfo roomInfo = RoomApiClient.getRoomInfo();
                    GiftInfo giftInfo = ServiceLocator.getService(IGiftCore.class).findGiftInfoById(roomEvent.getGiftId());
                    if (giftInfo != null && roomInfo != null) {
                        roomInfo.setEnterRoomGift(giftInfo);
                        roomInfo.setFeeRoomStatus(roomEvent.getStatus());
                        if (roomInfo.isOpenFeeRoom()) {
                            VideoRoomPresenter presenter = getMvpPresenter();
                            BaseMvpModel model = presenter.model;
                            // The room became a paid one: a user without an entry record for it
                            // (fee/room/have/record) is asked for the entry gift.
                            OnRetrofitCallback<Boolean> observer = new OnRetrofitCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean hasRecord, String message) {
                                    // The answer can arrive after the fragment is detached, hence
                                    // isAdded. A null answer is treated like false, so anything
                                    // but TRUE shows the entry gift dialog.
                                    if (isAdded() && !Boolean.TRUE.equals(hasRecord)) {
                                        onSendFeeGift(roomInfo.getUid(), giftInfo);
                                    }
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    LogUtil.i("room_log-->IM", "fee room record fail: " + code + " " + message);
                                }
                            };
                            // The model's default params plus the room uid, type and id identify
                            // the room to the record check.
                            Map<String, String> defaultParams = model.getDefaultParams();
                            defaultParams.put("roomUid", String.valueOf(roomInfo.getUid()));
                            defaultParams.put("roomType", String.valueOf(roomInfo.getType()));
                            defaultParams.put("roomId", String.valueOf(roomInfo.getRoomId()));
                            RoomApiClient.getApi().hasTicketRecord(defaultParams).enqueue(observer);
                        }
                    }
                    break;
                }
                case 135://游戏盲盒状态刷新
                    RoomExtraInfo.Box box = DemoCache.readGameBoxInfo();
                    binding.bottomView.setUpRoomBox(box);
                    FlowContext.send("KEY_REFRESH_GAME_BOX_STATE");
                    break;
                case 136://财富升级通知
                    WealthUpgradeAttachment attachment = (WealthUpgradeAttachment) roomEvent.getChatRoomMessage().getAttachment();
                    showDialogFragment(WealthUpGradeDialog.Companion.newInstance(attachment.getNewLevelSeq()));
                    break;
                case 150://房间封禁中
                    // Only a ban event for the room id the data manager holds shows the ban page.
                    if (roomEvent.getRoomId() == (AvRoomDataManager.get().getRoomId())) {
                        showBanStateFragment();
                    }
                    break;
                case 170:
                    roomEvent.getRenderBundle().getString("KEY_REMOTE_VIDEO_STATE_DESC");
                    break;
                case 105://房间渲染异常
                    LogUtil.i("room_log-->IM", "exit room -- AGORA_VIDEO_RENDER_ERROR");
                    ToastUtils.show(0, getString(com.caltevio.mobile.R.string.loading_failed));
                    // Leaves with end type 11, the same type renderModeListener uses outside PK.
                    exitRoom(11);
                    break;
                case 180:
                    joinMsMode(roomEvent.getLinkMSRoomInfo());
                    break;
                case 178:
                    ToastUtils.show(0, getString(com.caltevio.mobile.R.string.already_close_ms_room));
                    exitMsMode();
                    break;
                case 149:
                    // Shows the multi-call entry unless the multi-call guest role is already
                    // targeting this room's owner.
                    LogUtil.d("VideoMultiCallManager", "ROOM_HOST_LEAVE_TO_CALL_MULTI  1");
                    if (MultiVideoCallManager.getInstance().getGuestRole().getTargetUser() != null && AvRoomDataManager.get().isRoomOwner(MultiVideoCallManager.getInstance().getGuestRole().getTargetUser().getUid()))
                        return;
                    LogUtil.d("VideoMultiCallManager", "ROOM_HOST_LEAVE_TO_CALL_MULTI  2");
                    showMultiCallEntry();
                    break;
                default:
                    break;
            }
        }
        super.onRoomEvent(roomEvent);
    }

    /**
     * Stores info as roomExtraInfo for the price-based paths. A multi-call flag shows the entry, a
     * block shows the ban page, and the fallback recommendation and call price update the loading
     * view and the bottom bar.
     */
    @Override
    public final void onRoomInfoRefreshed(RoomExtraInfo info) {
        this.roomExtraInfo = info;
        if (info.isCallIngMultiple()) {
            showMultiCallEntry();
        }
        if (info.isRoomBlock()) {
            showBanStateFragment();
        }
        if (info.getFallbackRecommend() != null) {
            binding.ltView.updateAnchorSwitchHint(info.getFallbackRecommend().getLiveRoomState(), info.getFallbackRecommend().getRecentlyLiving());
        }
        if (info.getCallPrice() != null) {
            binding.bottomView.setPrice(info.getCallPrice().getCallDiamond());
        }
    }

    /**
     * Needs both call prices and the owner's user info; if roomExtraInfo, its call price or the
     * owner info is missing, nothing is shown.
     */
    public final void showMultiCallEntry() {
        if (roomExtraInfo != null && roomExtraInfo.getCallPrice() != null) {
            UserInfo userInfo = (AvRoomDataManager.get().getRoomOwnerUserInfo());
            if (userInfo != null) {
                binding.ltView.showMultiCallTransition(context, roomExtraInfo.getCallPrice().getCallDiamond(), roomExtraInfo.getCallPrice().getCallMultipleDiamond(), userInfo);
            }
        }
    }

    public final void onHideKeyboard() {

    }

    /**
     * Asks for confirmation first. The room info is read now and captured, so the punishment uses
     * the room that was open when the dialog appeared; with no room info no dialog is shown.
     */
    public final void blockAnchor(int action, int requireBlackList, String reason) {
        RoomInfo curRoomInfo = RoomApiClient.getRoomInfo();
        if (curRoomInfo == null) {
            return;
        }
        getDialogManager().showConfirmDialog(
                getString(com.caltevio.mobile.R.string.outer_block_anchor),
                true,
                (ActionTask) () -> punishAnchor(action, requireBlackList, curRoomInfo, reason)
        );
    }

    /**
     * Holds this fragment for the link-mic dialogs and the status-1 branch of onLianMicroStatus;
     * onDestroyView sets it to null.
     */
    public SlaveRoomCallback callbackHelper = new SlaveRoomCallback(this);

    /**
     * Status 1 switches the micro type under a progress dialog and returns. Other statuses close
     * the current link-mic dialog and show a new one: status 2 the wait dialog with callbackHelper
     * as its callback, other values the close dialog with the message. The new dialog becomes
     * currentDialog even when the activity is gone and show is skipped.
     */
    @Override
    public final void onLianMicroStatus(LianMicroStatusInfo info) {
        if (info.getStatus() == 1) {
            VideoRoomSlaveDetailFragment fragment = this.callbackHelper.fragment;
            fragment.getDialogManager().showProgressDialog();
            fragment.getMvpPresenter().switchMicroType(1);
            return;
        }
        dismissLianMicroDialog();
        SlaveRoomCallback callback = this.callbackHelper;
        int status = info.getStatus();
        BaseDialogFragment dialogFragment;
        if (status != 1) {
            if (status != 2) {
                String message = info.getMessage();
                dialogFragment = new LianMicroCloseDialog();
                Bundle bundle = new Bundle();
                bundle.putString("MESSAGE", message);
                dialogFragment.setArguments(bundle);
            } else {
                LianMicroWaitDialog dialog = new LianMicroWaitDialog();
                dialogFragment = dialog;
                Bundle bundle = new Bundle();
                bundle.putSerializable("status_info", info);
                dialogFragment.setArguments(bundle);
                dialog.callback = callback;
            }
        } else {
            LianMicroApplyDialog dialog = new LianMicroApplyDialog();
            dialogFragment = dialog;
            Bundle bundle = new Bundle();
            bundle.putSerializable("status_info", info);
            dialogFragment.setArguments(bundle);
            dialog.callback = callback;
        }
        if (ActivityUtils.isActivityAlive(getActivity())) {
            dialogFragment.show(getChildFragmentManager(), getClass().getSimpleName());
        }
        currentDialog = dialogFragment;
    }

    /**
     * 请求收费逻辑处理
     */
    @Override
    public final void startVideoCall() {
        // With a multiple price on offer and the owner's info known, the price dialog lets the
        // viewer choose, and its answer goes to callMultiUser with the owner. Missing extra info,
        // price, multiple flag or owner info falls back to the superclass call.
        if (roomExtraInfo != null && roomExtraInfo.getCallPrice() != null && roomExtraInfo.getCallPrice().getShowMultiple()) {
            UserInfo userInfo = (AvRoomDataManager.get().getRoomOwnerUserInfo());
            if (userInfo != null) {
                CursorUtil.showCallPriceDialog(
                        context,
                        roomExtraInfo.getCallPrice().getCallDiamond(),
                        roomExtraInfo.getCallPrice().getCallMultipleDiamond(),
                        userInfo.getAvatar(),
                        isMultiple -> {
                            // The owner's multiple price starts a multi call; the single price the plain one.
                            callMultiUser(userInfo, isMultiple);
                            return Unit.INSTANCE;
                        }
                );
            } else {
                super.startVideoCall();
            }
        } else {
            super.startVideoCall();
        }
    }

    /**
     * true starts a multi call to the room owner at the multiple price through the guest role, and
     * does nothing if the owner's info is missing; false makes the superclass call. It reads
     * roomExtraInfo's call price without a check; its caller, sendPublicMessage, opens the
     * reminder only after checking that the price exists.
     */
    public final void callOwnerMulti(Boolean callMulti) {
        if (callMulti) {
            UserInfo userInfo = (AvRoomDataManager.get().getRoomOwnerUserInfo());
            if (userInfo != null) {
                MultiVideoCallManager.getInstance().getGuestRole().startCall(userInfo, roomExtraInfo.getCallPrice().getCallMultipleDiamond());
            }
        } else {
            super.startVideoCall();
        }
    }

    /**
     * Same choice as callOwnerMulti for a given user, reached from startVideoCall's price dialog
     * with the owner; the false branch makes the superclass call, which is not passed userInfo.
     */
    public final void callMultiUser(UserInfo userInfo, Boolean callMulti) {
        if (callMulti) {
            MultiVideoCallManager.getInstance().getGuestRole().startCall(userInfo, roomExtraInfo.getCallPrice().getCallMultipleDiamond());
        } else {
            super.startVideoCall();
        }
    }

    /**
     * Twin of callMultiUser, answered from startCallWithPrice's price dialog.
     */
    public final void callMultiTarget(UserInfo userInfo, Boolean callMulti) {
        if (callMulti) {
            MultiVideoCallManager.getInstance().getGuestRole().startCall(userInfo, roomExtraInfo.getCallPrice().getCallMultipleDiamond());
        } else {
            super.startVideoCall();
        }
    }

    /**
     * Gates in order: a limited public screen toasts and stops, a fast repeated tap stops, and a
     * room that limits 1VN public messages and has a call price shows the call reminder instead of
     * the input. Otherwise the input opens with the last typed text and the keyboard is shown
     * after a delay.
     */
    public final void sendPublicMessage() {
        if (AvRoomDataManager.get().isLimitPublicScreen()) {
            ToastUtils.show(0, getString(com.caltevio.mobile.R.string.public_screen_limit));
            return;
        }
        // A tap repeated within the click interval is dropped.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (roomExtraInfo != null && roomExtraInfo.isLimit1VNPublicMsg() && roomExtraInfo.getCallPrice() != null) {
            Context context = this.context;
            long callDiamond = roomExtraInfo.getCallPrice().getCallDiamond();
            long callMultipleDiamond = roomExtraInfo.getCallPrice().getCallMultipleDiamond();
            VideoCallRemindDialog dialog = new VideoCallRemindDialog(context, callDiamond, callMultipleDiamond, callMulti -> {
                callOwnerMulti((Boolean) callMulti);
                return null;
            });
            PopupInfo popupConfig = new PopupInfo();
            // uiMode & 0x30 keeps the night-mode bits (UI_MODE_NIGHT_MASK) and 32 is
            // UI_MODE_NIGHT_YES, so the popup is dark exactly when the system night mode is on.
            popupConfig.isDarkTheme = (context.getResources().getConfiguration().uiMode & 0x30) == 32;
            popupConfig.destroyOnDismiss = true;
            // The popup is destroyed on dismiss and closes on back or an outside touch; the
            // keyboard is not opened for it.
            popupConfig.dismissOnBack = popupConfig.dismissOnTouchOutside = Boolean.TRUE;
            popupConfig.autoOpenSoftInput = Boolean.FALSE;
            dialog.popupInfo = popupConfig;
            dialog.show();
        } else {
            binding.inputLayout.setVisibility(View.VISIBLE);
            binding.inputLayout.setInputText(binding.inputLayout.getLastInputText());
            binding.inputLayout.showKeyboardDelayed();
        }
    }

    @Override
    public final void onSetListener() {
        super.onSetListener();
        // A touch going down outside the focused input hides the keyboard, as the room activity does
        // for its other screens (RoomNavigatorImpl's case 0, written here).
        binding.rootView.setOnDispatchTouchEventListener(ev -> {
            View focus = getActivity() == null ? null : getActivity().getCurrentFocus();
            if (ev.getAction() != MotionEvent.ACTION_DOWN || !(focus instanceof EditText)) {
                return;
            }
            int[] location = new int[2];
            focus.getLocationOnScreen(location);
            float x = ev.getRawX();
            float y = ev.getRawY();
            // The bounds are strict, so a touch exactly on an edge counts as outside. Example: an
            // input at x 100 with width 300: raw x 100 or 400 hides the keyboard, 250 keeps it.
            if (x <= location[0] || x >= location[0] + focus.getWidth()
                    || y <= location[1] || y >= location[1] + focus.getHeight()) {
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                    manager.hideSoftInputFromWindow(focus.getWindowToken(), 2);
                }
            }
        });
        binding.onlineView.setOnMembersClickListener(member -> onMemberClick(member));

        // Render failures from the micro container go to renderModeListener; onDestroyView unsets
        // it before nulling the field.
        binding.microContainer.setOnVideoSwitchRenderModeListener(renderModeListener);
        // The gift icon opens the gift panel as the bottom bar's gift click does.
        binding.icRoomSendGift.setOnClickListener(v -> {
            hideGameView();
            sendRoomOwnerToast("manual", false);
        });
    }

    /**
     * Render failure handler. Nothing happens while the owner is in the background. Otherwise a
     * failure toast shows for any code; with a PK member just code -1 then exits, with end type
     * -1, while outside PK the viewer exits with end type 11 and event 2 goes to eventViewModel.
     */
    public OnVideoSwitchRenderModeListener renderModeListener = code -> {
        if (AvRoomDataManager.get().isRoomOwnerBackground()) {
            return;
        }
        LogUtil.i("room_log-->IM", "exit room -- onRtcRenderError。");
        boolean hasMemberInPk = AvRoomDataManager.get().hasMemberInPk();
        ToastUtils.showToast(0, getString(com.caltevio.mobile.R.string.loading_failed));
        if (hasMemberInPk) {
            if (code != -1) {
                return;
            }
            FirebaseStatisticManager.onFirebaseEvent("exit_by_pk_render_video_fail");
            exitRoom(-1);
        } else {
            FirebaseStatisticManager.onFirebaseEvent("exit_by_render_video_fail");
            exitRoom(11);
            eventViewModel.enterRoomEventHandle(2);
        }
    };

    /**
     * Undoes what initiate, onSetListener and onFindViews wired: the clear-screen helper, the
     * touch, box, render and switch-group listeners, the gift button animation, the free view's
     * pending messages and the recommend view. Then the dialog manager is released and any
     * link-mic dialog closed, before the superclass tears down the view.
     */
    @Override
    public final void onDestroyView() {
        callbackHelper = null;
        if (floatingViewHelper != null) {
            floatingViewHelper.release();
            floatingViewHelper = null;
        }
        binding.rootView.setOnDispatchTouchEventListener(null);
        binding.boxView.setPlayGameListener(null);
        binding.icRoomSendGift.stopAnimation();
        binding.icRoomSendGift.clear();
        binding.icRoomSendGift.clearAnimation();
        binding.freeView.handler.removeCallbacksAndMessages(null);
        binding.microContainer.setOnVideoSwitchRenderModeListener(null);
        binding.ltView.setOnSwitchGroupVisibilityListener(null);
        binding.roomRecommendView.release();

        renderModeListener = null;
        getDialogManager().release();
        dismissLianMicroDialog();

        // The static popup state is cleared only when it belongs to this room or roomUid is -1, so
        // destroying one room's view leaves a popup armed by another room's fragment running.
        long roomUid = this.roomUid;
        if (roomUid == -1 || roomUid == ScreenUtils.roomUid) {
            Handler handler = ScreenUtils.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            ScreenUtils.handler = null;
            ScreenUtils.fragmentRef = null;
        }
        super.onDestroyView();
    }

    /**
     * Wires view-level behavior after the superclass has found its views; the event observer and
     * the recommend view's lifecycle observer are tied to the view lifecycle owner, so they follow
     * the view rather than the fragment.
     */
    @Override
    public final void onFindViews() {
        super.onFindViews();
        binding.rechargeView.setEventPageSource("video_chat_single");
        new RoomEventObserver(getViewLifecycleOwner(), value -> {
            // The first frame: the bundle is rendered, the game box is wired and its info
            // requested, and then the first frame is logged.
            Bundle bundle = (Bundle) value;
            binding.microContainer.handleRenderBundle(bundle);
            binding.boxView.setPlayGameListener(this::showGameTreasureDialog);
            binding.boxView.getBoxInfo();
            logFirstFrame(new RoomEvent().setRenderBundle(bundle), false);
            // A bundle without KEY_UID gives uid 0, which is still stored as rendered.
            AvRoomDataManager.get().getMultiShowRenderStateMap().put(String.valueOf(bundle.getLong("KEY_UID", 0)), Boolean.TRUE);
            return null;
        }).observe(code -> {
            // The exit button's click reloads the room state, only for code 10001.
            if (((Integer) code).intValue() == 10001) {
                reloadRoomState();
            }
            return null;
        });

        binding.ltView.updateRoomAvatar(context, roomCover, true);
        // The report icon reports the room's owner.
        binding.ivReport.setOnClickListener(v -> showReportMenu(roomUid));

        ClientConfigure clientConfigure = ServiceLocator.getService(IUserCore.class).getClientConfigure();
        try {
            if (clientConfigure != null && clientConfigure.isCloseCamera()) {
                // The privacy call hint needs a config that closes the camera and shows the camera
                // button, and appears for the first three showings counted in DemoCache; each
                // showing raises the count. Tapping it starts a video call and hides it.
                if (DemoCache.getPrivacyCallTimes() < 3) {
                    if (clientConfigure.showCameraButton()) {
                        DemoCache.savePrivacyCallTimes(DemoCache.getPrivacyCallTimes() + 1);
                        binding.tvCallHint.setVisibility(View.VISIBLE);
                        binding.tvCallHint.setOnClickListener(v -> {
                            startVideoCall();
                            binding.tvCallHint.setVisibility(View.GONE);
                        });
                    }
                }
            }
            // Runs inside the same try as the hint, so an exception in the hint setup also skips
            // this animation.
            ViewAnimator.animate(new ViewAnimator(binding.ivGameMini), 4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.rootView.setNestedScrollingEnabled(true);

        // A tap on an interaction gift sends one of it to the room's owner, as one step of its own combo.
        binding.giftMenuView.setOnGiftMenuViewItemClickListener(giftInfo ->
                giftSelectorListener.sendGift(giftInfo, null, roomUid, 1, System.currentTimeMillis(), 1L, 1L, null));
        binding.ltView.setOnSwitchGroupVisibilityListener(this::onSwitchGroupVisibilityChanged);
        // 将推荐视图的生命周期观察者从旧的宿主转移到当前视图宿主
        RoomRecommendView recommendView = binding.roomRecommendView;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        LifecycleObserver observer = recommendView.lifecycleObserver;
        LifecycleOwner oldOwner = recommendView.lifecycleOwner;
        // The observer moves only when the owner changes, so repeated calls on the same view
        // lifecycle do not add it twice; after the view is recreated, the previous view lifecycle
        // stops holding it.
        if (oldOwner != viewLifecycleOwner) {
            if (oldOwner != null) {
                Lifecycle lifecycle = oldOwner.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.removeObserver(observer);
                }
            }
            recommendView.lifecycleOwner = viewLifecycleOwner;
            if (viewLifecycleOwner != null) {
                Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.addObserver(observer);
                }
            }
        }
    }

    /**
     * Null until onRoomInfoRefreshed; onRoomExtraChanged updates the bottom bar but does not
     * replace it.
     */
    public RoomExtraInfo roomExtraInfo;

    /**
     * 展示排名情况
     */
    @Override
    public final void onAnchorRankUpdated(AnchorRankInfo anchorRankInfo) {
        // Shows nothing for an empty title or rank -1. Example: rank 3 with title Weekly gives
        // "No.3 Weekly". The marquee repeats without end (-1), but a TextView marquee scrolls only
        // while focused, so focus is requested 2 s later on the shared delay handler.
        if (!anchorRankInfo.getTitle().isEmpty() && anchorRankInfo.getRank() != -1) {
            String rank = "No." + anchorRankInfo.getRank() + " " + anchorRankInfo.getTitle();
            binding.tvActrank.setText(rank);
            binding.tvActrank.setVisibility(View.VISIBLE);
            binding.tvActrank.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            binding.tvActrank.setMarqueeRepeatLimit(-1);
            AvRoomDataManager.get().getDelayHandler().postDelayed(() -> {
                // The fragment may be detached or its binding cleared before this runs.
                if (isAdded() && binding != null) {
                    binding.tvActrank.setFocusable(true);
                    binding.tvActrank.setFocusableInTouchMode(true);
                    binding.tvActrank.requestFocus();
                }
            }, 2000L);
            // A tap opens the rank's URL through jumpToTarget.
            binding.tvActrank.setOnClickListener(v -> jumpToTarget(null, anchorRankInfo.getUrl()));
        }
    }

    /**
     * The loading view's switch group came or went (RoomNavigatorImpl's case 5, written here): shown,
     * rooms to switch to are asked for, leaving out the stored filter ids and this room; hidden, the
     * recommend list stops counting and goes.
     */
    private void onSwitchGroupVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            if (getMvpPresenter() == null) {
                return;
            }

            RoomInfo roomInfo = RoomApiClient.currentRoomInfo();
            if (roomInfo == null) {
                return;
            }

            String filterIds = DemoCache.readRoomRecommendFilterIds();
            VideoRoomPresenter presenter = getMvpPresenter();
            long roomId = roomInfo.getRoomId();
            long uid = roomInfo.getUid();
            int roomType = roomInfo.getRoomType();
            BaseMvpModel model = presenter.model;
            // A failed recommendation request shows nothing; an answer goes to the room view.
            OnRetrofitCallback<RecommendRoomInfo> callback = new OnRetrofitCallback<RecommendRoomInfo>() {
                @Override
                public void onSuccess(RecommendRoomInfo recommendRoomInfo, String message) {
                    // The answer goes back through the presenter's view and is dropped if that
                    // view is gone or the answer is null.
                    if (presenter.getMvpView() != null && recommendRoomInfo != null) {
                        presenter.getMvpView().onRecommendRoom(recommendRoomInfo);
                    }
                }

                @Override
                public void onFail(int code, String message) {
                }
            };
            Map<String, String> params = model.getDefaultParams();

            params.put("roomId", String.valueOf(roomId));
            params.put("roomUid", String.valueOf(uid));
            params.put("roomType", String.valueOf(roomType));
            RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            if (currentRoomInfo != null) {
                long currentRoomId = currentRoomInfo.getRoomId();
                // Example: stored " 12, ,34" with current room 56 splits into " 12", " ", "34",
                // trims to "12", "", "34", loses the empty one, and filterId becomes "12,34,56".
                // toMutableSet keeps first-seen order and drops duplicates, and joinToString with
                // limit -1 joins them all. Without a current room no filterId is sent.
                Iterable<String> parts = StringsKt.split(filterIds != null ? filterIds : "", new String[]{","}, false, 0);
                ArrayList trimmedIds = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(parts, 10));

                for (String part : parts) {
                    trimmedIds.add(StringsKt.trim((CharSequence) part).toString());
                }

                ArrayList nonEmptyIds = new ArrayList<>();

                for (Object item : trimmedIds) {
                    String id = (String) item;
                    if (id.length() > 0) {
                        nonEmptyIds.add(item);
                    }
                }

                Set idSet = CollectionsKt.toMutableSet(nonEmptyIds);
                idSet.add(String.valueOf(currentRoomId));
                params.put("filterId", CollectionsKt.joinToString(idSet, ",", "", "", -1, "...", null));
            }

            RoomApiClient.getRoomService().getFallbackRecommendRooms(params).enqueue(callback);
        } else {
            RoomRecommendView recommendView = binding.roomRecommendView;
            recommendView.isCounting = false;
            recommendView.cancelCountdown();
            recommendView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the menu config, then, if the menu is visible and the guide flag is set, saves the
     * flag's new state and posts the guide until after layout. The save comes before the post, so
     * it stands even if the posted guide is skipped because the fragment went away.
     */
    @Override
    public final void onGiftMenuGot(GiftMenuConfigBean giftMenuConfigBean) {
        applyGiftMenuConfig(giftMenuConfigBean);
        if (binding.giftMenuView.getVisibility() == View.VISIBLE) {
            if (DemoCache.readShowInteractionGiftGuide()) {
                DemoCache.saveShowInteractionGiftGuideUn();
                binding.giftMenuView.post(() -> {
                    // The guide adds an overlay to the root view, so the fragment must still be
                    // attached and have a view.
                    if (isAdded() && getView() != null && binding != null) {
                        MyConstraintRootView rootView = binding.rootView;
                        GiftMenuView giftMenuView = binding.giftMenuView;
                        // The guide's answer: trying the menu opens the gift panel on its first gift.
                        Function1<Boolean, Unit> action = tried -> {
                            if (tried) {
                                showGiftPanel(roomUid, binding.giftMenuView.getFirstGiftId(), "manual", false);
                            }
                            return Unit.INSTANCE;
                        };
                        Context context = Objects.requireNonNull(rootView.getContext());
                        GiftMenuGuideView guideView = new GiftMenuGuideView(context, null, 0);
                        // The layout is inflated into the guide view itself, before bind looks up
                        // the buttons.
                        LayoutInflater.from(context).inflate(com.caltevio.mobile.R.layout.view_guide_video_gift_menu, guideView);
                        ViewGuideVideoGiftMenuBinding guideBinding = ViewGuideVideoGiftMenuBinding.bind(guideView);
                        guideView.binding = guideBinding;
                        ClickUtils.setOnClick(guideBinding != null ? guideBinding.primaryButton : null, v -> guideView.close(true));
                        ClickUtils.setOnClick(guideBinding != null ? guideBinding.secondaryButton : null, v -> guideView.close(false));
                        guideView.setBackgroundColor(Color.parseColor("#B0000000"));
                        // Clickable so taps on the dim backdrop stop here instead of reaching the
                        // room views beneath.
                        guideView.setClickable(true);
                        // MATCH_PARENT in both directions makes the guide cover the whole root
                        // view.
                        rootView.addView(guideView, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        guideView.show(giftMenuView, action);
                    }
                });
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.microContainer.resumeCapture();
    }

    /**
     * The link-mic dialog on screen, if any; set by onLianMicroStatus, read by event 41 in
     * onRoomEvent, cleared by dismissLianMicroDialog.
     */
    public BaseDialogFragment currentDialog;

    /**
     * 返回 true 标识消费了事件
     */
    @Override
    public final boolean interceptBackPressed() {
        // Consumes the press whenever the fragment is resumed: the gift panel closes first; else
        // an added game fragment is minimized unless the game web page is up; else the room-state
        // popup opens. When not resumed it returns false so the press goes on.
        if (!isResumed()) {
            return false;
        }
        if (binding.giftSelector.isPanelShowing()) {
            binding.giftSelector.hidePanel();
            return true;
        } else if (currentDialogFragment != null && currentDialogFragment.isAdded() && !gameWebShowing) {
            minimizeGameView();
            return true;
        } else {
            reloadRoomState();
            return true;
        }
    }

    /**
     * Dismisses and forgets the current link-mic dialog; a second call does nothing.
     */
    public final void dismissLianMicroDialog() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    @Override
    public final void refreshLianMicroView() {
        // No cached room info leaves the bottom bar unchanged.
        RoomInfo curRoomInfo = RoomApiClient.getRoomInfo();
        if (curRoomInfo == null) {
            return;
        }
        binding.bottomView.setupLianMicroView(stateListener);
    }


    /**
     * i is the end type that is logged; callers in this class pass 11, 12, 15 or -1. With no room
     * info, the data manager is released, the socket is told to leave by the id read first, and
     * the screen finishes without waiting for the answer; the static popup state is left alone on
     * this path. Otherwise MS mode is closed, the presenter's cache cleared, the screen finished
     * and any pending free-call popup cancelled.
     */
    public final void exitRoom(int i) {
        LogUtil.i("room_log-->IM", "exitRoom --> 观众退出普通视频房 endType " + i);
        RoomInfo curRoomInfo = RoomApiClient.getRoomInfo();
        if (curRoomInfo == null) {
            long roomUid = AvRoomDataManager.get().getRoomId();
            AvRoomDataManager.get().release();
            ReUsedSocketFactory.exitRoom(roomUid, new IMProCallBack() {
                @Override
                public void onSuccessPro(IMReportBean reportBean) {
                    LogUtil.i("room_log-->IM", "exitRoom --> socket exit answered");
                }

                @Override
                public void onError(int code, String message) {
                    LogUtil.i("room_log-->IM", "exitRoom --> socket exit failed " + code + " " + message);
                }
            });
            finish();
            LogUtil.i("room_log-->IM", "exitRoom --> 房间信息为空，直接退出房间");
            return;
        }
        if (AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
            exitMsMode();
        }
        getMvpPresenter().clearModelCache();
        finish();
        Handler handler = ScreenUtils.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ScreenUtils.handler = null;
        ScreenUtils.fragmentRef = null;
    }

    /**
     * Guards joinMsMode and exitMsMode so each acts only on a real switch.
     */
    public boolean inMsMode = false;

    /**
     * Does nothing during PK or when already joined. Otherwise it records the MS info, hides the
     * contribution count and loading view, pauses and hides the video, anchors the message list
     * below the MS container, and adds the MS child fragment under a fixed tag unless one is
     * already added.
     */
    public final void joinMsMode(RoomMSModeNoticeInfo linkMSRoomInfo) {
        if (AvRoomDataManager.get().hasMemberInPk()) {
            LogUtil.i("room_log-->IM", "joinMsMode --> ignore because already PK");
            return;
        }
        if (inMsMode) {
            LogUtil.i("room_log-->IM", "MS模式 joinMsMode --> ignore because already joined");
            return;
        }

        // inMsMode and the data manager switch are set before any view work, so even when the
        // isAdded check below returns early the mode counts as joined and exitMsMode will undo it.
        inMsMode = true;
        linkMsModeInfo = linkMSRoomInfo;
        AvRoomDataManager.get().startLinkMSMode(linkMsModeInfo);
        LogUtil.i("room_log-->IM", "观众开始进入MS模式");
        // The owner view at key -1 has its handler's pending work removed while the video is
        // hidden; exitMsMode restarts its timer.
        OwnerMicroView ownerMicroView = binding.microContainer.ownerMicroViews.get(-1);
        if (ownerMicroView != null) {
            Handler handler = ownerMicroView.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
        binding.tvContributeNum.setVisibility(View.GONE);
        binding.ivRoomBg.setBackgroundResource(com.caltevio.mobile.R.mipmap.ic_multi_show_room_background);
        // 隐藏加载层
        binding.ltView.setVisibility(View.GONE);
        // 隐藏视频流
        binding.microContainer.pauseCapture();
        binding.microContainer.setVisibility(View.INVISIBLE);
        View view = binding.messageView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams microLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
            microLayoutParams.height = 0;
            // 顶部约束改为msFragmentContainer
            microLayoutParams.topToBottom = com.caltevio.mobile.R.id.msFragmentContainer;
            // Height 0 in a ConstraintLayout is MATCH_CONSTRAINT, so the list fills the space
            // between its constraints, now starting 10 dp below msFragmentContainer.
            microLayoutParams.topMargin = getResources().getDimensionPixelSize(com.caltevio.mobile.R.dimen.dp_10);
            view.setLayoutParams(microLayoutParams);
        }
        if (!isAdded() || binding == null) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        Fragment ms = fm.findFragmentByTag("VideoLinkMsModeFragment");
        if (ms != null && ms.isAdded()) // 已经添加过了
        {
            return;
        }

        FragmentTransaction ft = fm.beginTransaction();
        VideoMsModeSlaveFragment msFragment = new VideoMsModeSlaveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("parent_type", 0);
        msFragment.setArguments(bundle);

        ft.replace(com.caltevio.mobile.R.id.msFragmentContainer, msFragment, "VideoLinkMsModeFragment");
        // commitAllowingStateLoss lets the switch happen after the state was saved, at the cost of
        // the change not being kept if that state is restored.
        ft.commitAllowingStateLoss();
        LogUtil.i("room_log-->IM", "观众开始进入MS模式成功");
        // Listeners of KEY_VIDEO_MS_MODE_CHANGE get true here and false from exitMsMode, the
        // latter only when a fragment was actually removed.
        FlowContext.send("KEY_VIDEO_MS_MODE_CHANGE", true);
    }

    public RoomMSModeNoticeInfo linkMsModeInfo;

    /**
     * Reverses joinMsMode only while inMsMode is set. All remote audio streams are muted, then the
     * stream for roomUid (cast to int) is unmuted, so the viewer hears that uid alone. The views
     * come back, the background is reloaded or falls back to a plain color, and the message list
     * regains its 280 dp height.
     */
    @Override
    public final void exitMsMode() {
        if (!inMsMode) {
            LogUtil.i("room_log-->IM", "MS模式 exitMSMode --> ignore because not in MS mode");
            return;
        }
        inMsMode = false;
        LogUtil.d("room_log-->IM", "观众开始退出MS模式");
        AvRoomDataManager.get().stopLinkMSMode();
        linkMsModeInfo = null;
        RtcEngineManager.get().muteAllRemoteAudioStreams(true);
        RtcEngineManager.get().muteRemoteAudioStream((int) roomUid, false);
        binding.tvContributeNum.setVisibility(View.VISIBLE);
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo != null) {
            BaseRoomDetailFragment.loadRoomBackground(roomInfo, binding.ivRoomBg);
        } else {
            binding.ivRoomBg.setBackgroundColor(ViewUtils.getColor(com.caltevio.mobile.R.color.video_micro_view_bg));
        }
        binding.ltView.setVisibility(View.VISIBLE);

        Context context = binding.ltView.getContext();
        binding.ltView.updateSwitchTransition(context, AvRoomDataManager.get().isRoomOwnerBackground());

        binding.microContainer.setVisibility(View.VISIBLE);

        View view = binding.messageView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams microLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
            microLayoutParams.height = getResources().getDimensionPixelSize(com.caltevio.mobile.R.dimen.dp_280);
            // -1 is ConstraintLayout.LayoutParams.UNSET, removing the link to msFragmentContainer.
            microLayoutParams.topToBottom = -1;
            microLayoutParams.topMargin = 0;
            view.setLayoutParams(microLayoutParams);
            VideoMicroView microContainer = binding.microContainer;
            SparseArray ownerMicroViews = microContainer.ownerMicroViews;
            // The owner view at -1 is rebuilt if missing; either way its timer restarts from a
            // cleared started flag.
            OwnerMicroView video = (OwnerMicroView) ownerMicroViews.get(-1);
            if (video == null) {
                microContainer.refreshOwnerView(-1);
                video = (OwnerMicroView) ownerMicroViews.get(-1);
                if (video != null) {
                    Handler handler = video.handler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    video.started = false;
                    video.stopTimer();
                    video.startTimer(true);
                }
            } else {
                video.started = false;
                video.stopTimer();
                video.startTimer(true);
            }
        }

        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            Fragment msFragment = fm.findFragmentByTag("VideoLinkMsModeFragment");
            // The lookup by container id backs up the tag lookup, so a fragment placed there
            // without the tag is removed as well.
            if (msFragment == null) {
                msFragment = fm.findFragmentById(com.caltevio.mobile.R.id.msFragmentContainer);
            }
            if (msFragment != null && msFragment.isAdded()) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(msFragment);
                ft.commitAllowingStateLoss();
                LogUtil.d("room_log-->IM", "观众开始退出MS模式成功");
                FlowContext.send("KEY_VIDEO_MS_MODE_CHANGE", false);
            }
        }
    }

    /**
     * Same price choice as startVideoCall for a given user, answered through callMultiTarget;
     * without a multiple price it makes the superclass call, which is not given userInfo. userInfo
     * must be non-null on the dialog path, since its avatar is read.
     */
    public final void startCallWithPrice(UserInfo userInfo) {
        if (roomExtraInfo != null && roomExtraInfo.getCallPrice() != null && roomExtraInfo.getCallPrice().getShowMultiple()) {
            CursorUtil.showCallPriceDialog(
                    context,
                    roomExtraInfo.getCallPrice().getCallDiamond(),
                    roomExtraInfo.getCallPrice().getCallMultipleDiamond(),
                    userInfo.getAvatar(),
                    isMultiple -> {
                        callMultiTarget(userInfo, isMultiple);
                        return Unit.INSTANCE;
                    }
            );
        } else {
            super.startVideoCall();
        }
    }

    @Override
    public final void onMuteStateChanged(Boolean mute) {
        binding.mivInfo.setAttention(mute);
    }

    @Override
    public final void showRoomFinishedPage() {
    }

    @Override
    public final FrameLayout getGameFrameLayout() {
        return binding.gameFrame;
    }

    @Override
    public final ImageView getGameImageView() {
        return binding.ivGameMini;
    }

    public final int getWholeMicStateDesc() {
        return 3;
    }

    /**
     * Same steps as the hidden branch of onSwitchGroupVisibilityChanged: stop counting, cancel the
     * countdown, hide the view.
     */
    public final void hideRecommendView() {
        RoomRecommendView view = binding.roomRecommendView;
        view.isCounting = false;
        view.cancelCountdown();
        view.setVisibility(View.GONE);
    }

    @Override
    public final MicroView getMicroView() {
        return binding.microContainer;
    }

    @Override
    public final AppCompatImageView getRoomActionButton() {
        return binding.ivClose;
    }

    @Override
    public final AppCompatImageView getSecondaryButton() {
        return binding.ivMission;
    }

    @Override
    public final DrawableTextView getGoldTextView() {
        return binding.tvContributeNum;
    }

    @Override
    public final MessageView getMessageView() {
        return binding.messageView;
    }

    @Override
    public final VideoOnlineMembersView getOnlineMembersView() {
        return binding.onlineView;
    }

    @Override
    public final RoomBannerViewPager getBannerViewPager() {
        return binding.icRoomBanner;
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
    public final PkPageDetailView getPkDetailView() {
        return binding.pkPageInfo;
    }

    @Override
    public final FreeChatView getFreeChatView() {
        return binding.freeView;
    }

    @Override
    public final HourRankView getHourRankView() {
        return binding.tvHour;
    }

    @Override
    public final GiftLazyView getGiftLazyView() {
        return binding.giftView;
    }

    @Override
    public final GiftComboTickView getGiftComboTickView() {
        return binding.giftComboTickView;
    }

    @Override
    public final ComingMsgView getSvgaView() {
        return binding.cmvMsg;
    }

    @Override
    public final LuckyPoundView getLuckyPoundView() {
        return binding.luckyPound;
    }

    @Override
    public final LuckyBagFloatView getLuckyBagFloatView() {
        return binding.luckyBag;
    }

    @Override
    public final GiftAutoSendCardView getGiftAutoSendCardView() {
        return binding.giftAutoSendCardView;
    }

    @Override
    public final RoomMissionUpdateView getMissionUpdateView() {
        return binding.roomMissionView;
    }

    @Override
    public final GameRewardNotifyView getGameRewardNotifyView() {
        return binding.gameNotify;
    }

    @Override
    public final GiftMenuView getGiftMenuView() {
        return binding.giftMenuView;
    }

    @Override
    public final MicroUserInfoView getMicroUserInfoView() {
        return binding.mivInfo;
    }

    @Override
    public final RoomMiniGiftView getMiniGiftView() {
        return binding.miniGiftView;
    }

    /**
     * Only onFunctionAction5 is overridden here; it leaves the room with end type 12.
     */
    @Override
    public final RoomFunctionClickHandler createDialogCallback() {
        return new RoomFunctionClickHandler(this) {
            @Override
            public void onFunctionAction5(RoomFunctionBean bean) {
                LogUtil.i("room_log-->IM", "exit room -- VideoRoomSlaveDetailFragment ROOM_QUIT");
                exitRoom(12);
            }
        };
    }

    @Override
    public final void onRecommendRoom(RecommendRoomInfo info) {
        // The switch hint on the loading view is updated whether or not the list below is shown.
        binding.ltView.updateAnchorSwitchHint(info.getLiveRoomState(), info.getRecentlyLiving());
        Fragment dialogFragment = this.currentDialogFragment;
        // Recommendations are shown only when no game fragment covers the room (or the game web
        // page is showing) and the game list dialog is not open.
        if (dialogFragment == null || !dialogFragment.isAdded() || gameWebShowing) {
            Dialog dialog = this.microphoneHelper;
            if (dialog == null || !dialog.isShowing()) {
                binding.roomRecommendView.setData(info);
            }
        }
    }

    /**
     * Unlike onRoomInfoRefreshed this does not store roomExtraInfo, so the price-based paths keep
     * reading the earlier value; just the box and price on the bottom bar change.
     */
    @Override
    public final void onRoomExtraChanged(RoomExtraInfo roomExtraInfo) {
        if (roomExtraInfo.getBox() != null) {
            binding.bottomView.setUpRoomBox(roomExtraInfo.getBox());
        }
        if (roomExtraInfo.getCallPrice() != null) {
            binding.bottomView.setPrice(roomExtraInfo.getCallPrice().getCallDiamond());
        }
    }

    @Override
    public final BottomBarView getBottomView() {
        return binding.bottomView;
    }

    @Override
    public final RoomStickerView getStickerView() {
        return binding.stickerView;
    }

    @Override
    public final void showFaceUnityDialog() {
        LiveRoomFaceUnityDialog liveRoomFaceUnityDialog = new LiveRoomFaceUnityDialog();
        showDialogFragment(liveRoomFaceUnityDialog);
    }

    /**
     * Room core event; passes "unknown" as the source where the gift button passes "manual".
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onShowGiftSelector() {
        sendRoomOwnerToast("unknown", false);
    }

    /**
     * Reads uid, frame type, render source and decode flag from the bundle, with defaults 0, 1, 1
     * and false; z controls only the logging. A frame from the room owner with frame type 2 and
     * render source 2 resets the enter transition and the loading view's avatar; a bundle without
     * KEY_FRAME_TYPE counts as type 1 and never does.
     */
    public final void logFirstFrame(RoomEvent roomEvent, boolean z) {
        BaseBundle renderBundle = roomEvent.getRenderBundle();
        long uid = renderBundle.getLong("KEY_UID", 0L);
        boolean roomOwner = AvRoomDataManager.get().isRoomOwner(uid);
        int frameType = renderBundle.getInt("KEY_FRAME_TYPE", 1);
        int renderResource = renderBundle.getInt("KEY_RENDER_RESOURCE", 1);
        boolean remoteDecoded = renderBundle.getBoolean("KEY_REMOTE_DECODED", false);
        if (z) {
            LogUtil.i("room_log-->IM",
                    new StringBuilder("parseFirstFrameEvent --> ").append(roomOwner ? "\u4e3b\u64ad" : "\u89c2\u4f17")
                    .append("(").append(uid).append(")").append(renderResource == 1 ? "\u672c\u5730" : "\u8fdc\u7a0b")
                    .append(frameType == 1 ? "\u97f3\u9891" : "\u89c6\u9891 decoded = " + remoteDecoded).toString());
        }
        if (AvRoomDataManager.get().isRoomOwner(uid) && frameType == 2 && renderResource == 2) {
            binding.enterTransitionView.setupEnterTransitionView(false);
            LoadTransitionView ltView = binding.ltView;
            Context context = this.context;
            LoadTransitionView.updateRoomAvatarDefaults(ltView, context, 4);
        }
    }

    /**
     * Connects space_top to the root's top with the status bar height as its margin, so views hung
     * from it start below the status bar.
     */
    @Override
    public final void findViews() {
        ConstraintSetBuilder constraintSet = new ConstraintSetBuilder();
        constraintSet.cloneFrom(binding.rootView);
        constraintSet.connectTop(com.caltevio.mobile.R.id.space_top, binding.rootView.getId(), ScreenMetricsUtil.getStatusBarHeight(context));
        constraintSet.applyTo(binding.rootView);
    }

    /**
     * Needs a live activity; a showing progress dialog is hidden first. It then needs room info
     * and the owner's user info from the presenter. The level is the owner's video room experience
     * level when gender is 1 and charm level otherwise; isRoomOwner tells the dialog whether uid
     * is the owner. An exception from show is printed and swallowed.
     */
    public final void showOuterTubeDialog(long uid) {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            LogUtil.d(TAG, "showProgressDialog ActivityInvalid");
            return;
        }
        if (getDialogManager().progressDialog.isShowing()) {
            getDialogManager().progressDialog.hide();
        }
        RoomInfo roomInfo = RoomApiClient.getRoomInfo();
        if (roomInfo != null) {
            UserInfo ownerInfo = getMvpPresenter().requestUserInfo(roomInfo.getUid(), false);
            if (ownerInfo != null) {
                int level = ownerInfo.getGender() == 1 ? ownerInfo.getVideoRoomExperLevel() : ownerInfo.getCharmLevel();
                boolean isRoomOwner = roomInfo.getUid() == uid;
                OutertubeViolationDialog dialog = new OutertubeViolationDialog(context,
                        getMvpPresenter().getOuterTubeLevel(), level, ownerInfo.getGender(), isRoomOwner, new RoomPenaltyCallback(this, uid));
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                try {
                    dialog.show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    // 截取视频画面与房间控件，保存为缓存目录下的jpg
    public final String captureScreenImage() {
        // Without PK, the first non-null owner view's capture is the base. With PK, a screen-wide
        // bitmap as tall as the micro container gets the PK background, then the two side captures
        // and visible PK children from index 3 on are drawn over it. Visible root children from
        // index 5 on are drawn last. Returns an empty string when there is no base, null when
        // writing fails, and the file path otherwise.
        boolean hasNoMemberInPk = AvRoomDataManager.get().hasNoMemberInPk();
        VideoSlaveRoomDetailBinding binding = this.binding;
        int i = 0;
        Bitmap bitmap;
        // The labeled block lets the owner-view loop leave with its bitmap; falling out of the
        // loop means no owner view was found, and bitmap becomes null.
        capture: {
            if (hasNoMemberInPk) {
                SparseArray ownerMicroViews = binding.microContainer.ownerMicroViews;
                for (int index = 0; index < ownerMicroViews.size(); index++) {
                    OwnerMicroView microView = (OwnerMicroView) ownerMicroViews.valueAt(index);
                    if (microView != null) {
                        bitmap = microView.captureBitmap();
                        break capture;
                    }
                }
                bitmap = null;
            } else {
                PkPageDetailView pkView = binding.pkPageInfo;
                SparseArray<OwnerMicroView> videoMicroViewSparseArray = binding.microContainer.getVideoMicroViewSparseArray();
                int measuredHeight = this.binding.microContainer.getMeasuredHeight();
                Context context = pkView.getContext();
                Drawable drawable = CollectionUtils.getDrawable(context, com.caltevio.mobile.R.mipmap.ic_room_pk_background);
                if (drawable == null) {
                    bitmap = null;
                } else {
                    bitmap = Bitmap.createBitmap(ScreenMetricsUtil.getScreenWidth(context), measuredHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
                if (bitmap != null) {
                    // With fewer than two PK video views the bare background is the base.
                    if (videoMicroViewSparseArray.size() > 1) {
                        LayoutWidgetPkPageDetailBinding pkBinding = pkView.getBinding();
                        PkDetailInfoView leftInfoView;
                        Bitmap leftBitmap;
                        if (pkBinding != null && (leftInfoView = pkBinding.detailInfoFirst) != null) {
                            leftBitmap = videoMicroViewSparseArray.get(-1).captureBitmap();
                            leftInfoView.drawChildren(leftBitmap);
                        } else {
                            leftBitmap = null;
                        }
                        LayoutWidgetPkPageDetailBinding pkBinding2 = pkView.getBinding();
                        PkDetailInfoView rightInfoView;
                        Bitmap rightBitmap;
                        if (pkBinding2 != null && (rightInfoView = pkBinding2.detailInfoSecond) != null) {
                            rightBitmap = videoMicroViewSparseArray.get(1).captureBitmap();
                            rightInfoView.drawChildren(rightBitmap);
                        } else {
                            rightBitmap = null;
                        }
                        // If the binding lacks either info view, that side's capture is null and
                        // the whole image is dropped.
                        if (leftBitmap == null || rightBitmap == null) {
                            bitmap = null;
                        } else {
                            Canvas canvas = new Canvas(bitmap);
                            Paint paint = new Paint();
                            int childCount = pkView.getChildCount();
                            for (int index = 0; index < childCount; index++) {
                                // Child 0 is not drawn; child 1 gets the left capture and child 2
                                // the right one at those children's positions, and children from
                                // index 3 draw themselves if visible.
                                if (index >= 3 && pkView.getChildAt(index).getVisibility() == View.VISIBLE) {
                                    pkView.getChildAt(index).setDrawingCacheEnabled(true);
                                    pkView.getChildAt(index).buildDrawingCache();
                                    // The canvas is moved to the child's position for its draw and
                                    // moved back, so later draws keep the base coordinates.
                                    canvas.translate(pkView.getChildAt(index).getX(), pkView.getChildAt(index).getY());
                                    pkView.getChildAt(index).draw(canvas);
                                    canvas.translate(-pkView.getChildAt(index).getX(), -pkView.getChildAt(index).getY());
                                    pkView.getChildAt(index).destroyDrawingCache();
                                } else if (index != 1) {
                                    if (index == 2) {
                                        canvas.drawBitmap(rightBitmap, pkView.getChildAt(index).getX(),
                                                pkView.getChildAt(index).getY(), paint);
                                    }
                                } else {
                                    canvas.drawBitmap(leftBitmap, pkView.getChildAt(index).getX(), pkView.getChildAt(index).getY(),
                                            paint);
                                }
                            }
                        }
                    }
                } else {
                    bitmap = null;
                }
            }
        }
        if (bitmap == null) {
            return "";
        }
        Canvas canvas = new Canvas(bitmap);
        // i was set to 0 at the top; root children 0 to 4 are skipped.
        for (; i < this.binding.rootView.getChildCount(); i++) {
            if (i >= 5 && this.binding.rootView.getChildAt(i).getVisibility() == View.VISIBLE) {
                this.binding.rootView.getChildAt(i).setDrawingCacheEnabled(true);
                this.binding.rootView.getChildAt(i).buildDrawingCache();
                canvas.translate(this.binding.rootView.getChildAt(i).getX(), this.binding.rootView.getChildAt(i).getY());
                this.binding.rootView.getChildAt(i).draw(canvas);
                canvas.translate(-this.binding.rootView.getChildAt(i).getX(), -this.binding.rootView.getChildAt(i).getY());
                this.binding.rootView.getChildAt(i).destroyDrawingCache();
            }
        }
        // The file name is fixed, so each capture replaces the previous one in the external cache
        // directory; an existing file is deleted before writing.
        String path = StringUtils.concat(new StringBuilder().append(this.context.getExternalCacheDir().toString()), File.separator,
                "screenImg.jpg");
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // JPEG at quality 40.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
            stream.flush();
        } catch (IOException e) {
            ErrorLogger.log(e);
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Set in createView and read by nearly every method here.
     */
    public VideoSlaveRoomDetailBinding binding;
}
