package com.caltevio.mobile.room.avroom.fragment.video.call.multi;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.e;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.model.VideoMultiGuestModel;
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.model.VideoMultiGuestModel$checkUserBlacklist$1;
import com.caltevio.mobile.ui.MainActivity;
import com.pelridor.xchat_core.flow.FlowExtKt;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.user.bean.UserInfo;

import kotlinx.coroutines.b;

import unnamed.ActivityLifecycleListener;
import unnamed.ActivityStack;
import unnamed.AppGlobals;
import unnamed.BaseBindingHolder;
import unnamed.ClickAction;
import unnamed.GuestCallRole;
import unnamed.HandlerHolder;
import unnamed.LazyValue;
import unnamed.MultiActionFunction;
import unnamed.MultiCaseLambda;
import unnamed.SingletonFactory;
import unnamed.VideoCallApi;
import unnamed.VideoMultiCallManager;

/**
 * 多人视频App层接入入口
 */
public final class VideoCallBusinessHandler {
    /**
     * Shared holder; joinAsGuest reaches the live handler through it to record the call start
     * time.
     */
    public static final HandlerHolder roomState = new HandlerHolder();
    public final LazyValue hostRole;
    public final LazyValue guestRole;
    public boolean callActive;
    public long roomCallStartTime;
    public boolean pendingCall;
    public long lastActiveTime;
    /**
     * Start at -1 until the first reset; resetCallState sets both times to 0, not back to -1.
     */
    public long lastHostTime = -1L;
    public long lastGuestTime = -1L;
    public static volatile VideoCallBusinessHandler instance;

    /**
     * Both roles are created lazily, on first getHostRole or getGuestRole call, not in the
     * constructor.
     */
    public VideoCallBusinessHandler() {
        this.hostRole = kotlin.a.b(new SingletonFactory(24));
        this.guestRole = kotlin.a.b(new SingletonFactory(25));
    }

    public final VideoMultiCallManager getHostRole() {
        return (VideoMultiCallManager) this.hostRole.getValue();
    }

    public final GuestCallRole getGuestRole() {
        return (GuestCallRole) this.guestRole.getValue();
    }

    /**
     * Call once per MainActivity; each call adds another set of observers and another lifecycle
     * callback on the Application.
     */
    public final void bindCallListeners(MainActivity owner) {
        VideoMultiCallManager hostRole = this.getHostRole();
        FlowExtKt.observeForever(owner, "KEY_VIDEO_MULTI_CALL_HOST", new MultiCaseLambda(hostRole, 14));
        b.k(e.a(owner), null, null, new VideoMultiCallHostRole$addHostCallListener$2(hostRole, null), 3);
        b.k(e.a(owner), null, null, new VideoMultiCallHostRole$addHostCallListener$3(hostRole, null), 3);
        b.k(e.a(owner), null, null, new VideoMultiCallHostRole$addHostCallListener$4(hostRole, null), 3);
        GuestCallRole guestRole = this.getGuestRole();
        FlowExtKt.observeForever(owner, "KEY_VIDEO_MULTI_CALL_GUEST", new MultiCaseLambda(guestRole, 13));
        b.k(e.a(owner), null, null, new VideoMultiCallGuestRole$addGuestCallListener$2(guestRole, null), 3);
        b.k(e.a(owner), null, null, new VideoMultiCallGuestRole$addGuestCallListener$3(guestRole, null), 3);
        Application application = owner.getApplication();
        // Registered on the Application, so it outlives this activity and is never unregistered
        // here.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(guestRole, 1));
    }

    /**
     * Returns null when no activity is on the stack or the top one is finishing or destroyed.
     */
    public static FragmentActivity getTopActivity() {
        LazyValue appLazy = AppGlobals.lazyInstance;
        FragmentActivity topAvtivity = ActivityStack.getInstance().currentActivity();
        if (topAvtivity == null) {
            topAvtivity = null;
        }

        if (topAvtivity != null) {
            LogUtil.i("VideoCallBusinessHandler", "activity name=".concat(topAvtivity.getClass().getSimpleName()));
            if (!topAvtivity.isFinishing() && !topAvtivity.isDestroyed()) return topAvtivity;
        }
        return null;
    }

    /**
     * A positive callId is stored as the room call start time; zero or negative asks for the call
     * price instead. A null callId throws on unboxing.
     */
    public final void joinAsGuest(UserInfo userInfo, Long callId) {
        userInfo.setVideoCallSource(4);
        GuestCallRole guestRole = this.getGuestRole();
        guestRole.guestUser = userInfo;
        if (callId > 0L) {
            roomState.getInstance().roomCallStartTime = callId;
        } else {
            guestRole.getModel().getCallPrice(userInfo.getUid(), new MultiActionFunction(25));
        }
        // The blacklist check runs in both branches, after guestUser has been set.
        VideoMultiGuestModel model = guestRole.getModel();
        ((VideoCallApi) model.api.getValue()).checkUserBlacklist(String.valueOf(userInfo.getUid()),
                new VideoMultiGuestModel$checkUserBlacklist$1(new ClickAction(13, userInfo, guestRole)));
    }

    /**
     * Does nothing outside a multi-video call room; the owner hangs up as host, anyone else
     * releases as guest.
     */
    public final void resumeCall() {
        if (AvRoomDataManager.get().isCallMultiVideoRoom()) {
            if (AvRoomDataManager.get().isRoomOwner()) {
                this.getHostRole().hangUp();
            } else {
                this.getGuestRole().release();
            }

            this.resetCallState();
        }
    }

    /**
     * Clears handler state, then both roles; pending timeout tasks are removed so none fires after
     * the reset.
     */
    public final void resetCallState() {
        this.lastHostTime = 0L;
        this.lastGuestTime = 0L;
        this.roomCallStartTime = 0L;
        this.callActive = false;
        VideoMultiCallManager hostRole = this.getHostRole();
        hostRole.handler.removeCallbacks(hostRole.timeoutTask);
        BaseBindingHolder manager = hostRole.manager;
        if (manager != null) {
            manager.dismiss();
        }

        hostRole.inCall = false;
        hostRole.callStartTime = 0L;
        hostRole.hangUpPending = false;
        hostRole.hangUpTime = 0L;
        GuestCallRole guestRole = this.getGuestRole();
        guestRole.handler.removeCallbacks(guestRole.timeoutTask);
        guestRole.resetState();
        guestRole.guestUser = null;
        guestRole.inCall = false;
        guestRole.callStartTime = 0L;
    }
}
