/*
 * Gathers room helpers: a new-user check and a call-time report, each run as a coroutine in the
 * owner's lifecycle scope, and a switch of the current room's RTC to an Agora channel. Only
 * sendCallTime reads the instance state, using lastCallTimeMillis to throttle its reports.
 */
package com.caltevio.mobile.room.avroom.other;

import android.util.ArrayMap;

import androidx.fragment.app.FragmentActivity;

import com.caltevio.mobile.room.viewmodel.RoomEventViewModel;
import com.caltevio.mobile.room.viewmodel.UserViewModel;
import com.qiniu.android.utils.LogUtil;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.rtc.AgoraRtcEngine;
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import kotlin.jvm.functions.Function1;

import unnamed.CacheHolder;
import unnamed.LazyValue;
import unnamed.LifecycleScopeOwner;
import unnamed.ModelFactory;
import unnamed.MultiActionFunction2;
import unnamed.NewUserCallback;
import unnamed.ServiceLocator;

public final class RoomHelper {

    public static final LazyValue agoraCallSettings = kotlin.a.b(new ModelFactory(4));

    public UserViewModel viewModel;

    public boolean isCallStarted;

    /**
     * Time of the last report that sendCallTime actually launched, or 0 before the first one.
     */
    public long lastCallTimeMillis;

    public boolean isMuted = true;

    public final void checkIsNewUser(LifecycleScopeOwner owner, FragmentActivity activity, NewUserCallback action) {
        // With a null owner nothing is launched and action is never passed on.
        if (owner != null) {
            kotlinx.coroutines.b.k(androidx.lifecycle.e.a(owner), null, null,
                    new RoomHelper$checkIsNewUser$1(this, activity, action, null), 3);
        }

    }

    public final void sendCallTime(long chanelId, LifecycleScopeOwner owner, long targetUid, boolean videoOn) {
        LogUtil.i("RoomHelper", "-->sendCallTime start");
        long currentTimeMillis = System.currentTimeMillis();
        long calculate = currentTimeMillis - this.lastCallTimeMillis;
        // Reports are at least 10 seconds apart. For example, if the last send was at 1,000 ms, a
        // call at 9,000 ms sees a gap of 8,000 and sends nothing. A call at 11,000 ms sees 10,000
        // and sends. The first call on a new helper always sends, since the stored time is 0.
        if (calculate >= 10000L) {
            // The stamp moves before the coroutine starts, so a request that fails still blocks
            // the next one for 10 seconds.
            this.lastCallTimeMillis = currentTimeMillis;
            kotlinx.coroutines.b.k(androidx.lifecycle.e.a(owner), null, null,
                    new RoomHelper$sendCallTime$1(targetUid, videoOn, chanelId, null), 3);
        }
    }

    public static void joinRoomChannel(Function1 listener) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // With no current room nothing happens, and the listener is never handed on.
        if (roomInfo != null) {
            RoomEventViewModel eventViewModel = new RoomEventViewModel();
            eventViewModel.changeRoomRtcChannel(new MultiActionFunction2(14, eventViewModel, listener));
            // The room's video channel is set to 0 and the room is flagged as moved from the
            // Tencent channel to Agora before the join.
            roomInfo.setVideoChannel(0);
            RtcEngineClient.startCapture();
            AvRoomDataManager.get().setFromTencentChannelToAgora(true);
            AgoraRtcEngine agoraRtcEngine = RtcEngineManager.getAgoraRtcEngine();
            ArrayMap cache = CacheHolder.cache;
            agoraRtcEngine.joinChannel(((IAuthCore) ServiceLocator.getService(IAuthCore.class)).getCurrentUid(), roomInfo.getAgoraKey(), roomInfo);
        }
    }
}
