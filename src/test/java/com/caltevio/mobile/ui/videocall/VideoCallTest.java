package com.caltevio.mobile.ui.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.CaltevioApplication;
import com.caltevio.mobile.R;
import com.caltevio.mobile.global.GlobalNotificationManager;
import com.caltevio.mobile.global.Permission;
import com.caltevio.mobile.ui.JumpActivity;
import com.caltevio.mobile.room.RoomBackend;
import com.caltevio.mobile.room.RoomFrameActivity;
import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.finish.LiveRoomEvaluateFragment;
import com.caltevio.mobile.room.dialog.AnchorImpressionDialog;
import com.caltevio.mobile.room.dialog.UserInfoDialog;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.bills.activity.BillActivity;
import com.caltevio.mobile.ui.me.bills.fragment.CallRecordMvpFragment;
import com.caltevio.mobile.ui.me.bills.fragment.MallRecordMvpFragment;
import com.caltevio.mobile.ui.me.shopping.activity.DressUpMallActivity;
import com.caltevio.mobile.ui.me.shopping.fragment.DressUpMallFragment;
import com.caltevio.mobile.ui.me.user.UserInfoTest;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;
import com.caltevio.mobile.ui.me.wallet.activity.FloatBottomWalletActivityV2;
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity;
import com.caltevio.mobile.ui.me.wallet.activity.ExchangeActivity;
import com.caltevio.mobile.ui.me.wallet.income.MyIncomeActivity;
import com.caltevio.mobile.ui.me.wallet.income.fragment.IncomeFragment;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;
import com.caltevio.mobile.view.AdvancedMatchProgressBar;
import com.caltevio.mobile.ui.message.fragment.CallContactsListFragment;
import com.caltevio.mobile.ui.videocall.dialog.VideoCallGrandDialog;
import com.caltevio.mobile.ui.home.dialog.MissedCallGuideDialog;
import com.caltevio.mobile.ui.review.AnchorReviewCongratsFragment;
import com.caltevio.mobile.ui.review.AnchorReviewGuideActivity;
import com.caltevio.mobile.ui.review.AnchorReviewHelper;
import com.caltevio.mobile.room.avroom.fragment.video.virtual.VirtualVideoCallMasterRoomFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.activity.PersonalChatActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelridor.xchat_core.CoreRegisterCenter;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.flow.FlowExtKt;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.caltevio.mobile.ui.match.GuildMatchHelper;
import com.caltevio.mobile.ui.match.viewmodel.HomeCommonViewModel;
import com.caltevio.mobile.ui.Drawn;
import com.qualerix.androidx.widget.AppToolBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.JobKt;
import java.util.concurrent.CancellationException;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineEx;

import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubs.backend.BackendState;
import unnamed.ActivityStack;
import unnamed.ActivityUtils;
import unnamed.RoomNavigator;
import unnamed.IBaseCore;
import unnamed.ServiceLocator;
import unnamed.TabNavigator;
import unnamed.TimeUtils;

