/*
 * Runs the audio chat room screen: it inflates the room layout into a view binding, answers the
 * room callbacks that its presenter and base class deliver (enter, entry extras, info updates,
 * leave, level up) and routes numbered room events to dialogs, banners and seat views. One shared
 * PK presenter is attached to each new view lifecycle in initiate. There it is anchored between
 * the mic seats and the message list and fed by a chat room event subscription, and onDestroyView
 * detaches it again. Patrol-admin penalties go from the violation dialog through onOuterTubeAction
 * and a confirmation dialog to presenter or model requests. The side recommend panel and the
 * singer gift panel are child fragments that are added, shown and removed here with commits that
 * tolerate state loss.
 */
package com.caltevio.mobile.room.avroom.fragment.audio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.library_utils.log.LogUtil;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.activity.RoomFinishedActivity;
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.recommend.RoomSideRecommendFragment;
import com.caltevio.mobile.room.avroom.widget.audiopk.AudioPkCountdownManager;
import com.caltevio.mobile.room.avroom.widget.audiopk.dialog.AudioMatchPKSuccessDialog;
import com.caltevio.mobile.room.avroom.widget.audiopk.dialog.AudioPKMatchingDialog;
import com.caltevio.mobile.room.avroom.widget.audiopk.dialog.AudioPKResultDialog;
import com.caltevio.mobile.room.avroom.widget.audiopk.dialog.AudioPkStartDialog;
import com.caltevio.mobile.room.avroom.widget.audiopk.dialog.HousePKInviteDialog;
import com.caltevio.mobile.room.avroom.widget.dialog.RoomTopicDetailDialog;
import com.caltevio.mobile.room.avroom.widget.dialog.SingerMemberDialog;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.avroom.widget.gift.RoomMiniGiftView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.micro.AudioMicroView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.GameRageProgressView;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.caltevio.mobile.room.dialog.GameRageFrenzyBonusDialog;
import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;
import com.caltevio.mobile.room.dialog.SingerGiftFragment;
import com.caltevio.mobile.room.dialog.hour.view.AudioRoomMasterRankView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.caltevio.mobile.room.viewmodel.RoomOperateViewModel;
import com.ruffian.library.widget.RTextView;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.AppGlobalVariable;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.home.GameRageInfo;
import com.pelridor.xchat_core.home.GameRageRankInfo;
import com.pelridor.xchat_core.home.GameRageWinPrizeInfo;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.im.custom.bean.RoomCoupleUpMicroAttachment;
import com.pelridor.xchat_core.im.custom.bean.WealthUpgradeAttachment;
import com.pelridor.xchat_core.im.room.IIMRoomCore;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.initial.UserMainConfig;
import com.pelridor.xchat_core.liveroom.im.AudioPKStatus;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.room.bean.ActivityRoomSingerInfo;
import com.pelridor.xchat_core.room.bean.RoomExtraInfo;
import com.pelridor.xchat_core.room.bean.RoomGameScoreInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;
import com.pelridor.xchat_core.room.bean.im.IMRoomLevelUpBean;
import com.pelridor.xchat_core.room.bean.level.RoomLevelConfigBean;
import com.pelridor.xchat_core.room.bean.pk.AudioPkInfo;
import com.pelridor.xchat_core.room.bean.pk.AudioPkInfoMapper;
import com.pelridor.xchat_core.room.bean.pk.PkResultInfo;
import com.pelridor.xchat_core.room.bean.pk.PkValueInfo;
import com.pelridor.xchat_core.statistic.FirebaseUtil;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.CpUserInfo;
import com.pelridor.xchat_core.user.bean.UserCpInfoMain;
import com.pelridor.xchat_core.user.bean.UserInfo;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;

import org.json.JSONObject;

import unnamed.AnimPlayerView;
import com.caltevio.mobile.room.dialog.GameRageFrenzyRankDialog;
import unnamed.AudioPkPresenter;
import unnamed.AudioRoomDetailBinding;
import com.caltevio.mobile.room.presenter.audio.AudioRoomDetailPresenter;
import unnamed.BottomBarView;
import unnamed.BundleCallback;
import unnamed.CollectionUtils;
import unnamed.ColorUtils;
import unnamed.ConstraintSetBuilder;
import unnamed.CoreEvent;
import unnamed.ActionTask;
import unnamed.DiamondImageSpan;
import unnamed.GlideImageLoader;
import unnamed.IAudioRoomDetailView;
import unnamed.LayoutChangeListener;
import com.caltevio.mobile.room.avroom.dialog.mic.MasterWaitUpMicListDialog;
import com.caltevio.mobile.room.avroom.dialog.mic.SlaveWaitUpMicListDialog;
import unnamed.AudioMicroViewBinding;
import unnamed.MicroView;
import unnamed.MiscHelper;
import unnamed.OnRageListener;
import unnamed.FailureUtils;
import unnamed.RequestResultCallback;
import unnamed.RoomView;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import unnamed.RoomApiClient;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import unnamed.RoomFunctionDialog;
import unnamed.RoomFunctionListener;
import com.caltevio.mobile.room.avroom.activity.RoomPersonalChatDialog;
import com.caltevio.mobile.room.avroom.activity.RoomSettingsActivity;
import com.caltevio.mobile.room.avroom.activity.RoomSettingsByAudienceActivity;
import com.caltevio.mobile.ui.me.setting.activity.FeedbackActivity;
import com.pelridor.xchat_core.room.bean.RoomFunctionBean;
import unnamed.RoomMicListener;
import unnamed.SafeJsonObject;
import unnamed.ScreenMetricsUtil;
import unnamed.ServiceLocator;
import unnamed.SilentCallback;
import unnamed.SingerGiftHost;
import unnamed.StringFormatUtils;
import unnamed.RoomNavigator;
import unnamed.TaggedItem;
import unnamed.ToastUtils;
import unnamed.ViewAnimator;
import androidx.core.content.ContextCompat;
import com.caltevio.mobile.base.activity.BaseActivity;

/**
 * 语聊房
 */
