/*
 * One Function1 that serves as many unrelated callbacks. It picks its behavior from caseId and
 * casts the captured target and the argument to the types that case expects. The cases handle auth
 * and beauty-stat updates, dialog queueing, record-id matching, room events for floating
 * notifications and the minimized room view, anchor-task progress, tab clicks, recharge-ad
 * visibility, Room helper creation, and the guest and host sides of multi-user video call signals.
 * Predicate cases return a Boolean, delegating cases return their callee's result, and the rest
 * return Unit. A caseId paired with the wrong target fails with ClassCastException at the cast.
 */
package unnamed;

import com.caltevio.mobile.presenter.home.MainPresenter;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.room.RoomDatabase;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.global.FloatWindowListener;
import com.caltevio.mobile.global.bean.NotificationInfo;
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallBusinessHandler;
import com.caltevio.mobile.room.avroom.widget.room.RechargeAdView;
import com.caltevio.mobile.service.DaemonService;
import com.caltevio.mobile.ui.videocall.VideoCallHelper;
import com.caltevio.mobile.ui.widget.MsgNotifyView;
import com.caltevio.mobile.ui.widget.NewAnchorTaskFloatView;
import com.caltevio.mobile.ui.widget.minimize.MinimizeView;
import com.caltevio.mobile.utils.HomeDialogSession$Source;
import com.pelridor.xchat_core.auth.AuthCoreImpl;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.faceu.api.BeautyStats;
import com.pelridor.xchat_core.faceu.api.FaceUnityBeautyAPIImpl;
import com.pelridor.xchat_core.home.HomeTabClickInfo;
import com.pelridor.xchat_core.home.view.IMainView;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.preview.PreviewManage;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.call.CallUserInfo;
import com.pelridor.xchat_core.room.bean.call.VideoCallMultiInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.NewAnchorTaskProgressBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import io.agora.rtc2.video.VideoCanvas;

