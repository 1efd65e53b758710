/*
 * Runs a live room's screen as an abstract MVP fragment. Subclasses hand over their widgets
 * through the getters, and optional widgets default to null. This class wires those widgets,
 * reacts to the numeric chat-room events, and opens the room's dialogs, menus and game panel. The
 * expected order is: readArguments restores the room uid and type, onFindViews runs, initiate
 * subscribes to events and FlowBus keys, onSetListener hands listeners to the widgets, and
 * onRoomEnter runs after the room is joined. Room state is read from the shared AvRoomDataManager
 * and RtcEngineManager singletons. onDestroyView dismisses dialogs and releaseViews takes every
 * handed-out listener back.
 */
package com.caltevio.mobile.room.avroom.fragment.base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualerix.androidx.international.share.Platform;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.room.bean.RoomExtraInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.fragment.BaseMvpFragment;
import com.caltevio.mobile.room.avroom.dialog.MSGiftRankDialog;
import com.caltevio.mobile.room.avroom.dialog.contribute.RoomContributeListDialog;
import com.caltevio.mobile.room.avroom.widget.barrage.BarrageView;
import com.caltevio.mobile.room.avroom.widget.dialog.SingerMemberDialog;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.avroom.widget.gift.RoomMiniGiftView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.RoomPinnedHintController;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.msg.RoomMessageListFragment;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.caltevio.mobile.room.dialog.GameTreasureDialog;
import com.caltevio.mobile.room.avroom.other.ToggleRoomAdminAction;
import com.caltevio.mobile.room.dialog.UserInfoDialog;
import com.caltevio.mobile.room.dialog.VideoRoomOnlineDialog;
import com.caltevio.mobile.room.dialog.packet.LuckyBagReceiveDetailDialog;
import com.caltevio.mobile.room.dialog.packet.LuckyBagReceiveDialog;
import com.caltevio.mobile.room.gift.dialog.LackOfCandyDialog;
import com.caltevio.mobile.room.gift.widget.GiftAskedForCardView;
import com.caltevio.mobile.room.gift.widget.GiftAutoSendCardView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.caltevio.mobile.room.viewmodel.RoomEventViewModel;
import com.caltevio.mobile.ui.me.user.activity.ShareToContactsActivity;
import com.caltevio.mobile.ui.rank.activity.RankingChatListActivity;
import com.caltevio.mobile.ui.rank.activity.VideoRankListActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.caltevio.mobile.ui.web.activity.FloatWebViewActivity;
import com.caltevio.mobile.ui.web.dialog.AppGameWebFragment;
import com.caltevio.mobile.vap.VapRemoteAssetLoader;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.barrage.BarrageInfo;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomGameInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.bean.UserExperienceUpdateInfo;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;
import com.pelridor.xchat_core.flow.FlowBus;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.initial.LuckyPoundConfigure;
import com.pelridor.xchat_core.initial.RoomLuckyPoundInfo;
import com.pelridor.xchat_core.initial.RoomLuckyPoundInitInfo;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.room.bean.LuckyPoundGiftInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;
import com.pelridor.xchat_core.room.bean.settings.RoomWarnMsgInfo;
import com.pelridor.xchat_core.share.IShareCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import unnamed.DialogManager;
import unnamed.TimeUtils;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import unnamed.RoomApiClient;
import unnamed.RoomNavigator;
import unnamed.TaskNavigator;
import unnamed.RoomGiftCallback;
import unnamed.RoomToolbarActionHandler;
import unnamed.StringUtils;
import unnamed.ScreenUtils;
import unnamed.ClickUtils;
import unnamed.ImagePreviewHelper;
import unnamed.ShareBottomSheetDialog;
import unnamed.ConfirmPopup;
import unnamed.ToastUtils;
import unnamed.DialogUtil;
import unnamed.ChatInputListener;
import unnamed.CoreEvent;
import unnamed.GameDownloadManager;
import unnamed.RoomDetailFragmentRef;
import unnamed.ShareCallback;
import unnamed.ServiceLocator;
import unnamed.ActionTask;
import unnamed.TaggedItem;
import unnamed.ActionListener;
import com.pelridor.xchat_core.listener.SkipRoomInterceptor;
import unnamed.MicroView;
import unnamed.DiamondImageSpan;
import unnamed.AnimationEndListener;
import unnamed.ColorUtils;
import unnamed.ActivityUtils;
import unnamed.GameDialogFactoryKt;
import unnamed.VoiceSeekDialog;
import unnamed.BottomBarClickListener;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import java.util.Objects;
import unnamed.CharProgressionUtils;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ScreenMetricsUtil;
import unnamed.EggInfoDialog;
import unnamed.BottomBarView;
import unnamed.RoomMicListener;
import unnamed.HintDecorator;
import unnamed.GlideImageLoader;
import unnamed.RoomMessagePagerAdapter;
import unnamed.RoomMemberActions;
import unnamed.AitSelector;
import unnamed.StringFormatUtils;
import unnamed.LanguageConfig;
import unnamed.RoomGameDialog;
import unnamed.RoomView;
import unnamed.ViewStubHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.caltevio.mobile.room.avroom.other.RoomHelper;
import unnamed.ResultPair;
import unnamed.RoomParamsLoader;
import unnamed.GameInfoCallback;
import androidx.lifecycle.Lifecycle;

/**
 * V and P pair the room view with its presenter. The class is itself a RoomView, answering the
 * presenter through the final on... callbacks, and a ShareCallback for the share sheet opened by
 * showShareRoomDialog.
 */