@CreatePresenter(AudioRoomDetailPresenter.class)
public class AudioRoomDetailFragment extends BaseRoomDetailFragment<IAudioRoomDetailView, AudioRoomDetailPresenter>
        implements IAudioRoomDetailView, SingerGiftHost {
    /**
     * View binding of fragment_audio_room_detail, set in createView and read by almost every
     * method. A few methods check it for null first, but the view getters and most event handlers
     * read it without a check.
     */
    public AudioRoomDetailBinding binding;

    /**
     * Rage animation player. The first onRageStart creates it and later starts reuse it; onRageEnd
     * dismisses it and sets it to null, and onDestroyView releases it.
     */
    public AnimPlayerView pendingTask;

    /**
     * Created on first use by penalty type 3 in onOuterTubeAction and kept for later avatar
     * resets.
     */
    public RoomOperateViewModel viewModel;

    /**
     * The singer member dialog opened from the modify button; the dialog's close callback sets
     * this back to null.
     */
    public SingerMemberDialog singerMemberDialog;

    /**
     * The single side recommend fragment that showSideRecommend reuses; removeSideRecommend sets
     * it to null, so the next show builds a fresh one.
     */
    public RoomSideRecommendFragment sideRecommendFragment;

    /**
     * The open battle invitation. Events 109, 111, 117 and 118 dismiss it and set it to null, and
     * 117 then opens a new one, so at most one is held here. onDestroyView only drops the
     * reference.
     */
    public HousePKInviteDialog housePkInviteDialog;

    /** Brings the PK view back a moment after a match succeeds (for everyone but the owner). */
    public final Runnable pkSuccessHideTask = this::resumeAudioPk;

    /**
     * Builds the room's more-actions popup. A patrol admin first gets the admin action, then every
     * user gets exit and minimize; the popup's dismiss entry uses the cancel text.
     */
    @Override
    public final void onAudioRoomExtra() {

        ArrayList<TaggedItem> operates = new ArrayList<>();

        if (getMvpPresenter().isOuterTube()) {

            // The admin action opens the violation dialog aimed at the room owner's uid held in
            // roomUid.
            operates.add(new TaggedItem(getString(R.string.admin_action), () -> showUserInfoDialog(roomUid)));
        }

        operates.add(new TaggedItem(getString(R.string.exit_the_room), exitListener));
        operates.add(new TaggedItem(getString(R.string.minimize_text), () -> {
            // The room stays on; the screen closes and the room goes on minimized.
            AvRoomDataManager.get().setMinimize(true);
            finish();
        }));
        getDialogManager().showCommonPopupDialog(getString(R.string.cancel), operates);
    }

    /**
     * Copies the current constraints of contentRoot, moves space_top down from the root's top by
     * the status bar height and writes the set back, so views tied to space_top start below the
     * status bar. Cloning first keeps every other constraint of the layout as it was.
     */
    @Override
    public final void findViews() {

        ConstraintSetBuilder set = new ConstraintSetBuilder();
        set.clone(binding.contentRoot);
        // 调整 space_top 距顶部的间距
        set.connectTop(R.id.space_top, binding.contentRoot.getId(), ScreenMetricsUtil.getStatusBarHeight(mContext));
        set.applyTo(binding.contentRoot);

    }

    /**
     * Sends one gift to everyone on a mic except the current user. giftId and num come from the
     * JSON string, and the uid list is built from the mic queue map. The model's sendGift is then
     * called once for the whole list. Example: seats hold users 10, 20 and the current user 30, so
     * uidList is [10, 20] and one request covers both.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void sendWinGiftAllMic(String jsonStr) {

        SparseArray<RoomQueueInfo> roomQueueInfoMap = AvRoomDataManager.get().getMicQueueMemberMap();
        // With nobody seated, a toast is shown and no request goes out. The same toast follows
        // below when the current user is the only one seated.
        if (roomQueueInfoMap.size() == 0) {

            ToastUtils.showToast(0, getString(R.string.no_people_on_mic));
            return;
        }

        ArrayList<Long> uidList = new ArrayList<>();
        // The map is read with valueAt(i), which is by index, so every mic key is visited,
        // including the owner's seat (-1).
        for (int i = 0; i < roomQueueInfoMap.size(); i++) {
            if (roomQueueInfoMap.valueAt(i) != null) {
                IMChatRoomMember imChatRoomMember = roomQueueInfoMap.valueAt(i).getChatRoomMember();
                if (imChatRoomMember != null) {
                    if (imChatRoomMember.getLongAccount() !=
                            ServiceLocator.ptr(IAuthCore.class).getCurrentUid()) {

                        uidList.add(imChatRoomMember.getLongAccount());
                    }
                }
            }
        }

        if (uidList.isEmpty()) {
            ToastUtils.showToast(0, getString(R.string.no_people_on_mic));
            return;
        }

        JSONObject jsonObject = SafeJsonObject.parse(jsonStr);

        // Both values stay -1 when the key is missing or is not an int, because each parse error
        // is swallowed; the request is then sent with -1.
        int num = -1;
        int giftId = -1;

        try {
            giftId = jsonObject.getInt("giftId");
        } catch (Exception e) {
        }

        try {
            num = jsonObject.getInt("num");
        } catch (Exception e) {
        }

        RoomPresenter mvpPresenter = getMvpPresenter();
        // The current time in milliseconds is passed as this send's unique value.
        long unique = System.currentTimeMillis();

        mvpPresenter.model.sendGift(giftId, 0L,
                uidList,
                num, unique, 1L, 1L,
                new RequestResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // No gift listener was given, so a sent gift is reported to nobody.
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // The presenter's view can be null once the screen is gone; a failure is
                        // then dropped without any message.
                        RoomView view = (RoomView) mvpPresenter.getMvpView();
                        if (view != null) {
                            // Codes 2103 and 8018 get their own dialogs; every other code shows
                            // the raw message.
                            if (code == 2103) {
                                view.onMicCountChanged(3);
                            } else if (code != 8018) {
                                view.toast(message);
                            } else {
                                view.onRoomClosed();
                            }
                        }
                    }
                });
    }

    /**
     * Opens the room tools dialog; without a current room nothing opens. The caller's role picks
     * selectedType and the listener routes each picked tool. loadFunctions is called after show,
     * so the list is filled into a dialog that is already on screen.
     */
    @Override
    public final void initViews() {
        RoomInfo roomInfo = RoomApiClient.currentRoomInfo();
        if (roomInfo == null) {
            return;
        }

        RoomFunctionDialog roomFunctionDialog = new RoomFunctionDialog(mContext);
        // 0 房主，1 管理员，2 其他
        if (AvRoomDataManager.get().isRoomOwner()) {
            roomFunctionDialog.selectedType = 0;
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            roomFunctionDialog.selectedType = 1;
        } else {
            roomFunctionDialog.selectedType = 2;
        }
        // The audio room's tools (types 0-2: private chat, settings, music, feedback, share); each goes where
        // the rooms' tool handling sends it. The music tool opens the room's music player box, as in the video rooms.
        roomFunctionDialog.listener = new RoomFunctionListener() {
            @Override
            public void onFunctionClick(RoomFunctionBean bean) {
                Context context = getContext();
                // A click that arrives after the fragment is detached, or on an item with no
                // function type, is ignored, so startActivity is never called on a missing
                // context.
                if (!isAdded() || context == null || bean.getFunctionType() == null) {
                    return;
                }
                switch (bean.getFunctionType()) {
                    case ROOM_PRIVATE_CHAT:
                        context.startActivity(new Intent(context, RoomPersonalChatDialog.class));
                        break;
                    case ROOM_SETTING:
                        // Neither owner nor admin: the audience's settings screen.
                        if (!AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isRoomAdmin()) {
                            context.startActivity(new Intent(context, RoomSettingsByAudienceActivity.class));
                        } else {
                            context.startActivity(new Intent(context, RoomSettingsActivity.class));
                        }
                        break;
                    case ROOM_PLAY_MUSIC:
                        // The inherited isMusicShowing flag is cleared before the music box opens.
                        isMusicShowing = false;
                        binding.musicView.showBox();
                        break;
                    case ROOM_FEEDBACK:
                        FeedbackActivity.start(context, 0);
                        break;
                    case ROOM_SHARE:
                        showShareRoomDialog();
                        break;
                    default:
                        break;
                }
            }
        };
        roomFunctionDialog.show();
        roomFunctionDialog.loadFunctions();
    }

    /**
     * Shows the side recommend panel inside the given container as a child fragment. The isAdd
     * flag marks a transaction still in flight: it is set before commit and cleared by
     * runOnCommit, or when commit throws IllegalStateException, so repeated calls while one is
     * pending do nothing. A container without an id (-1) or a manager whose state is saved is
     * skipped, because the transaction needs the container id.
     */
    public final void showSideRecommend(ViewGroup container) {
        if (!isActivityValid()) {
            return;
        }

        // The fragment is created once, with this fragment as its listener; later calls reuse the
        // same instance.
        RoomSideRecommendFragment recommendFragment = sideRecommendFragment;
        if (recommendFragment == null) {
            recommendFragment = new RoomSideRecommendFragment();
            recommendFragment.listener = this;
            sideRecommendFragment = recommendFragment;
        }

        // A final copy of the fragment, for the runOnCommit lambdas below.
        RoomSideRecommendFragment committed = recommendFragment;
        FragmentManager fragmentManager = getChildFragmentManager();
        if (container.getId() != -1 && !fragmentManager.isStateSaved() && !recommendFragment.isAdd) {
            recommendFragment.fragmentManager = fragmentManager;
            // First show: the fragment is added to the container under the tag
            // RoomSideRecommendFragment, with slide-in and slide-out animations.
            if (!recommendFragment.isAdded()) {
                recommendFragment.isAdd = true;
                try {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.room_side_recommend_in,
                            R.anim.room_side_recommend_out, 0, 0);
                    transaction.add(container.getId(), recommendFragment, "RoomSideRecommendFragment");
                    // Once committed the add is no longer pending.
                    transaction.runOnCommit(() -> committed.isAdd = false);
                    transaction.commitAllowingStateLoss();
                } catch (IllegalStateException e) {
                    recommendFragment.isAdd = false;
                }
            } else if (recommendFragment.isHidden()) {
                // Already added but hidden: the root goes back to translation X 0, the admin label
                // shows only for a patrol admin, and the fragment is shown with the slide-in
                // animation. An added fragment that is already visible matches neither branch, and
                // nothing happens.
                recommendFragment.fragmentManager = fragmentManager;
                recommendFragment.getBinding().getRoot().setTranslationX(0.0F);
                recommendFragment.getBinding().tvAdmin.setVisibility(
                        AvRoomDataManager.get().isOuterTube() ? View.VISIBLE : View.GONE);
                recommendFragment.isAdd = true;
                try {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.room_side_recommend_in, 0, 0, 0);
                    transaction.show(recommendFragment);
                    transaction.runOnCommit(() -> committed.isAdd = false);
                    transaction.commitAllowingStateLoss();
                } catch (IllegalStateException e) {
                    recommendFragment.isAdd = false;
                }
            }
        }
    }

    /**
     * Puts the singer gift panel into fl_singer_gift_container. If a fragment is already added
     * there, it only gets the gift sender again and the container is made visible. Otherwise a new
     * panel is created, given the sender, and replaces whatever the container holds, with bottom
     * slide animations. commitAllowingStateLoss lets the replace go through even after state is
     * saved.
     */
    public final void showSingerGiftFragment() {
        Fragment singerGiftFragment = getChildFragmentManager().findFragmentById(R.id.fl_singer_gift_container);
        if (singerGiftFragment != null && singerGiftFragment.isAdded()) {
            // One that the framework made again on restore has no sender until it is shown again.
            ((SingerGiftFragment) singerGiftFragment).setGiftSender(giftSelectorListener);
            binding.flSingerGiftContainer.setVisibility(View.VISIBLE);
            return;
        }
        binding.flSingerGiftContainer.setVisibility(View.VISIBLE);
        SingerGiftFragment giftFragment = new SingerGiftFragment();
        giftFragment.setGiftSender(giftSelectorListener);
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_bottom_out, 0, 0)
                .replace(R.id.fl_singer_gift_container, giftFragment, null)
                .commitAllowingStateLoss();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_audio_room_detail;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fragment_audio_room_detail, container, false);
        binding = AudioRoomDetailBinding.bind(contentView);
        return binding.rootLayout;
    }

    @Override
    public final void initiate() {
        super.initiate();

        binding.waitUpMicEnter.setOnClickListener(v -> {
            // The owner and admins manage the mic queue; everyone else joins or leaves it.
            if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
                showDialogFragment(new MasterWaitUpMicListDialog());
            } else {
                showDialogFragment(new SlaveWaitUpMicListDialog());
            }
        });

        // 检查语音权限
        boolean isRecordAudio = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        // The room's activity asks for it (BaseActivity.checkPermission), with the ask-again text.
        if (!isRecordAudio && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).checkPermission(null, R.string.ask_again, Manifest.permission.RECORD_AUDIO);
        }

        // The recharge view is tagged with the page source audio_room.
        binding.rechargeView.setEventPageSource("audio_room");

        // The rage listener shows the animation on contentRoot at start and tears it down at end.
        // onRageStart returns when the binding or context is gone; onRageEnd also clears the rage
        // info on the progress view.
        binding.gameRageProgressVie.setOnRageListener(new OnRageListener() {
            @Override
            public void onRageStart(GameRageInfo gameRageInfo) {
                if (binding == null || getContext() == null) {
                    return;
                }
                if (pendingTask == null) {
                    pendingTask = new AnimPlayerView(requireContext(), 0);
                }
                pendingTask.show(binding.contentRoot, gameRageInfo);
            }

            @Override
            public void onRageEnd() {
                if (pendingTask != null) {
                    pendingTask.dismiss();
                }
                pendingTask = null;
                binding.gameRageProgressVie.setGameRageInfo(null);
            }
        });
        // restorePending is true only when a PK info is stored at the time this view is built.
        // Further down it decides whether the stored PK is restored when nothing is queued.
        AudioPkPresenter.getInstance().restorePending = AvRoomDataManager.get().getAudioPkInfo() != null;

        // 绑定 PK 视图和当前视图生命周期
        AudioPkPresenter pkPresenter = AudioPkPresenter.getInstance();
        // The PK presenter is one shared instance, so the view pieces it holds from an earlier
        // view are swapped for this view's pieces here.
        AudioRoomDetailBinding viewBinding = binding;
        View messageView = viewBinding.messageView;
        ViewStub pkStub = viewBinding.pkViewStub;
        View microView = viewBinding.microContainer;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        LayoutChangeListener microLayoutListener = pkPresenter.bottomAnchorLayoutListener;
        LayoutChangeListener messageLayoutListener = pkPresenter.topAnchorLayoutListener;
        // A new view lifecycle: the presenter is reset, taken off the old owner's lifecycle, and
        // set to observe this one. The same owner: only the layout listeners on the old anchors
        // are removed, so the ones added below are not attached twice.
        if (pkPresenter.lifecycleOwner != viewLifecycleOwner) {
            pkPresenter.reset(false);
            LifecycleOwner oldOwner = pkPresenter.lifecycleOwner;
            if (oldOwner != null) {
                Lifecycle lifecycle = oldOwner.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.removeObserver(pkPresenter);
                }
            }
            pkPresenter.lifecycleOwner = viewLifecycleOwner;
            viewLifecycleOwner.getLifecycle().addObserver(pkPresenter);
        } else {
            View oldMessageView = pkPresenter.topAnchorView;
            if (oldMessageView != null) {
                oldMessageView.removeOnLayoutChangeListener(messageLayoutListener);
            }
            View oldMicroView = pkPresenter.bottomAnchorView;
            if (oldMicroView != null) {
                oldMicroView.removeOnLayoutChangeListener(microLayoutListener);
            }
        }
        // The PK banner sits between the mic seats (bottom anchor) and the message list (top
        // anchor), which it pushes down.
        pkPresenter.topAnchorView = messageView;
        pkPresenter.bottomAnchorView = microView;
        pkPresenter.pkViewStub = pkStub;
        // The message list's base top margin is recorded once per presenter, from the first
        // message view whose layout params carry margins. If the params have no margins,
        // initialized stays false and the next initiate tries again.
        if (!pkPresenter.initialized) {
            ViewGroup.LayoutParams layoutParams = messageView.getLayoutParams();
            ViewGroup.MarginLayoutParams params;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                params = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                params = null;
            }
            if (params != null) {
                pkPresenter.baseTopMargin = params.topMargin;
                pkPresenter.initialized = true;
            }
        }
        // Both layout listeners are attached, so a layout change of either anchor reaches the
        // presenter; the message list also gets the presenter's minimum height, read as a Number.
        messageView.addOnLayoutChangeListener(messageLayoutListener);
        messageView.setMinimumHeight(((Number) pkPresenter.messageMinHeight.getValue()).intValue());
        microView.addOnLayoutChangeListener(microLayoutListener);
        // Any subscription from an earlier view is disposed first, so only one subscription feeds
        // the presenter at a time.
        Disposable eventDisposable = pkPresenter.eventDisposable;
        if (eventDisposable != null) {
            eventDisposable.dispose();
        }
        Flowable chatRoomEventObservable = IMNetEaseManager.get().getChatRoomEventObservable();
        // A PK score push (its PK value) is merged into the stored PK info, and the banner shows the
        // new scores; with no PK stored there is nothing to update.
        pkPresenter.eventDisposable = chatRoomEventObservable.subscribe(event -> {
            PkValueInfo pkValueInfo = event instanceof RoomEvent ? ((RoomEvent) event).getPkValueInfo() : null;
            if (pkValueInfo != null) {
                AudioPkInfo merged = AudioPkInfoMapper.mergeScoreFromPkValueAndSave(pkValueInfo);
                if (merged != null) {
                    pkPresenter.bindPkInfo(merged, false);
                }
            }
        });
        // A PK queued on the presenter wins over the stored one and is used up: both pending
        // fields are cleared before it is shown, so it is shown once. Example: a pendingPkInfo
        // with pendingShow true is shown with animation, and the cache is not checked.
        AudioPkInfo pendingPkInfo = pkPresenter.pendingPkInfo;
        boolean pendingAnimate = pkPresenter.pendingShow;
        pkPresenter.pendingPkInfo = null;
        pkPresenter.pendingShow = false;
        if (pendingPkInfo != null) {
            pkPresenter.showPkInfoWhenLaidOut(pendingPkInfo, pendingAnimate);
        } else if (pkPresenter.restorePending) {
            // With nothing queued, the stored PK is restored only when restorePending was set
            // above. Its remaining seconds come from its duration: at zero or below, the stored
            // info is dropped; otherwise the banner is shown without animation.
            AudioPkInfo audioPkInfo = AvRoomDataManager.get().getAudioPkInfo();
            if (audioPkInfo != null) {
                // PK 已结束则清除缓存
                if (AudioPkInfoMapper.remainSecondsFromElapsed(audioPkInfo.getDurationSecond()) <= 0) {
                    AvRoomDataManager.get().setAudioPkInfo(null);
                } else {
                    pkPresenter.showPkInfoWhenLaidOut(audioPkInfo, false);
                }
            }
        }

        // The rage progress view is tied to the message list. bindAnchor runs only when the view's
        // layout is not locked, and the early return ends initiate there.
        GameRageProgressView rageProgressView = binding.gameRageProgressVie;
        MessageView rageMessageView = binding.messageView;
        rageProgressView.setAnchorView(rageMessageView);
        if (rageProgressView.getLayoutLocked()) {
            return;
        }
        rageProgressView.bindAnchor(rageMessageView);
    }

    /**
     * Refreshes the bottom bar and, on the UI thread, rebinds the seat area to the new room info;
     * without an activity, only the bottom bar is refreshed.
     */
    @Override
    public final void onRoomInfoUpdated(RoomInfo roomInfo) {
        refreshBottomView();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> binding.microContainer.bindRoomInfo(roomInfo));
        }
    }

    /**
     * After the base class handles entry, the seats are bound and the mic apply list is loaded for
     * the queue count. The topic dialog opens when entry was not muted and the room asks for its
     * notice to pop. The queue entry is visible for the owner and admins; for others it is hidden
     * when isOwnerOnMic is true. preCheckRoom runs last.
     */
    @Override
    public final void onRoomEnter(RoomInfo roomInfo, boolean mute) {
        super.onRoomEnter(roomInfo, mute);
        binding.microContainer.bindRoomInfo(roomInfo);
        AudioRoomDetailPresenter presenter = getMvpPresenter();
        presenter.loadMicroApplyList();
        if (!mute && roomInfo.isPopNotice()) {
            showDialogFragment(new RoomTopicDetailDialog());
        }

        if (!AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isRoomAdmin()) {
            if (AvRoomDataManager.get().isOwnerOnMic()) {
                binding.waitUpMicEnter.setVisibility(View.GONE);
            } else {
                binding.waitUpMicEnter.setVisibility(View.VISIBLE);
            }
        } else {
            binding.waitUpMicEnter.setVisibility(View.VISIBLE);
        }
        getMvpPresenter().preCheckRoom();
    }

    /**
     * Requests the entry extras for the current room; without a current room nothing is sent.
     */
    @Override
    public final void onRoomEnterExtra() {
        RoomInfo roomInfo = RoomApiClient.currentRoomInfo();
        if (roomInfo == null) return;

        RoomPresenter mvpPresenter = getMvpPresenter();
        // The room's entry extras (room/entry/extra, RoomApiClient.enterRoom), with the page the
        // user came from as the enter type; the answer updates the room's extra views.
        mvpPresenter.model.enterRoom(roomInfo.getRoomId(), roomInfo.getUid(),
                roomInfo.getRoomType(), roomInfo.getStartFromPage(),
                new OnRetrofitCallback<RoomExtraInfo>() {
                    @Override
                    public void onSuccess(RoomExtraInfo extra, String message) {
                        // A null answer, or one that arrives after the fragment is detached, is
                        // dropped.
                        if (extra != null && isAdded()) {
                            onRoomExtraUpdated(extra);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        LogUtil.i(TAG, "room extra fail: " + code + " " + message);
                    }
                });
    }

    /**
     * Applies the entry extras to the screen: the game entry, the rage state, the gift task, the
     * game rank, the hour rank and any running PK.
     */
    @Override
    public final void onRoomExtraUpdated(RoomExtraInfo extra) {
        // The game icon and jump happen only when the voice game flag is on and a jump URL is
        // present; the same test decides the game rank's visibility below.
        if (extra.isVoiceShowGame() && !TextUtils.isEmpty(extra.getGameJumpUrl())) {

            setGameIcon(0, extra.getGameIconUrl());
            jumpToTarget(null, extra.getGameJumpUrl());
        }

        // The progress view gets the frenzy info as it is. The message list shows the rage banner
        // only when that info has status 1; any other status, or no info, hides it.
        binding.gameRageProgressVie.setGameRageInfo(extra.getDiamondFrenzyInfo());

        MessageView messageView = binding.messageView;
        GameRageInfo frenzyInfo = extra.getDiamondFrenzyInfo();
        if (frenzyInfo != null && frenzyInfo.getStatus() == 1) {

            messageView.showGameRage(true, extra.getDiamondFrenzyInfo());
        } else {
            messageView.showGameRage(false, null);
        }

        binding.audioRoomTaskView.setData(extra.getPartyRoomGiftTask());

        binding.microContainer.setGameRankVisible(extra.isVoiceShowGame() && !TextUtils.isEmpty(extra.getGameJumpUrl()));
        binding.microContainer.setGameRank(extra.getGameInDiamond());

        long roomHourRank = extra.getRoomHourRank();
        AudioMicroView audioMicroView = binding.microContainer;
        boolean officialActivityRoom = AvRoomDataManager.get().isOfficialActivityRoom();
        AudioMicroViewBinding header = audioMicroView.getBinding();
        // 官方活动房隐藏小时榜
        if (officialActivityRoom) {
            header.masterRankView.setVisibility(View.GONE);
            View officialView = header.officeRankView;
            if (officialView.getVisibility() == View.GONE) {
                officialView.setVisibility(View.VISIBLE);
            }
        } else {
            // Other rooms hide the official rank and show the hour rank taken from the extras.
            header.officeRankView.setVisibility(View.GONE);
            ((AudioRoomMasterRankView) header.masterRankView).showRank(roomHourRank);
        }

        // A PK reported as running is stored, the status is set to STARTING, and the banner is
        // shown with animation once laid out. STARTING also blocks leaving in onRoomLeaveExtra.
        AudioPkInfo audioPkInfo = extra.getPkInfo();
        if (audioPkInfo != null && audioPkInfo.isInPk()) {
            AvRoomDataManager.get().setAudioPkInfo(audioPkInfo);
            AvRoomDataManager.get().setAudioPkStatus(AudioPKStatus.STARTING);
            AudioPkPresenter.getInstance().showPkInfoWhenLaidOut(audioPkInfo, true);
        }
    }

    /**
     * The mute flag is passed unchanged to the seat area's setFollowStatus.
     */
    @Override
    public final void onMuteStateChanged(Boolean isMute) {
        binding.microContainer.setFollowStatus(isMute);
    }

    /**
     * Removes the side recommend panel with the slide-out animation. The removal is committed only
     * when the fragment is added and the manager's state is not saved. Nothing happens when no
     * panel exists or the activity is going away.
     */
    public final void removeSideRecommend() {
        if (sideRecommendFragment != null && isActivityValid()) {
            RoomSideRecommendFragment recommendFragment = sideRecommendFragment;
            FragmentManager fragmentManager = getChildFragmentManager();
            if (recommendFragment.isAdded() && !fragmentManager.isStateSaved()) {
                recommendFragment.isAdd = false;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(0, R.anim.room_side_recommend_out, 0, 0);
                transaction.remove(recommendFragment);
                transaction.commitAllowingStateLoss();
            }
            // The reference is dropped even when no removal was committed, so the next call to
            // showSideRecommend builds a new fragment.
            sideRecommendFragment = null;
        }
    }

    /**
     * Adds this screen's listeners after the base class. The seat area gets this fragment, the
     * report view reloads room info for the current room's uid, and the mini game icon starts its
     * animation. The singer modify button opens the member list, and the send-gift area opens the
     * gift flow.
     */
    @Override
    public final void onSetListener() {
        super.onSetListener();

        binding.microContainer.attachFragment(this);

        binding.microContainer.getReportView().setOnClickListener(v -> {
            RoomInfo currentRoom = RoomApiClient.currentRoomInfo();
            if (currentRoom != null) {
                getMvpPresenter().loadRoomInfo(currentRoom.getUid());
            }
        });

        ViewAnimator.play(new ViewAnimator(binding.ivGameMini), 4);

        binding.tvSingerRoomModify.setOnClickListener(v -> {
            RoomInfo currentRoom = RoomApiClient.currentRoomInfo();
            if (currentRoom != null) {
                long roomId = currentRoom.getRoomId();
                // The fragment keeps the dialog it showed.
                singerMemberDialog = new SingerMemberDialog(mContext, roomId, false, () -> {
                    // Back from the list: the fragment lets go of the dialog it showed.
                    singerMemberDialog = null;
                    return Unit.INSTANCE;
                });
                // The dialog is shown in the child fragment manager with an empty tag.
                singerMemberDialog.show(getChildFragmentManager(), "");
            }
        });

        // The gift button opens the gift panel as the bottom bar's does.
        binding.clSendGift.setOnClickListener(v -> {
            // The game view is hidden before sendRoomOwnerToast runs with source manual and false.
            hideGameView();
            sendRoomOwnerToast("manual", false);
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The room's activity entries (the banner onActionDialogs fills) are asked for again.
        getMvpPresenter().loadActivityDialogs();
    }

    /** A tap on the owner's info in the seat area opens the owner's card, as the video rooms' owner bar does. */
    public final void showOwnerPanel() {
        RoomInfo roomInfo = RoomApiClient.currentRoomInfo();
        if (roomInfo != null) {
            showUserInfo(roomInfo.getUid());
        }
    }

    /**
     * Opens the violation dialog for a patrol admin acting on uid. Nothing opens when the fragment
     * is not attached, no room is current, or the presenter returns no info for the room's uid. A
     * showing progress dialog is hidden first.
     */
    public final void showUserInfoDialog(long uid) {
        if (isNotAttached()) {
            LogUtil.d(TAG, "showProgressDialog ActivityInvalid");
            return;
        }
        if (getDialogManager().progressDialog.isShowing()) {
            getDialogManager().progressDialog.hide();
        }
        RoomInfo roomInfo = RoomApiClient.currentRoomInfo();
        if (roomInfo == null) return;

        UserInfo userInfo = getMvpPresenter().requestUserInfo(roomInfo.getUid(), false);
        if (userInfo == null) return;
        // The level handed to the dialog comes from the room owner's info: gender 1 uses the video
        // room experience level, and any other gender uses the charm level.
        int userLevel = userInfo.getGender() == 1 ? userInfo.getVideoRoomExperLevel() : userInfo.getCharmLevel();
        // isRoomOwner is true when uid is the room's uid. For example, room uid 500 with uid 500
        // gives true, and uid 501 gives false.
        boolean isRoomOwner = roomInfo.getUid() == uid;
        OutertubeViolationDialog outertubeViolationDialog = new OutertubeViolationDialog(mContext,
                getMvpPresenter().getOuterTubeLevel(), userLevel, userInfo.getGender(), isRoomOwner,
                (BundleCallback) bundle -> onOuterTubeAction(bundle, uid, roomInfo));
        outertubeViolationDialog.setCancelable(true);
        outertubeViolationDialog.setCanceledOnTouchOutside(true);
        // A failing show is only printed, and the dialog then stays unseen.
        try {
            outertubeViolationDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The patrol admin's penalty on the room, as the violation dialog picked it: 1 warns the room,
     * 2 blocks it for the picked time, 3 resets the avatar, 4 kicks the anchor out, 5 blocks it
     * with a screenshot of the room as proof. Each asks for a confirmation first.
     */
    public final void onOuterTubeAction(Bundle bundle, long uid, RoomInfo roomInfo) {
        // The reason text is sent with every penalty; for type 2 it travels as the third argument
        // of confirmBlockAnchor.
        String reason = bundle.getString("REASON_FOR_VIOLATION");
        // Both server answers close the progress and show the server's message.
        OnRetrofitCallback<Object> answer = new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object response, String message) {
                dismissDialog();
                toast(message);
            }

            @Override
            public void onFail(int code, String message) {
                dismissDialog();
                toast(message);
            }
        };
        switch (bundle.getInt("PENALTY_TYPE")) {
            case 1:
                getDialogManager().showOkCancelDialog(getString(R.string.outer_warn_anchor), true,
                        (ActionTask) () -> getMvpPresenter().model.closeRoomWithReason(roomInfo.getRoomId(), reason, answer));
                break;
            case 2:
                // PENALTY_TIME 1 to 4 blocks for 1, 3 or 7 days or for good (-1); 5 for 3 hours.
                switch (bundle.getInt("PENALTY_TIME")) {
                    case 1: confirmBlockAnchor(1, 0, reason); break;
                    case 2: confirmBlockAnchor(3, 0, reason); break;
                    case 3: confirmBlockAnchor(7, 0, reason); break;
                    case 4: confirmBlockAnchor(-1, 0, reason); break;
                    case 5: confirmBlockAnchor(0, 3, reason); break;
                    // Any other PENALTY_TIME shows no dialog and sends nothing.
                    default: break;
                }
                break;
            case 3:
                // viewModel is created the first time it is needed.
                if (viewModel == null) {
                    viewModel = new RoomOperateViewModel();
                }
                // On confirm, the dialog manager's dialog is closed first. The avatar reset then
                // runs with uid, the inherited roomType and the reason, and its callback closes
                // the progress.
                getDialogManager().showOkCancelDialog(getString(R.string.outer_reset_anchor_avatar), true, (ActionTask) () -> {
                    getDialogManager().dismissDialog();
                    viewModel.resetAvatarWithReason(uid, roomType, reason, () -> {
                        dismissDialog();
                        return Unit.INSTANCE;
                    });
                });
                break;
            case 4:
                getDialogManager().showOkCancelDialog(getString(R.string.outer_kick_out_anchor), true,
                        (ActionTask) () -> getMvpPresenter().model.reportRoom(roomInfo.getRoomId(), reason, answer));
                break;
            case 5: {
                // The penalty time is read now, but captureScreenshot runs only when the
                // confirmation fires. A null path from a failed save is passed on as it is.
                int penaltyTime = bundle.getInt("PENALTY_TIME");
                getDialogManager().showOkCancelDialog(getString(R.string.outer_block_anchor), true,
                        (ActionTask) () -> getMvpPresenter().submitAndUploadBlockFile(roomInfo.getRoomId(), penaltyTime,
                                uid, reason, captureScreenshot()));
                break;
            }
            default:
                break;
        }
    }

    /**
     * A seat's member (the owner's seat, -1, stands for the owner even while empty) opens their card, the user's own
     * seat his menu; a free seat opens the mic queue.
     */
    @Override
    public final RoomMicListener getMicroItemClickListener() {
        return new RoomMicListener() {
            @Override
            public void onMicMemberChanged(IMChatRoomMember member, int index) {
                // A null member on index -1 becomes the owner's default member info, and a null
                // member on any other index is ignored.
                if (member == null && index == -1) {
                    member = AvRoomDataManager.get().getRoomOwnerDefaultMemberInfo();
                }
                if (member != null) {
                    // AudioRoomDetailFragment.this targets the fragment's own onMemberClick, not
                    // this listener's, so this path skips the own-seat menu below.
                    AudioRoomDetailFragment.this.onMemberClick(member);
                }
            }

            @Override
            public void onMemberClick(IMChatRoomMember member) {
                // his own seat: his card or leaving the seat, as the video room's own seat offers them
                if (getMvpPresenter().isMyself(member.getAccount())) {
                    ArrayList<TaggedItem> items = new ArrayList<>();
                    // See data calls the fragment's onMemberClick for the user's own card; the
                    // second item is the shared leave-mic entry.
                    items.add(new TaggedItem(getString(R.string.see_data), () -> AudioRoomDetailFragment.this.onMemberClick(member)));
                    items.add(RoomNavigator.createLeaveMicItem());
                    getDialogManager().showCommonPopupDialog(getString(R.string.cancel), items);
                    return;
                }
                AudioRoomDetailFragment.this.onMemberClick(member);
            }

            // A free seat runs the queue entry's click listener set in initiate, so the owner or
            // an admin gets the master queue list and anyone else gets the slave one.
            @Override
            public void onMicSeatClick(int position) {
                // a free seat: the mic queue, as its entry opens it
                binding.waitUpMicEnter.callOnClick();
            }
        };
    }

    /**
     * Adds a red admin action to the report menu that the caller builds, when the logged-in user
     * is a patrol admin and uid is not the room owner. Picking it opens the violation dialog for
     * uid.
     */
    @Override
    public final void showUserReportMenu(long uid, ArrayList<TaggedItem> menuItems) {
        UserInfo loginUserInfo = ServiceLocator.ptr(IUserCore.class).getCacheLoginUserInfo();
        if (loginUserInfo != null && loginUserInfo.isOuterTube() && !AvRoomDataManager.get().isRoomOwner(uid)) {
            menuItems.add(new TaggedItem(
                    ColorUtils.getColor(mContext, R.color.color_D8281F),
                    getString(R.string.admin_action),
                    () -> showUserInfoDialog(uid)
            ));
        }
    }

    /**
     * Decides what the back key does, in this order. With no binding it stays unhandled; otherwise
     * an open dialog fragment with no game web showing is minimized, then an added side panel is
     * removed. A user who is neither owner nor patrol admin gets the side panel, and the rest
     * trigger the bottom bar's close action. Every path past the first returns true. Once the
     * panel has been added, a plain audience member's presses alternate between showing and
     * removing it.
     */
    @Override
    public final boolean interceptBackPressed() {
        if (binding == null) {
            return false;
        }
        Fragment dialogFragment = currentDialogFragment;
        if (dialogFragment != null && dialogFragment.isAdded() && !gameWebShowing) {
            minimizeGameView();
            return true;
        }
        Fragment recommendFragment = sideRecommendFragment;
        if (recommendFragment != null && recommendFragment.isAdded()) {
            removeSideRecommend();
            return true;
        }

        if (!AvRoomDataManager.get().isRoomOwner() && !getMvpPresenter().isOuterTube()) {
            showSideRecommend(binding.fragmentContainer);
            return true;
        }

        BottomBarView bottomBarView = getBottomView();
        if (bottomBarView != null && bottomBarView.getBottomViewListenerWrapper() != null) {
            bottomBarView.getBottomViewListenerWrapper().onCloseClick();
        }
        return true;
    }

    /**
     * Routes a room event by its event code after the base class has seen it; codes not listed
     * fall through the switch with no effect.
     */
    @Override
    public final void onRoomEvent(RoomEvent roomEvent) {
        super.onRoomEvent(roomEvent);
        if (roomEvent == null || getMvpPresenter() == null) return;
        switch (roomEvent.getEvent()) {
            case 2: {
                // Event 2 for the owner: a one-button dialog with the server's reason, where
                // confirming exits the room and closes the screen. The return keeps the owner away
                // from the toast and finish below.
                if (AvRoomDataManager.get().isRoomOwner()) {
                    EasyAlertDialogHelper.showOneButtonDiolag(mContext, null, roomEvent.getReason_msg(),
                            getString(R.string.confirm), false, v -> {
                                // The server closed the room: confirming leaves it.
                                AvRoomDataManager.get().exitRoom();
                                finish();
                            });
                    return;
                }
                // Other users leave at once, with the reason shown as a toast; reason 5 also opens
                // RoomFinishedActivity with the room uid and type first.
                if (roomEvent.getReason_no() == 5) {
                    Context context = mContext;
                    Intent intent = new Intent(context, RoomFinishedActivity.class);
                    intent.putExtra("ROOM_UID", roomUid);
                    intent.putExtra("ROOM_TYPE", roomType);
                    context.startActivity(intent);
                }
                ToastUtils.showToast(0, roomEvent.getReason_msg());
                finish();
                break;
            }
            case 9: {
                // Event 9: when the current user took a seat, and it was not a seat switch, the
                // user's CPs who are already seated are named in a couple-up-mic message. Then the
                // current user's mic position is reported.
                AudioRoomDetailPresenter mvpPresenter = getMvpPresenter();
                String account = roomEvent.getAccount();
                boolean switchMicroPosState = roomEvent.getSwitchMicroPosState();
                RoomInfo roomInfo = RoomApiClient.currentRoomInfo();
                if (roomInfo != null) {
                    // 自己上麦时检查麦上的 CP 并发送情侣上麦消息
                    if (mvpPresenter.isMyself(account) && !switchMicroPosState) {
                        UserInfo currentUserInfo = mvpPresenter.getCurrentUserInfo();
                        if (currentUserInfo == null || !CollectionUtils.isNotEmpty(currentUserInfo.getCpList())) {
                            LogUtil.d("checkCoupleUpMicro", "currentUserInfo is null.");
                        } else {
                            ArrayList<String> targetAvatars = new ArrayList<>(0);
                            ArrayList<Integer> cpGrades = new ArrayList<>(0);
                            SparseArray<RoomQueueInfo> micQueueMemberMap = AvRoomDataManager.get()
                                    .getMicQueueMemberMap();
                            ArrayList<String> targetUids = null;
                            ArrayList<String> targetNicks = null;
                            // The smaller side is walked. With more CPs than mic entries, the mic
                            // positions are walked and seated members in the CP list are kept;
                            // otherwise each CP uid is looked up by account. Example: 5 CPs and 3
                            // entries walk the 3 positions, while 2 CPs and 9 entries look up the
                            // 2 uids.
                            if (currentUserInfo.getCpList().size() > micQueueMemberMap.size()) {
                                int size = micQueueMemberMap.size();
                                for (int i = 0; i < size; i++) {
                                    int micPosition = AvRoomDataManager.get().getMicPositionByMicroViewPosition(i);
                                    RoomQueueInfo queueInfo = AvRoomDataManager.get()
                                            .getRoomQueueMemberInfoByMicPosition(micPosition);
                                    IMChatRoomMember chatRoomMember = queueInfo != null ? queueInfo.mChatRoomMember : null;
                                    if (chatRoomMember == null) {
                                        LogUtil.d("checkCoupleUpMicro",
                                                "do checkCoupleUpMicro -- roomQueueInfo mChatRoomMember  is null or empty.");
                                    } else if (currentUserInfo.getCpList().contains(chatRoomMember.getAccount())) {
                                        if (targetUids == null) {
                                            targetUids = new ArrayList<>(0);
                                        }
                                        if (targetNicks == null) {
                                            targetNicks = new ArrayList<>(0);
                                        }
                                        targetUids.add(chatRoomMember.getAccount());
                                        targetNicks.add(chatRoomMember.getNick());
                                        targetAvatars.add(chatRoomMember.getAvatar());
                                        UserCpInfoMain userCpInfoVO = currentUserInfo.getUserCpInfoVO();
                                        CpUserInfo myUserVO;
                                        Map<String, Integer> cpGradeMap;
                                        Integer grade;
                                        int gradeValue;
                                        // The grade comes from the user's CP grade map, keyed by
                                        // the partner's account; a missing link anywhere in the
                                        // chain gives 0. The four lists grow together, so their
                                        // indexes match.
                                        if (userCpInfoVO != null
                                                && (myUserVO = userCpInfoVO.getMyUserVO()) != null
                                                && (cpGradeMap = myUserVO.getCpGradeMap()) != null
                                                && (grade = cpGradeMap.get(chatRoomMember.getAccount())) != null) {
                                            gradeValue = grade;
                                        } else {
                                            gradeValue = 0;
                                        }
                                        cpGrades.add(gradeValue);
                                    } else {
                                        LogUtil.d("checkCoupleUpMicro",
                                                "do checkCoupleUpMicro -- is not my couple : "
                                                        + chatRoomMember.getAccount());
                                    }
                                }
                            } else {
                                for (String cpUid : currentUserInfo.getCpList()) {
                                    if (StringFormatUtils.isEmpty(cpUid)) {
                                        LogUtil.d("checkCoupleUpMicro",
                                                "do checkCoupleUpMicro -- cpUid is null or empty.");
                                        continue;
                                    }
                                    RoomQueueInfo queueInfo = AvRoomDataManager.get()
                                            .getRoomQueueMemberInfoByAccount(cpUid);
                                    IMChatRoomMember chatRoomMember = queueInfo != null ? queueInfo.mChatRoomMember : null;
                                    if (chatRoomMember == null) {
                                        LogUtil.d("checkCoupleUpMicro",
                                                "do checkCoupleUpMicro -- roomQueueInfo mChatRoomMember  is null or empty.");
                                        continue;
                                    }
                                    if (targetUids == null) {
                                        targetUids = new ArrayList<>(0);
                                    }
                                    if (targetNicks == null) {
                                        targetNicks = new ArrayList<>(0);
                                    }
                                    targetUids.add(chatRoomMember.getAccount());
                                    targetNicks.add(chatRoomMember.getNick());
                                    targetAvatars.add(chatRoomMember.getAvatar());
                                    UserCpInfoMain userCpInfoVO = currentUserInfo.getUserCpInfoVO();
                                    CpUserInfo myUserVO;
                                    Map<String, Integer> cpGradeMap;
                                    Integer grade;
                                    int gradeValue;
                                    if (userCpInfoVO != null && (myUserVO = userCpInfoVO.getMyUserVO()) != null
                                            && (cpGradeMap = myUserVO.getCpGradeMap()) != null
                                            && (grade = cpGradeMap.get(chatRoomMember.getAccount())) != null) {
                                        gradeValue = grade;
                                    } else {
                                        gradeValue = 0;
                                    }
                                    cpGrades.add(gradeValue);
                                }
                            }
                            // The message goes out only when at least one seated CP was found. It
                            // carries the member from getOwnerMember, the user's own nick, uid and
                            // avatar, and the CP lists.
                            if (targetUids != null && !targetUids.isEmpty() && targetNicks != null && !targetNicks.isEmpty()) {
                                ChatRoomMessage message = new ChatRoomMessage();
                                message.setRoomId(String.valueOf(roomInfo.getRoomId()));
                                message.setImChatRoomMember(AvRoomDataManager.get().getOwnerMember());
                                RoomCoupleUpMicroAttachment attachment = new RoomCoupleUpMicroAttachment(37, 1);
                                attachment.setOwnerNick(currentUserInfo.getNick());
                                attachment.setOwnerUid(String.valueOf(currentUserInfo.getUid()));
                                attachment.setOwnerAvatar(currentUserInfo.getAvatar());
                                attachment.setTargetUids(targetUids);
                                attachment.setTargetNicks(targetNicks);
                                attachment.setCpGradles(cpGrades);
                                attachment.setTargetAvatars(targetAvatars);
                                // The hide switch stays false when the user core, the login config
                                // or the main config is missing.
                                boolean cpHideSwitch = false;
                                IUserCore userCore = ServiceLocator.ptr(IUserCore.class);
                                if (userCore != null) {
                                    UserConfigure loginUserConfig = userCore.getLoginUserConfig();
                                    if (loginUserConfig != null) {
                                        UserMainConfig userMainConfig = loginUserConfig.getUserMainConfig();
                                        if (userMainConfig != null) {
                                            cpHideSwitch = userMainConfig.getCpHideSwitch();
                                        }
                                    }
                                }
                                attachment.setCpHideSwitch(cpHideSwitch);
                                message.setAttachment(attachment);
                                ServiceLocator.ptr(IIMRoomCore.class).sendMessage(message);
                            } else {
                                LogUtil.d("checkCoupleUpMicro",
                                        "targetUid is null or empty " + (targetUids == null || targetUids.isEmpty())
                                                + ", targetUid is null or empty "
                                                + (targetNicks == null || targetNicks.isEmpty()) + ".");
                            }
                        }
                    } else {
                        LogUtil.d("checkCoupleUpMicro",
                                "do checkCoupleUpMicro -- isMyself : " + mvpPresenter.isMyself(account)
                                        + " ; switchMicroPosState : " + switchMicroPosState);
                    }
                }
                // 自己上麦后上报麦位
                AudioRoomDetailPresenter reportPresenter = getMvpPresenter();
                String account2 = roomEvent.getAccount();
                long roomId = AvRoomDataManager.get().getRoomId();
                BaseMvpModel model = reportPresenter.model;
                // The report needs a current room and an event about the current user. An account
                // that is not a number makes toLongOrNull return null, and the report is skipped.
                // Otherwise the mic position for that uid is sent along with roomId.
                if (RoomApiClient.currentRoomInfo() != null && reportPresenter.isMyself(account2)) {
                    Long accountUid = StringsKt.toLongOrNull(account2);
                    if (accountUid != null) {
                        long uid = accountUid;
                        int micPosition = AvRoomDataManager.get().getMicPosition(uid);
                        Map<String, String> defaultParams = model.getDefaultParams();
                        defaultParams.put("roomId", String.valueOf(roomId));
                        defaultParams.put("position", String.valueOf(micPosition));
                        // The answer is not used: it is only logged, as the room's other reports are.
                        RoomApiClient.api().reportMicPosition(defaultParams).enqueue(new SilentCallback(2));
                    }
                }
                break;
            }
            case 54:
                // Event 54: only the owner and admins reload the apply list, which updates the
                // queue entry's count through onMicroApplyListLoaded.
                if (AvRoomDataManager.get().isRoomAdmin() || AvRoomDataManager.get().isRoomOwner()) {
                    AudioRoomDetailPresenter presenter = getMvpPresenter();
                    presenter.loadMicroApplyList();
                }
                break;
            case 64:
                // Event 64 shows every user the reason dialog, whose confirm exits the room and
                // closes the screen.
                EasyAlertDialogHelper.showOneButtonDiolag(mContext, null, roomEvent.getReason_msg(),
                        getString(R.string.confirm), false, v -> {
                                // The server closed the room: confirming leaves it.
                                AvRoomDataManager.get().exitRoom();
                                finish();
                            });
                break;
            case 138:
                // Event 138 with a level-up bean: a level above 0 updates the stored level and the
                // level icon, with a null picture when no config exists for that level. Level 0 or
                // less does nothing, and the break also skips the room detail reload. Without a
                // bean, the current room's detail is fetched again.
                if (roomEvent.getImRoomLevelUpBean() != null) {
                    if (roomEvent.getImRoomLevelUpBean().roomLv > 0) {
                        AvRoomDataManager.get().updateRoomLevel(roomEvent.getImRoomLevelUpBean().roomLv);
                        AudioMicroView levelMicroView = binding.microContainer;
                        int roomLv = roomEvent.getImRoomLevelUpBean().roomLv;
                        AppCompatImageView levelView = levelMicroView.getBinding().ivRoomLevel;
                        RoomLevelConfigBean roomLevelUpConfig = AppGlobalVariable.INSTANCE.getRoomLevelUpConfig(roomLv);
                        GlideImageLoader.loadImageWithCurrentDrawable(levelView, roomLevelUpConfig != null ? roomLevelUpConfig.getPic() : null);
                    }
                    break;
                }
                if (RoomApiClient.currentRoomInfo() != null) {
                    RoomPresenter presenter = getMvpPresenter();
                    presenter.fetchRoomDetail(RoomApiClient.currentRoomInfo().getRoomId());
                }
                break;
            case 167:
                if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                    ClientConfigure clientConfigure = ServiceLocator.ptr(IUserCore.class)
                            .getClientConfigure();
                    if (clientConfigure != null) {
                        // Event 167: officialRoomIds is a comma list. When one entry equals the
                        // current room id as text, the send-gift area and the singer gift panel
                        // appear, and the owner or an admin also gets the modify button. Example:
                        // "12,34" with room 34 matches the second entry. The returns end the
                        // handler on a match.
                        String[] split = clientConfigure.getOfficialRoomIds().split(",");
                        for (String str : split) {
                            if (str.equals("" + AvRoomDataManager.get().getCurrentRoomInfo().getRoomId())) {
                                binding.clSendGift.setVisibility(View.VISIBLE);
                                showSingerGiftFragment();
                                if (!AvRoomDataManager.get().isRoomOwner()
                                        && !AvRoomDataManager.get().isRoomAdmin()) {
                                    return;
                                }
                                binding.tvSingerRoomModify.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                    }
                }
                break;
            case 108:
                // Event 108 releases the PK banner view.
                AudioPkPresenter.getInstance().releaseView();
                break;
            case 109: {
                AudioPkInfo matchPkInfo = roomEvent.getAudioPkInfo();

                // Event 109: the invitation is dropped, and the matching countdown state is reset
                // and its job cancelled, so no countdown keeps running after a match.
                if (housePkInviteDialog != null) {
                    housePkInviteDialog.dismiss();
                    housePkInviteDialog = null;
                }
                // 取消匹配倒计时
                AudioPkCountdownManager.matching = false;
                AudioPkCountdownManager.countdownSeconds = 0;
                Job countdownJob = AudioPkCountdownManager.matchingJob;
                if (countdownJob != null) {
                    countdownJob.cancel(null);
                }
                AudioPkCountdownManager.matchingJob = null;
                // 关闭匹配dialog
                if (getActivity() != null) {
                    // The matching dialog is looked up and dismissed in both the activity's
                    // manager, where onRoomLeaveExtra shows it, and this fragment's child manager.
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    Fragment matchingFragment = fragmentManager != null ?
                            fragmentManager.findFragmentByTag("AudioPKMatchingDialog") : null;
                    if (matchingFragment instanceof AudioPKMatchingDialog) {
                        ((AudioPKMatchingDialog) matchingFragment).dismissAllowingStateLoss();
                    }
                }
                FragmentManager childFrag = getChildFragmentManager();
                Fragment childMatchingFragment = childFrag != null ?
                        childFrag.findFragmentByTag("AudioPKMatchingDialog") : null;
                if (childMatchingFragment instanceof AudioPKMatchingDialog) {
                    ((AudioPKMatchingDialog) childMatchingFragment).dismissAllowingStateLoss();
                }
                AudioPkPresenter.getInstance().releaseView();
                // Without PK info in the event, the stored one is used; nothing more happens
                // unless that PK is running.
                if (matchPkInfo == null) {
                    matchPkInfo = AvRoomDataManager.get().getAudioPkInfo();
                }
                if (matchPkInfo != null && matchPkInfo.isInPk()) {
                    // The owner sees the match success dialog; everyone else gets the banner back
                    // after 3000 ms through pkSuccessHideTask.
                    if (AvRoomDataManager.get().isRoomOwner()) {
                        new AudioMatchPKSuccessDialog(matchPkInfo)
                                .show(getChildFragmentManager(), "MatchingSuccessDialog");
                        return;
                    }
                    View pkView = getView();
                    if (pkView != null) {
                        // An earlier pending re-show is removed first, so two events within 3 s
                        // lead to a single re-show, 3 s after the later one. With no view, the
                        // banner is re-shown at once.
                        pkView.removeCallbacks(pkSuccessHideTask);
                    }
                    View delayView = getView();
                    if (delayView == null) {
                        resumeAudioPk();
                        return;
                    }
                    delayView.postDelayed(pkSuccessHideTask, 3000L);
                }
                break;
            }
            case 111: {
                // Event 111 ends a PK with the same invitation and countdown cleanup as event 109.
                // Any pending re-show is also cancelled before the banner is released.
                PkResultInfo pkResultInfo = roomEvent.getPkResultInfo();
                AudioPkInfo pkInfo = roomEvent.getAudioPkInfo();

                if (housePkInviteDialog != null) {
                    housePkInviteDialog.dismiss();
                    housePkInviteDialog = null;
                }
                // 取消匹配倒计时
                AudioPkCountdownManager.matching = false;
                AudioPkCountdownManager.countdownSeconds = 0;
                Job countdownJob = AudioPkCountdownManager.matchingJob;
                if (countdownJob != null) {
                    countdownJob.cancel(null);
                }
                AudioPkCountdownManager.matchingJob = null;
                // 关闭匹配dialog
                if (getActivity() != null) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    Fragment matchingFragment = fragmentManager != null ?
                            fragmentManager.findFragmentByTag("AudioPKMatchingDialog") : null;
                    if (matchingFragment instanceof AudioPKMatchingDialog) {
                        ((AudioPKMatchingDialog) matchingFragment).dismissAllowingStateLoss();
                    }
                }
                FragmentManager childFrag = getChildFragmentManager();
                Fragment childMatchingFragment = childFrag != null ?
                        childFrag.findFragmentByTag("AudioPKMatchingDialog") : null;
                if (childMatchingFragment instanceof AudioPKMatchingDialog) {
                    ((AudioPKMatchingDialog) childMatchingFragment).dismissAllowingStateLoss();
                }
                View pkView = getView();
                if (pkView != null) {
                    pkView.removeCallbacks(pkSuccessHideTask);
                }
                AudioPkPresenter.getInstance().releaseView();
                // 结果为 0 或 3 时不弹结果框
                if (pkResultInfo != null && pkResultInfo.getResult() != 3 && pkResultInfo.getResult() != 0) {
                    // A result dialog already showing under the same tag is dismissed before the
                    // new one, so only one is on screen.
                    FragmentManager fm = getChildFragmentManager();
                    Fragment resultFragment = fm.findFragmentByTag("AudioPKResultDialog");
                    if (resultFragment instanceof AudioPKResultDialog) {
                        ((AudioPKResultDialog) resultFragment).dismiss();
                    }
                    AudioPKResultDialog resultDialog = new AudioPKResultDialog();
                    resultDialog.setPkResult(pkResultInfo);
                    resultDialog.setAudioPkInfo(pkInfo);
                    resultDialog.show(fm, "AudioPKResultDialog");
                }
                break;
            }
            case 117: {
                // Event 117: only the owner handles an invitation that carries a room, and a newer
                // invitation replaces the open dialog.
                HomeRoom homeRoom = roomEvent.getHomeRoom();
                // 只有房主处理对战邀请
                if (homeRoom != null && AvRoomDataManager.get().isRoomOwner()) {
                    if (housePkInviteDialog != null) {
                        housePkInviteDialog.dismiss();
                        housePkInviteDialog = null;
                    }
                    housePkInviteDialog = new HousePKInviteDialog(homeRoom);
                    housePkInviteDialog.show(getChildFragmentManager(), "InviteDialog");
                }
                break;
            }
            case 118:
                // Event 118: the invitation is closed and the rejection toast is shown.
                if (housePkInviteDialog != null) {
                    housePkInviteDialog.dismiss();
                    housePkInviteDialog = null;
                }
                ToastUtils.showToast(0, getString(R.string.other_reject_pk));
                break;
            case 135: {
                // Event 135: the cached game box info is set on the bottom bar, and the
                // KEY_REFRESH_GAME_BOX_STATE signal is sent through FlowContext.
                RoomExtraInfo.Box box = DemoCache.readGameBoxInfo();
                binding.bottomView.setUpRoomBox(box);
                FlowContext.send("KEY_REFRESH_GAME_BOX_STATE");
                break;
            }
            case 140:
                // Event 140: the event's style is applied unless it was cancelled or carries no
                // style; in those cases the seat style is reset with null.
                if (roomEvent.getImRoomMicBgChangeBean() == null) {
                    break;
                }

                if (!roomEvent.getImRoomMicBgChangeBean().getCancleUsing() &&
                        roomEvent.getImRoomMicBgChangeBean().getMicStyle() != null) {
                    binding.microContainer.setMicStyle(roomEvent.getImRoomMicBgChangeBean().getMicStyle());
                    break;
                }
                binding.microContainer.setMicStyle(null);
                break;
            case 141: {
                // Event 141 returns at once when there is no score info, and only a winner who is
                // on a mic triggers a refresh.
                if (roomEvent.getRoomGameScoreInfo() == null) return;
                AudioMicroView microView = binding.microContainer;
                RoomGameScoreInfo gameScoreInfo = roomEvent.getRoomGameScoreInfo();
                if (gameScoreInfo != null && AvRoomDataManager.get().isOnMic(gameScoreInfo.getWinUserId())) {
                    RecyclerView.Adapter adapter = microView.getBinding().rvMicro.getAdapter();
                    if (adapter != null) {
                        // The winner id is parsed as a long to find its mic position. The
                        // GAME_SCORE_CHANGE payload lets the adapter rebind only the score of that
                        // item.
                        String winner = gameScoreInfo.getWinUserId();
                        // 只刷新对应麦位的分数
                        adapter.notifyItemChanged(AvRoomDataManager.get().getMicPosition(Long.parseLong(winner)),
                                "GAME_SCORE_CHANGE");
                    }
                }
                break;
            }
            case 187: {
                // Event 187 opens the rank dialog only for a non-empty rank list.
                GameRageRankInfo gameRageRankInfo = roomEvent.getGameRageRankInfo();
                if (gameRageRankInfo != null && gameRageRankInfo.getRankList() != null
                        && !gameRageRankInfo.getRankList().isEmpty()) {
                    showDialogFragment(GameRageFrenzyRankDialog.newInstance(gameRageRankInfo));
                }
                break;
            }
            case 188: {
                GameRageWinPrizeInfo gameRageWinPrizeInfo = roomEvent.getGameRageWinPrizeInfo();
                // Event 188: only a winner that passes isOwner sees the bonus dialog. coin is 0
                // when there is no frenzy bonus, and it is passed in the coin argument.
                if (gameRageWinPrizeInfo != null && AvRoomDataManager.get().isOwner(gameRageWinPrizeInfo.getWinUid())) {
                    long coin = gameRageWinPrizeInfo.getFrenzyBonus() != null
                            ? gameRageWinPrizeInfo.getFrenzyBonus().getBonusDiamond()
                            : 0L;
                    GameRageFrenzyBonusDialog bonusDialog = new GameRageFrenzyBonusDialog();
                    Bundle bundle = new Bundle();
                    bundle.putLong("coin", coin);
                    bonusDialog.setArguments(bundle);
                    showDialogFragment(bonusDialog);
                }
                break;
            }
            case 136: {
                // Event 136 reads the chat message's attachment as a wealth upgrade and opens the
                // upgrade dialog for its new level.
                WealthUpgradeAttachment attachment = (WealthUpgradeAttachment) roomEvent.getChatRoomMessage()
                        .getAttachment();
                showDialogFragment(MiscHelper.createWealthUpGradeDialog(attachment.getNewLevelSeq()));
                // 继续交给礼物特效视图处理
            }
            // Case 136 has no break, so after the wealth upgrade dialog is shown the event also
            // falls through to the couple banner, the same as case 126; the banner plays only a
            // couple-up-mic attachment and lets any other pass.
            case 126:
                binding.coupleBannerView.handleRoomCoupleEvent(roomEvent);
                break;
        }
    }

    /**
     * Tears down view-bound state before the base class does. The animation player is released,
     * the rage listener removed and a pending PK re-show cancelled; the PK presenter leaves this
     * view lifecycle and the invitation reference is dropped. The singer gift's selected uid is
     * reset to 0 after super.
     */
    @Override
    public final void onDestroyView() {
        if (binding != null) {
            AnimPlayerView pending = this.pendingTask;
            if (pending != null) {
                pending.release();
                this.pendingTask = null;
            }
            binding.gameRageProgressVie.setOnRageListener(null);
        }
        View pkView = getView();
        if (pkView != null) {
            pkView.removeCallbacks(pkSuccessHideTask);
        }
        AudioPkPresenter.getInstance().detachLifecycle(getViewLifecycleOwner());
        housePkInviteDialog = null;
        super.onDestroyView();
        SingerGiftFragment.Companion.setSelectedUid(0L);
    }

    /**
     * Updates the room level icon from the level's config, with a null picture when no config
     * exists, and sets the seat style from the event's usingMicStyle.
     */
    @Override
    public final void onRoomLevelUp(IMRoomLevelUpBean roomLevelUpBean) {
        AudioMicroView microView = binding.microContainer;
        int roomLv = roomLevelUpBean.roomLv;
        AppCompatImageView levelView = microView.getBinding().ivRoomLevel;
        RoomLevelConfigBean roomLevelUpConfig = AppGlobalVariable.INSTANCE.getRoomLevelUpConfig(roomLv);
        GlideImageLoader.loadImageWithCurrentDrawable(levelView, roomLevelUpConfig != null ? roomLevelUpConfig.getPic() : null);
        binding.microContainer.setMicStyle(roomLevelUpBean.usingMicStyle);
    }

    /**
     * Runs through pkSuccessHideTask, or at once when no view exists. The banner comes back
     * without animation, and only while the fragment is added and the stored PK is running.
     */
    public final void resumeAudioPk() {
        if (isAdded()) {
            AudioPkInfo pkInfo = AvRoomDataManager.get().getAudioPkInfo();
            if (pkInfo != null && pkInfo.isInPk()) {
                AudioPkPresenter pkPresenter = AudioPkPresenter.getInstance();
                pkPresenter.showPkInfoWhenLaidOut(pkInfo, false);
            }
        }
    }

    @Override
    public final void onRoomLeaveExtra() {
        // Leaving is blocked while a PK is starting. While matching, the matching dialog is shown,
        // but only if one with the same tag is not already showing. Otherwise the PK start dialog
        // is shown.
        AudioPKStatus audioPKStatus = AvRoomDataManager.get().getAudioPkStatus();
        if (audioPKStatus == AudioPKStatus.STARTING) {
            ToastUtils.showToast(0, getString(R.string.pk_starting));
            return;
        }
        // Without an activity, nothing is shown.
        if (getActivity() != null) {
            if (audioPKStatus != AudioPKStatus.MATCHING) {
                FragmentActivity activity = getActivity();
                new AudioPkStartDialog(activity).show();
                return;
            }

            FragmentActivity activity = getActivity();
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager.findFragmentByTag("AudioPKMatchingDialog") == null) {
                new AudioPKMatchingDialog().show(manager, "AudioPKMatchingDialog");
            }
        }
    }

    /**
     * Acts only on an official room, one whose id is among the comma-separated officialRoomIds.
     * The guide gift status shows the send-gift area and the singer gift panel, and a singer list
     * lets the owner or an admin see the modify button. Any other room, or a missing configure or
     * room, changes nothing.
     */
    @Override
    public final void onActivitySingerUpdated(ActivityRoomSingerInfo gameHallBackTaskInfo) {
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
            ClientConfigure clientConfigure = ServiceLocator.ptr(IUserCore.class).getClientConfigure();
            if (clientConfigure != null) {
                String[] split = clientConfigure.getOfficialRoomIds().split(",");
                for (String str : split) {
                    if (str.equals("" + AvRoomDataManager.get().getRoomId())) {
                        if (gameHallBackTaskInfo != null && gameHallBackTaskInfo.isGuideGiftStatus()) {
                            binding.clSendGift.setVisibility(View.VISIBLE);

                            showSingerGiftFragment();
                        }
                        if (gameHallBackTaskInfo != null && gameHallBackTaskInfo.getActivityRoomSingers() != null) {
                            RTextView textView = binding.tvSingerRoomModify;
                            if (!AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isRoomAdmin()) {
                                return;
                            }
                            binding.tvSingerRoomModify.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds the report confirmation. Types 1 to 4 pick the rule text, any other type leaves it
     * empty, and the text is formatted into confirm_to_report. The first "!" in the result is
     * drawn as the report icon at 20 by 16 dp. Confirming calls reportUser with uid and the type.
     */
    public final void showReportConfirm(int reportType, long uid) {
        final Context context = mContext;
        String report = "";
        switch (reportType) {
            case 1:
                report = getResources().getString(R.string.report_rule_political);
                break;
            case 2:
                report = getResources().getString(R.string.report_rule_vulgar);
                break;
            case 3:
                report = getResources().getString(R.string.report_rule_adv);
                break;
            case 4:
                report = getResources().getString(R.string.report_rule_attack);
                break;
        }
        String confirmToReport = getString(R.string.confirm_to_report);
        report = String.format(confirmToReport, report);
        SpannableStringBuilder ssb = new SpannableStringBuilder(report);
        // 用举报图标替换 "!"
        int startIndex = report.indexOf("!");
        Drawable reportDrawable = ColorUtils.getDrawable(context, R.drawable.ic_report);
        if (reportDrawable != null) {
            int width = ScreenMetricsUtil.dip2px(context, 20.0F);
            int height = ScreenMetricsUtil.dip2px(context, 16.0F);
            reportDrawable.setBounds(0, 0, width, height);
            DiamondImageSpan span = new DiamondImageSpan(reportDrawable, 2);
            ssb.setSpan(span, startIndex, startIndex + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        getDialogManager().showConfirmDialog(ssb, (ActionTask) () -> reportUser(uid, reportType));
    }

    /**
     * Opens the gift panel for uid with the source manual.
     */
    public final void showGiftPanel(long uid) {
        sendRoomMessage(uid, "manual", false);
    }

    /**
     * Opens the gift panel. A target who is neither owner nor seated gets a panel for that uid
     * alone; otherwise the panel lists all mic members with uid picked. The listener, visibility,
     * activity info request and trigger source are then set. The panel-show event goes to Firebase
     * only when isAutoLink is true.
     */
    @Override
    public final void sendRoomMessage(long uid, String source, boolean unused) {
        if (!AvRoomDataManager.get().isRoomOwner(String.valueOf(uid)) && !AvRoomDataManager.get().isOnMic(uid)) {
            binding.giftSelector.setupView(uid);
        } else {
            GiftPagerSelector selector = binding.giftSelector;
            SparseArray<RoomQueueInfo> micQueueMemberMap = AvRoomDataManager.get().getMicQueueMemberMap();
            selector.setMicMembers(micQueueMemberMap, uid, false);
        }
        binding.giftSelector.setGiftPanelListener(giftSelectorListener);
        GiftPagerSelector giftPagerSelector = binding.giftSelector;
        giftPagerSelector.setPanelVisible(true, true);
        GiftPagerSelector.requestGiftActInfo();
        giftPagerSelector.setTrackGiftPanelTrigger(source);
        if (AvRoomDataManager.get().isAutoLink()) {
            FirebaseUtil.INSTANCE.callGiftPanelShow(source);
        }
    }

    /**
     * The screenshot overwrites screenImg.jpg in the external cache at JPEG quality 40. The method
     * returns null on an IOException. The stream is closed even if compress or flush throws.
     */
    public final String captureScreenshot() {
        // 获取当前Activity的DecorView
        View view = getActivity().getWindow().getDecorView();
        // The decor view's drawing cache is built and read into a bitmap before the cache is
        // destroyed; getActivity and getExternalCacheDir are expected to be non-null here.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();
        String tempPath = mContext.getExternalCacheDir().toString() +
                File.separator + "screenImg.jpg";
        File file = new File(tempPath);
        // The cache folder is created when missing and an older screenImg.jpg is deleted, so the
        // file is written fresh.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // 保存到指定路径
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
            fos.flush();
        } catch (IOException e) {
            FailureUtils.logError(e);
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * The getters below give the base class this layout's views. They read binding without a
     * check, so they rely on createView having run, unlike getBottomView, which returns null
     * before that.
     */
    @Override
    public final GameRewardNotifyView getGameRewardNotifyView() {
        return binding.gameNotify;
    }

    @Override
    public final BottomBarView getBottomView() {
        AudioRoomDetailBinding viewBinding = binding;
        if (viewBinding == null)
            return null;
        return viewBinding.bottomView;
    }

    @Override
    public final InputMsgView getInputMsgView() {
        return binding.inputLayout;
    }

    @Override
    public final ComingMsgView getSvgaView() {
        return binding.cmvMsg;
    }

    @Override
    public final GiftLazyView getGiftLazyView() {
        return binding.giftView;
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
    public final LuckyBagFloatView getLuckyBagFloatView() {
        return binding.luckyBag;
    }

    @Override
    public final LuckyPoundView getLuckyPoundView() {
        return binding.luckyPound;
    }

    @Override
    public final RoomMiniGiftView getMiniGiftView() {
        return binding.miniGiftView;
    }

    @Override
    public final GiftPagerSelector getGiftPagerSelector() {
        return binding.giftSelector;
    }

    @Override
    public final View getManagerView() {
        return binding.tvSingerRoomModify;
    }

    @Override
    public final GiftComboTickView getGiftComboTickView() {
        return binding.giftComboTickView;
    }

    @Override
    public final ConstraintLayout getMicBottomLayout() {
        return binding.clSendGift;
    }

    @Override
    public final ImageView getGameImageView() {
        return binding.ivGameMini;
    }

    @Override
    public final FrameLayout getGameFrameLayout() {
        return binding.gameFrame;
    }

    @Override
    public final RoomBannerViewPager getBannerViewPager() {
        return binding.icRoomBanner;
    }

    /**
     * Only a present box replaces the bottom bar's box; a null box leaves the current one in
     * place.
     */
    @Override
    public final void onRoomExtraChanged(RoomExtraInfo roomExtraInfo) {
        if (roomExtraInfo.getBox() != null) {
            binding.bottomView.setUpRoomBox(roomExtraInfo.getBox());
        }
    }

    /**
     * The apply info updates the count on the mic queue entry.
     */
    @Override
    public final void onMicroApplyListLoaded(RoomMicroApplyInfo micIndex) {
        binding.waitUpMicEnter.updateCount(micIndex);
    }

    /**
     * True only while the fragment is added and its activity exists, is not finishing and is not
     * destroyed.
     */
    public final boolean isActivityValid() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }

    /**
     * Asks the patrol admin to confirm a block, then calls punishAnchor with the block type, the
     * seconds value, the current room and the third argument, which onOuterTubeAction fills with
     * the reason. Example: PENALTY_TIME 3 arrives as blockType 7 and blockSeconds 0. With no
     * current room, no dialog opens.
     */
    public final void confirmBlockAnchor(int blockType, int blockSeconds, String uid) {
        RoomInfo roomInfo = RoomApiClient.currentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        getDialogManager().showOkCancelDialog(getString(R.string.outer_block_anchor), true,
                (ActionTask) () -> punishAnchor(blockType, blockSeconds, roomInfo, uid));
    }
}
