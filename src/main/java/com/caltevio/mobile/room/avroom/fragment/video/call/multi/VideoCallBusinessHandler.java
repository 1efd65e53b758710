package com.caltevio.mobile.room.avroom.fragment.video.call.multi;


import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.ui.MainActivity;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.user.bean.UserInfo;


import unnamed.ActivityStack;
import unnamed.HandlerHolder;

/**
 * 多人视频App层接入入口
 */
public final class VideoCallBusinessHandler {
    /**
     * Shared holder; joinAsGuest reaches the live handler through it to record the call start
     * time.
     */
    public static final HandlerHolder roomState = new HandlerHolder();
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
     * The roles are the call's ones (MultiVideoCallManager), created on first use.
     */
    public final VideoMultiCallHostRole getHostRole() {
        return MultiVideoCallManager.getInstance().getHostRole();
    }

    public final VideoMultiCallGuestRole getGuestRole() {
        return MultiVideoCallManager.getInstance().getGuestRole();
    }

    /**
     * Call once per MainActivity; each call adds another set of observers and another lifecycle
     * callback on the Application.
     */
    public final void bindCallListeners(MainActivity owner) {
        getHostRole().addHostCallListener(owner);
        // The guest's listeners include an activity lifecycle callback on the Application, so it
        // outlives this activity and is never unregistered here.
        getGuestRole().addGuestCallListener(owner);
    }

    /**
     * Returns null when no activity is on the stack or the top one is finishing or destroyed.
     */
    public static FragmentActivity getTopActivity() {
        Activity current = ActivityStack.getInstance().currentActivity();
        FragmentActivity topAvtivity = current instanceof FragmentActivity ? (FragmentActivity) current : null;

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
        // The guest role asks the price when none is given, checks the blacklist and then calls.
        getGuestRole().startCall(userInfo, callId);
    }

    /**
     * Does nothing outside a multi-video call room; the owner hangs up as host, anyone else
     * releases as guest.
     */
    public final void resumeCall() {
        if (AvRoomDataManager.get().isCallMultiVideoRoom()) {
            if (AvRoomDataManager.get().isRoomOwner()) {
                this.getHostRole().hangUp(null);
            } else {
                this.getGuestRole().hangUp();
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
        // Both roles stop their heartbeat and dialogs and the call's state is cleared.
        MultiVideoCallManager.getInstance().reset();
    }
}