public abstract class BaseRoomDetailFragment<V extends RoomView, P extends RoomPresenter<V>>
        extends BaseMvpFragment<V, P>
        implements RoomView, ShareCallback {

    public RoomGameDialog microphoneHelper = null;

    /** Whether the music panel is open; the screens clear it when they close the panel. */
    public boolean isMusicShowing;

    /** The view stubs' helper, made on first use and tied to the view's lifecycle. */
    private ViewStubHelper viewStubHelper;

    /** A room switch asks first whether to leave this room. */
    public SkipRoomInterceptor skipRoomInterceptor = (roomUid, roomType, avatar) -> checkLeaveRoom(roomType, avatar, roomUid);
    /**
     * Handed to the online-member dialog that onMemberClick opens. releaseViews sets it to null,
     * so a dialog opened after that gets no member actions.
     */
    public RoomMemberActions dialogOnlineListener = new RoomMemberActions(this);

    public VoiceSeekDialog tempDialog = null;
    /**
     * The listener fields from here on are built with this fragment and handed to widgets or
     * dialogs in onSetListener or when a dialog opens. releaseViews nulls them, so anything wired
     * after onDestroyView receives null.
     */
    public ChatInputListener inputMsgListener = new ChatInputListener(this);
    /**
     * Set on the coming-message view in onSetListener and removed again by releaseWidgets.
     */
    public RoomMemberActions svgaListener = new RoomMemberActions(this);
    /**
     * Given to the lucky pound view, when there is one, so its animation playback can report back.
     */
    public RoomDetailFragmentRef luckyPoundSvgaListener = new RoomDetailFragmentRef(this);
    /** A tap on the floating lucky bag offers to open it; the fragment keeps the dialog until it is dismissed. */
    public LuckyBagFloatView.OnLuckyBagClickListener luckyBagClickListener = luckyBagInfo -> {
        LuckyBagReceiveDialog dialog = new LuckyBagReceiveDialog();
        Bundle args = new Bundle();
        args.putParcelable("LUCKY_BAG_INFO", luckyBagInfo);
        dialog.setArguments(args);
        // The dialog's owner is giftSendListener. onLuckyBagOpened and onLuckyBagGrabbed reset the
        // owner to null before dismissing, so a late answer no longer reaches this fragment.
        dialog.setOwner(this.giftSendListener);
        // Kept so the three lucky-bag callbacks below can find the open offer; it is cleared when
        // the bag is opened or grabbed.
        this.luckyBagReceiveDialog = dialog;
        showDialogFragment(dialog);
    };
    public GameInfoCallback giftSendListener = new GameInfoCallback(this);
    public RoomMemberActions micClickListener = new RoomMemberActions(this);
    /** The "exit the room" menu item: the room is left and the screen closes. */
    public ActionListener exitListener = () -> {
        LogUtil.i("room_log-->IM", "exit room -- exit menu");
        AvRoomDataManager.get().exitRoom();
        finish();
    };
    /**
     * Becomes the presenter task of each UserInfoDialog that showUserInfo builds.
     */
    public ChatInputListener userInfoListener = new ChatInputListener(this);
    /**
     * Passed to each message-list fragment already present in the pager when onSetListener runs.
     */
    public RoomDetailFragmentRef messageListListener = new RoomDetailFragmentRef(this);
    /** The bottom bar's clicks, as the screen handles them. */
    public BottomBarClickListener bottomViewListener = new RoomToolbarActionHandler(this, 1);
    public GameInfoCallback miniGiftListener = new GameInfoCallback(this);

    /**
     * Read from saved state under ROOM_UID by readArguments; a missing key gives 0. onSetListener
     * passes it to both gift cards' setData.
     */
    public long roomUid;
    /**
     * Restored with roomUid, then replaced by the joined room's type in onRoomEnter.
     * showGameFragment starts no loader when it equals 3, and the start_live_success event reports
     * it.
     */
    public int roomType;
    /**
     * Built on the first lucky pound gift and reused for every later one, so its views are looked
     * up only once.
     */
    public EggInfoDialog eggInfoDialog;
    public LuckyBagReceiveDialog luckyBagReceiveDialog;
    /**
     * The game fragment last given to showGameFragment. Code that acts on the game checks
     * isAdded() on it, because the field is not cleared when the game is removed.
     */
    public AppCompatDialogFragment currentDialogFragment;
    /**
     * Set true only by minimizeGameView. Restoring from the icon, showGameFragment, hideGameView
     * and setGameIcon set it back to false. Event 164 minimizes only while it is false.
     */
    public boolean gameWebShowing;
    public RoomGiftCallback giftSelectorListener = new RoomGiftCallback(this);
    /**
     * Created by showGameFragment, except in type 3 rooms. Its flags attached, paused and
     * requested, its pending list and its handler task are driven by showGameFragment,
     * onMicListUpdated, minimizeGameView, hideGameView and releaseViews.
     */
    public RoomParamsLoader autoHideGameTimer;
    /**
     * A new AitSelector is created on each room entry and bound to the input view. releaseViews
     * unbinds it and drops it.
     */
    public AitSelector chatReportHelper;
    /** The keyboard closing takes the chat input bar away with it (showPublicInput shows both together). */
    public ResultPair.KeyboardListener lifecycleCallback = open -> {
        // Only a close while the bar is showing changes anything; an opening keyboard leaves the
        // bar as it is.
        if (!open && getInputMsgView() != null && getInputMsgView().getVisibility() == View.VISIBLE) {
            getInputMsgView().setVisibility(View.GONE);
        }
    };
    /**
     * The keyboard-listener holder that onSetListener creates against the activity. releaseViews
     * clears its reference and then drops the holder.
     */
    public ResultPair blacklistHolder;

    /**
     * Runs first in onFindViews, before the game icon gets its click listener.
     */
    public abstract void findViews();

    /**
     * Must be non-null: onFindViews, showGameFragment, minimizeGameView, hideGameView and
     * setGameIcon all use it without a check.
     */
    public abstract ImageView getGameImageView();

    /**
     * May be null for showGameFragment and the icon tap, which test it. minimizeGameView reads its
     * position and size without a check.
     */
    public abstract FrameLayout getGameFrameLayout();

    /**
     * Used without a check by onActionDialogs. releaseViews tests it before removing it as a
     * lifecycle observer.
     */
    public abstract RoomBannerViewPager getBannerViewPager();

    /**
     * Used without a check in onResume, onStop, event 72 and, when a mini gift view exists, in
     * initiate.
     */
    public abstract GiftLazyView getGiftLazyView();

    /**
     * Built on first call with the view lifecycle owner, so that first call must come while the
     * view exists; getViewLifecycleOwner throws outside that span.
     */
    public ViewStubHelper getViewStubHelper() {
        if (viewStubHelper == null) {
            viewStubHelper = new ViewStubHelper(getViewLifecycleOwner());
        }
        return viewStubHelper;
    }

    /**
     * Opens the gift panel on the room owner, as the room's send-gift event and the bottom bar's
     * gift button do; from tells what asked (logged, and the panel's trigger).
     */
    public void showGiftSelector(String from) {
        LogUtil.i("room_log-->IM", "show gift selector: " + from);
        // The work goes through sendRoomOwnerToast. When a current room with a positive owner uid
        // exists, the subclass's sendRoomMessage receives that uid, from as its text, and false;
        // otherwise nothing happens.
        sendRoomOwnerToast(from, false);
    }

    /**
     * May be null; every use here tests for it.
     */
    public abstract LuckyPoundView getLuckyPoundView();

    /**
     * May be null; the click wiring, the release and the three lucky-bag callbacks all test it.
     */
    public abstract LuckyBagFloatView getLuckyBagFloatView();

    /**
     * May be null. onRoomEnter, updateMicPosition and releaseViews test for it before use.
     */
    public abstract MicroView getMicroView();

    /**
     * Must exist from onSetListener on. onSetListener, onGiftReceived, onUserKicked and event 87
     * use it without a check.
     */
    public abstract MessageView getMessageView();

    /**
     * Used without a check by onSetListener, releaseWidgets and event 34.
     */
    public abstract ComingMsgView getSvgaView();

    /**
     * Optional in the base. A null return here simply leaves the coming-message view with no
     * reward view attached.
     */
    public GameRewardNotifyView getGameRewardNotifyView() {
        return null;
    }

    /**
     * initiate shows it only when the client configure exists and enables the mini gift animation.
     */
    public RoomMiniGiftView getMiniGiftView() {
        return null;
    }

    /**
     * When present, it receives the shared combo view, the gift selector listener and roomUid in
     * onSetListener.
     */
    public GiftAutoSendCardView getGiftAutoSendCardView() {
        return null;
    }

    public GiftAskedForCardView getGiftAskedForCardView() {
        return null;
    }

    /**
     * May be null; every caller in this class tests it before use.
     */
    public abstract BottomBarView getBottomView();

    /**
     * Defaults to null. Event 11 reads its visibility whenever getManagerView is non-null, so a
     * subclass that overrides getManagerView must override this too.
     */
    public ConstraintLayout getMicBottomLayout() {
        return null;
    }

    /**
     * Shown on event 11 and hidden on event 12, in both cases only for the current user.
     */
    public View getManagerView() {
        return null;
    }

    public abstract GiftPagerSelector getGiftPagerSelector();

    /**
     * A single combo view, possibly null, is shared by the pager selector and both gift cards.
     */
    public GiftComboTickView getGiftComboTickView() {
        return null;
    }

    /**
     * Used without a check by onSetListener, releaseWidgets, showPublicInput, onRankChanged and
     * event 87. Only onRoomEnter and the keyboard callback test it for null.
     */
    public abstract InputMsgView getInputMsgView();

    /**
     * Given to the micro view in onRoomEnter; null by default.
     */
    public RoomMicListener getMicroItemClickListener() {
        return null;
    }

    /** Refreshes the views at the room's top (status, boss price, tasks); rooms without them have nothing to refresh. */
    public void refreshRoomTopView() {
    }

    /** The room's function menu (the tool button). */
    public abstract void initViews();

    /** The room's more menu (the bottom bar's menu button); rooms with more choices than leaving override it. */
    public void reloadRoomState() {
        // The base more menu offers leaving only, through exitRoomDialog.
        exitRoomDialog();
    }

    /** The bottom bar's extra leave button; rooms with something to check first override it. */
    public void onRoomLeaveExtra() {
    }

    /** Called once the game list dialog is on screen. */
    public void onGameViewHidden() {
    }

    public boolean interceptBackPressed() {
        return false;
    }

    /**
     * True only in a multi-show video room whose info has the car effect closed. With no room
     * loaded the result is false.
     */
    public static boolean isCarEffectClosed() {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        return roomInfo != null && roomInfo.isMultiShowVideoRoom() && roomInfo.isCloseCarEffect();
    }

    /**
     * The placeholder is checked in order: multi-show, then multi-video, then video, then official
     * activity room, with the default audio background otherwise. The picture is loaded at full
     * screen size.
     */
    public static void loadRoomBackground(RoomInfo info, AppCompatImageView view) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        int placeholder = R.drawable.bg_room_audio_default;
        // The presence test is made on the manager's room, while the picture is read from info.
        // info must therefore be non-null whenever a room is loaded. With no room, or an empty
        // back picture, only the default drawable is loaded.
        if (roomInfo != null && StringFormatUtils.isNotEmpty(info.getBackPic())) {
            if (info.isMultiShowVideoRoom()) {
                placeholder = R.mipmap.ic_multi_show_room_background;
            } else if (info.isMultiVideoRoom()) {
                placeholder = R.mipmap.ic_multi_video_room_background;
            } else if (info.isVideoRoom()) {
                placeholder = R.mipmap.bg_room_video_default;
            } else if (AvRoomDataManager.get().isOfficialActivityRoom()) {
                placeholder = R.drawable.bg_room_audio_offcial;
            }
            int width = ScreenMetricsUtil.getScreenWidth(view.getContext());
            int height = ScreenMetricsUtil.getScreenHeight(view.getContext());
            GlideImageLoader.loadImage(view, info.getBackPic(), placeholder, width, height, false);
            return;
        }
        GlideImageLoader.loadDrawableResource(view, R.drawable.bg_room_audio_default);
    }

    /**
     * Without saved state the fields keep their current values, which are 0 on a new fragment. A
     * saved state that lacks a key also gives 0.
     */
    @Override
    public void readArguments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        roomUid = savedInstanceState.getLong("ROOM_UID", 0);
        roomType = savedInstanceState.getInt("ROOM_TYPE", 0);
    }

    @Override
    public void initiate() {
        RoomMiniGiftView miniGiftView = getMiniGiftView();
        // The view is hidden, and the lazy view gets null, unless the configure exists and enables
        // the mini animation. A missing configure counts as disabled.
        if (miniGiftView != null) {
            boolean enabled = false;
            ClientConfigure configure = ServiceLocator.get(IUserCore.class).getClientConfigure();
            if (configure != null && configure.isMiniGiftAnimationEnabled()) {
                enabled = true;
            }
            miniGiftView.setVisibility(enabled ? View.VISIBLE : View.GONE);
            getGiftLazyView().setMiniGiftView(enabled ? miniGiftView : null);
        }
        // Being on this screen means the room is no longer minimized in the shared data manager.
        AvRoomDataManager.get().setMinimize(false);
        // From here on every chat-room event reaches onRoomEvent, with this fragment given as the
        // second argument.
        IMNetEaseManager.get().subscribeChatRoomEventObservable(this::onRoomEvent, this);
        // The five FlowBus observers are registered against the view lifecycle owner, so initiate
        // must run after the view exists.
        FlowBus.getInstance().with("KEY_ROOM_GAME_MINI").observe(getViewLifecycleOwner(), (Function1<Object, Unit>) value -> {
            minimizeGameView();
            return null;
        });
        FlowBus.getInstance().with("KEY_ROOM_GAME_CHANGE").observe(getViewLifecycleOwner(), (Function1<Object, Unit>) value -> {
            // Values of another type are ignored.
            if (value instanceof RoomGameInfo) {
                RoomGameInfo roomGameInfo = (RoomGameInfo) value;
                // The icon is set first, which also clears gameWebShowing, and then the game's
                // jump link is opened.
                setGameIcon(roomGameInfo.getIconId(), roomGameInfo.getIcon());
                jumpToTarget(roomGameInfo, roomGameInfo.getJumpUrl());
            }
            return null;
        });
        FlowBus.getInstance().with("KEY_ROOM_OPEN_MORE_OPERATE").observe(getViewLifecycleOwner(), (Function1<Object, Unit>) value -> {
            initViews();
            return null;
        });
        FlowBus.getInstance().with("KEY_ROOM_SEND_GIFT").observe(getViewLifecycleOwner(), (Function1<Object, Unit>) value -> {
            // The bus value is ignored, and the trigger is passed on as unknown.
            showGiftSelector("unknown");
            return null;
        });
        FlowBus.getInstance().with("ACTION_ROOM_OPERATE_OF_USER_DIALOG").observe(getViewLifecycleOwner(), (Function1<Object, Unit>) value -> {
            // Only a Long id opens the user card.
            if (value instanceof Long) {
                // The id goes straight to showUserInfo, with no blacklist check.
                showUserInfo((Long) value);
            }
            return null;
        });
        // Three minutes into the room a new user is offered the new-user dialog (RoomHelper's check); its
        // answer other than 1001 would run RoomStateListener's case 1, whose body is in no file of the tree.
        RoomHelper.getInstance().checkIsNewUser(getViewLifecycleOwner(), getActivity(), () -> Unit.INSTANCE);
    }

    @Override
    public void onSetListener() {
        // Every widget here comes from the subclass getters, so findViews must already have run.
        getInputMsgView().setOnInputClickListener(inputMsgListener);
        getSvgaView().setSvgaListener(svgaListener);
        getSvgaView().gameRewardNotifyView = getGameRewardNotifyView();
        GiftPagerSelector giftPagerSelector = getGiftPagerSelector();
        GiftComboTickView comboTickView = getGiftComboTickView();
        // The combo view is set on the selector only when it differs. The same view, which may be
        // null, then goes to both gift cards.
        if (giftPagerSelector != null && giftPagerSelector.getComboTickView() != comboTickView) {
            giftPagerSelector.setComboTickView(comboTickView);
        }
        GiftAutoSendCardView autoSendCardView = getGiftAutoSendCardView();
        if (autoSendCardView != null) {
            autoSendCardView.comboTickView = comboTickView;
            autoSendCardView.setOnGiftSelectorBtnClickListener(giftSelectorListener);
            // The cards get roomUid as readArguments left it; onRoomEnter does not change it.
            autoSendCardView.setData(roomUid);
        }
        GiftAskedForCardView giftAskedForCardView = getGiftAskedForCardView();
        if (giftAskedForCardView != null) {
            giftAskedForCardView.comboTickView = comboTickView;
            giftAskedForCardView.setOnGiftSelectorBtnClickListener(giftSelectorListener);
            giftAskedForCardView.setData(roomUid);
        }
        if (getGameRewardNotifyView() != null) {
            // The reward view is linked to the coming-message view in both directions: the field
            // above and this setter.
            getGameRewardNotifyView().setComingMsgView(getSvgaView());
        }
        if (getBottomView() != null) {
            getBottomView().setBottomViewCommonListener(bottomViewListener);
        }
        RoomMessagePagerAdapter adapter = getMessageView().getAdapter();
        // This snapshot covers only the list fragments the pager holds right now.
        RoomDetailFragmentRef itemListener = messageListListener;
        SparseArray fragments = adapter.fragments;
        // The message-list fragments already present in the adapter get the item listener; those
        // the pager adds later take it from the room screen themselves (RoomMessageListFragment).
        for (int i = 0, size = fragments.size(); i < size; i++) {
            fragments.keyAt(i);
            Fragment fragment = (Fragment) fragments.valueAt(i);
            if (fragment instanceof RoomMessageListFragment) {
                ((RoomMessageListFragment) fragment).setMessageItemListener(itemListener);
            }
        }

        MessageView messageView = getMessageView();
        // The pinned-hint controller only keeps this with the hint; it calls no member of it.
        HintDecorator pinnedHintListener = new HintDecorator() {
        };
        // The adapter field is read directly. When it is null, no pinned-hint listener is wired.
        RoomMessagePagerAdapter pagerAdapter = messageView.adapter;
        if (pagerAdapter != null) {
            // The first fragment is the all-messages tab, as MessageView reads it.
            Object item = pagerAdapter.fragments.get(0);
            if (item instanceof RoomMessageListFragment) {
                // Only the first message tab receives the pinned hint listener
                RoomMessageListFragment fragment = (RoomMessageListFragment) item;
                if (fragment.getRoomMessageType() == 0) {
                    fragment.setPinnedHintListener(pinnedHintListener);
                    // When the first tab has type 0, both the fragment and its controller, if any,
                    // get the same listener.
                    RoomPinnedHintController helper = fragment.getPinnedHintController();
                    if (helper != null) {
                        helper.hintDecorator = pinnedHintListener;
                    }
                }
            }
        }
        if (getLuckyPoundView() != null) {
            // Lucky pound playback callbacks reach this fragment through luckyPoundSvgaListener.
            getLuckyPoundView().setOnLuckyPoundSvgaPlayListener(luckyPoundSvgaListener);
        }
        // Registered against the activity with lifecycleCallback. The holder is kept so
        // releaseViews can clear it.
        this.blacklistHolder = ResultPair.create(getActivity(), lifecycleCallback);
        if (getLuckyBagFloatView() != null) {
            // Taps on the floating bag open the offer dialog built by luckyBagClickListener.
            getLuckyBagFloatView().setOnLuckyBagClickListener(luckyBagClickListener);
        }
    }

    /**
     * Marked as a core event for IRoomCoreClient. It opens the game treasure dialog.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void openGameBox() {
        showGameTreasureDialog();
    }

    /**
     * Opens the invite dialog with maxCount as its fourth argument. onRankChanged calls this with
     * 12 when the answer code is 100702.
     */
    @Override
    public final void onMicCountChanged(int maxCount) {
        DialogUtil.showInviteDialog(requireContext(), 0, null, maxCount, false, 0L);
    }

    /**
     * The closed-room callback only shows LackOfCandyDialog; it does not leave the room.
     */
    @Override
    public void onRoomClosed() {
        showDialogFragment(new LackOfCandyDialog());
    }

    /**
     * Every user card in this class opens here. uid is passed as USER_ID, and userInfoListener
     * becomes the presenter task; after releaseViews that task is null.
     */
    public final void showUserInfo(long uid) {
        UserInfoDialog dialog = new UserInfoDialog();
        Bundle arguments = new Bundle();
        arguments.putLong("USER_ID", uid);
        dialog.setArguments(arguments);
        dialog.presenterTask = userInfoListener;
        showDialogFragment(dialog);
    }

    /**
     * Unlike the stored listener fields, a new GameInfoCallback is made on each call.
     */
    public final void showGameTreasureDialog() {
        GameTreasureDialog dialog = new GameTreasureDialog();
        dialog.setArguments(new Bundle());
        dialog.presenter = new GameInfoCallback(this);
        showDialogFragment(dialog);
    }

    public void onRoomEnter(RoomInfo roomInfo, boolean isWillUp) {
        // roomType is replaced before anything reads it, so showGameFragment and the Firebase
        // event below see the joined room's type.
        this.roomType = roomInfo.getRoomType();
        onRoomInfoUpdated(roomInfo);
        // The subclass hook runs after the bottom bar refresh and before the chat helper exists.
        onRoomEnterExtra();
        // A new helper is made on each entry. Without an input view, everything after this point
        // is skipped: presenter setup, the extra-info request, the micro listener, the mic button
        // and the interceptor binding.
        chatReportHelper = new AitSelector();
        if (getInputMsgView() != null) {
            (getInputMsgView().aitSelector = chatReportHelper).inputView = getInputMsgView();
            if (getBottomView() != null) {
                getBottomView().resetBottomBar();
            }
            // initRoom is called on the presenter directly, so the presenter must already exist at
            // this point.
            getMvpPresenter().initRoom();
            if (getMvpPresenter() != null) {
                P presenter = getMvpPresenter();
                long roomId = roomInfo.getRoomId();
                long uid = roomInfo.getUid();
                int type = roomInfo.getRoomType();
                BaseMvpModel model = presenter.model;
                // The room's extra info (room/entry/extra) goes to the room screen.
                OnRetrofitCallback<RoomExtraInfo> callback = new OnRetrofitCallback<RoomExtraInfo>() {
                    @Override
                    public void onSuccess(RoomExtraInfo response, String message) {
                        // A null body, or a presenter whose view is gone, drops the answer.
                        if (response != null && presenter.getMvpView() != null) {
                            presenter.getMvpView().onRoomExtraUpdated(response);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // A failure is only logged; the room carries on without the extra info.
                        LogUtil.i("room_log-->IM", "room extra info failed: " + code + " " + message);
                    }
                };
                // The model supplies the shared default parameters, and the three room values are
                // added to them as strings. For example, room id 42, owner 7 and type 3 add
                // roomId=42, roomUid=7 and roomType=3.
                Map<String, String> defaultParams = model.getDefaultParams();
                defaultParams.put("roomId", String.valueOf(roomId));
                defaultParams.put("roomUid", String.valueOf(uid));
                defaultParams.put("roomType", String.valueOf(type));
                RoomApiClient.getInstance().getRoomEntryExtra(defaultParams).enqueue(callback);
            }
            if (getMicroView() != null) {
                // Passes whatever the subclass returns, which is null by default.
                getMicroView().setOnMicroItemClickListener(getMicroItemClickListener());
            }
            refreshMicBtnStatus("onRoomEnter");
            // From now on a request to switch rooms goes through checkLeaveRoom. releaseViews
            // unbinds it by passing null.
            AvRoomDataManager.get().bindSkipRoomInterceptor(skipRoomInterceptor);

            if (roomInfo.isAudioLiveRoom()) {
                // Only audio live rooms fetch the room detail.
                getMvpPresenter().fetchRoomDetail(roomInfo.getRoomId());
            }

            if (roomInfo.isAudioLiveRoom() || roomInfo.isMultiShowVideoRoom()) {
                // Audio live and multi-show video rooms start downloading all remote animation
                // assets ahead of use.
                VapRemoteAssetLoader.preDownloadAll();
            }
            if (AvRoomDataManager.get().isRoomOwner()) {
                // Only the room owner sends start_live_success, with the room type as its single
                // parameter.
                Bundle params = new Bundle();
                params.putInt("roomType", roomType);
                FirebaseStatisticManager.onFirebaseEvent("start_live_success", params);
            }
        }
    }

    /**
     * Subclass hook called from onRoomEnter right after onRoomInfoUpdated.
     */
    public void onRoomEnterExtra() {

    }

    public void onRoomPrepare() {

    }

    public void onRoomExit() {
    }

    /**
     * The base ignores roomInfo and only redraws the bottom bar. onRoomEnter and events 10 and 41
     * route here.
     */
    public void onRoomInfoUpdated(RoomInfo roomInfo) {
        refreshBottomView();
    }

    public void onRoomEvent(RoomEvent roomEvent) {
        // Events are numeric codes. A null event, code 0, or a missing presenter is dropped before
        // the switch, and codes not listed fall to default.
        if (roomEvent == null || roomEvent.getEvent() == 0 || getMvpPresenter() == null) {
            return;
        }
        RoomInfo roomInfo;
        switch (roomEvent.getEvent()) {
            // Only a toast. Multi-show rooms and video link MS mode get the multi-show text.
            case 4:
                if (!AvRoomDataManager.get().isMultiShowVideoRoom() && !AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                    ToastUtils.showToast(0, mContext.getResources().getString(R.string.kick_mic));
                } else {
                    ToastUtils.showToast(0, mContext.getResources().getString(R.string.kick_mic_multi_show));
                }
                break;
            case 5:
                // A one-button tip is built in place on the dialog manager's dialog. Any dialog
                // already showing is dismissed and a new one created. After that, the presenter is
                // asked for the event's mic position with true.
                DialogManager dialogManager = getDialogManager();
                String title = getString(R.string.tip_tips);
                String tips = getString(R.string.embrace_on_mic);
                // With an invalid activity the tip is only logged, but the mic request below is
                // still sent.
                if (!dialogManager.isActivityValid()) {
                    LogUtil.d("DialogManager", "showOkBigTips ActivityInvalid....");
                } else {
                    if (dialogManager.dialog.isShowing()) {
                        dialogManager.dialog.dismiss();
                    }
                    (dialogManager.dialog = dialogManager.builder.create()).setCancelable(true);
                    dialogManager.dialog.setCanceledOnTouchOutside(true);
                    // A failing show() is printed, and the window is filled in regardless.
                    try {
                        dialogManager.dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Window window = dialogManager.dialog.getWindow();
                    window.setContentView(R.layout.layout_ok_dialog_big_tip);
                    ((TextView) window.findViewById(R.id.message)).setText(title);
                    TextView tipsView = (TextView) window.findViewById(R.id.message_tips);
                    if (tips != null || tips != "") {
                        tipsView.setText(tips);
                    }
                    ((TextView) window.findViewById(R.id.btn_ok)).setOnClickListener(v -> dialogManager.dialog.dismiss());
                }
                RoomInfo roomInfo1 = RoomApiClient.getCurrentRoomInfo();
                LogUtil.i("room_log-->IM", "do invite up mic -- micPosition : " + roomEvent.getMicPosition()
                        + " ; roomType : " + (roomInfo1 != null ? roomInfo1.getRoomType() : 0)
                        + " ; roomId : " + (roomInfo1 == null ? 0L : roomInfo1.getRoomId()));
                getMvpPresenter().requestMicPosition(roomEvent.getMicPosition(), true);
                break;
            // Events 6 and 9 redraw the bottom bar, refresh the micro view with -2, and then pass
            // the event to the subclass's onRoomEventExtra.
            case 6:
            case 9:
                refreshBottomView();
                updateMicPosition(-2);
                onRoomEventExtra(roomEvent);
                break;
            // Refreshes only the event's mic position, then the mic button.
            case 7:
                updateMicPosition(roomEvent.getMicPosition());
                refreshMicBtnStatus("MIC_QUEUE_STATE_CHANGE");
                break;
            case 10:
                roomInfo = roomEvent.getRoomInfo();
                onRoomInfoUpdated(roomInfo);
                break;
            case 11:
            case 12:
                // Events 11 and 12 act only when the event's account is the current user. Event 11
                // marks getOwnerMember's record as manager and event 12 clears that, each with its
                // toast; then the mic views and bottom bar are redrawn.
                if (getMvpPresenter() != null && getMvpPresenter().isMyself(roomEvent.getAccount())) {
                    if (roomEvent.getEvent() == 11) {
                        AvRoomDataManager.get().getOwnerMember().setIs_manager(true);
                        ToastUtils.showToastRes(R.string.set_room_manager, 1);
                        // The manager view is shown only while the mic bottom layout is visible.
                        // That layout is read here without a check.
                        if (getManagerView() != null&&getMicBottomLayout().getVisibility()==View.VISIBLE) {
                            getManagerView().setVisibility(View.VISIBLE);
                        }
                    } else if (roomEvent.getEvent() == 12) {
                        AvRoomDataManager.get().getOwnerMember().setIs_manager(false);
                        ToastUtils.showToastRes(R.string.remove_room_manager, 1);
                        if (getManagerView() != null&&getManagerView().getVisibility()==View.VISIBLE) {
                            getManagerView().setVisibility(View.GONE);
                        }
                    }
                    updateMicPosition(-2);
                    refreshBottomView();
                }
                break;
            case 18:
                // Only multi-video rooms, multi-show rooms and video link MS mode react. The uid
                // and the mute flag come from the render bundle's KEY_UID and AUDIO_MUTE entries.
                if (!AvRoomDataManager.get().isMultiVideoRoom() && !AvRoomDataManager.get().isMultiShowVideoRoom() && !AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                    break;
                }
                BaseBundle bundle = roomEvent.getRenderBundle();
                long uid = bundle.getLong("KEY_UID");
                boolean muted = bundle.getBoolean("AUDIO_MUTE");
                updateMicState(uid, muted);
                break;
            case 34:
                // Moves the coming-message view on to its next queued message.
                getSvgaView().showNextComingMsg();
                break;
            case 41:
                // Mic status is fetched again, the mic views and button are refreshed, and then
                // the event's room info is applied.
                getMvpPresenter().refreshMicStatus();
                updateMicPosition(-2);
                refreshMicBtnStatus("ROOM_RECONNECT");
                roomInfo = roomEvent.getRoomInfo();
                onRoomInfoUpdated(roomInfo);
                break;
            case 53:
                // Only the current user's own event counts. The toast follows isBanSendMsg, and
                // the flag is stored in the data manager.
                if (getMvpPresenter().isMyself(roomEvent.getAccount())) {
                    String toastMsg = roomEvent.isBanSendMsg() ? getString(R.string.you_have_been_muted) : getString(R.string.you_have_been_unbanned);
                    ToastUtils.showToast(0, toastMsg);
                    AvRoomDataManager.get().setBanSendMsg(roomEvent.isBanSendMsg());
                }
                break;
            case 68:
                RoomWarnMsgInfo roomWarnMsgInfo = roomEvent.getRoomWarnMsgInfo();
                // Shows the warning popup; a null info shows nothing.
                showRoomWarning(roomWarnMsgInfo);
                break;
            case 72:
                IMChatRoomMember member = roomEvent.getChatRoomMember();
                String message = roomEvent.getBarrageMsg();
                // A barrage without a member is dropped. Otherwise it carries the member's avatar
                // and nick.
                if (member != null) {
                    BarrageInfo barrageInfo = new BarrageInfo();
                    barrageInfo.setMessage(message);
                    barrageInfo.setAvatar(member.getAvatar());
                    barrageInfo.setName(member.getNick());
                    BarrageView barrageView = getGiftLazyView().getBarrageView();
                    if (barrageView != null) {
                        synchronized (barrageView.lines) {
                            barrageView.pendingBarrages.add(barrageInfo);
                            // Start the first idle barrage line, if any
                            for (int i = 0; i < 2; i++) {
                                if (!barrageView.lines[i].isState()) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.arg1 = i;
                                    barrageView.handler.sendMessage(msg);
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            case 82:
                // Six level fields (video room level, experience level and charm level, each with
                // its picture) are copied into the member record and stored back. The user core
                // then refreshes the current user's info.
                UserExperienceUpdateInfo userExperienceUpdateInfo = roomEvent.getUserExperienceUpdateInfo();
                IMChatRoomMember ownerMember = AvRoomDataManager.get().getOwnerMember();
                ownerMember.setVideo_room_exper_level(userExperienceUpdateInfo.getVideoRoomLevelSeq());
                ownerMember.setVideo_room_exper_level_pic(userExperienceUpdateInfo.getVideoRoomLevelPic());
                ownerMember.setExper_level(userExperienceUpdateInfo.getExperienceLevelSeq());
                ownerMember.setExper_level_pic(userExperienceUpdateInfo.getExperienceLevelPic());
                ownerMember.setCharm_level(userExperienceUpdateInfo.getCharmLevelSeq());
                ownerMember.setCharm_level_pic(userExperienceUpdateInfo.getCharmLevelPic());
                AvRoomDataManager.get().setOwnerMember(ownerMember);
                ServiceLocator.get(IUserCore.class)
                        .updateCurrentUserInfo(ServiceLocator.get(IAuthCore.class).getCurrentUid());
                break;
            case 87:
                // Switch value 0 opens public chat and any other value limits it. Only value 1
                // also hides the input bar and keyboard and empties every message list. For
                // example, value 2 limits chat but keeps the lists.
                boolean isOpen = roomEvent.getPublicChatSwitch() == 0;
                AvRoomDataManager.get().setLimitPublicScreen(!isOpen);
                if (roomEvent.getPublicChatSwitch() == 1) {
                    InputMsgView inputView = getInputMsgView();
                    inputView.inputEdit.clearFocus();
                    inputView.setVisibility(View.GONE);
                    inputView.hideKeyboard();
                    RoomMessagePagerAdapter adapter = getMessageView().adapter;
                    if (adapter != null) {
                        SparseArray mFragments = adapter.fragments;
                        for (int i = 0, size = mFragments.size(); i < size; i++) {
                            mFragments.keyAt(i);
                            Fragment fragment = (Fragment) mFragments.valueAt(i);
                            if (fragment instanceof RoomMessageListFragment) {
                                RoomMessageListFragment roomMessageListFragment = (RoomMessageListFragment) fragment;
                                BaseQuickAdapter messageAdapter = roomMessageListFragment.getMessageAdapter();
                                if (messageAdapter != null) {
                                    // The adapter's data is cleared first, then
                                    // notifyDataSetChanged redraws the emptied list.
                                    List messageList = messageAdapter.getData();
                                    if (messageList != null) {
                                        messageList.clear();
                                    }
                                }
                                RecyclerView.Adapter listAdapter = roomMessageListFragment.getMessageAdapter();
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
                break;
            case 92:
                // Event 92 only calls the foreground hook; event 93 calls the background hook and
                // then removes the game.
                onAppForeground();
                break;
            case 93:
                onAppBackground();
                hideGameView();
                break;
            case 106:
                // The model cache is cleared and the screen finishes. Unlike exitListener,
                // exitRoom is not called here.
                if (getMvpPresenter() != null) {
                    LogUtil.i("room_log-->IM", "exit room -- RTC_FAIL_EXIT");
                    getMvpPresenter().clearModelCache();
                    finish();
                }
                break;
            case 124:
                // The contribute list opens for the event's room id, as a string, and the event's
                // account.
                showDialogFragment(RoomContributeListDialog.newInstance(String.valueOf(roomEvent.getRoomId()), roomEvent.getAccount()));
                break;
            case 164:
                // Minimizes only when a game fragment is attached and not already minimized.
                if (currentDialogFragment != null && currentDialogFragment.isAdded() && !gameWebShowing) {
                    minimizeGameView();
                }
                break;
            case 165:
                hideGameView();
                break;
            default:
                break;
        }
    }

    /**
     * Hook for events 6 and 9, called after the base has redrawn the bottom bar and mic views.
     */
    public void onRoomEventExtra(RoomEvent roomEvent) {

    }

    /**
     * Three states, decided by the RTC engine. An audience role gives a disabled, closed button,
     * whether or not it is muted. A muted speaker gets an enabled, closed button. Anyone else gets
     * an enabled, open one. trigger is only logged.
     */
    public final void refreshMicBtnStatus(String trigger) {
        LogUtil.i("room_log-->IM", "refreshMicBtnStatus ---> " + "roomEvent = " + trigger);
        if (getBottomView() != null) {
            BottomBarView bottomView = getBottomView();
            if (RtcEngineManager.get().isAudienceRole()) {
                bottomView.setMicBtnEnable(false);
                bottomView.setMicBtnOpen(false);
                return;
            }
            if (RtcEngineManager.get().isMute()) {
                bottomView.setMicBtnEnable(true);
                bottomView.setMicBtnOpen(false);
                return;
            }
            bottomView.setMicBtnEnable(true);
            bottomView.setMicBtnOpen(true);
        }
    }

    /**
     * In video link MS mode, or without a micro view, nothing is refreshed. position is passed on
     * unchanged, including the -2 sent by several events.
     */
    public final void updateMicPosition(int position) {
        if (!AvRoomDataManager.get().isVideoRoomLinkMSMode() && getMicroView() != null) {
            getMicroView().refreshMicro(position);
        }
    }

    /**
     * The queue entry for uid gets mic state 1 when muted and 0 otherwise; then its position and
     * the mic button are refreshed. A uid that is not queued, or has no mic info, changes nothing.
     */
    public void updateMicState(long uid, boolean isMut) {
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(uid));
        if (roomQueueInfo != null && roomQueueInfo.mRoomMicInfo != null) {
            roomQueueInfo.mRoomMicInfo.setMicState(isMut ? 1 : 0);
            updateMicPosition(AvRoomDataManager.get().getMicPosition(uid));
            refreshMicBtnStatus("MIC_QUEUE_STATE_CHANGE");
        }
    }

    /**
     * The on-mic or off-mic views are chosen by whether the current user holds a mic. The button
     * and remote-mute refreshes below each test the bottom view again.
     */
    public final void refreshBottomView() {
        AvRoomDataManager manager = AvRoomDataManager.get();
        if (manager.isOnMic(ServiceLocator.get(IAuthCore.class).getCurrentUid())) {
            if (getBottomView() != null) {
                getBottomView().showOnMicViews();
            }
        } else if (getBottomView() != null) {
            getBottomView().showOffMicViews();
        }
        refreshMicBtnStatus("refreshBottomView");
        refreshRemoteMuteState();
    }

    public final void refreshRemoteMuteState() {
        if (getBottomView() != null) {
            BottomBarView bottomView = getBottomView();
            // The remote-mute button is open exactly when the RTC engine is not remote-muted.
            bottomView.setRemoteMuteOpen(!RtcEngineManager.get().isRemoteMute());
        }
    }

    @Override
    public final void onMicListUpdated(List list) {
        RoomParamsLoader loader = this.autoHideGameTimer;
        if (loader != null) {
            Runnable task = loader.retryTask;
            Handler handler = loader.handler;
            ArrayList dataList = loader.pending;
            loader.requested = false;
            if (loader.attached && !loader.paused && list != null && !list.isEmpty()) {
                dataList.clear();
                dataList.addAll(list);
                handler.removeCallbacks(task);
                handler.postDelayed(task, 10000L);
            }
        }
    }

    @Override
    public final void onActionDialogs(List<ActionDialogInfo> list) {
        // The pager must be non-null. A null or empty list only sets the interval and leaves any
        // banners already shown as they are.
        RoomBannerViewPager pager = getBannerViewPager();
        Lifecycle lifecycle = getLifecycle();
        // Auto-scroll interval in milliseconds
        pager.setInterval(4500);
        if (list != null) {
            if (list.isEmpty()) {
                list = null;
            }
            if (list != null) {
                Context context = pager.getContext();
                pager.setRTLMode(ScreenUtils.isRtl(context));
                // The handler reads the pager's data at click time, which is the list given to
                // create below. A drag that moved the pager is not a click.
                pager.setOnPageClickListener((clickedView, position) -> {
                    if (pager.hasMoved) {
                        return;
                    }
                    FirebaseStatisticManager.onFirebaseEvent("room_click_banner");
                    List<ActionDialogInfo> data = pager.getData();
                    // A position outside the list, or a null entry, is ignored.
                    if (data == null || data.isEmpty() || position < 0 || position >= data.size()) {
                        return;
                    }
                    ActionDialogInfo info = data.get(position);
                    if (info == null) {
                        LogUtil.d("RoomBannerViewPager", "parseBannerClick data is null.");
                        return;
                    }
                    Context pagerContext = pager.getContext();
                    switch (info.getSkipType()) {
                        case 2:
                            // skipType 2 and 5 both treat skipUrl as a room id; they differ only
                            // in the source passed: 3 for type 2 and 6 for type 5.
                            RoomNavigator.enterRoom(pagerContext, StringUtils.parseLong(info.getSkipUrl(), 0L), 3);
                            break;
                        case 3:
                            // The anchor-task URL gets its own screen instead of the floating web
                            // view.
                            if (BaseUrl.ANCHOR_TASK.equals(info.getSkipUrl())) {
                                TaskNavigator.openTask(pagerContext, 6);
                                break;
                            }
                            // The whole banner list and the clicked position are passed, so the
                            // floating web view can show every banner and start at this one.
                            Intent intent = new Intent(pagerContext, FloatWebViewActivity.class);
                            intent.putExtra("url", info.getSkipUrl());
                            intent.putExtra("position", position);
                            // putParcelableArrayListExtra takes an ArrayList, so the data is
                            // copied into one.
                            intent.putParcelableArrayListExtra("data", new ArrayList<>(data));
                            pagerContext.startActivity(intent);
                            break;
                        case 5:
                            RoomNavigator.enterRoom(pagerContext, StringUtils.parseLong(info.getSkipUrl(), 0L), 6);
                            break;
                        case 7:
                            // Type 7 opens the URL in the full-screen web view. Any other type is
                            // only logged.
                            CommonWebViewActivity.start(pagerContext, info.getSkipUrl());
                            break;
                        default:
                            LogUtil.d("RoomBannerViewPager", "handleItemBanner -- parsePageClick -- skipType : " + info.getSkipType());
                            break;
                    }
                });
                View closeView = pager.closeButton;
                if (closeView != null) {
                    // The banner's own close button hides the banner.
                    closeView.setOnClickListener(v -> pager.setVisibility(View.GONE));
                }
                // The pager follows this fragment's lifecycle until releaseViews removes it.
                // create runs last, after the listeners and visibility are set.
                lifecycle.addObserver(pager);
                pager.setVisibility(View.VISIBLE);
                pager.create(list);
            }
        }
    }

    public final void checkUserBlacklist(long uid, boolean enable, UserInfo userInfo) {
        // The view model is created on the presenter the first time and kept there.
        P presenter = getMvpPresenter();
        if (presenter.roomViewModel == null) {
            presenter.roomViewModel = new RoomEventViewModel();
        }
        // The room's check answered enable; this user's own blacklist is asked next: either one
        // keeps the user's card closed, and the user is told why.
        presenter.roomViewModel.isBlacklistUser(String.valueOf(uid), blocked -> {
            // Either flag gives the toast. For example, enable false with the answer blocked false
            // opens the card for uid.
            if (enable || blocked) {
                ToastUtils.showToast(0, getString(R.string.already_on_blacklist));
            } else {
                showUserInfo(uid);
            }
            return Unit.INSTANCE;
        });
    }

    /** The answer of the video presenter's blacklist check: the card opens unless uid is on it. */
    public final void showUserUnlessBlacklisted(long uid, boolean inBlacklist) {
        // A true flag gives the blacklist toast; false opens the card through showUserInfo.
        if (inBlacklist) {
            ToastUtils.showToast(0, getString(R.string.already_on_blacklist));
        } else {
            showUserInfo(uid);
        }
    }

    /**
     * True before attach, after removal, or while detached. Menus and reports return early when it
     * is true.
     */
    public final boolean isNotAttached() {
        return !isAdded() || isDetached();
    }

    /** The screen still stands (attached, its view not torn down): room-bound views may load. */
    public final boolean isRoomReady() {
        return !isNotAttached() && getView() != null;
    }

    /**
     * Takes back from the room's widgets what onSetListener handed them, so that a widget still
     * running (an animation, a pending task) no longer calls into this fragment.
     */
    public void releaseWidgets() {
        // The input view and coming-message view are used without a check, so this must run while
        // the subclass getters still return them.
        getInputMsgView().setOnInputClickListener(null);
        getSvgaView().setSvgaListener(null);
        getSvgaView().gameRewardNotifyView = null;
        GiftAutoSendCardView autoSendCardView = getGiftAutoSendCardView();
        if (autoSendCardView != null) {
            autoSendCardView.setOnGiftSelectorBtnClickListener(null);
        }
        GiftAskedForCardView giftAskedForCardView = getGiftAskedForCardView();
        if (giftAskedForCardView != null) {
            giftAskedForCardView.setOnGiftSelectorBtnClickListener(null);
        }
        if (getGameRewardNotifyView() != null) {
            getGameRewardNotifyView().setComingMsgView(null);
        }
        if (getLuckyPoundView() != null) {
            getLuckyPoundView().setOnLuckyPoundSvgaPlayListener(null);
        }
        if (getLuckyBagFloatView() != null) {
            getLuckyBagFloatView().setOnLuckyBagClickListener(null);
        }
    }

    public void releaseViews() {
        // Stops the loader the same way hideGameView does, then drops it, so a later
        // showGameFragment builds a new one.
        RoomParamsLoader loader = autoHideGameTimer;
        if (loader != null) {
            loader.attached = false;
            loader.paused = false;
            loader.requested = false;
            loader.handler.removeCallbacks(loader.retryTask);
            loader.pending.clear();
            this.autoHideGameTimer = null;
        }
        if (getMicroView() != null) {
            // release() runs before the click listener is removed.
            getMicroView().release();
            getMicroView().setOnMicroItemClickListener(null);
        }
        if (getGiftLazyView() != null) {
            GiftLazyView giftLazyView = getGiftLazyView();
            Context context = giftLazyView.getContext();
            // The gift view is removed as an observer of its context's lifecycle when that context
            // is a LifecycleOwner, not from this fragment's lifecycle.
            LifecycleOwner owner = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
            if (owner != null) {
                Lifecycle lifecycle = owner.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.removeObserver(giftLazyView);
                }
            }
        }
        if (getMessageView() != null) {
            MessageView messageView = getMessageView();
            RoomMessagePagerAdapter adapter = messageView.adapter;
            if (adapter != null) {
                // Each list fragment releases its adapter. Then the pager's fragment map is
                // emptied and the adapter is detached, so later readers of the adapter field see
                // null.
                SparseArray fragments = adapter.fragments;
                for (int i = 0, size = fragments.size(); i < size; i++) {
                    fragments.keyAt(i);
                    Fragment fragment = (Fragment) fragments.valueAt(i);
                    RoomMessageListFragment listFragment = fragment instanceof RoomMessageListFragment
                            ? (RoomMessageListFragment) fragment : null;
                    if (listFragment != null) {
                        listFragment.releaseAdapter();
                    }
                }
                fragments.clear();
            }
            messageView.adapter = null;
        }
        if (getBottomView() != null) {
            getBottomView().clearBottomBar();
            getBottomView().setBottomViewCommonListener(null);
        }
        if (getBannerViewPager() != null) {
            // The banner was added to this fragment's lifecycle in onActionDialogs, and it is
            // removed from that same lifecycle.
            getLifecycle().removeObserver(getBannerViewPager());
        }
        // Undoes the binding made in onRoomEnter.
        AvRoomDataManager.get().bindSkipRoomInterceptor(null);
        AitSelector aitSelector = chatReportHelper;
        if (aitSelector != null) {
            // The helper's input view is dropped before the helper itself.
            if (aitSelector.inputView != null) {
                aitSelector.inputView = null;
            }
            chatReportHelper = null;
        }
        // Listener fields are nulled after the widgets have let go of them. Callers that read them
        // later, such as showUserInfo and onMemberClick, pass null from here on.
        inputMsgListener = null;
        miniGiftListener = null;
        giftSelectorListener = null;
        giftSendListener = null;
        userInfoListener = null;
        ResultPair holder = this.blacklistHolder;
        if (holder != null) {
            // The holder's reference is cleared and dropped before the callback and the holder
            // field are nulled.
            holder.reference.clear();
            holder.reference = null;
        }
        this.lifecycleCallback = null;
        this.blacklistHolder = null;
        luckyPoundSvgaListener = null;
        messageListListener = null;
        bottomViewListener = null;
        dialogOnlineListener = null;
        luckyBagClickListener = null;
        skipRoomInterceptor = null;
        exitListener = null;
        svgaListener = null;
        micClickListener = null;
    }

    @Override
    public void onFindViews() {
        // findViews must run first so that getGameImageView can return the icon that receives the
        // restore click.
        findViews();
        getGameImageView().setOnClickListener(v -> {
            // The mini icon stands for a minimized game: a tap brings the game back in its frame
            // (minimizeGameView's reverse); with no game attached there is nothing to restore.
            if (currentDialogFragment == null || !currentDialogFragment.isAdded()) {
                return;
            }
            // The reverse of minimizeGameView: the flag goes back to false, the icon hides, the
            // frame shows, and KEY_ROOM_GAME_WEB_SHOWING is sent as true.
            gameWebShowing = false;
            getGameImageView().setVisibility(View.GONE);
            if (getGameFrameLayout() != null) {
                getGameFrameLayout().setVisibility(View.VISIBLE);
            }
            FlowContext.send("KEY_ROOM_GAME_WEB_SHOWING", true);
        });
    }

    public final void showGameFragment(AppCompatDialogFragment fragment) {
        if (isAdded()) {
            // Only one game is hosted: an already-added game fragment is removed before the new
            // one goes into game_frame. commitAllowingStateLoss lets both transactions run after
            // state is saved without throwing.
            if (currentDialogFragment != null && currentDialogFragment.isAdded()) {
                getChildFragmentManager().beginTransaction().remove(currentDialogFragment).commitAllowingStateLoss();
            }
        }
        gameWebShowing = false;
        // Stored even when this fragment is not added; later isAdded() checks on it decide whether
        // a game is really open.
        currentDialogFragment = fragment;
        if (isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.game_frame, fragment, null).commitAllowingStateLoss();
        }
        getGameImageView().setVisibility(View.GONE);
        if (getGameFrameLayout() != null) {
            getGameFrameLayout().setVisibility(View.VISIBLE);
        }
        // Type 3 rooms get no loader. Otherwise the loader is created once, marked attached and
        // unpaused, and asked for data only when pending is empty. Its task is posted 10 seconds
        // out, replacing any earlier post.
        if (this.roomType != 3) {
            RoomParamsLoader loader = this.autoHideGameTimer;
            if (loader == null) {
                loader = new RoomParamsLoader(new RoomMemberActions(this));
                this.autoHideGameTimer = loader;
            }
            loader.attached = true;
            loader.paused = false;
            Handler handler = loader.handler;
            Runnable task = loader.retryTask;
            handler.removeCallbacks(task);
            if (loader.pending.isEmpty()) {
                loader.requestRoomData();
            }
            handler.postDelayed(task, 10000L);
        }
    }

    public void showGameWebFragment(AppGameWebFragment fragment) {
        // Shown as a dialog on the child manager, tagged with its class name, and only while the
        // activity is alive. It is not tracked in currentDialogFragment.
        if (ActivityUtils.isActivityAlive(this.getActivity())) {
            fragment.show(this.getChildFragmentManager(), fragment.getClass().getSimpleName());
        }
    }

    @Override
    public final void onGiftReceived(long giftId, GiftReceiveInfo giftReceiveInfo) {
        // giftId is used as the NIM session id for the greeting and the gift card, and then as the
        // id whose messages are refreshed.
        sendGiftNotice(String.valueOf(giftId), giftReceiveInfo);
        ToastUtils.showToast(0, getString(R.string.send_success_msg));
        getMessageView().refreshRoomMessages(giftId);
    }

    public static void sendGiftNotice(String nimId, GiftReceiveInfo giftReceiveInfo) {
        // With no template cached, nothing is sent, not even the gift card.
        if (DemoCache.readMsgTemplate().isEmpty()) {
            return;
        }
        // The cache holds a JSON array of objects keyed by language code.
        List msgTemplate2JSONArray = JSON.parseArray(DemoCache.readMsgTemplate());
        // One template is picked at random for each gift; an empty parsed array gives no greeting.
        JSONObject jsonObject = msgTemplate2JSONArray.isEmpty() ? new JSONObject()
                : (JSONObject) msgTemplate2JSONArray.get(new Random().nextInt(msgTemplate2JSONArray.size()));
        // The language zh is looked up as cn. A template without that key falls back to en; with
        // neither, the text stays empty and only the gift card is sent. For example, language fr
        // with keys en and cn sends the en text.
        String lang = LanguageConfig.language;
        if (lang.equals("zh")) {
            lang = "cn";
        }
        String msgContent = "";
        if (jsonObject.containsKey(lang)) {
            msgContent = jsonObject.getString(lang);
        } else if (jsonObject.containsKey("en")) {
            msgContent = jsonObject.getString("en");
        }
        if (!msgContent.equals("")) {
            // The text and the card go as two separate P2P messages, text first.
            NIMClient.getService(MsgService.class).sendMessage(
                    MessageBuilder.createTextMessage(
                            nimId,
                            SessionTypeEnum.P2P,
                            msgContent
                    ), false);
        }
        // 发送发礼物成功msg
        P2PGiftAttachment data = new P2PGiftAttachment(12, 12);
        // giftReceiveInfo and its gift info must be non-null. The gift's name, count and URL fill
        // the attachment.
        data.setGiftName(giftReceiveInfo.getGiftInfo().getGiftName());
        data.setCount(giftReceiveInfo.getGiftNum());
        data.setGiftUrl(giftReceiveInfo.getGiftInfo().getGiftUrl());
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createCustomMessage(
                        nimId,
                        SessionTypeEnum.P2P,
                        data
                ), false);
    }

    public static void updateRoomToken() {
        // Nothing happens with no room, or when the room's isHasPush is true. Otherwise the room's
        // own token and private map key go to updateToken, the call onNoticeReceived makes with
        // new values.
        if (AvRoomDataManager.get().getRoomInfo() == null || AvRoomDataManager.get().getRoomInfo().isHasPush()) {
            return;
        }
        AvRoomDataManager.get().updateToken(AvRoomDataManager.get().getRoomInfo().getToken(), AvRoomDataManager.get().getRoomInfo().getPrivateMapKey());
    }

    public void onAudioRoomExtra() {

    }

    /**
     * The current room's owner uid is what gets shared; with no current room nothing happens.
     */
    @Override
    public final void shareToPlatform(Platform platform) {
        RoomInfo roomInfo = RoomApiClient.getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        IShareCore shareCore = ServiceLocator.get(IShareCore.class);
        shareCore.shareRoom(this, platform, roomInfo.getUid());
    }

    @Override
    public final void onNoticeReceived(String token, String privateKey) {
        AvRoomDataManager.get().updateToken(token, privateKey);
    }

    /**
     * isBlack picks the label: true offers removal from the personal blacklist, false offers
     * adding to it.
     */
    @Override
    public final void onFollowStateChanged(long account, boolean isBlack) {
        if (isNotAttached()) {
            return;
        }
        String blackStr = getString(isBlack?R.string.remove_to_personal_black_list:R.string.add_to_personal_black_list);
        ArrayList<TaggedItem> items = new ArrayList<>();
        // Owners and managers get their menu from the presenter's mute list (onMicUsersUpdated); other users see
        // blacklist plus the four report reasons, with action codes 12 to 15.
        if (RoomPresenter.isCurrentUserRoomOwner() || RoomPresenter.isCurrentUserRoomAdmin()) {
            getMvpPresenter().fetchChatRoomMuteList(account, isBlack, items);
        } else {
            // The blacklist item flips isBlack. The items appear in order: blacklist, then report
            // reasons 1 to 4 sent through reportMessage.
            items.add(new TaggedItem(blackStr,
                    () -> getMvpPresenter().updateUserBlackList(account, !isBlack)));
            TaggedItem political = new TaggedItem(getString(R.string.report_rule_political), (ActionListener) () -> reportMessage(1, account));
            TaggedItem vulgar = new TaggedItem(getString(R.string.report_rule_vulgar), (ActionListener) () -> reportMessage(2, account));
            TaggedItem advertisement = new TaggedItem(getString(R.string.report_rule_adv), (ActionListener) () -> reportMessage(3, account));
            TaggedItem attack = new TaggedItem(getString(R.string.report_rule_attack), (ActionListener) () -> reportMessage(4, account));
            items.add(political);
            items.add(vulgar);
            items.add(advertisement);
            items.add(attack);
            // The subclass hook may change items before the popup shows them; the base hook leaves
            // them unchanged.
            showUserReportMenu(account, items);
            getDialogManager().showCommonPopupDialog(getString(R.string.cancel), items);
        }
    }

    /**
     * menuList arrives from the presenter, and items are added to the end of it. isFollow picks
     * the chat-mute label: true offers unmuting.
     */
    @Override
    public final void onMicUsersUpdated(List menuList, boolean isBlack, long uid, boolean isFollow) {
        if (isNotAttached()) {
            return;
        }
        String followStr = getString(isFollow?R.string.room_unmute_chat:R.string.room_mute_chat);
        String blackStr = getString(isBlack?R.string.remove_to_personal_black_list:R.string.add_to_personal_black_list);
        // Owners get kick, mute, manager and blacklist entries; admins get only blacklist; everyone gets
        // report, with the tapped user's id passed to each action.
        if (RoomPresenter.isCurrentUserRoomOwner()) {
            menuList.add(new TaggedItem(getString(R.string.kick_out_room),
                    (ActionListener) () -> getMvpPresenter().kickMember(uid)));
            // Status 1 mutes the member's chat, 0 lets him speak again.
            menuList.add(new TaggedItem(followStr,
                    (ActionListener) () -> getMvpPresenter().muteChatMember(isFollow ? 0 : 1, String.valueOf(uid))));
            // a manager is taken back, anyone else made one
            boolean isManager = AvRoomDataManager.get().isRoomAdmin(String.valueOf(uid));
            // The toggle gets the uid as a string and the opposite of its current admin state.
            menuList.add(new TaggedItem(getString(isManager ? R.string.remove_manager : R.string.set_manager),
                    new ToggleRoomAdminAction(String.valueOf(uid), !isManager)));
            menuList.add(new TaggedItem(blackStr,
                    (ActionListener) () -> getMvpPresenter().updateUserBlackList(uid, !isBlack)));
        } else if (RoomPresenter.isCurrentUserRoomAdmin()) {
            menuList.add(new TaggedItem(blackStr,
                    (ActionListener) () -> getMvpPresenter().updateUserBlackList(uid, !isBlack)));
        }
        // Report is added for every viewer, after whatever the presenter and the branches above
        // put in; it opens the four-reason menu for uid.
        menuList.add(new TaggedItem(getString(R.string.report_user), (ActionListener) () -> showReportMenu(uid)));
        getDialogManager().showCommonPopupDialog(getString(R.string.cancel), menuList);
    }

    /**
     * Toasts the result text and then refreshes nimId's messages in the message view.
     */
    @Override
    public final void onUserKicked(long nimId) {
        ToastUtils.showToast(0, getString(R.string.send_success_error));
        getMessageView().refreshRoomMessages(nimId);
    }

    /** Opens the beauty (FaceUnity) panel; the video rooms that have one override it. */
    public void showFaceUnityDialog() {

    }

    @Override
    public final void onLuckyBagInfoSet(LuckyBagInfo luckyBagInfo) {
        // The float view is set up only when the subclass has one.
        if (getLuckyBagFloatView() != null) {
            getLuckyBagFloatView().setupLuckyBagFloatView(luckyBagInfo);
        }
    }

    @Override
    public final void onLuckyBagOpened(int goldCount) {
        if (luckyBagReceiveDialog != null) {
            LuckyBagReceiveDialog dialog = luckyBagReceiveDialog;
            dialog.setOwner(null);
            dialog.dismiss();
            luckyBagReceiveDialog = null;
        }
        if (getLuckyBagFloatView() != null) {
            LuckyBagInfo luckyBagInfo = getLuckyBagFloatView().getLuckyBagInfo();
            if (luckyBagInfo == null) {
                return;
            }
            LuckyBagReceiveDetailDialog luckyBagReceiveDetailDialog = new LuckyBagReceiveDetailDialog();
            Bundle params = new Bundle();
            params.putParcelable("LUCKY_BAG_INFO", luckyBagInfo);
            params.putInt("LUCKY_BAG_RECEIVE_GOLD", goldCount);
            luckyBagReceiveDetailDialog.setArguments(params);
            showDialogFragment(luckyBagReceiveDetailDialog);
            LuckyBagFloatView floatView = getLuckyBagFloatView();
            LuckyBagInfo currentInfo = floatView.luckyBagInfo;
            if (currentInfo != null) {
                currentInfo.setHadGrab(true);
            }
            floatView.updateView(floatView.state, true);
        }
    }

    @Override
    public final void onLuckyBagGrabbed() {
        if (luckyBagReceiveDialog != null) {
            LuckyBagReceiveDialog dialog = luckyBagReceiveDialog;
            dialog.setOwner(null);
            dialog.dismiss();
            luckyBagReceiveDialog = null;
        }
        if (getLuckyBagFloatView() != null) {
            LuckyBagFloatView floatView = getLuckyBagFloatView();
            LuckyBagInfo currentInfo = floatView.luckyBagInfo;
            if (currentInfo != null) {
                currentInfo.setHadGrab(true);
            }
            floatView.updateView(floatView.state, true);
        }
    }

    @Override
    public final void onLuckyBagReceiveDismiss() {
        // The offer dialog stays open: its running animator is cancelled and its open button is
        // enabled again.
        if (luckyBagReceiveDialog != null) {
            LuckyBagReceiveDialog luckyBagReceiveDialog = this.luckyBagReceiveDialog;
            Animator currAnim = luckyBagReceiveDialog.getAnimator();
            if (currAnim != null) {
                currAnim.cancel();
            }
            View button = luckyBagReceiveDialog.getOpenButton();
            if (button != null) {
                button.setEnabled(true);
            }
        }
    }

    @Override
    public final void onLuckyPoundGift(LuckyPoundGiftInfo luckyPoundGift) {
        EggInfoDialog dialog = eggInfoDialog;
        // Built on first use, with full width (-1 is MATCH_PARENT) and the screen's height, and
        // kept for reuse.
        if (dialog == null) {
            Context context = mContext;
            dialog = new EggInfoDialog(context, R.style.mateDialogStyle);
            dialog.context = context;
            dialog.setContentView(R.layout.dialog_lotter_egg_info);
            dialog.getWindow().setLayout(-1, ScreenMetricsUtil.getScreenHeight(context));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.titleView = (TextView) dialog.findViewById(R.id.tv_title);
            dialog.tipsView = (TextView) dialog.findViewById(R.id.tv_tips);
            dialog.giftBgView = (ImageView) dialog.findViewById(R.id.iv_gift_bg);
            dialog.giftView = (ImageView) dialog.findViewById(R.id.iv_gift);
            // Clicks on the root layout go to the dialog, which is its own click listener.
            dialog.findViewById(R.id.root_layout).setOnClickListener(dialog);
            eggInfoDialog = dialog;
        }
        // Stored even when null. A null gift, or a type other than -1, 0 or 1, leaves the last
        // texts in place, and the dialog is still shown.
        dialog.giftInfo = luckyPoundGift;
        if (luckyPoundGift != null) {
            if (-1 == luckyPoundGift.getType()) {
                dialog.titleView.setText(dialog.context.getString(R.string.room_egg_lotter_no_data));
                dialog.tipsView.setText(dialog.context.getString(R.string.room_egg_lotter_no_data_l));
                dialog.giftView.setImageResource(R.mipmap.brokenegg_icon);
                dialog.giftBgView.setVisibility(View.GONE);
            } else if (dialog.giftInfo.getType() == 0) {
                dialog.titleView.setText(dialog.context.getString(R.string.room_egg_lotter));
                // ty picks the tip: 2 uses egg_gold_gift with the count, 1 uses egg_gift with
                // count and name, and anything else uses egg_gift_car with name and count. Types 0
                // and 1 differ only in title and background.
                if (dialog.giftInfo.getTy() == 2) {
                    dialog.tipsView.setText(dialog.context.getString(R.string.egg_gold_gift, dialog.giftInfo.getNum()));
                } else if (dialog.giftInfo.getTy() == 1) {
                    dialog.tipsView.setText(dialog.context.getString(R.string.egg_gift, dialog.giftInfo.getNum(), dialog.giftInfo.getName()));
                } else {
                    dialog.tipsView.setText(dialog.context.getString(R.string.egg_gift_car, dialog.giftInfo.getName(), dialog.giftInfo.getNum()));
                }
                dialog.giftBgView.setVisibility(View.VISIBLE);
                GlideImageLoader.loadImage(dialog.giftView, dialog.giftInfo.getUrl());
            } else if (1 == dialog.giftInfo.getType()) {
                dialog.titleView.setText(dialog.context.getString(R.string.room_egg_lotter_e));
                if (dialog.giftInfo.getTy() == 2) {
                    dialog.tipsView.setText(dialog.context.getString(R.string.egg_gold_gift, dialog.giftInfo.getNum()));
                } else if (dialog.giftInfo.getTy() == 1) {
                    dialog.tipsView.setText(dialog.context.getString(R.string.egg_gift, dialog.giftInfo.getNum(), dialog.giftInfo.getName()));
                } else {
                    dialog.tipsView.setText(dialog.context.getString(R.string.egg_gift_car, dialog.giftInfo.getName(), dialog.giftInfo.getNum()));
                }
                dialog.giftBgView.setVisibility(View.GONE);
                GlideImageLoader.loadImage(dialog.giftView, dialog.giftInfo.getUrl());
            }
        }
        // Shown only when not already on screen, so a new gift updates the open dialog in place.
        if (!eggInfoDialog.isShowing()) {
            eggInfoDialog.show();
        }
    }

    /**
     * Input is refused while public chat is limited, and silently on a tap repeated within the
     * click interval; otherwise the last draft is restored.
     */
    public void showPublicInput() {
        if (AvRoomDataManager.get().isLimitPublicScreen()) {
            ToastUtils.showToast(0, getString(R.string.public_screen_limit));
            return;
        }
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // The bar is shown, then the saved draft is restored, then the keyboard is requested after
        // a delay.
        getInputMsgView().setVisibility(View.VISIBLE);
        getInputMsgView().setInputText(getInputMsgView().getLastInputText());
        getInputMsgView().showKeyboardDelayed();
    }

    public void onPublicInputChanged(String text) {

    }

    /**
     * Also reached through sendRoomOwnerToast, with the owner's uid in giftId.
     */
    public abstract void sendRoomMessage(long giftId, String text, boolean pToP);

    /**
     * Code 200 clears the input and stores barrage2 as the free-barrage count. 100702 goes to
     * onMicCountChanged(12). Any other code toasts text.
     */
    @Override
    public final void onRankChanged(int code, int barrage2, String text) {
        if (code == 200) {
            getInputMsgView().setInputText("");
            getInputMsgView().setFreeBarrages(barrage2);
        } else if (code == 100702) {
            onMicCountChanged(12);
        } else {
            ToastUtils.showToast(0, text);
        }
    }

    /**
     * Hook for event 92; the base only logs.
     */
    public void onAppForeground() {
        LogUtil.i(TAG, "appOnForeground");
    }

    /**
     * Hook for event 93; the game is removed right after it returns.
     */
    public void onAppBackground() {
        LogUtil.i(TAG, "appOnBackground");
    }

    public final void minimizeGameView() {
        // The flag marks the game as minimized. The loader is paused and its task removed, so
        // onMicListUpdated stops re-posting it.
        gameWebShowing = true;
        RoomParamsLoader loader = autoHideGameTimer;
        if (loader != null) {
            loader.paused = true;
            loader.handler.removeCallbacks(loader.retryTask);
        }
        FrameLayout frameLayout = getGameFrameLayout();
        ImageView imageView = getGameImageView();
        // Horizontal target: half the icon's x minus 12 dp. Vertical target: the icon's centre y
        // minus the frame's centre y. Both are clamped at 0. For example, icon x 600 with 12 dp as
        // 36 px gives toX 264; icon centre 1500 and frame centre 1100 give toY 400.
        float toX = imageView.getX() / 2.0f - (float) ScreenMetricsUtil.dpToPx(requireContext(), 12.0f);
        float toY = imageView.getY() + ((float) imageView.getHeight() / 2.0f) - (frameLayout.getY() + ((float) frameLayout.getHeight() / 2.0f));
        toX = toX < 0 ? 0 : toX;
        toY = toY < 0 ? 0 : toY;
        // A frame taller than two thirds of the screen moves up by a further icon height, so toY
        // can end below 0 after the clamp. For example, a 1700 px frame on a 2400 px screen
        // exceeds the 1600 limit.
        if (frameLayout.getHeight() > (float) ScreenMetricsUtil.getScreenHeight(BasicConfig.INSTANCE.getAppContext()) * 2.0f / 3.0f) {
            toY = toY - imageView.getHeight();
        }
        // Both scales run from 1 to 0.1 over 300 ms. The translation animators are only built here
        // and passed to the end listener with the icon and frame; the set does not play them.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(frameLayout, "scaleX", 1.0f, 0.1f).setDuration(300);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(frameLayout, "scaleY", 1f, 0.1f).setDuration(300);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(frameLayout, "translationX", 0f, toX).setDuration(300);
        // Given only an end value, translationY starts from the frame's current translation.
        ObjectAnimator translationYAnimator1 = ObjectAnimator.ofFloat(frameLayout, "translationY", toY).setDuration(300);

        LogUtil.d("minGameAnimator tox:" + toX);
        LogUtil.d("minGameAnimator toy:" + toY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new AnimationEndListener(
                translationXAnimator,
                translationYAnimator1,
                imageView,
                frameLayout
        ));
        animatorSet.start();
        // false is sent as the animation starts, not when it ends.
        FlowContext.send("KEY_ROOM_GAME_WEB_SHOWING", false);
    }

    public final void hideGameView() {
        // The loader is stopped but kept, unlike in releaseViews. The fragment is removed and the
        // icon hidden only when a game is added; the frame's visibility is left as it is.
        RoomParamsLoader loader = autoHideGameTimer;
        if (loader != null) {
            loader.attached = false;
            loader.paused = false;
            loader.requested = false;
            loader.handler.removeCallbacks(loader.retryTask);
            loader.pending.clear();
        }
        if (currentDialogFragment != null && currentDialogFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(currentDialogFragment).commitAllowingStateLoss();
            getGameImageView().setVisibility(View.GONE);
            gameWebShowing = false;
        }
    }

    public final void setGameIcon(int resId, String url) {
        // The flag is cleared in both branches. An empty url uses resId; otherwise the image is
        // loaded over the current drawable.
        gameWebShowing = false;
        if (TextUtils.isEmpty(url)) {
            getGameImageView().setImageResource(resId);
            return;
        }
        GlideImageLoader.loadImageWithCurrentDrawable(getGameImageView(), url);
    }

    /**
     * The gift lazy view gets live state 0 on resume and 1 on stop.
     */
    @Override
    public void onResume() {
        super.onResume();
        getGiftLazyView().setLiveState(0L);
    }

    @Override
    public void onStop() {
        super.onStop();
        getGiftLazyView().setLiveState(1L);
    }

    /**
     * Dialogs are dismissed and the room views released before super, while the view and child
     * fragments still exist.
     */
    @Override
    public void onDestroyView() {
        dismissDialog();
        releaseViews();
        super.onDestroyView();
    }

    /**
     * Logs the click to Firebase, then starts a call with userInfo through the video call handler.
     */
    public void onVideoCallGuideClick(UserInfo userInfo) {
        FirebaseStatisticManager.onFirebaseEvent("room_message_video_call_guide_click");
        VideoCallBusinessHandler.Companion.getInstance().startCallWithUser(userInfo);
    }

    /**
     * Audio rooms go to onAudioRoomExtra, which is empty in the base. Other rooms with a current
     * room get a one-item popup bound to exitListener, which exits the room and finishes.
     */
    public final void exitRoomDialog() {
        if (AvRoomDataManager.get().isAudioRoom()) {
            onAudioRoomExtra();
            return;
        }
        RoomInfo roomInfo = RoomApiClient.getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        ArrayList<TaggedItem> items = new ArrayList<>();
        items.add(new TaggedItem(getString(R.string.exit_the_room), exitListener));
        getDialogManager().showCommonPopupDialog(getString(R.string.cancel), items);
    }

    /**
     * Returns without asking in safe mode or when the client configure is in check model.
     * Otherwise confirming enters the new room, with checkRoomName passed as the tag.
     */
    public final void checkLeaveRoom(int roomType, String checkRoomName, long roomUid) {
        if (ServiceLocator.get(IUserCore.class) != null) {
            UserConfigure loginUserConfig = ServiceLocator.get(IUserCore.class).getLoginUserConfig();
            if (loginUserConfig != null && loginUserConfig.getUserMainConfig() != null
                    && loginUserConfig.getUserMainConfig().getSafeMode()) {
                return;
            }
        }
        ClientConfigure configure = ServiceLocator.get(IUserCore.class).getClientConfigure();
        if (configure != null && configure.isCheckModel()) {
            return;
        }
        LogUtil.d(TAG, "SkipRoomInterceptor --> roomUid : " + roomUid
                + " ; roomType : " + roomType + " ; avatar : " + checkRoomName);
        getDialogManager().showConfirmDialog(getString(R.string.sure_to_leave_room),
                true, () -> RoomNavigator.enterRoomWithTag(mContext, roomUid, roomType, checkRoomName));
    }

    public final void showShareRoomDialog() {
        Context context = getContext();
        if (!isAdded() || context == null || isDetached()) {
            return;
        }
        ShareBottomSheetDialog shareDialog = new ShareBottomSheetDialog(
                context,
                context.getString(R.string.share_room),
                false);
        // This fragment is the sheet's delegate; as a ShareCallback it provides shareToPlatform
        // and shareToContacts.
        shareDialog.setDelegate(this);
        shareDialog.show();
    }

    /**
     * Opens the contacts screen with a payload of zeros and nulls under KEY_SHARE_PAYLOAD.
     */
    @Override
    public final void shareToContacts() {
        Context context = mContext;
        ShareToContactsActivity.SharePayload payload = new ShareToContactsActivity.SharePayload(0, 0, null, null, null,
                null, null, null, null, null, null);
        Intent intent = new Intent(context, ShareToContactsActivity.class);
        intent.putExtra("KEY_SHARE_PAYLOAD", payload);
        context.startActivity(intent);
    }

    /**
     * Four report reasons with codes 1 to 4, in display order, each passing accountId to
     * reportMessage.
     */
    public final void showReportMenu(long accountId) {
        if (isNotAttached()) {
            return;
        }
        ArrayList<TaggedItem> popupMenuItemList = new ArrayList<>();
        TaggedItem political = new TaggedItem(getString(R.string.report_rule_political), (ActionListener) () -> reportMessage(1, accountId));
        TaggedItem vulgar = new TaggedItem(getString(R.string.report_rule_vulgar), (ActionListener) () -> reportMessage(2, accountId));
        TaggedItem advertisement = new TaggedItem(getString(R.string.report_rule_adv), (ActionListener) () -> reportMessage(3, accountId));
        TaggedItem attack = new TaggedItem(getString(R.string.report_rule_attack), (ActionListener) () -> reportMessage(4, accountId));
        popupMenuItemList.add(political);
        popupMenuItemList.add(vulgar);
        popupMenuItemList.add(advertisement);
        popupMenuItemList.add(attack);
        getDialogManager().showCommonPopupDialog(getString(R.string.cancel), popupMenuItemList);
    }

    /**
     * Hook that onFollowStateChanged calls with the menu items before they are shown; the base
     * adds nothing.
     */
    public void showUserReportMenu(long accountId, ArrayList<TaggedItem> itemList) {

    }

    public final void reportMessage(int type, final long uid) {
        if (isNotAttached()) {
            return;
        }
        Context context = this.mContext;
        if (context == null) {
            return;
        }
        String reportType;
        // type picks the reason text. A value outside 1 to 4 leaves it empty, and the report is
        // still offered with that type.
        switch (type) {
            case 1:
                reportType = context.getString(R.string.report_rule_political);
                break;
            case 2:
                reportType = context.getString(R.string.report_rule_vulgar);
                break;
            case 3:
                reportType = context.getString(R.string.report_rule_adv);
                break;
            case 4:
                reportType = context.getString(R.string.report_rule_attack);
                break;
            default:
                reportType = "";
                break;
        }
        String alert = String.format(this.mContext.getString(R.string.confirm_to_report), reportType);
        SpannableStringBuilder builder = new SpannableStringBuilder(alert);
        // The confirm_to_report text must contain "!", since the span starts at its index. The
        // icon covers that single character as a 20 by 16 dp image.
        int start = alert.indexOf("!");
        int end = start + 1;

        Drawable drawable = ColorUtils.getDrawable(this.mContext, R.drawable.ic_report);
        if (drawable != null) {
            drawable.setBounds(0, 0, ScreenMetricsUtil.dpToPx(this.mContext, 20.0f), ScreenMetricsUtil.dpToPx(this.mContext, 16.0f));
            DiamondImageSpan diamondImageSpan = new DiamondImageSpan(drawable, 2);
            builder.setSpan(diamondImageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Confirming passes the same uid and type to reportUser.
        getDialogManager().showSpannableDialog(builder, (ActionTask) () -> reportUser(uid, type));
    }

    /** A confirmed report (here and the audio room's): the user is reported with the chosen type, and the answer is toasted. */
    public final void reportUser(long uid, int type) {
        // Success toasts the fixed success text from the app context; failure toasts the server's
        // message.
        RoomApiClient.reportUser(uid, type, new HttpRequestCallBack<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                ToastUtils.showToast(0, BasicConfig.INSTANCE.getAppContext().getString(R.string.report_success_tip));
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(0, msg);
            }
        });
    }

    /**
     * A confirmed block of the room's anchor (the audio room's and the video slave's penalty menus): blockDays days
     * (-1 for good) and blockHours hours, as the penalty dialog picked them; the server's answer shows once the
     * progress closes.
     */
    public final void punishAnchor(int blockDays, int blockHours, RoomInfo roomInfo, String reason) {
        getDialogManager().showProgressDialog();
        // roomInfo must be non-null. The room id is sent with both block spans and the reason, and
        // the progress closes on either answer before the message is toasted.
        new RoomApiClient().punishRoomUser(blockDays, blockHours, roomInfo.getRoomId(), reason, new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object response, String message) {
                getDialogManager().dismissDialog();
                ToastUtils.showToast(0, message);
            }

            @Override
            public void onFail(int code, String message) {
                getDialogManager().dismissDialog();
                ToastUtils.showToast(0, message);
            }
        });
    }

    /**
     * The configure is set even when null. The pound state is updated with 1 and the rocket's
     * time, grade, water and blast grade only when a blast rocket is present.
     */
    @Override
    public final void onLuckyPoundInit(RoomLuckyPoundInitInfo luckyPoundInitInfo) {
        if (getLuckyPoundView() != null) {
            LuckyPoundView luckyPoundView = getLuckyPoundView();
            LuckyPoundConfigure conf = luckyPoundInitInfo != null ? luckyPoundInitInfo.getConf() : null;
            luckyPoundView.setPoundConfigure(conf);
            if (luckyPoundInitInfo != null) {
                RoomLuckyPoundInfo blastRocket = luckyPoundInitInfo.getBlastRocket();
                if (blastRocket != null) {
                    luckyPoundView.updatePoundState(1, blastRocket.getRocketTime(), blastRocket.getRocketGrade(),
                            blastRocket.getRocketWater(), blastRocket.getBlastGrade());
                }
            }
        }
    }

    public void showRoomWarning(RoomWarnMsgInfo info) {
        if (info != null && getContext() != null) {
            // A count of 0 or less shows the plain warnings label. Otherwise warnings_today gets
            // ": " plus the count; for example, 2 gives ": 2".
            String warnCount = info.getWarnCount() <= 0 ? getString(R.string.warnings)
                    : getString(R.string.warnings_today, ": " + info.getWarnCount());
            // The warning is read and confirmed only: the popup has no cancel button.
            new ConfirmPopup(getContext(), true, info.getTitle(), info.getReasonMsg() + "\n" + warnCount).show();
            DemoCache.saveRoomWarnMsgInfo("");
        }
    }

    public final void onHostRankClick() {
        // The click is logged even when no room is current.
        FirebaseStatisticManager.onFirebaseEvent("room_click_hostrank");
        RoomInfo currentRoomInfo = RoomApiClient.getCurrentRoomInfo();
        if (currentRoomInfo == null) {
            return;
        }
        // Audio live rooms open the ranking chat list. Multi-show rooms and video link MS mode
        // open the gift rank dialog. Other rooms open the video rank list, with the current user
        // as uid and the room owner as queryUid.
        if (currentRoomInfo.isAudioLiveRoom()) {
            Context context = mContext;
            context.startActivity(new Intent(context, RankingChatListActivity.class));
        } else if (currentRoomInfo.isMultiShowVideoRoom() || AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
            RoomMemberActions listener = new RoomMemberActions(this);
            MSGiftRankDialog dialog = new MSGiftRankDialog();
            dialog.rankListener = listener;
            showDialogFragment(dialog);
        } else {
            Context context = mContext;
            long currentUserId = getMvpPresenter().getCurrentUserId();
            long uid = currentRoomInfo.getUid();
            Intent intent = new Intent(context, VideoRankListActivity.class);
            intent.putExtra("uid", currentUserId);
            intent.putExtra("queryUid", uid);
            context.startActivity(intent);
        }
    }

    /**
     * A null member opens the online list, or the singer list for official rooms; a non-null
     * member's account is parsed as a long.
     */
    public final void onMemberClick(IMChatRoomMember member) {
        if (member == null) {
            ClientConfigure configure = ServiceLocator.get(IUserCore.class).getClientConfigure();
            long currentRoomId = AvRoomDataManager.get().getRoomId();
            // Official room ids are matched as strings against the current room id.
            if (configure != null && configure.getOfficialRoomIds().contains("" + currentRoomId)) {
                SingerMemberDialog dialog = new SingerMemberDialog(
                mContext,
                currentRoomId,
                true,
                // The online list has no back button, so it never hands control back.
                () -> Unit.INSTANCE);
                dialog.show(getChildFragmentManager(), "");
                return;
            } else {
                VideoRoomOnlineDialog dialog = new VideoRoomOnlineDialog();
                dialog.setMemberActions(dialogOnlineListener);
                showDialogFragment(dialog);
            }
            return;
        }
        // The account must be numeric, since Long.parseLong throws otherwise.
        showUserInfo(Long.parseLong(member.getAccount()));
    }

    /**
     * Same as showUserInfo, but open to override.
     */
    public void onMemberInfo(long uid) {
        showUserInfo(uid);
    }

    public void onHostRankClickHook() {
    }

    public boolean onBackPressedOverride(String channelToken, String uid) {
        return false;
    }

    public final void sendRoomOwnerToast(String text, boolean sendEnable) {
        RoomInfo roomInfo = RoomApiClient.getCurrentRoomInfo();
        // The owner uid must be positive. For example, no room or uid 0 sends nothing, while uid
        // 88 calls sendRoomMessage(88, text, sendEnable).
        if ((roomInfo != null ? roomInfo.getUid() : 0L) > 0L) {
            RoomInfo currentRoomInfo = RoomApiClient.getCurrentRoomInfo();
            sendRoomMessage(currentRoomInfo != null ? currentRoomInfo.getUid() : 0L, text, sendEnable);
        }
    }

    public final void jumpToTarget(RoomGameInfo gameInfo, String url) {
        int index;
        LogUtil.d("room_log-->IM", "jumpToTarget url = " + url);
        // url must be non-null. Its key is everything before the first "?", or the whole url when
        // there is none.
        if (url.contains("?")) {
            index = url.indexOf("?");
        } else {
            index = url.length();
        }
        String webUrl = "";
        // webUrl is everything after the first "url=", kept as it is, including any later
        // parameters. Without "url=" it stays empty.
        if (url.contains("url=")) {
            webUrl = url.substring(url.indexOf("url=") + "url=".length());
        }
        TreeMap params = CharProgressionUtils.parseQuery(webUrl);
        switch (url.substring(0, index)) {
            case "caltevio://alphaview":
                // With parameters in webUrl, w and h size the game when they are all digits and
                // are 0 otherwise; for example, w=300 with h=abc gives 300 by 0. Without
                // parameters the same fragment opens with no size.
                if (!params.isEmpty()) {
                    String strwidth = (String) params.get("w");
                    int width = (params.containsKey("w") && strwidth != null && TextUtils.isDigitsOnly(strwidth)) ? Integer.parseInt(strwidth) : 0;
                    String strheight = (String) params.get("h");
                    int height = (params.containsKey("h") && strheight != null && TextUtils.isDigitsOnly(strheight)) ? Integer.parseInt(strheight) : 0;
                    Bundle args = new Bundle();
                    args.putString("webUrl", webUrl);
                    args.putBoolean("showLoading", false);
                    args.putInt("width", width);
                    args.putInt("height", height);
                    if (gameInfo != null) {
                        args.putInt("gameId", gameInfo.getGameType());
                        args.putString("gameName", gameInfo.getName());
                        args.putString("gameAdjustCode", gameInfo.getBettingAdjustCode());
                        args.putString("gameAppsflyerEvent", gameInfo.getAfBettingEventName());
                    }
                    AppGameWebFragment fragment = new AppGameWebFragment();
                    fragment.setArguments(args);
                    showGameFragment(fragment);
                    return;
                }
                Bundle args = new Bundle();
                args.putString("webUrl", webUrl);
                args.putBoolean("showLoading", false);
                if (gameInfo != null) {
                    args.putInt("gameId", gameInfo.getGameType());
                    args.putString("gameName", gameInfo.getName());
                    args.putString("gameAdjustCode", gameInfo.getBettingAdjustCode());
                    args.putString("gameAppsflyerEvent", gameInfo.getAfBettingEventName());
                }
                AppGameWebFragment fragment = new AppGameWebFragment();
                fragment.setArguments(args);
                showGameFragment(fragment);
                break;
            case "caltevio://fish_half":
                // Needs a current room and a presenter. The game opens with loading shown and a
                // square frame requested.
                if (RoomApiClient.getCurrentRoomInfo() == null || getMvpPresenter() == null) {
                    return;
                }
                Bundle fishArgs = new Bundle();
                fishArgs.putString("webUrl", webUrl);
                fishArgs.putBoolean("showLoading", true);
                fishArgs.putBoolean("setSquare", true);
                if (gameInfo != null) {
                    fishArgs.putInt("gameId", gameInfo.getGameType());
                    fishArgs.putString("gameName", gameInfo.getName());
                    fishArgs.putString("gameAdjustCode", gameInfo.getBettingAdjustCode());
                    fishArgs.putString("gameAppsflyerEvent", gameInfo.getAfBettingEventName());
                }
                AppGameWebFragment fishFragment = new AppGameWebFragment();
                fishFragment.setArguments(fishArgs);
                showGameFragment(fishFragment);
                break;
            case "caltevio://voiceRoom":
            case "caltevio://live":
                // Room links need a numeric tid. voiceRoom enters with 3 and live with 6; for
                // example, tid=123&x=1 enters room 123.
                if (url.contains("tid=")) {
                    // The room id runs from the first "tid=" to the next "&".
                    String tid = url.substring(url.indexOf("tid=")).split("&")[0].replace("tid=", "");
                    if (!TimeUtils.isDigits(tid)) {
                        return;
                    }
                    if (url.contains("voiceRoom")) {
                        RoomNavigator.enterRoomSimple(3, Long.parseLong(tid), mContext);
                    } else if (url.contains("live")) {
                        RoomNavigator.enterRoomSimple(6, Long.parseLong(tid), mContext);
                    }
                }
                break;
            case "caltevio://charge":
                // The charge link opens the invite dialog with -1 and true, where
                // onMicCountChanged passes its count and false.
                DialogUtil.showInviteDialog(mContext, 0, null, -1, true, 0L);
                break;
            case "caltevio://vip":
                CommonWebViewActivity.start(mContext, BaseUrl.VIP_PRIVILEGE);
                break;
            case "caltevio://fullview":
                CommonWebViewActivity.start(mContext, webUrl);
                break;
            case "caltevio://webview":
                FloatWebViewActivity.Companion.start(mContext, webUrl);
                break;
            case "caltevio://bs_game":
                // A game whose index file is found for gameId opens in the game frame. Otherwise
                // the games tab scrolls to gameType and a downloading toast shows. A missing or
                // empty gameId does nothing.
                Uri nativeUri = Uri.parse(url);
                String gameId = nativeUri.getQueryParameter("gameId");
                int nw = ImagePreviewHelper.parseIntOrZero(nativeUri.getQueryParameter("w"));
                int nh = ImagePreviewHelper.parseIntOrZero(nativeUri.getQueryParameter("h"));
                if (gameId != null && !gameId.isEmpty()) {
                    String localEntry = GameDownloadManager.findGameIndexFile(gameId);
                    if (StringFormatUtils.isNotEmpty(localEntry)) {
                        showGameFragment(GameDialogFactoryKt.createGameDialog(gameId, url, localEntry, nw, nh, null, gameInfo));
                        break;
                    }
                    FlowContext.send("KEY_ROOM_GAME_SCROLL_TAB",
                            ImagePreviewHelper.parseIntOrZero(nativeUri.getQueryParameter("gameType")));
                    ToastUtils.showToast(0, getString(R.string.game_downing));
                }
                break;
            default:
                // Any other key opens the whole url, not webUrl, in the floating web view.
                FloatWebViewActivity.Companion.start(mContext, url);
                break;
        }
    }
}
