/*
 * Exercises the room core without any screen or server: IMNetEaseManager, AvRoomDataManager and
 * RtcEngineManager are driven directly and their state checked. setUp installs an auth core that
 * answers uid 1002 and a ticket, and it collects every room event the IM manager publishes. Most
 * tests enter the room through onEnterRoomSuccess with a RoomInfo parsed from ROOM. They then feed
 * seat-queue notices as JSON objects, shaped like the socket's, or call the RTC engine, and check
 * the managers' state and the last event collected. tearDown leaves the channel and the room and
 * removes the auth core, because these singletons outlive each test.
 */
package com.caltevio.mobile.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.manager.rtc.AgoraRtcEngine;
import com.pelridor.xchat_core.manager.rtc.RoomEventRunnable;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.agora.rtc2.Constants;
import io.reactivex.disposables.Disposable;
import unnamed.ServiceLocator;

/** The room jobs as far as the room core runs them: enter, seats up and down, RTC, leave. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomCoreJobsTest {
    /**
     * ME is the app's user, a guest; OWNER matches the uid in ROOM.
     */
    private static final long ME = 1002, OWNER = 1001;
    /** A room as the backend stand-in's room/get describes it, and the seat count the IM reports. */
    private static final String ROOM = "{\"uid\":1001,\"roomId\":5001,\"title\":\"Night talk\",\"type\":3,"
            + "\"nick\":\"Ana\",\"avatar\":\"http://127.0.0.1/img/a.png\",\"seats\":8,\"appId\":\"app1\",\"channel\":\"5001\"}";

    /**
     * Events are kept in arrival order: tests read the first one after entering, or the last after
     * a change.
     */
    private final List<RoomEvent> events = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void setUp() {
        // The managers reach the app context through BasicConfig, so it is set before any of them
        // is used.
        BasicConfig.INSTANCE.setAppContext(ApplicationProvider.getApplicationContext());
        // The proxy answers only getCurrentUid and getTicket; every other method gets null, which
        // for a primitive return type would make the proxy call throw NullPointerException.
        IAuthCore me = (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(), new Class<?>[]{IAuthCore.class},
                (proxy, method, args) -> method.getName().equals("getCurrentUid") ? ME
                        : method.getName().equals("getTicket") ? "tk" : null);
        ServiceLocator.instanceCache.put(IAuthCore.class, me);
        // Subscribed before any test enters, so ENTER_ROOM is the first event in the list.
        subscription = IMNetEaseManager.get().getChatRoomEventObservable().subscribe(events::add);
    }

    @After
    public void tearDown() {
        // Disposed first so the teardown's own events do not reach this test's list; then RTC and
        // the IM room are reset for the next test.
        subscription.dispose();
        RtcEngineManager.get().leaveChannel();
        IMNetEaseManager.get().exitRoom();
        ServiceLocator.instanceCache.remove(IAuthCore.class);
    }

    private static IMChatRoomMember member(long uid, String nick) {
        IMChatRoomMember m = new IMChatRoomMember();
        m.setAccount(String.valueOf(uid));
        m.setNick(nick);
        return m;
    }

    /**
     * Entering as member ME, with no third argument, fills AvRoomDataManager from the parsed room.
     */
    private static RoomInfo enter() {
        RoomInfo room = new Gson().fromJson(ROOM, RoomInfo.class);
        IMNetEaseManager.get().onEnterRoomSuccess(room, member(ME, "Bo"), null);
        return room;
    }

    @Test
    public void enteredRoomShowsItsNameOwnerAndFreeSeats() {
        enter();
        AvRoomDataManager room = AvRoomDataManager.get();
        assertEquals("Night talk", room.getCurrentRoomInfo().getTitle());
        assertEquals(OWNER, room.getRoomUid());
        assertEquals("Ana", room.getRoomOwnerDefaultMemberInfo().getNick());
        assertTrue(room.isRoomOwner("1001"));
        assertFalse(room.isRoomOwner()); // the user is a guest here
        assertTrue(room.isAudioRoom());
        // ROOM has 8 seats: 0 to 7 plus the owner's seat -1 make 9 entries.
        assertEquals(9, room.getMicQueueMemberMap().size()); // the owner's seat -1 and seats 0..7
        // No seat is locked or taken yet, so the search from 0 stops at 0.
        assertEquals(0, room.findFreePosition(0, 8));
        assertTrue(IMNetEaseManager.get().isImRoomConnection());
        assertEquals("5001", IMNetEaseManager.get().getImDefaultParamsMap().get("roomId"));
        assertEquals(RoomEvent.ENTER_ROOM, events.get(0).getEvent());
        assertFalse(room.isRoomAdmin());
        // Passing true grants the member the admin role; the no-argument isRoomAdmin then checks
        // the current uid 1002.
        IMNetEaseManager.get().chatRoomManagerChange(member(ME, "Bo"), true); // the owner makes him an admin
        assertTrue(room.isRoomAdmin());
        assertTrue(room.isRoomAdmin("1002"));
    }

    @Test
    public void memberTakenUpToASeatThenGoesDown() throws Exception {
        enter();
        AvRoomDataManager room = AvRoomDataManager.get();
        // seat 0 is locked, the user is taken up to seat 1
        IMNetEaseManager.get().chatRoomQueueChangeNotice(new JSONObject("{\"key\":0,\"micInfo\":{\"posState\":1}}"));
        // key is the seat index; account 1002 is ME, so the user is now on seat 1.
        IMNetEaseManager.get().chatRoomQueueChangeNotice(new JSONObject("{\"key\":1,\"member\":{\"account\":\"1002\",\"nick\":\"Bo\"}}"));
        assertEquals(1, room.getMicPosition(ME));
        assertTrue(room.isOnMic());
        assertEquals("Bo", room.getRoomQueueMemberInfoMyself().mChatRoomMember.getNick());
        // From 0: seat 0 has posState 1 (locked), seat 1 is held by 1002, so 2 is the first free
        // seat.
        assertEquals(2, room.findFreePosition(0, 8)); // locked 0 and taken 1 are not free
        assertEquals(RoomEvent.UP_MIC, events.get(events.size() - 1).getEvent());
        // moved to seat 3: the old seat is freed
        IMNetEaseManager.get().chatRoomQueueChangeNotice(new JSONObject("{\"key\":3,\"member\":{\"account\":\"1002\"}}"));
        // The seat entry itself stays; only its member is cleared.
        assertNull(room.getRoomQueueMemberInfoByMicPosition(1).mChatRoomMember);
        // down
        IMNetEaseManager.get().chatRoomQueueChangeNotice(new JSONObject("{\"key\":3,\"member\":null}"));
        assertFalse(room.isOnMic());
        // Integer.MIN_VALUE is what getMicPosition returns for a uid on no seat.
        assertEquals(Integer.MIN_VALUE, room.getMicPosition(ME));
        assertEquals(RoomEvent.DOWN_MIC, events.get(events.size() - 1).getEvent());
        assertEquals("1002", events.get(events.size() - 1).getAccount());
    }

    @Test
    public void rtcJoinsTheRoomChannelAsAudienceThenSpeaksOnASeat() {
        RoomInfo room = enter();
        AgoraRtcEngine rtc = RtcEngineManager.get();
        assertTrue(rtc.joinChannel(ME, "token", room));
        assertEquals(Constants.CONNECTION_STATE_CONNECTED, rtc.getRtcEngine().getConnectionState());
        // A guest joins as audience, so he is not sending audio.
        assertTrue(rtc.isAudienceRole()); // a guest joins as audience
        assertFalse(rtc.getAudioOrganizationByMe());
        rtc.setRole(0, Constants.CLIENT_ROLE_BROADCASTER); // up on a seat
        assertTrue(rtc.getAudioOrganizationByMe());
        // Being muted by someone else and muting oneself are separate flags: the first stops his
        // audio while isMute stays false.
        rtc.setBeMutedByRemoter(0, true); // an admin mutes him; his own choice stays unmuted
        assertFalse(rtc.getAudioOrganizationByMe());
        assertFalse(rtc.isMute());
        rtc.leaveChannel();
        assertFalse(rtc.isJoined());
        assertEquals(Constants.CONNECTION_STATE_DISCONNECTED, rtc.getRtcEngine().getConnectionState());
    }

    @Test
    public void chatMessagesOfTheRoomReachTheMessageList() {
        List<List<ChatRoomMessage>> shown = new ArrayList<>();
        Disposable list = IMNetEaseManager.get().getChatRoomMsgFlowable().subscribe(shown::add);
        ChatRoomMessage text = ChatRoomMessage.create("sendTextReport", "5001");
        text.setContent("hello");
        text.setImChatRoomMember(member(ME, "Bo"));
        IMNetEaseManager.get().onReceiveChatRoomMessages(List.of(text)); // not in a room yet: dropped
        enter();
        // The second message names room 9, not 5001, and is dropped. Only the list holding text
        // gets through, which makes the first of the two emissions.
        IMNetEaseManager.get().onReceiveChatRoomMessages(List.of(text, ChatRoomMessage.create("sendTextReport", "9")));
        ChatRoomMessage tip = new ChatRoomMessage();
        tip.setRoute("ChatRoomTip");
        // The tip is pushed at once as its own list, which makes the second emission.
        IMNetEaseManager.get().addMessagesImmediately(tip);
        list.dispose();
        assertEquals(2, shown.size());
        assertEquals(List.of(text), shown.get(0)); // the other room's message is left out
        assertEquals("Bo", shown.get(0).get(0).getImChatRoomMember().getNick());
        assertEquals("ChatRoomTip", shown.get(1).get(0).getRoute());
    }

    @Test
    public void rtcEventsReachTheRoomScreens() {
        // No room is entered here: running the runnable alone publishes its event on the same
        // observable the room screens use.
        new RoomEventRunnable(new RoomEvent().setEvent(18).setAccount("7"), 0).run();
        assertEquals("7", events.get(0).getAccount());
    }

    @Test
    public void leavingForgetsTheRoom() throws Exception {
        RoomInfo entered = enter();
        IMNetEaseManager.get().chatRoomQueueChangeNotice(new JSONObject("{\"key\":1,\"member\":{\"account\":\"1002\"}}"));
        assertTrue(RtcEngineManager.get().joinChannel(ME, "token", entered));
        // Exiting through AvRoomDataManager also takes down the RTC channel and the IM room state
        // checked below.
        AvRoomDataManager.get().exitRoom(); // the app's last screen is gone
        assertFalse(RtcEngineManager.get().isJoined());
        AvRoomDataManager room = AvRoomDataManager.get();
        assertNull(room.getRoomInfo());
        assertFalse(room.isOnMic());
        assertEquals(0, room.getMicQueueMemberMap().size());
        assertFalse(IMNetEaseManager.get().isImRoomConnection());
        assertNull(IMNetEaseManager.get().getImDefaultParamsMap());
        assertEquals(RoomEvent.ROOM_EXIT, events.get(events.size() - 1).getEvent());
        // The exit event still carries the room id 5001 from ROOM after the room info is cleared.
        assertEquals(5001, events.get(events.size() - 1).getRoomId());
    }
}
