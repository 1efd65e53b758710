package com.caltevio.mobile.room;

import static com.caltevio.mobile.ui.me.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.caltevio.mobile.ui.me.SignedIn;
import org.java_websocket.client.WebSocketClient;
import com.caltevio.mobile.room.presenter.frame.RoomFramePresenter;
import com.caltevio.mobile.room.presenter.frame.RoomFrameView;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.presenter.RoomBlackPresenter;
import com.pelridor.xchat_core.room.presenter.RoomManagerPresenter;
import com.pelridor.xchat_core.room.view.IRoomBlackView;
import com.pelridor.xchat_core.room.view.IRoomManagerView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The room's managers and blacklist through their presenters over the backend stand-in: a blacklisted manager loses his post and can't enter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomSideJobsTest {
    @Rule
    public final RoomBackend backend = new RoomBackend("8613800000051", "8613800000052");
    private String[] owner, guest;
    private final List<String> shown = new ArrayList<>();
    private final RoomFramePresenter presenter = new RoomFramePresenter();

    @Before
    public void setUp() throws Exception {
        owner = backend.owner;
        guest = backend.guest;
        presenter.attachMvpView((RoomFrameView) Proxy.newProxyInstance(RoomFrameView.class.getClassLoader(),
                new Class<?>[]{RoomFrameView.class}, (proxy, method, args) -> {
                    shown.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return null;
                }));
    }

    /** The user logs in on the room socket and enters the owner's room through the room page's presenter. */
    private void enterOwnersRoom() throws Exception {
        backend.connect();
        presenter.enterRoom(Long.parseLong(owner[0]), 3, "", null, null, true, 0, 8, false);
        waitFor(() -> AvRoomDataManager.get().getRoomInfo() != null && AvRoomDataManager.get().getRoomInfo().getAgoraKey() != null);
    }

    private JSONObject room() throws Exception {
        return backend.data("/room/get", "uid", owner[0], "ticket", owner[1], "roomUid", owner[0]);
    }

    @Test
    public void ownerPutsAMemberOutAndHisRoomCountsOneFewer() throws Exception {
        String[] other = SignedIn.account(backend.server, "8613800000053");
        WebSocketClient member = SignedIn.enterRoom(backend.server, other, owner[0]); // a member is in the room
        enterOwnersRoom();
        assertEquals(2, AvRoomDataManager.get().getRoomInfo().getOnlineNum());
        new RoomPresenter<>().kickMember(Long.parseLong(other[0])); // the member menu's "kick out room"
        waitFor(() -> AvRoomDataManager.get().getRoomInfo().getOnlineNum() == 1); // the room heard he left
        assertEquals(1, room().getInt("onlineNum")); // the server has only the owner in it
        member.closeBlocking();
    }

    /** A member blacklisted from his card in a room the user leaves before the server answers: he counts as blacklisted here too. */
    @Test
    public void aMemberBlacklistedAsTheRoomIsLeftCountsAsBlacklisted() throws Exception {
        long member = Long.parseLong(guest[0]);
        new RoomPresenter<>().updateUserBlackList(member, true); // its screen is gone by the answer
        waitFor(() -> DemoCache.isBlackOrReportRoom(member));
    }

    /** A view of a room presenter that writes down each call, with the accounts of a member list. */
    private <V> V view(Class<V> type, List<String> told) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof List) {
                    List<String> accounts = new ArrayList<>();
                    for (Object m : (List<?>) arg) accounts.add(((IMChatRoomMember) m).getAccount());
                    arg = accounts;
                }
                call.append(' ').append(arg);
            }
            told.add(call.toString());
            return null;
        }));
    }

    @Test
    public void ownerMakesAManagerThenBlacklistsHimAndHeCannotEnter() throws Exception {
        enterOwnersRoom();
        String roomId = String.valueOf(AvRoomDataManager.get().getRoomInfo().getRoomId());
        List<String> told = new ArrayList<>();
        RoomManagerPresenter managers = new RoomManagerPresenter();
        managers.attachMvpView(view(IRoomManagerView.class, told));
        RoomBlackPresenter black = new RoomBlackPresenter();
        black.attachMvpView(view(IRoomBlackView.class, told));

        managers.markManagerList(0, guest[0], true);
        waitFor(() -> told.contains("markManagerListSuccess 0 " + guest[0]));
        managers.queryManagerList();
        waitFor(() -> told.contains("queryManagerListSuccess [" + guest[0] + "]"));

        black.markBlackList(roomId, guest[0], true);
        waitFor(() -> told.contains("makeBlackListSuccess " + guest[0] + " true"));
        black.queryNormalListFromIm(0, roomId);
        waitFor(() -> told.contains("queryNormalListResult [" + guest[0] + "]"));
        managers.queryManagerList(); // a blacklisted member loses his post
        waitFor(() -> told.contains("queryManagerListSuccess []"));

        RtcEngineManager.get().leaveChannel(); // the guest, on this device, tries to come in
        ReUsedSocketFactory.destroy();
        IMNetEaseManager.get().exitRoom();
        backend.user = guest;
        backend.connect();
        presenter.enterRoom(Long.parseLong(owner[0]), 3, "", null, null, true, 0, 8, false);
        waitFor(() -> shown.stream().anyMatch(call -> call.startsWith("toast")));
        assertTrue(shown.toString(), shown.contains("toast you are on this room's blacklist"));
        assertEquals(null, AvRoomDataManager.get().getRoomInfo());
    }
}
