package com.caltevio.mobile.ui.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.ArrayMap;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.RoomFrameActivity;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.wallet.activity.FloatBottomWalletActivityV2;
import com.caltevio.mobile.ui.videocall.dialog.VideoCallGrandDialog;
import com.pelridor.xchat_core.CoreRegisterCenter;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.VideoCallInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import unnamed.ActivityStack;
import unnamed.BaseListener2;
import unnamed.ServiceLocator;

/**
 * A one-to-one video call (VideoCallBusinessHandler, its VideoCallViewModel) through the backend stand-in: the call
 * is placed, the callee agrees, the accepted call opens its call room on the RTC channel, and the call is hung up
 * and paid for; an incoming call is answered from its dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoCallTest {
    @Rule
    public final SignedIn me = new SignedIn();

    private final VideoCallBusinessHandler calls = VideoCallBusinessHandler.getInstance();
    private AppCompatActivity front;
    private String[] host;
    private ActivityController<RoomFrameActivity> callRoom;

    /** The user's screen in front with camera and microphone granted, and the call handler listening. */
    private VideoCallBusinessHandler2 front() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        front = SignedIn.open(AppCompatActivity.class, new Intent(app, AppCompatActivity.class));
        ActivityStack.getInstance().activities.push(front);
        calls.observe();
        return calls.getVideoCallHandler();
    }

    /** The callee signs in and the user calls them. */
    private VideoCallBusinessHandler2 call() throws Exception {
        host = me.login("86-13800000007");
        front();
        UserInfo target = new UserInfo();
        target.setUid(Long.parseLong(host[0]));
        target.setNick("Host");
        calls.startCallWithUser(target);
        return calls.getVideoCallHandler();
    }

    private String purse(String[] who, String field) throws Exception {
        return OkHttpManagerTest.post(me.server.baseUrl() + "/purse/query", Map.of("uid", who[0], "ticket", who[1]), field).get(0);
    }

    private Object handlerBefore, viewModelBefore;

    private static java.lang.reflect.Field field(String name) throws NoSuchFieldException {
        java.lang.reflect.Field field = VideoCallBusinessHandler.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private final ArrayMap registry = new ArrayMap();
    private final ArrayMap<Class<? extends BaseListener2>, BaseListener2> cores = new ArrayMap<>();

    /**
     * The app's cores, as its start registers them (the call room's gift panel and seats use them); the call handler
     * lives with the process: it gets a view model of its own, whose requests go to this test's server.
     */
    @org.junit.Before
    public void freshHandler() throws Exception {
        registry.putAll(ServiceLocator.implRegistry);
        cores.putAll(ServiceLocator.instanceCache);
        CoreRegisterCenter.registerCore();
        handlerBefore = field("mVideoCallBusinessHandler").get(calls);
        viewModelBefore = field("mVideoCallViewModel$delegate").get(calls);
        field("mVideoCallBusinessHandler").set(calls, null);
        field("mVideoCallViewModel$delegate").set(calls, kotlin.LazyKt.lazyOf(new com.caltevio.mobile.ui.videocall.viewmodel.VideoCallViewModel()));
    }

    @After
    public void tearDown() throws Exception {
        if (callRoom != null) {
            callRoom.pause().stop(); // not destroyed: the seat cards' detach then loads into a destroyed screen
            RtcEngineManager.get().leaveChannel();
            ReUsedSocketFactory.destroy();
            IMNetEaseManager.get().exitRoom();
        }
        calls.resetState(false);
        calls.getVideoCallHandler().getGrandDialogClient().callActive = false;
        calls.getVideoCallHandler().getDialogClient().resetCallState();
        AppSessionManager.getInstance().setCallId(0);
        ActivityStack.getInstance().activities.clear();
        field("mVideoCallBusinessHandler").set(calls, handlerBefore);
        field("mVideoCallViewModel$delegate").set(calls, viewModelBefore);
        ServiceLocator.implRegistry.clear();
        ServiceLocator.implRegistry.putAll(registry);
        ServiceLocator.instanceCache.clear();
        ServiceLocator.instanceCache.putAll(cores);
    }

    @Test
    public void anAcceptedCallOpensItsRoomAndIsPaidWhenHungUp() throws Exception {
        VideoCallBusinessHandler2 handler = call();
        SignedIn.waitFor(() -> AppSessionManager.getInstance().getCallId() > 0);
        assertEquals(VideoCallState.Calling, handler.callState);

        // the callee's app agrees; the IM tells the caller so (the IM server is not rebuilt: its notice is handed on)
        OkHttpManagerTest.post(me.server.baseUrl() + "/call/agree", Map.of("uid", host[0], "ticket", host[1],
                "targetUid", String.valueOf(me.uid)), "callId");
        VideoCallInfo accepted = new VideoCallInfo();
        accepted.setMatchUid(Long.parseLong(host[0]));
        handler.handleOtherAgreeCallNotify(LifecycleOwnerKt.getLifecycleScope(front), accepted);
        SignedIn.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        Intent room = shadowOf(front).getNextStartedActivity();
        assertEquals(RoomFrameActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(Long.parseLong(host[0]), room.getLongExtra("ROOM_UID", 0));
        assertEquals(VideoCallState.Chatting, handler.callState);

        // the call room as the room screen enters it (over the room socket): the call goes on in the RTC channel
        ReUsedSocketFactory.initIMSocket(Env.UriSetting.Release);
        ReUsedSocketFactory.initIm();
        SignedIn.waitFor(() -> !ReUsedSocketFactory.isDisConnect());
        callRoom = Robolectric.buildActivity(RoomFrameActivity.class, room).setup();
        SignedIn.waitFor(() -> RtcEngineManager.get().isJoined());
        assertEquals(Long.parseLong(host[0]), AvRoomDataManager.get().getCurrentRoomInfo().getUid());

        boolean[] askedForComment = {false};
        calls.endCall(calls.getCurrentCall(), 1, (realName, comment, robot) -> askedForComment[0] = (Boolean) comment);
        SignedIn.waitFor(() -> askedForComment[0]);
        assertEquals("940.0", purse(new String[]{String.valueOf(me.uid), me.ticket}, "goldNum")); // a minute begun
        assertEquals("60.0", purse(host, "diamondNum"));
    }

    @Test
    public void anIncomingCallIsAnsweredFromItsDialog() throws Exception {
        String[] caller = me.login("86-13800000009");
        VideoCallBusinessHandler2 handler = front();
        OkHttpManagerTest.post(me.server.baseUrl() + "/call/start", Map.of("uid", caller[0], "ticket", caller[1],
                "targetUid", String.valueOf(me.uid)), "callId");
        // the IM's incoming-call notice (type 1), handed on as its dispatcher would
        VideoCallInfo ringing = new VideoCallInfo();
        ringing.setType(1);
        ringing.setMatchUid(Long.parseLong(caller[0]));
        ringing.setNick("Caller");
        handler.handleBeCall(ringing);
        VideoCallGrandDialog dialog = handler.getGrandDialogClient().videoCallDialog;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Caller", ((TextView) dialog.findViewById(R.id.tv_nick)).getText().toString());

        dialog.findViewById(R.id.btn_accept).performClick();
        Map<String, String> callRoom = Map.of("uid", caller[0], "ticket", caller[1], "roomUid", String.valueOf(me.uid));
        SignedIn.waitFor(() -> !get("/room/get", callRoom, "roomId").startsWith("1403")); // agreed: the call room opened
        assertEquals("true", get("/call/end", Map.of("uid", caller[0], "ticket", caller[1],
                "roomId", get("/room/get", callRoom, "roomId").replace(".0", "")), "isComment"));
        assertEquals("60.0", purse(new String[]{String.valueOf(me.uid), me.ticket}, "diamondNum"));
    }

    private String get(String path, Map<String, String> params, String field) {
        try {
            return OkHttpManagerTest.post(me.server.baseUrl() + path, params, field).get(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void tooFewCoinsForACallOpenTheRechargePage() throws Exception {
        String[] self = {String.valueOf(me.uid), me.ticket};
        me.sendGift(self, "3", 10, me.login("86-13800000008")[0]); // all 1000 coins
        VideoCallBusinessHandler2 handler = call();
        SignedIn.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        Intent recharge = shadowOf(front).getNextStartedActivity();
        assertEquals(FloatBottomWalletActivityV2.class.getName(), recharge.getComponent().getClassName());
        assertEquals(2, recharge.getIntExtra("TRACK_RECHARGE_SOURCE", 0));
        assertEquals(VideoCallState.None, handler.callState);
        assertTrue(AppSessionManager.getInstance().getCallId() == 0);
    }
}