/**
 * A one-to-one video call (VideoCallBusinessHandler, its VideoCallViewModel) through the backend stand-in, whose
 * signals (an incoming call, the callee's answer, a hang-up) reach the app over its IM socket: the call is placed,
 * the callee agrees, the accepted call opens its call room on the RTC channel, and the callee's hang-up ends it and
 * it is paid for; a refused call ends the calling, and one nobody answers ends at the answer timeout; the private
 * chat's call button calls its partner; an incoming call is answered from its dialog and the callee enters the call
 * room, and once she has refused or ended a call the next one rings; a match found opens the call room and is paid at the match's price, and in her call room the call's clock and her match task run from his first frame; her hang-up shows the caller his rating of her, and the impression he submits counts on her ratings. Under the app's own start (its screens' tracker): a woman whose app is
 * in the background sees a call in the floating window, and the app going to the background cancels the call placed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoCallTest {
    @Rule
    public final SignedIn me = new SignedIn();

    private final VideoCallBusinessHandler calls = VideoCallBusinessHandler.getInstance();
    private AppCompatActivity front;
    private ActivityController<AppCompatActivity> frontScreen;
    private String[] host;
    private ActivityController<RoomFrameActivity> callRoom;

    /**
     * The user's screen in front with camera and microphone granted, the IM socket open (as the sign-in opens it) and
     * the call handler listening (as the main screen's start has it).
     */
    private VideoCallHandler front() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        frontScreen = Robolectric.buildActivity(AppCompatActivity.class, new Intent(app, AppCompatActivity.class));
        frontScreen.get().setTheme(R.style.AppTheme);
        front = frontScreen.setup().get();
        ActivityStack.getInstance().activities.push(front);
        ReUsedSocketFactory.initIMSocket(Env.UriSetting.Release);
        ReUsedSocketFactory.initIm();
        SignedIn.waitFor(() -> !ReUsedSocketFactory.isDisConnect());
        calls.observe();
        return calls.getVideoCallHandler();
    }

    private UserInfo target;

    /** The callee signs in and the user calls them. */
    private VideoCallHandler call() throws Exception {
        host = me.login("86-13800000007");
        front();
        target = new UserInfo();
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
    private final ArrayMap<Class<? extends IBaseCore>, IBaseCore> cores = new ArrayMap<>();

    /**
     * The app's cores, as its start registers them (the call room's gift panel and seats use them); the call handler
     * lives with the process: it gets a view model of its own, whose requests go to this test's server, and listens
     * anew (what an earlier one observed stops).
     */
    @org.junit.Before
    public void freshHandler() throws Exception {
        JobKt.cancelChildren(LifecycleOwnerKt.getLifecycleScope(calls).getCoroutineContext(), (CancellationException) null);
        registry.putAll(ServiceLocator.implRegistry);
        cores.putAll(ServiceLocator.instanceCache);
        CoreRegisterCenter.registerCore();
        handlerBefore = field("mVideoCallBusinessHandler").get(calls);
        viewModelBefore = field("mVideoCallViewModel$delegate").get(calls);
        field("mVideoCallBusinessHandler").set(calls, null);
        field("mVideoCallViewModel$delegate").set(calls, kotlin.LazyKt.lazyOf(new com.caltevio.mobile.ui.videocall.viewmodel.VideoCallViewModel()));
        matchViewModelBefore = matchViewModel().get(GuildMatchHelper.getInstance());
        matchViewModel().set(GuildMatchHelper.getInstance(), kotlin.LazyKt.lazyOf(new HomeCommonViewModel()));
    }

    /** The match helper (process-wide too) and its view model. */
    private Object matchViewModelBefore;

    private static java.lang.reflect.Field matchViewModel() throws NoSuchFieldException {
        java.lang.reflect.Field field = GuildMatchHelper.class.getDeclaredField("viewModel$delegate");
        field.setAccessible(true);
        return field;
    }

    private ActivityController<PersonalChatActivity> chat;

    @After
    public void tearDown() throws Exception {
        System.clearProperty("backend.answerSeconds");
        if (chat != null) {
            chat.pause().stop().destroy(); // the chat stops observing the IM service
            NimUIKit.set_delegate(null);
            NIMClient.getService(AuthService.class).logout();
        }
        if (callRoom != null) {
            if (!callRoom.get().isDestroyed()) {
                callRoom.pause().stop(); // not destroyed: the seat cards' detach then loads into a destroyed screen
            }
            RtcEngineManager.get().leaveChannel();
            IMNetEaseManager.get().exitRoom();
        }
        ReUsedSocketFactory.destroy();
        JobKt.cancelChildren(LifecycleOwnerKt.getLifecycleScope(calls).getCoroutineContext(), (CancellationException) null);
        calls.resetState(false);
        calls.getVideoCallHandler().getGrandDialogClient().callActive = false;
        calls.getVideoCallHandler().getDialogClient().resetCallState();
        AppSessionManager.getInstance().setCallId(0);
        ActivityStack.getInstance().activities.clear();
        field("mVideoCallBusinessHandler").set(calls, handlerBefore);
        field("mVideoCallViewModel$delegate").set(calls, viewModelBefore);
        GuildMatchHelper.getInstance().resetMatchState();
        matchViewModel().set(GuildMatchHelper.getInstance(), matchViewModelBefore);
        ServiceLocator.implRegistry.clear();
        ServiceLocator.implRegistry.putAll(registry);
        ServiceLocator.instanceCache.clear();
        ServiceLocator.instanceCache.putAll(cores);
    }

    @Test
    public void anAcceptedCallOpensItsRoomAndTheCalleesHangUpEndsIt() throws Exception {
        VideoCallHandler handler = call();
        SignedIn.waitFor(() -> AppSessionManager.getInstance().getCallId() > 0);
        assertEquals(VideoCallState.Calling, handler.callState);

        // the callee's app agrees; the IM tells the caller so, and the call room opens
        OkHttpManagerTest.post(me.server.baseUrl() + "/call/agree", Map.of("uid", host[0], "ticket", host[1],
                "targetUid", String.valueOf(me.uid)), "callId");
        SignedIn.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        Intent room = shadowOf(front).getNextStartedActivity();
        assertEquals(RoomFrameActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(Long.parseLong(host[0]), room.getLongExtra("ROOM_UID", 0));
        assertEquals(VideoCallState.Chatting, handler.callState);

        // the call room as the room screen enters it (over the room socket): the call goes on in the RTC channel
        callRoom = Robolectric.buildActivity(RoomFrameActivity.class, room).setup();
        SignedIn.waitFor(() -> RtcEngineManager.get().isJoined());
        long roomId = AvRoomDataManager.get().getCurrentRoomInfo().getRoomId();
        assertEquals(Long.parseLong(host[0]), AvRoomDataManager.get().getCurrentRoomInfo().getUid());

        // the callee's app in her call room: she takes her seat, then leaves the room; the caller sees her photos
        WebSocketClient callee = SignedIn.enterRoom(me.server, host, host[0]);
        callee.send("{\"route\":\"updateQueue\",\"id\":3,\"req_data\":{\"room_id\":" + roomId + ",\"key\":-1}}");
        SignedIn.waitFor(() -> AvRoomDataManager.get().isOwnerOnMic());
        callee.send("{\"route\":\"exitChatRoom\",\"id\":4,\"req_data\":{\"room_id\":" + roomId + "}}");
        SignedIn.waitFor(() -> callRoom.get().findViewById(R.id.banner_view) != null);
        callee.closeBlocking();

        // the callee hangs up: the IM tells the caller, whose side ends too (he leaves the room)
        get("/call/end", Map.of("uid", host[0], "ticket", host[1], "roomId", String.valueOf(roomId)), "isComment");
        SignedIn.waitFor(() -> callRoom.get().isFinishing());
        assertEquals(VideoCallState.None, handler.callState);
        assertNull(AvRoomDataManager.get().getCurrentRoomInfo());
        assertEquals("940.0", purse(new String[]{String.valueOf(me.uid), me.ticket}, "goldNum")); // a minute begun
        assertEquals("60.0", purse(host, "diamondNum"));
    }

    /** A call nobody answers ends at the answer timeout (the stand-in's, shortened here): the caller may call again. */
    @Test
    public void aCallNobodyAnswersEndsAtTheAnswerTimeoutAndTheCallerMayCallAgain() throws Exception {
        System.setProperty("backend.answerSeconds", "1");
        VideoCallHandler handler = call();
        SignedIn.waitFor(() -> AppSessionManager.getInstance().getCallId() > 0);
        long first = AppSessionManager.getInstance().getCallId();
        SignedIn.waitFor(() -> handler.callState == VideoCallState.None); // not answered: the calling ends
        calls.startCallWithUser(target);
        SignedIn.waitFor(() -> AppSessionManager.getInstance().getCallId() > first); // neither side is left in a call
        assertEquals(VideoCallState.Calling, handler.callState);
    }

    /** A screen the caller opens while his call rings places no second call: his call goes on ringing. */
    @Test
    public void aScreenOpenedWhileTheCallRingsPlacesNoSecondCall() throws Exception {
        VideoCallHandler handler = call();
        SignedIn.waitFor(() -> AppSessionManager.getInstance().getCallId() > 0);
        long placed = AppSessionManager.getInstance().getCallId();
        ActivityController<AppCompatActivity> next = Robolectric.buildActivity(AppCompatActivity.class);
        next.get().setTheme(R.style.AppTheme);
        next.setup(); // it comes to the front
        for (int i = 0; i < 50; i++) { // what a second call would bring has come by then
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(VideoCallState.Calling, handler.callState);
        assertEquals(placed, AppSessionManager.getInstance().getCallId());
    }

    /** The private chat's call button (its input bar's video call) calls the chat partner: the call reaches him. */
    @Test
    public void theChatsCallButtonCallsTheChatPartner() throws Exception {
        host = me.login("86-13800000007");
        get("/user/v4/update", Map.of("uid", host[0], "ticket", host[1], "nick", "Host"), "nick");
        VideoCallHandler handler = front();
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(me.uid), "t"));
        Application app = ApplicationProvider.getApplicationContext();
        NimUIKit.startP2PSession(app, host[0]);
        chat = Robolectric.buildActivity(PersonalChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        AppToolBar title = chat.get().findViewById(com.netease.nim.uikit.R.id.toolbar);
        SignedIn.waitFor(() -> "Host".equals(title.getTitle())); // the chat knows its partner
        ArrayList<View> buttons = new ArrayList<>();
        chat.get().getWindow().getDecorView().findViewsWithText(buttons,
                chat.get().getString(com.netease.nim.uikit.R.string.input_panel_video_call), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        buttons.get(0).performClick();
        SignedIn.waitFor(() -> AppSessionManager.getInstance().getCallId() > 0);
        assertEquals(VideoCallState.Calling, handler.callState);
        // the call rings on his side: he takes it
        assertEquals(AppSessionManager.getInstance().getCallId(), (long) Double.parseDouble(get("/call/agree",
                Map.of("uid", host[0], "ticket", host[1], "targetUid", String.valueOf(me.uid)), "callId")));
    }

    /**
     * The call button of a user's page (opened from search) calls him: the call is placed to him, and his agreeing
     * (the server tells the caller over the IM) turns it to a chat, which stays one when his call room comes to the front.
     */
    @Test
    public void theCallButtonOfAUsersPageCallsHim() throws Exception {
        host = me.login("86-13800000007");
        VideoCallHandler handler = front();
        UserInfoActivity page = UserInfoTest.pageFromSearch(me.server, me.uid, host, "Host");
        SignedIn.waitFor(() -> page.getBinding().ivCall.hasOnClickListeners());
        page.getBinding().ivCall.performClick();
        SignedIn.waitFor(() -> AppSessionManager.getInstance().getCallId() > 0);
        assertEquals(VideoCallState.Calling, handler.callState);
        OkHttpManagerTest.post(me.server.baseUrl() + "/call/agree", Map.of("uid", host[0], "ticket", host[1],
                "targetUid", String.valueOf(me.uid)), "callId");
        SignedIn.waitFor(() -> handler.callState == VideoCallState.Chatting);

        // his call room comes to the front: the call goes on there, not placed again (the stand-in would answer that
        // the other side is in a call, and the calling would end)
        SignedIn.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        callRoom = Robolectric.buildActivity(RoomFrameActivity.class, shadowOf(front).getNextStartedActivity()).setup();
        SignedIn.waitFor(() -> RtcEngineManager.get().isJoined());
        assertEquals(VideoCallState.Chatting, handler.callState);
    }

    /**
     * The caller leaves the call he placed from her page once she answered (the back key's "Leave the room"): he is out
     * of her room, the room-closed notice reads its message on a card over the rating page and its OK closes it, and
     * the rating page lists the reasons of the star tapped; his rating sent (5 stars, a reason ticked),
     * the page closes, and her page shows the rating and the reason with its count.
     */
    @Test
    public void theCallerRatesTheCallHeLeftAndHerPageShowsTheRating() throws Exception {
        host = me.login("86-13800000007");
        VideoCallHandler handler = front();
        UserInfoActivity page = UserInfoTest.pageFromSearch(me.server, me.uid, host, "Host");
        SignedIn.waitFor(() -> page.getBinding().ivCall.hasOnClickListeners());
        page.getBinding().ivCall.performClick();
        SignedIn.waitFor(() -> AppSessionManager.getInstance().getCallId() > 0);
        get("/call/agree", Map.of("uid", host[0], "ticket", host[1], "targetUid", String.valueOf(me.uid)), "callId");
        SignedIn.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        callRoom = Robolectric.buildActivity(RoomFrameActivity.class, shadowOf(front).getNextStartedActivity()).setup();
        SignedIn.waitFor(() -> RtcEngineManager.get().isJoined());
        RoomFrameActivity room = callRoom.get();
        room.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog menu = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf(room.getString(R.string.exit_the_room)));
        Map<String, String> herRoom = Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket, "roomUid", host[0]);
        SignedIn.waitFor(() -> "0.0".equals(get("/room/get", herRoom, "onlineNum"))); // the server has him out of her room
        assertFalse(ShadowToast.showedToast("not in this room"));

        SignedIn.waitFor(() -> room.getEvaluateFragment() != null && room.getEvaluateFragment().adapter.getData().size() > 0);
        LiveRoomEvaluateFragment rating = room.getEvaluateFragment();
        // her room closed: its notice reads its message on a card over the rating page, and its OK closes it
        SignedIn.waitFor(() -> room.getDetailFragment().getChildFragmentManager().findFragmentByTag("LackOfCandyDialog") != null);
        DialogFragment notice = (DialogFragment) room.getDetailFragment().getChildFragmentManager().findFragmentByTag("LackOfCandyDialog");
        TextView message = notice.requireView().findViewById(R.id.tv_content);
        SignedIn.waitFor(() -> !message.isLayoutRequested());
        assertEquals(room.getString(R.string.room_closed_notice), message.getText().toString());
        View card = (View) message.getParent();
        assertTrue(card.getWidth() < notice.requireView().getWidth() && card.getHeight() < notice.requireView().getHeight());
        Drawn.assertShows(message);
        View ok = notice.requireView().findViewById(R.id.tv_mission);
        Drawn.assertShows(ok);
        Drawn.tap(ok);
        assertFalse(notice.isAdded());
        rating.binding.ivFifthStar.performClick();
        assertEquals(List.of("Beautiful", "Funny", "Sweet voice"), rating.adapter.getData());
        shadowOf(Looper.getMainLooper()).idle();
        SignedIn.layOut(rating.binding.rvHashtag);
        rating.binding.rvHashtag.getChildAt(1).findViewById(R.id.tv_comment).performClick();
        Drawn.assertShows(rating.binding.tvSubmit);
        rating.binding.tvSubmit.performClick();
        SignedIn.waitFor(room::isFinishing);

        UserInfoActivity hers = UserInfoTest.pageFromSearch(me.server, me.uid, host, "Host");
        ViewGroup ratings = hers.findViewById(R.id.evaluate_layout);
        SignedIn.waitFor(() -> ratings.getChildCount() > 1);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < ratings.getChildCount(); i++) {
            if (ratings.getChildAt(i) instanceof TextView) shown.add(((TextView) ratings.getChildAt(i)).getText().toString());
        }
        assertTrue(shown.toString(), shown.containsAll(List.of(hers.getString(R.string.user_rating, "5.0"), "Funny x1")));
    }

    /**
     * A signed-in user is online: his page (opened from search) reads so, and the call button of his row on the messages
     * tab's calls page (an earlier call of theirs, refused) calls him.
     */
    @Test
    public void aSignedInUsersPageReadsOnlineAndTheCallsPagesCallButtonCallsHim() throws Exception {
        host = me.login("86-13800000007");
        get("/call/start", Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket, "targetUid", host[0]), "callId");
        get("/call/refuse", Map.of("uid", host[0], "ticket", host[1], "calledUid", String.valueOf(me.uid)), "diamond");
        VideoCallHandler handler = front();
        UserInfoActivity page = UserInfoTest.pageFromSearch(me.server, me.uid, host, "Host");
        SignedIn.waitFor(() -> page.getString(R.string.online).equals(page.getBinding().tvState.getText().toString()));

        CallContactsListFragment recent = new CallContactsListFragment();
        front.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recent).commitNow();
        SignedIn.waitFor(() -> recent.adapter != null && recent.adapter.getData().size() == 1);
        SignedIn.layOut(recent.recyclerView);
        recent.recyclerView.getChildAt(recent.adapter.getHeaderLayoutCount()).findViewById(R.id.iv_call_contact_call).performClick();
        SignedIn.waitFor(() -> AppSessionManager.getInstance().getCallId() > 0);
        assertEquals(VideoCallState.Calling, handler.callState);
    }

    @Test
    public void theCallButtonOfARoomOwnersCardCallsHim() throws Exception {
        host = me.login("86-13800000007");
        OkHttpManagerTest.post(me.server.baseUrl() + "/room/get", Map.of("uid", host[0], "ticket", host[1], "type", "3"), "roomId"); // his voice room is open
        VideoCallHandler handler = front();
        RoomNavigator.enterRoomWithTag(front, Long.parseLong(host[0]), 3, ""); // from the home list
        callRoom = Robolectric.buildActivity(RoomFrameActivity.class, shadowOf(front).getNextStartedActivity()).setup();
        RoomFrameActivity room = callRoom.get();
        SignedIn.waitFor(() -> IMNetEaseManager.get().isImRoomConnection() && room.getDetailFragment() instanceof AudioRoomDetailFragment);
        room.findViewById(R.id.layout_owner).performClick(); // the owner above the seats: his card
        SignedIn.waitFor(() -> RoomBackend.shown(room, UserInfoDialog.class) != null && RoomBackend.shown(room, UserInfoDialog.class).userInfo != null);
        Drawn.assertShows(RoomBackend.shown(room, UserInfoDialog.class).getBinding().videoCallLayout);
        RoomBackend.shown(room, UserInfoDialog.class).getBinding().videoCallLayout.performClick();
        SignedIn.waitFor(() -> AppSessionManager.getInstance().getCallId() > 0);
        assertEquals(VideoCallState.Calling, handler.callState);
    }

    @Test
    public void aRefusedCallEndsTheCalling() throws Exception {
        VideoCallHandler handler = call();
        SignedIn.waitFor(() -> AppSessionManager.getInstance().getCallId() > 0);
        OkHttpManagerTest.post(me.server.baseUrl() + "/call/refuse", Map.of("uid", host[0], "ticket", host[1],
                "calledUid", String.valueOf(me.uid), "refuseType", "1"), "diamond");
        SignedIn.waitFor(() -> handler.callState == VideoCallState.None);
        assertFalse(handler.getDialogClient().isCalling);
        assertEquals(ApplicationProvider.getApplicationContext().getString(R.string.had_rejected), ShadowToast.getTextOfLatestToast());
    }

    /** A woman's refusal of his call (refuseType 1) offers the man two other women online to call (the missed-call guide). */
    @Test
    public void aRefusedCallOffersTheCallerOtherWomenOnline() throws Exception {
        host = me.login("86-13800000007");
        String[] first = me.login("86-13800000008"), second = me.login("86-13800000009");
        for (String[] woman : List.of(host, first, second)) matchable(woman);
        get("/user/v4/update", Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket, "gender", "1"), "gender"); // he is a man
        front(1);
        UserInfo her = new UserInfo();
        her.setUid(Long.parseLong(host[0]));
        calls.startCallWithUser(her);
        SignedIn.waitFor(() -> AppSessionManager.getInstance().getCallId() > 0);
        get("/call/refuse", Map.of("uid", host[0], "ticket", host[1], "calledUid", String.valueOf(me.uid), "refuseType", "1"), "diamond");
        SignedIn.waitFor(() -> front.getSupportFragmentManager().findFragmentByTag("MissedCallGuideDialog") instanceof MissedCallGuideDialog
                && ((MissedCallGuideDialog) front.getSupportFragmentManager().findFragmentByTag("MissedCallGuideDialog")).secondUser != null);
        MissedCallGuideDialog guide = (MissedCallGuideDialog) front.getSupportFragmentManager().findFragmentByTag("MissedCallGuideDialog");
        assertEquals(List.of(first[0], second[0]), List.of(String.valueOf(guide.firstUser.getUid()), String.valueOf(guide.secondUser.getUid())));
    }

    /** A paid call and a dress-up purchase each show on their tab of the bills (the wallet's title link opens them). */
    @Test
    public void aPaidCallAndADressUpPurchaseShowOnTheirBillTabs() throws Exception {
        VideoCallHandler handler = call();
        SignedIn.waitFor(() -> AppSessionManager.getInstance().getCallId() > 0);
        get("/call/agree", Map.of("uid", host[0], "ticket", host[1], "targetUid", String.valueOf(me.uid)), "callId");
        SignedIn.waitFor(() -> handler.callState == VideoCallState.Chatting);
        String roomId = get("/room/get", Map.of("uid", host[0], "ticket", host[1], "roomUid", host[0]), "roomId").replace(".0", "");
        get("/call/end", Map.of("uid", host[0], "ticket", host[1], "roomId", roomId), "isComment"); // she hangs up
        SignedIn.waitFor(() -> handler.callState == VideoCallState.None);
        DressUpMallFragment mall = SignedIn.open(DressUpMallActivity.class, new Intent(front, DressUpMallActivity.class)).fragments.get(0);
        SignedIn.waitFor(() -> mall.getView() != null && mall.itemAdapter.getData().size() == 2);
        mall.binding.buy.performClick(); // the first item, the Crown, starts selected
        SignedIn.waitFor(() -> mall.itemAdapter.getData().get(0).isPurchased());

        WalletActivity wallet = SignedIn.open(WalletActivity.class, new Intent(front, WalletActivity.class).putExtra("RECHARGE_TYPE", 0));
        wallet.findViewById(R.id.tv_right_title).performClick();
        BillActivity bills = SignedIn.open(BillActivity.class, shadowOf(wallet).getNextStartedActivity());
        assertEquals("-60", ((TextView) billRow(bills, 3, CallRecordMvpFragment.class).findViewById(R.id.tv_gift_income)).getText().toString());
        assertEquals("Crown", ((TextView) billRow(bills, 4, MallRecordMvpFragment.class).findViewById(R.id.tv_user_name)).getText().toString());
    }

    /** The only row of a tab of the bills, once its list has come. */
    private static View billRow(BillActivity bills, int tab, Class<? extends Fragment> page) throws InterruptedException {
        ((TabLayout) bills.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        java.util.function.Supplier<RecyclerView> list = () -> bills.getSupportFragmentManager().getFragments().stream()
                .filter(f -> page.isInstance(f) && f.getView() != null)
                .map(f -> (RecyclerView) f.requireView().findViewById(R.id.rv_base_list)).findFirst().orElse(null);
        SignedIn.waitFor(() -> list.get() != null && list.get().getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) list.get().getAdapter()).getData().size() == 1);
        SignedIn.layOut(list.get());
        return list.get().getChildAt(0);
    }

    /**
     * The callee's income screen (as the Me tab's income tile opens it): a paid call under its video income tab (the
     * caller, the diamonds, the talk's length), and the exchange she makes from it to her own coins under other.
     */
    @Test
    public void aPaidCallAndAnExchangeShowOnTheCalleesIncomeTabs() throws Exception {
        String[] caller = me.login("86-13800000009");
        get("/user/v4/update", Map.of("uid", caller[0], "ticket", caller[1], "nick", "Caller"), "nick");
        me.sendGift(caller, "3", 1, String.valueOf(me.uid)); // 100 diamonds: with the call's, enough for an exchange
        VideoCallHandler handler = front();
        get("/call/start", Map.of("uid", caller[0], "ticket", caller[1], "targetUid", String.valueOf(me.uid)), "callId");
        SignedIn.waitFor(() -> handler.getGrandDialogClient().videoCallDialog != null);
        handler.getGrandDialogClient().videoCallDialog.findViewById(R.id.btn_accept).performClick(); // she answers
        // the talk's seconds, as her calls page reads them: a second at least, so that its length shows
        java.util.function.LongSupplier talked = () -> Long.parseLong(get("/call/recent-calls", Map.of("uid",
                String.valueOf(me.uid), "ticket", me.ticket), "userList").replaceAll("(?s).*callSeconds=(\\d+).*", "$1"));
        SignedIn.waitFor(() -> talked.getAsLong() > 0);
        Map<String, String> callRoom = Map.of("uid", caller[0], "ticket", caller[1], "roomUid", String.valueOf(me.uid));
        get("/call/end", Map.of("uid", caller[0], "ticket", caller[1], "roomId", get("/room/get", callRoom, "roomId").replace(".0", "")), "isComment");

        MyIncomeActivity income = SignedIn.open(MyIncomeActivity.class, new Intent(ApplicationProvider.getApplicationContext(), MyIncomeActivity.class));
        View call = incomeRow(income, 1);
        assertEquals("Caller", ((TextView) call.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("+60.0", ((TextView) call.findViewById(R.id.tv_gold)).getText().toString());
        assertEquals(TimeUtils.formatDuration(talked.getAsLong()), ((TextView) call.findViewById(R.id.tv_time1)).getText().toString());

        income.findViewById(R.id.tv_exchange).performClick();
        ExchangeActivity exchange = SignedIn.open(ExchangeActivity.class, shadowOf(income).getNextStartedActivity());
        RecyclerView items = exchange.findViewById(R.id.rv_list);
        SignedIn.waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        SignedIn.layOut(items);
        items.getChildAt(0).performClick(); // 100 diamonds
        exchange.findViewById(R.id.tv_exchange).performClick();
        SignedIn.waitFor(() -> "success".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("-100.0", ((TextView) incomeRow(income, 3).findViewById(R.id.tv_gold)).getText().toString());
    }

    /** The only row of a tab of the income screen (its title tapped), once its list has come. */
    private static View incomeRow(MyIncomeActivity income, int type) throws InterruptedException {
        ((TabNavigator) ((MagicIndicator) income.findViewById(R.id.magic_indicator)).getNavigator()).getTitleContainer()
                .getChildAt(type - 1).performClick();
        java.util.function.Supplier<RecyclerView> list = () -> income.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IncomeFragment && ((IncomeFragment) f).getIncomeType() == type && f.getView() != null)
                .map(f -> (RecyclerView) f.requireView().findViewById(R.id.rv_base_list)).findFirst().orElse(null);
        SignedIn.waitFor(() -> list.get() != null && list.get().getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) list.get().getAdapter()).getData().size() == 1);
        SignedIn.layOut(list.get());
        return list.get().getChildAt(0);
    }

    @Test
    public void anIncomingCallIsAnsweredFromItsDialog() throws Exception {
        String[] caller = me.login("86-13800000009");
        OkHttpManagerTest.post(me.server.baseUrl() + "/user/v4/update", Map.of("uid", caller[0], "ticket", caller[1],
                "nick", "Caller"), "nick");
        VideoCallHandler handler = front();
        // the caller calls: the IM brings the call to the callee's app, which rings with its dialog
        OkHttpManagerTest.post(me.server.baseUrl() + "/call/start", Map.of("uid", caller[0], "ticket", caller[1],
                "targetUid", String.valueOf(me.uid)), "callId");
        SignedIn.waitFor(() -> handler.getGrandDialogClient().videoCallDialog != null);
        VideoCallGrandDialog dialog = handler.getGrandDialogClient().videoCallDialog;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Caller", ((TextView) dialog.findViewById(R.id.tv_nick)).getText().toString());

        Drawn.assertShows(dialog.findViewById(R.id.btn_accept));
        dialog.findViewById(R.id.btn_accept).performClick();
        Map<String, String> callRoom = Map.of("uid", caller[0], "ticket", caller[1], "roomUid", String.valueOf(me.uid));
        SignedIn.waitFor(() -> !get("/room/get", callRoom, "roomId").startsWith("1403")); // agreed: the call room opened
        // the callee's app enters the call room too: her own
        SignedIn.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        Intent room = shadowOf(front).getNextStartedActivity();
        assertEquals(RoomFrameActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(me.uid, room.getLongExtra("ROOM_UID", 0));
        assertEquals(VideoCallState.Chatting, handler.callState);
        assertEquals("true", get("/call/end", Map.of("uid", caller[0], "ticket", caller[1],
                "roomId", get("/room/get", callRoom, "roomId").replace(".0", "")), "isComment"));
        assertEquals("60.0", purse(new String[]{String.valueOf(me.uid), me.ticket}, "diamondNum"));
    }

    /** An answered call that the callee, a woman, ends from her call room (its menu's exit): her call's settlement shows, and the next call rings again. */
    @Test
    public void afterTheCalleeEndsAnAnsweredCallTheNextCallRings() throws Exception {
        String[] caller = me.login("86-13800000009");
        matchable(new String[]{String.valueOf(me.uid), me.ticket});
        VideoCallHandler handler = front();
        Map<String, String> start = Map.of("uid", caller[0], "ticket", caller[1], "targetUid", String.valueOf(me.uid));
        get("/call/start", start, "callId");
        SignedIn.waitFor(() -> handler.getGrandDialogClient().videoCallDialog != null);
        handler.getGrandDialogClient().videoCallDialog.findViewById(R.id.btn_accept).performClick();
        SignedIn.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        callRoom = Robolectric.buildActivity(RoomFrameActivity.class, shadowOf(front).getNextStartedActivity()).setup();
        SignedIn.waitFor(() -> RtcEngineManager.get().isJoined());
        RoomFrameActivity room = callRoom.get();
        Drawn.assertShows(room.findViewById(R.id.room_action_button));
        room.findViewById(R.id.room_action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog menu = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        ShadowToast.reset();
        menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf(room.getString(R.string.exit_the_room)));
        SignedIn.waitFor(() -> room.getOwnerFinishFragment() != null); // ended: her settlement page
        View settlement = room.getOwnerFinishFragment().requireView();
        SignedIn.waitFor(() -> "60.0".equals(((TextView) settlement.findViewById(R.id.earnings_tv)).getText().toString())); // a minute begun
        assertEquals("1", ((TextView) settlement.findViewById(R.id.beholder_tv)).getText().toString()); // the caller
        assertTrue(((TextView) settlement.findViewById(R.id.live_time_tv)).getText().toString().startsWith("00:00:"));
        TextView earnings = settlement.findViewById(R.id.earnings_tv), earningsTitle = settlement.findViewById(R.id.tv_income);
        SignedIn.waitFor(() -> !settlement.isLayoutRequested());
        Drawn.assertShows(earningsTitle); // the figure's title, on its row beside it
        assertEquals(room.getString(R.string.label_settle_earnings), earningsTitle.getText().toString());
        assertTrue(earningsTitle.getTop() < earnings.getBottom() && earnings.getTop() < earningsTitle.getBottom() && earningsTitle.getRight() < earnings.getLeft());
        assertEquals(room.getString(R.string.video_chat_end), ShadowToast.getTextOfLatestToast()); // her end's notice, no error after it

        get("/call/start", start, "callId");
        SignedIn.waitFor(() -> handler.getGrandDialogClient().videoCallDialog != null);
    }

    /** An incoming call that the callee refuses from its dialog: once her refusal is answered, the next call rings. */
    @Test
    public void afterTheCalleeRefusesACallTheNextCallRings() throws Exception {
        String[] caller = me.login("86-13800000009");
        VideoCallHandler handler = front();
        Map<String, String> start = Map.of("uid", caller[0], "ticket", caller[1], "targetUid", String.valueOf(me.uid));
        get("/call/start", start, "callId");
        SignedIn.waitFor(() -> handler.getGrandDialogClient().videoCallDialog != null);
        Drawn.assertShows(handler.getGrandDialogClient().videoCallDialog.findViewById(R.id.btn_reject));
        handler.getGrandDialogClient().videoCallDialog.findViewById(R.id.btn_reject).performClick();
        SignedIn.waitFor(() -> !handler.getGrandDialogClient().callActive); // the refusal answered: she is in no call

        get("/call/start", start, "callId");
        SignedIn.waitFor(() -> handler.getGrandDialogClient().videoCallDialog != null);
    }

    /**
     * The anchor review's last robot call: her first two rang and were refused; the review's camera page asks for the
     * last at the end of its countdown, it rings as a new anchor's check, she answers it in her virtual call room and
     * ends it there (its menu's exit), and the review, its calls used up, opens its congratulations page.
     */
    @Test
    public void theReviewsLastRobotCallEndsOnItsCongratulationsPage() throws Exception {
        VideoCallHandler handler = front();
        for (int refused = 0; refused < 2; refused++) {
            get("/anchor/live/trigger-robot-call", Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket), "videoCount");
            SignedIn.waitFor(() -> handler.getGrandDialogClient().videoCallDialog != null);
            handler.getGrandDialogClient().videoCallDialog.findViewById(R.id.btn_reject).performClick();
            SignedIn.waitFor(() -> !handler.getGrandDialogClient().callActive);
        }
        AnchorReviewGuideActivity guide = SignedIn.open(AnchorReviewGuideActivity.class, new Intent(front, AnchorReviewGuideActivity.class)
                .putExtra(AnchorReviewHelper.EXTRA_START_DEST, AnchorReviewHelper.DEST_CAMERA));
        ActivityStack.getInstance().activities.push(guide);
        SignedIn.waitFor(() -> handler.getGrandDialogClient().videoCallDialog != null);
        handler.getGrandDialogClient().videoCallDialog.findViewById(R.id.btn_accept).performClick();
        SignedIn.waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null);
        shadowOf(front.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN); // the call room asks for them
        callRoom = Robolectric.buildActivity(RoomFrameActivity.class, shadowOf(guide).getNextStartedActivity()).setup();
        RoomFrameActivity room = callRoom.get();
        assertTrue(room.getDetailFragment() instanceof VirtualVideoCallMasterRoomFragment);
        SignedIn.waitFor(() -> RtcEngineManager.get().isJoined());
        while (shadowOf(guide).getNextStartedActivity() != null) {
            continue; // what the room asked of the screen behind it
        }
        Drawn.assertShows(room.findViewById(R.id.room_action_button));
        room.findViewById(R.id.room_action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog menu = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf(room.getString(R.string.exit_the_room)));
        SignedIn.waitFor(room::isFinishing);
        callRoom.pause().stop().destroy(); // the finished screen goes

        SignedIn.waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null);
        Intent congratulations = shadowOf(guide).getNextStartedActivity();
        assertEquals(AnchorReviewHelper.DEST_CONGRATULATIONS, congratulations.getIntExtra(AnchorReviewHelper.EXTRA_START_DEST, -1));
        AnchorReviewGuideActivity next = SignedIn.open(AnchorReviewGuideActivity.class, congratulations);
        assertEquals(AnchorReviewCongratsFragment.class, next.getSupportFragmentManager().findFragmentById(R.id.nav_host_anchor_review)
                .getChildFragmentManager().getFragments().get(0).getClass());
    }

    /** The user is made a woman (a new account's coins pay a match). */
    private void matchable(String[] woman) throws Exception {
        get("/user/v4/update", Map.of("uid", woman[0], "ticket", woman[1], "gender", "2"), "gender");
    }

    /** The user's screen in front and the user's info loaded, and the user's match started from it. */
    private VideoCallHandler match(int gender) throws Exception {
        VideoCallHandler handler = front(gender);
        GuildMatchHelper.getInstance().matchWithPermission(front);
        return handler;
    }

    /** The user's screen in front and the user's info loaded (the gender given, a new account's coins). */
    private VideoCallHandler front(int gender) throws Exception {
        VideoCallHandler handler = front();
        IUserCore users = ServiceLocator.getCore(IUserCore.class);
        users.requestUserInfo(me.uid);
        SignedIn.waitFor(() -> users.getCacheLoginUserInfo() != null && users.getCacheLoginUserInfo().getTotalDiamondNum() == BackendState.START_GOLD
                && users.getCacheLoginUserInfo().getGender() == gender);
        return handler;
    }

    @Test
    public void aMatchFoundOpensTheCallRoomOfTheWomanMatched() throws Exception {
        String[] woman = me.login("86-13800000010");
        matchable(woman);
        get("/match/start", Map.of("uid", woman[0], "ticket", woman[1]), "isPre"); // she waits
        // he matches: the IM tells him the match is found, and her call room opens
        VideoCallHandler handler = match(0);
        SignedIn.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        Intent room = shadowOf(front).getNextStartedActivity();
        assertEquals(RoomFrameActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(Long.parseLong(woman[0]), room.getLongExtra("ROOM_UID", 0));
        assertEquals(VideoCallState.Chatting, handler.callState);
        assertFalse(GuildMatchHelper.getInstance().isMatching());
        Map<String, String> callRoom = Map.of("uid", woman[0], "ticket", woman[1], "roomUid", woman[0]);
        get("/call/end", Map.of("uid", woman[0], "ticket", woman[1], "roomId", get("/room/get", callRoom, "roomId").replace(".0", "")), "isComment");
        assertEquals("900.0", purse(new String[]{String.valueOf(me.uid), me.ticket}, "goldNum")); // a minute begun, at the match's price
    }

    @Test
    public void aWomanMatchedEntersHerOwnCallRoom() throws Exception {
        String[] man = me.login("86-13800000011");
        matchable(new String[]{String.valueOf(me.uid), me.ticket});
        get("/match/start", Map.of("uid", man[0], "ticket", man[1]), "isPre"); // he waits
        // she matches: the IM tells her to enter her call room
        VideoCallHandler handler = match(2);
        SignedIn.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        Intent room = shadowOf(front).getNextStartedActivity();
        assertEquals(RoomFrameActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(me.uid, room.getLongExtra("ROOM_UID", 0));
        assertEquals(VideoCallState.Chatting, handler.callState);
    }

    /**
     * A woman's match call goes on while both are in it, his app in her call room (its guest seat) and its RTC channel
     * with his camera on: well past her app's wait for his first video frame.
     */
    @Test
    public void aMatchCallGoesOnWhileBothAreInIt() throws Exception {
        String[] man = me.login("86-13800000011");
        RoomFrameActivity room = herMatchCallRoom(man);
        AutoCloseable him = hisCamera(man);
        long start = SystemClock.uptimeMillis();
        SignedIn.waitFor(() -> SystemClock.uptimeMillis() - start > 16_000 || room.isFinishing() || room.getOwnerFinishFragment() != null);
        boolean goesOn = !room.isFinishing() && room.getOwnerFinishFragment() == null;
        him.close();
        assertTrue(goesOn);
    }

    /**
     * A man's match call goes on while both are in it: the woman offered his call agrees, and her app enters her call
     * room, sits on her seat (-1) and joins its RTC channel with her camera on; well past his room's waits for her
     * video, the call is on, and his hang-up shows his rating page.
     */
    @Test
    public void hisMatchCallGoesOnWhileBothAreInIt() throws Exception {
        String[] woman = me.login("86-13800000010");
        matchable(woman);
        match(0); // no woman waits: his call is offered to her, and she agrees
        Map<String, String> agree = Map.of("uid", woman[0], "ticket", woman[1], "targetUid", String.valueOf(me.uid));
        String[] agreed = {""};
        SignedIn.waitFor(() -> agreed[0].matches("[0-9.]+") || (agreed[0] = get("/call/agree", agree, "callId")).matches("[0-9.]+"));
        SignedIn.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        callRoom = Robolectric.buildActivity(RoomFrameActivity.class, shadowOf(front).getNextStartedActivity()).setup();
        SignedIn.waitFor(() -> RtcEngineManager.get().isJoined());
        RoomFrameActivity room = callRoom.get();
        AutoCloseable her = herCamera(woman);
        long start = SystemClock.uptimeMillis();
        SignedIn.waitFor(() -> SystemClock.uptimeMillis() - start > 16_000 || room.isFinishing() || room.getEvaluateFragment() != null);
        boolean goesOn = !room.isFinishing() && room.getEvaluateFragment() == null;
        room.getOnBackPressedDispatcher().onBackPressed(); // his hang-up: "Leave the room"
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog menu = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf(room.getString(R.string.exit_the_room)));
        SignedIn.waitFor(() -> room.getEvaluateFragment() != null && room.getEvaluateFragment().adapter.getData().size() > 0);
        her.close();
        assertTrue(goesOn);
        Drawn.assertShows(room.getEvaluateFragment().binding.tvSubmit);
    }

    /**
     * Her match call's charge starts on his first video frame in her call room: no error shows, and the charge notice
     * brings the call's id (which her settlement and the call's details send) and the fee view's next-price row (the
     * next minute at the match's price).
     */
    @Test
    public void herMatchCallsChargeStartsOnHisFirstFrame() throws Exception {
        String[] man = me.login("86-13800000011");
        RoomFrameActivity room = herMatchCallRoom(man);
        AutoCloseable him = hisCamera(man);
        View nextPrice = room.findViewById(R.id.ll_next_price);
        SignedIn.waitFor(() -> nextPrice.getVisibility() == View.VISIBLE);
        long callId = AppSessionManager.getInstance().getCallId();
        him.close();
        assertFalse(ShadowToast.showedToast("no such endpoint: /call/confuse"));
        assertTrue(callId > 0);
        assertEquals(callId, calls.getCallStartMillis());
        assertEquals(ActivityUtils.formatPrice(100, 60), ((TextView) room.findViewById(R.id.tv_next_price)).getText().toString());
    }

    /**
     * Her call room's clock runs from his first frame: she accepts his match offer (its dialog), his app enters her call
     * room with his camera on; seconds later her fee view shows the call's time, counting, and the next price's
     * countdown has fallen below 60 s.
     */
    @Test
    public void herCallRoomsClockRunsFromHisFirstFrame() throws Exception {
        String[] man = me.login("86-13800000011");
        matchable(new String[]{String.valueOf(me.uid), me.ticket});
        front(2);
        get("/match/start", Map.of("uid", man[0], "ticket", man[1]), "isPre"); // no woman matching: his call is offered to her
        VideoCallGrandDialogClient offers = calls.getVideoCallHandler().getGrandDialogClient();
        SignedIn.waitFor(() -> offers.matchDialog != null);
        shadowOf(Looper.getMainLooper()).idle();
        Drawn.tap(offers.matchDialog.findViewById(R.id.btn_accept));
        SignedIn.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        callRoom = Robolectric.buildActivity(RoomFrameActivity.class, shadowOf(front).getNextStartedActivity()).setup();
        SignedIn.waitFor(() -> RtcEngineManager.get().isJoined());
        AutoCloseable him = hisCamera(man);
        TextView time = callRoom.get().findViewById(R.id.tv_time), after = callRoom.get().findViewById(R.id.tv_after_sec);
        SignedIn.waitFor(() -> time.getText().toString().compareTo("00:00:03") >= 0 && after.isShown());
        String shown = time.getText().toString();
        SignedIn.waitFor(() -> !time.getText().toString().equals(shown));
        him.close();
        Drawn.assertShows(time);
        assertTrue(Integer.parseInt(after.getText().toString().replaceAll("\\D", "")) < 60);
    }

    /**
     * Her match call's task (the milestones of her call room) follows the call's clock from his first frame: its
     * progress bar, laid across her room, fills further as the call goes on.
     */
    @Test
    public void herMatchTaskProgressMovesAsTheCallGoesOn() throws Exception {
        String[] man = me.login("86-13800000011");
        RoomFrameActivity room = herMatchCallRoom(man);
        AutoCloseable him = hisCamera(man);
        AdvancedMatchProgressBar[] bar = {null};
        SignedIn.waitFor(() -> (bar[0] = room.findViewById(R.id.progress_expanded)) != null && bar[0].getProgress() > 0);
        float first = bar[0].getProgress();
        SignedIn.waitFor(() -> bar[0].getProgress() > first);
        him.close();
        assertTrue(bar[0].isShown() && bar[0].getWidth() > room.getWindow().getDecorView().getWidth() / 2);
    }

    /** The call's gold so far, as her call's gold notice hands it on, shows on her match task's expanded bar. */
    @Test
    public void herMatchTaskShowsTheCallsGold() throws Exception {
        String[] man = me.login("86-13800000011");
        RoomFrameActivity room = herMatchCallRoom(man);
        AutoCloseable him = hisCamera(man);
        AdvancedMatchProgressBar[] bar = {null};
        SignedIn.waitFor(() -> (bar[0] = room.findViewById(R.id.progress_expanded)) != null && bar[0].getProgress() > 0);
        FlowExtKt.send("KEY_VIDEO_CALL_GODDESS_MILESTONE_GOLD", "45");
        TextView[] gold = {null};
        SignedIn.waitFor(() -> "45".contentEquals((gold[0] = room.findViewById(R.id.tv_expanded_gold)).getText()));
        him.close();
        assertTrue(gold[0].isShown() && gold[0].getWidth() > 0);
    }

    /** Her call room, opened as the man waiting for a match (man) is matched with her. */
    private RoomFrameActivity herMatchCallRoom(String[] man) throws Exception {
        matchable(new String[]{String.valueOf(me.uid), me.ticket});
        get("/match/start", Map.of("uid", man[0], "ticket", man[1]), "isPre"); // he waits
        match(2);
        SignedIn.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        callRoom = Robolectric.buildActivity(RoomFrameActivity.class, shadowOf(front).getNextStartedActivity()).setup();
        SignedIn.waitFor(() -> RtcEngineManager.get().isJoined());
        return callRoom.get();
    }

    /**
     * His app in her call room: he enters, and once her app sees him on the guest seat (her side counts his first frame
     * only from mic 0), joins its RTC channel with his camera on. Closing it ends both.
     */
    private AutoCloseable hisCamera(String[] man) throws Exception {
        WebSocketClient him = SignedIn.enterRoom(me.server, man, String.valueOf(me.uid));
        SignedIn.waitFor(() -> AvRoomDataManager.get().getMicPosition(Long.parseLong(man[0])) == 0);
        RtcEngineEx engine = (RtcEngineEx) RtcEngine.create(front, "his", null);
        RtcConnection his = new RtcConnection(AvRoomDataManager.get().getCurrentRoomInfo().getChannel(), Integer.parseInt(man[0]));
        ChannelMediaOptions camera = new ChannelMediaOptions();
        camera.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER;
        engine.joinChannelEx("t" + man[0], his, camera, new IRtcEngineEventHandler() { });
        return () -> {
            engine.leaveChannelEx(his);
            him.closeBlocking();
        };
    }

    /**
     * Her app in his call room: she enters, sits on her seat (-1) and, once his app sees her there, joins its RTC
     * channel with her camera on. Closing it ends both.
     */
    private AutoCloseable herCamera(String[] woman) throws Exception {
        WebSocketClient her = SignedIn.enterRoom(me.server, woman, woman[0]);
        long roomId = AvRoomDataManager.get().getCurrentRoomInfo().getRoomId();
        her.send("{\"route\":\"updateQueue\",\"id\":3,\"req_data\":{\"room_id\":" + roomId + ",\"key\":-1}}");
        SignedIn.waitFor(() -> AvRoomDataManager.get().isOwnerOnMic());
        RtcEngineEx engine = (RtcEngineEx) RtcEngine.create(front, "hers", null);
        RtcConnection hers = new RtcConnection(AvRoomDataManager.get().getCurrentRoomInfo().getChannel(), Integer.parseInt(woman[0]));
        ChannelMediaOptions camera = new ChannelMediaOptions();
        camera.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER;
        engine.joinChannelEx("t" + woman[0], hers, camera, new IRtcEngineEventHandler() { });
        return () -> {
            engine.leaveChannelEx(hers);
            her.closeBlocking();
        };
    }

    /** Her app in his call room (hisCallWithHerVideo): closing it ends her socket and her video. */
    private AutoCloseable her;

    /**
     * She agrees to his call and, in its room (his app's), sits on her seat with her camera on (her) until her first
     * frame sets his room's seat layout; then her app, on his first frame, starts the charge. The call's id.
     */
    private long hisCallWithHerVideo() throws Exception {
        call();
        SignedIn.waitFor(() -> AppSessionManager.getInstance().getCallId() > 0);
        String callId = get("/call/agree", Map.of("uid", host[0], "ticket", host[1], "targetUid", String.valueOf(me.uid)), "callId");
        SignedIn.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        callRoom = Robolectric.buildActivity(RoomFrameActivity.class, shadowOf(front).getNextStartedActivity()).setup();
        SignedIn.waitFor(() -> RtcEngineManager.get().isJoined());
        her = herCamera(host);
        SignedIn.waitFor(() -> AvRoomDataManager.get().getMicroType() == 1); // her first frame: the layout asked for
        get("/call/confuse", Map.of("uid", host[0], "ticket", host[1], "type", "1"), "callId"); // her app, on his first frame
        return (long) Double.parseDouble(callId);
    }

    /**
     * His answered call: her video's first frame sets his call room's seat layout with no error, and the charge's start
     * (her app's, on his first frame) brings his app the call's id, which his rating sends.
     */
    @Test
    public void hisCallRoomTakesHerVideoAndTheChargeNotice() throws Exception {
        long id = hisCallWithHerVideo();
        SignedIn.waitFor(() -> calls.getCallStartMillis() == id);
        her.close();
        assertEquals(id, AppSessionManager.getInstance().getCallId());
        assertFalse(ShadowToast.showedToast("no such endpoint: /room/mic/changeType"));
    }

    /**
     * She hangs up his answered call: his call room closes and his rating of her shows on the screen beneath; his thumb
     * up opens the impression's labels, and the one he picks, submitted, counts on her ratings, with no error shown.
     */
    @Test
    public void herHangUpShowsHisRatingAndTheImpressionHeSubmitsCountsOnHers() throws Exception {
        long id = hisCallWithHerVideo();
        SignedIn.waitFor(() -> calls.getCallStartMillis() == id);
        RoomFrameActivity room = callRoom.get();
        String roomId = String.valueOf(AvRoomDataManager.get().getCurrentRoomInfo().getRoomId());
        get("/call/end", Map.of("uid", host[0], "ticket", host[1], "roomId", roomId), "isComment"); // her hang-up
        SignedIn.waitFor(room::isFinishing);
        her.close();
        callRoom.pause().stop().destroy(); // the finished screen goes
        FragmentManager dialogs = front.getSupportFragmentManager();
        SignedIn.waitFor(() -> dialogs.findFragmentByTag("AnchorRatingDialog") != null);
        View thumbUp = dialogs.findFragmentByTag("AnchorRatingDialog").requireView().findViewById(R.id.iv_thumb_up);
        Drawn.assertShows(thumbUp);
        Drawn.tap(thumbUp);
        SignedIn.waitFor(() -> dialogs.findFragmentByTag("AnchorImpressionDialog") != null);
        AnchorImpressionDialog impression = (AnchorImpressionDialog) dialogs.findFragmentByTag("AnchorImpressionDialog");
        SignedIn.waitFor(() -> impression.getAdapter().getData().size() == 3);
        shadowOf(Looper.getMainLooper()).idle(); // the labels laid out
        TextView funny = (TextView) impression.getBinding().recyclerView.getChildAt(1);
        assertEquals("Funny", funny.getText().toString());
        Drawn.assertShows(funny);
        Drawn.tap(funny);
        Drawn.assertShows(impression.getBinding().positiveButton);
        Drawn.tap(impression.getBinding().positiveButton);
        Map<String, String> hers = Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket, "queryUid", host[0]);
        SignedIn.waitFor(() -> !"null".equals(get("/user/get/extra", hers, "info")));
        String info = get("/user/get/extra", hers, "info"); // her star, and each reason with its count
        assertTrue(info, info.contains("star=5.0") && info.contains("desc=Funny") && info.contains("count=1.0"));
        assertEquals("The call has ended", ShadowToast.getTextOfLatestToast()); // her hang-up's notice, and no error after it
    }

    private String get(String path, Map<String, String> params, String field) {
        try {
            return OkHttpManagerTest.post(me.server.baseUrl() + path, params, field).get(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The in-app notifications (process-wide, as the main screen's start makes them) listening to this test's call
     * handler: made by an earlier test, they listen to the handler of its time, so they register anew as their making
     * does (a listener already there is kept).
     */
    private static void notices() throws ReflectiveOperationException {
        java.lang.reflect.Method register = GlobalNotificationManager.class.getDeclaredMethod("registerVideoCallHandler");
        register.setAccessible(true);
        register.invoke(GlobalNotificationManager.Companion.getInstance());
    }

    /** The floating window that shows a ringing call's icon, or null. */
    private View ringingWindow() {
        ShadowWindowManagerImpl windows = Shadow.extract(front.getApplication().getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews().stream().filter(v -> v.findViewById(R.id.iv_img) != null
                && v.findViewById(R.id.iv_img).getVisibility() == View.VISIBLE).findFirst().orElse(null);
    }

    /** A woman whose app is in the background (its screens' tracker, under the app's own start) sees a call in its floating window. */
    @Test
    @Config(application = CaltevioApplication.class)
    public void aWomanCalledWhileHerAppIsInTheBackgroundSeesTheCallInItsFloatingWindow() throws Exception {
        String[] caller = me.login("86-13800000009");
        get("/user/v4/update", Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket, "gender", "2"), "gender");
        ShadowSettings.setCanDrawOverlays(true);
        Permission.Companion.setFloatPermissionEnabled(true);
        front(2);
        notices();
        frontScreen.pause().stop(); // home pressed
        get("/call/start", Map.of("uid", caller[0], "ticket", caller[1], "targetUid", String.valueOf(me.uid)), "callId");
        SignedIn.waitFor(() -> ringingWindow() != null);
        ringingWindow().findViewById(R.id.root_layout).performClick(); // tapped, it brings the app back
        SignedIn.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        assertEquals(JumpActivity.class.getName(), shadowOf(front).getNextStartedActivity().getComponent().getClassName());
    }

    /** The app going to the background (its screens' tracker, under the app's own start) cancels the call being placed. */
    @Test
    @Config(application = CaltevioApplication.class)
    public void theAppGoingToTheBackgroundCancelsTheCallBeingPlaced() throws Exception {
        VideoCallHandler handler = call();
        SignedIn.waitFor(() -> AppSessionManager.getInstance().getCallId() > 0);
        frontScreen.pause().stop(); // home pressed
        assertEquals(VideoCallState.None, handler.callState);
        assertEquals(ApplicationProvider.getApplicationContext().getString(R.string.call_had_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tooFewCoinsForACallOpenTheRechargePage() throws Exception {
        String[] self = {String.valueOf(me.uid), me.ticket};
        me.sendGift(self, "3", 10, me.login("86-13800000008")[0]); // all 1000 coins
        VideoCallHandler handler = call();
        SignedIn.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        Intent recharge = shadowOf(front).getNextStartedActivity();
        assertEquals(FloatBottomWalletActivityV2.class.getName(), recharge.getComponent().getClassName());
        assertEquals(2, recharge.getIntExtra("TRACK_RECHARGE_SOURCE", 0));
        assertEquals(VideoCallState.None, handler.callState);
        assertTrue(AppSessionManager.getInstance().getCallId() == 0);
    }
}