import java.lang.ref.Reference;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiCaseLambda implements Function1 {
    public final int caseId;
    public final Object target;

    public MultiCaseLambda(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    // Each caseId is a separate callback sharing this class; target is its captured receiver.
    @Override
    public final Object invoke(Object obj) {
        // Unit is the shared return value for side-effect cases; the companion is used only by the
        // guest (13) and host (default) call cases.
        Unit unit = Unit.INSTANCE;
        VideoCallHandlerCompanion companion = VideoCallBusinessHandler.Companion;
        Object obj6 = this.target;
        switch (this.caseId) {
            case 0:
                // Case 0 forwards the string argument to the auth core's ticket update and returns
                // whatever that returns.
                return AuthCoreImpl.runTicketNextFidUpdate((AuthCoreImpl) obj6, (String) obj);
            case 1: {
                ActivityDialogQueue dialogQueue = (ActivityDialogQueue) obj6;
                long longValue = (Long) obj;
                // Case 1 treats the argument as a Long and enqueues a variant-1 QueueTask carrying
                // that value and the queue itself.
                dialogQueue.enqueue(new QueueTask(1, longValue, dialogQueue));
                return unit;
            }
            case 2: {
                Pair pair = (Pair) obj6;
                CachedRecord cachedData = (CachedRecord) obj;
                // Case 2 is a predicate: it returns true when the record's id equals the id of the
                // record held as the pair's second element.
                return cachedData.id == ((CachedRecord) pair.getSecond()).id;
            }
            case 3: {
                Long l = (Long) obj6;
                CachedRecord cur = (CachedRecord) obj;
                long j2 = cur.id;
                // Case 3 is a predicate against a captured Long: a null Long always gives false;
                // otherwise it compares the value to the record id, so a captured 7 matches only
                // records with id 7.
                return l != null && j2 == l.longValue();
            }
            case 4:
                return FaceUnityBeautyAPIImpl.updateStats((FaceUnityBeautyAPIImpl) obj6, (BeautyStats) obj);
            case 5: {
                NotificationDispatcher notificationDispatcher = (NotificationDispatcher) obj6;
                RoomEvent roomEvent = (RoomEvent) obj;
                // Case 5 ignores null room events and, on the next check, events that arrive when
                // no login user is cached.
                if (roomEvent != null) {
                    ArrayMap serviceCache = CacheHolder.cache;
                    UserInfo loginUser = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo(false);
                    if (loginUser != null) {
                        // Events 92 and 93 toggle the app background flag for every logged-in user
                        // (92 clears it, 93 sets it) before the user check below.
                        if (roomEvent.getEvent() == 92) {
                            LazyHolder videoCallHolder = VideoCallHelper.holder;
                            CommonUtils.appState().setBackground(false);
                        } else if (roomEvent.getEvent() == 93) {
                            LazyHolder videoCallHolder = VideoCallHelper.holder;
                            CommonUtils.appState().setBackground(true);
                        }
                        // The notification-window and daemon logic below runs only for users whose
                        // isGril is true; other users get only the background flag change.
                        if (loginUser.isGril()) {
                            int event = roomEvent.getEvent();
                            if (event != 92) {
                                if (event == 93) {
                                    if (loginUser.isGril()) {
                                        // Event 93 turns on forced notification before the
                                        // permission check, so the flag is set even when no window
                                        // can be shown.
                                        notificationDispatcher.forceNotify = true;
                                        boolean hasPermission = CacheUtil.mmkv().decodeBool("WINDOW_FLOAT_PERMISSION", false);
                                        // The floating window needs both the system overlay
                                        // permission and the stored WINDOW_FLOAT_PERMISSION flag;
                                        // if either is missing, the whole window block is skipped.
                                        if (Settings.canDrawOverlays(BasicConfig.INSTANCE.getAppContext()) && hasPermission) {
                                            // The ShellSession listener is created lazily once and
                                            // reused; its app config is a FloatWindowListener
                                            // bound to this dispatcher.
                                            if (notificationDispatcher.listener == null) {
                                                ShellSession shellSession2 = new ShellSession(0);
                                                notificationDispatcher.listener = shellSession2;
                                                shellSession2.setAppConfig(new FloatWindowListener(notificationDispatcher));
                                            }
                                            ShellSession shellSession3 = notificationDispatcher.listener;
                                            if (shellSession3 != null) {
                                                NotificationInfo pendingInfo = shellSession3.getNotificationInfo();
                                                if (pendingInfo != null) {
                                                    // A pending notification with priority 1 or higher
                                                    // is kept as is; one below 1 is reset before the
                                                    // window is shown.
                                                    if (pendingInfo.getPriority() >= 1) {
                                                        pendingInfo = null;
                                                    }
                                                    if (pendingInfo != null) {
                                                        pendingInfo.reset();
                                                    }
                                                }
                                            }
                                            ShellSession shellSession4 = notificationDispatcher.listener;
                                            if (shellSession4 != null) {
                                                shellSession4.showNotificationWindow();
                                            }
                                            ShellSession shellSession5 = notificationDispatcher.listener;
                                            NotificationInfo notificationInfo;
                                            // If there is no listener or no pending notification,
                                            // a new NotificationInfo with priority argument 1 is
                                            // dispatched instead, so dispatchNotification always
                                            // gets a non-null value.
                                            if (shellSession5 == null || (notificationInfo = shellSession5.getNotificationInfo()) == null) {
                                                notificationInfo = new NotificationInfo(null, 1, null);
                                            }
                                            notificationDispatcher.dispatchNotification(notificationInfo);
                                        }
                                    }
                                    if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                                        LazyHolder activityHolder = ActivityStackHelper.holder;
                                        FragmentActivity topActivity = ActivityStack.getInstance().getTopActivity();
                                        if (topActivity != null) {
                                            FragmentActivity serviceActivity = null;
                                            // The top activity is used only on API 28 or later,
                                            // and only when it is not both finishing and
                                            // destroyed. A finishing but not yet destroyed
                                            // activity still qualifies.
                                            if ((!topActivity.isFinishing() || !topActivity.isDestroyed())
                                                    && Build.VERSION.SDK_INT >= 28) {
                                                serviceActivity = topActivity;
                                            }
                                            if (serviceActivity != null) {
                                                long[] intervals = DaemonService.intervals;
                                                RouteUtils.startDaemonService(serviceActivity);
                                            }
                                        }
                                    }
                                    // With no current room, the preview channel is left. This runs
                                    // after the daemon check, which needs a current room.
                                    if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
                                        PreviewManage.Companion.getInstance().leaveChannel();
                                    }
                                }
                            } else if (loginUser.isGril()) {
                                // Event 92 reverses the 93 path: it clears forced notification and
                                // dismisses the window if a listener exists.
                                notificationDispatcher.forceNotify = false;
                                ShellSession shellSession6 = notificationDispatcher.listener;
                                if (shellSession6 != null) {
                                    shellSession6.dismissWindow();
                                }
                            }
                        }
                    }
                }
                return unit;
            }
            case 6: {
                MainPresenter presenter = (MainPresenter) obj6;
                NewAnchorTaskProgressBean newAnchorTaskProgressBean = (NewAnchorTaskProgressBean) obj;
                // Case 6: a non-null progress bean opens the anchor task progress dialog on the
                // presenter's view, if that view is attached. A null bean tears down the floating
                // progress view instead.
                if (newAnchorTaskProgressBean != null) {
                    IMainView iMainView = (IMainView) presenter.getMvpView();
                    if (iMainView != null) {
                        iMainView.showNewAnchorTaskProgressDialog(newAnchorTaskProgressBean);
                    }
                } else {
                    Reference reference = AnchorTaskDialogs.floatViewRef;
                    if (reference != null) {
                        NewAnchorTaskFloatView floatView = (NewAnchorTaskFloatView) reference.get();
                        if (floatView != null) {
                            floatView.stop();
                            // Visibility 8 is View.GONE. The float view is held through a
                            // Reference, so a collected view is simply skipped.
                            floatView.setVisibility(8);
                        }
                    }
                    BooleanCallback pendingCallback = AnchorTaskDialogs.pendingCallback;
                    if (pendingCallback != null) {
                        // A pending boolean callback is told false when progress is cleared.
                        pendingCallback.invoke(Boolean.FALSE);
                    }
                }
                Handler sessionHandler = HomeDialogSessionHelper.handler;
                // The anchor-task dialog session is completed on both branches, whether the dialog
                // was shown or the view was cleared.
                HomeDialogSessionHelper.complete(HomeDialogSession$Source.ANCHOR_TASK);
                return unit;
            }
            case 7: {
                MinimizeView minimizeView = (MinimizeView) obj6;
                RoomEvent roomEvent2 = (RoomEvent) obj;
                WidgetMinimizeBinding widgetMinimizeBinding = minimizeView.binding;
                // Case 7 drives the minimized room view: null events and event code 0 are ignored.
                if (roomEvent2 != null && roomEvent2.getEvent() != 0) {
                    int event = roomEvent2.getEvent();
                    // Events 2 and 32 reset the view. Event 171 with a room lays it out by room
                    // type, and any other code leaves it unchanged.
                    if (event != 2 && event != 32) {
                        if (event == 171) {
                            RoomInfo currentRoomInfo = roomEvent2.getRoomInfo();
                            if (currentRoomInfo != null) {
                                int type = currentRoomInfo.getType();
                                // Room type 3 uses the expanded layout and type 6 the collapsed
                                // video layout (below). Every other type resets the view.
                                if (type != 3) {
                                    if (type != 6) {
                                        minimizeView.reset();
                                    } else {
                                        minimizeView.setVisibility(0);
                                        Group expandedGroup = widgetMinimizeBinding.expandedGroup;
                                        expandedGroup.setVisibility(8);
                                        Group collapsedGroup = widgetMinimizeBinding.collapsedGroup;
                                        collapsedGroup.setVisibility(0);
                                        AppCompatImageView tagIcon = widgetMinimizeBinding.tagIcon;
                                        FrameLayout container = widgetMinimizeBinding.container;
                                        GlideImageLoader.loadRounded(tagIcon, currentRoomInfo.getAvatar(), 3, 6, R.drawable.nim_avatar_default);
                                        GlideImageLoader.loadImage(widgetMinimizeBinding.giftIcon, currentRoomInfo.getAvatar(), true, 0, 4);
                                        container.setVisibility(0);
                                        ViewUtils.setClickListener(widgetMinimizeBinding.coinIcon, new MinimizeClickListener(minimizeView, 1));
                                        // Visibility 0 is VISIBLE and 8 is GONE: the video
                                        // container is shown only while the room owner's uid is on
                                        // the mic, overriding the earlier setVisibility(0).
                                        container.setVisibility(AvRoomDataManager.get().isOnMic(currentRoomInfo.getUid()) ? 0 : 8);
                                        RtcEngineClient.getLastSurfaceView(container);
                                        View childAt = container.getChildAt(0);
                                        // The last surface view is attached to the container, and
                                        // its first child becomes the canvas for the room owner's
                                        // remote video stream.
                                        RtcEngineManager.get().setUpRemoteView(new VideoCanvas(childAt, 1, (int) currentRoomInfo.getUid()));
                                    }
                                } else {
                                    Group expandedGroup2 = widgetMinimizeBinding.expandedGroup;
                                    expandedGroup2.setVisibility(0);
                                    Group collapsedGroup2 = widgetMinimizeBinding.collapsedGroup;
                                    collapsedGroup2.setVisibility(8);
                                    // The expanded layout titles itself with the room's getErbanNo
                                    // value as text and makes the avatar open the variant-0 click
                                    // action.
                                    widgetMinimizeBinding.titleText.setText(String.valueOf(currentRoomInfo.getErbanNo()));
                                    ViewUtils.setClickListener(widgetMinimizeBinding.avatarImage, new MinimizeClickListener(minimizeView, 0));
                                    String avatar2 = currentRoomInfo.getAvatar();
                                    String title;
                                    // Tip source order: the room's own avatar and nick when both
                                    // are non-empty; otherwise the cached user info for the room
                                    // uid; otherwise a text-only tip.
                                    if (avatar2 != null && avatar2.length() > 0 && (title = currentRoomInfo.getNick()) != null && title.length() > 0) {
                                        String avatar3 = currentRoomInfo.getAvatar();
                                        String nick = currentRoomInfo.getNick();
                                        minimizeView.showTip(avatar3, nick);
                                    } else {
                                        ArrayMap serviceCache = CacheHolder.cache;
                                        IUserCore iUserCore = (IUserCore) ServiceLocator.get(IUserCore.class);
                                        UserInfo user = null;
                                        if (iUserCore != null) {
                                            user = iUserCore.getCacheUserInfoByUid(currentRoomInfo.getUid());
                                        }
                                        if (user != null) {
                                            String avatar4 = user.getAvatar();
                                            String nick2 = user.getNick();
                                            minimizeView.showTip(avatar4, nick2);
                                        } else {
                                            String string;
                                            // Text-only fallback order: room title, then room
                                            // nick, then the app name string. The avatar argument
                                            // is an empty string.
                                            if (StringFormatUtils.isNotEmpty(currentRoomInfo.getTitle())) {
                                                string = currentRoomInfo.getTitle();
                                            } else if (StringFormatUtils.isNotEmpty(currentRoomInfo.getNick())) {
                                                string = currentRoomInfo.getNick();
                                            } else {
                                                string = minimizeView.getContext().getString(R.string.caltevio_app_name);
                                            }
                                            minimizeView.showTip("", string);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        minimizeView.reset();
                    }
                }
                return unit;
            }
            case 8: {
                MsgNotifyView msgNotifyView = (MsgNotifyView) obj6;
                HomeTabClickInfo homeTabClickInfo = (HomeTabClickInfo) obj;
                int classFlag = MsgNotifyView.classFlag;
                // Case 8 records which home tab was just clicked as the view's current tab
                // position.
                msgNotifyView.currentTabPosition = homeTabClickInfo.getCurrentClickPosition();
                return unit;
            }
            case 9: {
                RechargeAdView rechargeAdView = (RechargeAdView) obj6;
                int classFlag = RechargeAdView.classFlag;
                ArrayMap serviceCache = CacheHolder.cache;
                WalletInfo currentWalletInfo = ((IPayCore) ServiceLocator.get(IPayCore.class)).getCurrentWalletInfo();
                // Case 9 hides the recharge ad unless wallet info is loaded and marks a first
                // charge, so an unknown wallet also hides it.
                if (currentWalletInfo == null || !currentWalletInfo.isFirstCharge()) {
                    rechargeAdView.hide();
                }
                return unit;
            }
            case 10: {
                ValueHolder valueHolder = (ValueHolder) obj6;
                HeldValue heldValue = (HeldValue) obj;
                // Case 10 stores the argument as the holder's current value, replacing any
                // previous one, including with null.
                valueHolder.value = heldValue;
                return unit;
            }
            case 11: {
                RoomDatabase database = (RoomDatabase) obj6;
                DatabaseConfig config = (DatabaseConfig) obj;
                // Case 11 builds and returns the database's open helper for the given config.
                return database.createOpenHelper(config);
            }
            case 12: {
                Function0 function0 = (Function0) obj6;
                // Case 12 ignores its argument and returns the result of the captured Function0.
                return function0.invoke();
            }
            case 13: {
                GuestCallObserver guestObserver = (GuestCallObserver) obj6;
                VideoCallMultiInfo videoCallMultiInfo2 = (VideoCallMultiInfo) obj;
                String type2 = videoCallMultiInfo2.getType();
                // Case 13 handles call signals on the guest side; a null type does nothing and
                // unknown types fall through to default.
                if (type2 != null) {
                    switch (type2) {
                        case "CALL_RING_TIME_OUT":
                            LogUtil.i("VideoMultiCallManager", "guest observeForever ---> CALL_RING_TIME_OUT");
                            companion.getInstance().endCall();
                            break;
                        case "CALL_ACCEPT":
                            LogUtil.i("VideoMultiCallManager", "guest observeForever ---> CALL_ACCEPT");
                            // On accept, the guest records the acceptance and its wall-clock time
                            // in milliseconds; CALL_HELO later clears both.
                            guestObserver.accepted = true;
                            guestObserver.acceptTime = System.currentTimeMillis();
                            break;
                        case "CALL_REJECT":
                            LogUtil.i("VideoMultiCallManager", "guest observeForever ---> CALL_REJECT");
                            ToastUtils.showShortToastRes(R.string.had_rejected);
                            companion.getInstance().endCall();
                            break;
                        case "CALL_HELO": {
                            LogUtil.i("VideoMultiCallManager", "guest observeForever ---> CALL_HELO");
                            // CALL_HELO clears the accept state, marks the observer connected, and
                            // then tries to open the call screen.
                            guestObserver.accepted = false;
                            guestObserver.acceptTime = 0L;
                            guestObserver.onConnected();
                            companion.getInstance();
                            FragmentActivity topActivity = VideoCallBusinessHandler.getTopActivity();
                            Object launched = null;
                            if (topActivity != null) {
                                RtcEngineManager.get().initRtcEngine();
                                PreviewManage.Companion.getInstance().stop();
                                UserInfo userInfo = guestObserver.targetUser;
                                // A missing target user gives uid 0 and a null avatar; the call
                                // screen is still started with those values.
                                long uid2 = userInfo != null ? userInfo.getUid() : 0L;
                                UserInfo userInfo2 = guestObserver.targetUser;
                                String avatar = null;
                                if (userInfo2 != null) {
                                    avatar = userInfo2.getAvatar();
                                }
                                RoomNavigator.startVideoCall(topActivity, uid2, 11, avatar, 0, 0, null, 496);
                                launched = Unit.INSTANCE;
                            }
                            // launched stays null only when there is no top activity. In that case
                            // the observer is released and the call is ended, instead of being
                            // left connected with no screen.
                            if (launched == null) {
                                guestObserver.release();
                                companion.getInstance().endCall();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                return unit;
            }
            default: {
                VideoMultiCallManager callManager = (VideoMultiCallManager) obj6;
                VideoCallMultiInfo videoCallMultiInfo3 = (VideoCallMultiInfo) obj;
                String type3 = videoCallMultiInfo3.getType();
                // The default case handles call signals on the host side; a null type does
                // nothing.
                if (type3 != null) {
                    switch (type3) {
                        case "CALL_RING":
                            LogUtil.i("VideoMultiCallManager", "host  observeForever ---> CALL_RING");
                            // A ring is taken only when neither this manager nor the shared
                            // handler is already in a call, so a second ring during a call is
                            // dropped.
                            if (!callManager.inCall && !companion.getInstance().callActive) {
                                companion.getInstance();
                                FragmentActivity topActivity = VideoCallBusinessHandler.getTopActivity();
                                if (topActivity != null) {
                                    VideoCallMultiInfo videoCallMultiInfo = null;
                                    if (videoCallMultiInfo3.getCallUser() != null) {
                                        CallUserInfo callUser = videoCallMultiInfo3.getCallUser();
                                        // The ring is answered only if the caller is present with
                                        // a uid above 0; a caller with uid 0 or no caller is
                                        // ignored.
                                        if ((callUser != null ? callUser.getUid() : 0L) > 0L) {
                                            videoCallMultiInfo = videoCallMultiInfo3;
                                        }
                                    }
                                    if (videoCallMultiInfo != null) {
                                        LogUtil.i("VideoMultiCallManager",
                                                "host  waitAnswer ---> call = ".concat(CommonUtils.toJson(videoCallMultiInfo)));
                                        // inCall is set first, so repeated rings are blocked. The
                                        // fields then take the caller uid, gold price, call id and
                                        // current uid (0 when no auth core), in that order.
                                        callManager.inCall = true;
                                        CallUserInfo caller = videoCallMultiInfo.getCallUser();
                                        callManager.callStartTime = caller != null ? caller.getUid() : 0L;
                                        companion.getInstance().lastActiveTime = videoCallMultiInfo.getGoldPrice();
                                        companion.getInstance().lastHostTime = videoCallMultiInfo.getCallId();
                                        VideoCallBusinessHandler videoCallBusinessHandler2 = companion.getInstance();
                                        ArrayMap serviceCache = CacheHolder.cache;
                                        IAuthCore iAuthCore = (IAuthCore) ServiceLocator.get(IAuthCore.class);
                                        videoCallBusinessHandler2.lastGuestTime = iAuthCore != null ? iAuthCore.getCurrentUid() : 0L;
                                        callManager.getModel().onRing(videoCallMultiInfo.getCallId());
                                        // A timeout task is scheduled 5000 ms after the ring, and
                                        // the ring sound starts.
                                        callManager.handler.postDelayed(callManager.timeoutTask, 5000L);
                                        CallSoundPlayer.INSTANCE.play();
                                        int classFlag = BaseBindingHolder.classFlag;
                                        // The incoming-call dialog gets two IncomingCallAction
                                        // variants (0 and 1) and a HostCallTask, and is kept in
                                        // manager.
                                        callManager.manager = ImagePreviewHelper.showIncomingCallDialog(topActivity, videoCallMultiInfo,
                                                new IncomingCallAction(callManager, videoCallMultiInfo3, videoCallMultiInfo, 0),
                                                new IncomingCallAction(callManager, videoCallMultiInfo3, videoCallMultiInfo, 1),
                                                new HostCallTask(callManager));
                                    }
                                }
                            }
                            break;
                        case "CALL_EHLO":
                            LogUtil.i("VideoMultiCallManager", "host  observeForever ---> CALL_EHLO");
                            // CALL_EHLO clears any pending hang-up and its time.
                            callManager.hangUpPending = false;
                            callManager.hangUpTime = 0L;
                            break;
                        case "CALL_CANCEL":
                            LogUtil.i("VideoMultiCallManager", "host  observeForever ---> CALL_CANCEL");
                            ToastUtils.showShortToastRes(R.string.other_had_cancel_call);
                            // On cancel, the host shows a toast, releases the manager, and ends
                            // the shared call.
                            VideoMultiCallManager.release();
                            companion.getInstance().endCall();
                            break;
                        default:
                            break;
                    }
                }
                return unit;
            }
        }
    }
}
