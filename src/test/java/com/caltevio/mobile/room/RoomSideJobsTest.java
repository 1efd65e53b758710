package com.caltevio.mobile.room;

import static com.caltevio.mobile.ui.me.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.caltevio.mobile.ui.me.SignedIn;
import org.java_websocket.client.WebSocketClient;
import com.caltevio.mobile.room.avroom.activity.RoomNameSetActivity;
import com.caltevio.mobile.room.avroom.activity.RoomSettingsActivity;
import com.caltevio.mobile.room.avroom.adapter.video.VideoRoomOnlineUserAdapter;
import com.caltevio.mobile.room.dialog.VideoRoomOnlineDialog;
import com.caltevio.mobile.room.dialog.pk.PkInvitedInfoDialog;
import com.google.gson.Gson;
import com.caltevio.mobile.room.presenter.frame.RoomFramePresenter;
import com.caltevio.mobile.room.presenter.frame.RoomFrameView;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomGameInfo;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.presenter.RoomBlackPresenter;
import com.pelridor.xchat_core.room.presenter.RoomManagerPresenter;
import com.pelridor.xchat_core.room.view.IRoomBlackView;
import com.pelridor.xchat_core.room.view.IRoomManagerView;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.qualerix.androidx.widget.AppToolBar;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.CacheUtil;
import unnamed.RoomGameDialog;

/** The room's side jobs over the backend stand-in: settings, managers and blacklist, the online list, the games list. */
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
    public void ownerRenamesTheRoomAndSavesTopicPasswordAndBackgroundOnTheSettingsScreens() throws Exception {
        enterOwnersRoom();
        ActivityController<RoomNameSetActivity> naming = Robolectric.buildActivity(RoomNameSetActivity.class);
        naming.get().setTheme(R.style.AppTheme);
        RoomNameSetActivity nameScreen = naming.setup().get();
        ((TextView) nameScreen.findViewById(R.id.et_room_play)).setText("Night owls");
        ((AppToolBar) nameScreen.findViewById(R.id.toolbar)).getTvRightTitle().performClick();
        waitFor(nameScreen::isFinishing);
        assertEquals("Night owls", AvRoomDataManager.get().getRoomInfo().getTitle());
        ActivityController<RoomSettingsActivity> controller = Robolectric.buildActivity(RoomSettingsActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        RoomSettingsActivity screen = controller.setup().get();
        ((TextView) screen.findViewById(R.id.ed_gonggao)).setText("Songs of the night");
        ((TextView) screen.findViewById(R.id.pwd_edit)).setText("4321");
        screen.findViewById(R.id.bg_layout).performClick(); // the background picker answers with a picture
        Intent picked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picked, 2, new Intent().putExtra("SELECT_URL", "http://127.0.0.1/bg/7.png"));
        screen.findViewById(R.id.tv_save).performClick();
        waitFor(screen::isFinishing);
        JSONObject room = room();
        assertEquals("Night owls", room.getString("title"));
        assertEquals("Songs of the night", room.getString("roomDesc"));
        assertEquals("4321", room.getString("roomPwd"));
        assertEquals("http://127.0.0.1/bg/7.png", room.getString("backPic"));
    }

    @Test
    public void onlineListShowsWhoIsInTheRoom() throws Exception {
        backend.user = guest;
        enterOwnersRoom();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        VideoRoomOnlineDialog dialog = new VideoRoomOnlineDialog();
        dialog.show(controller.setup().get().getSupportFragmentManager(), "online");
        waitFor(() -> dialog.getRecyclerView() != null && dialog.getRecyclerView().getAdapter().getItemCount() > 0);
        List<IMChatRoomMember> rows = ((VideoRoomOnlineUserAdapter) dialog.getRecyclerView().getAdapter()).getData();
        assertEquals(1, rows.size());
        assertEquals(guest[0], rows.get(0).getAccount());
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

    @Test
    public void gamesListShowsTheServersGamesAndATapOpensOne() throws Exception {
        backend.user = guest;
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FirebaseStatisticManager.init(ApplicationProvider.getApplicationContext()); // as the application does at its start
        CacheUtil.init(ApplicationProvider.getApplicationContext());
        BasicConfig.INSTANCE.setChannel("google_play");
        RoomGameDialog dialog = new RoomGameDialog(controller.setup().get());
        List<RoomGameInfo> opened = new ArrayList<>();
        dialog.setGameSelectListener(opened::add);
        dialog.show();
        waitFor(() -> dialog.getAdapter().getData().size() == 3);
        List<String> names = new ArrayList<>();
        for (Object game : dialog.getAdapter().getData()) names.add(((RoomGameInfo) game).getName());
        assertEquals(List.of("Ludo", "Dominoes", "Carrom"), names);
        dialog.onItemClick(dialog.getAdapter(), dialog.getBinding().gameList, 0);
        assertEquals(backend.server.baseUrl() + "/game/ludo", opened.get(0).getJumpUrl());
        assertTrue(!dialog.isShowing());
    }

    /** The invited owner (me) sits in his own room, as the backend describes it; the other owner's room invites it to a PK. */
    private PkInvitedInfoDialog invitedBy(String[] inviter) throws Exception {
        backend.user = guest;
        JSONObject mine = backend.data("/room/get", "uid", guest[0], "ticket", guest[1], "type", "3");
        JSONObject theirs = room();
        IMChatRoomMember member = new IMChatRoomMember();
        member.setAccount(guest[0]);
        IMNetEaseManager.get().onEnterRoomSuccess(new Gson().fromJson(mine.toString(), RoomInfo.class), member, null);
        backend.data("/room/pk/invite", "uid", inviter[0], "ticket", inviter[1], "roomId", theirs.getString("roomId"),
                "inviteRoomId", mine.getString("roomId"));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        PkInvitedInfoDialog dialog = new PkInvitedInfoDialog();
        Bundle args = new Bundle();
        HomeRoom inviting = new HomeRoom();
        inviting.setRoomId(theirs.getLong("roomId"));
        inviting.setNick(theirs.getString("nick"));
        args.putSerializable("INVITE_USER", inviting);
        dialog.setArguments(args);
        dialog.show(controller.setup().get().getSupportFragmentManager(), "pk");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The other owner's next invitation, as the server answers it (its message, or "" when taken). */
    private String inviteAgain() throws Exception {
        JSONObject answer = backend.post("/room/pk/invite", "uid", owner[0], "ticket", owner[1], "roomId", room().getString("roomId"),
                "inviteRoomId", String.valueOf(AvRoomDataManager.get().getCurrentRoomInfo().getRoomId()));
        return answer.getInt("code") == 200 ? "" : answer.getString("message");
    }

    @Test
    public void invitedOwnerConnectsAndTheRoomsAreInAPk() throws Exception {
        PkInvitedInfoDialog dialog = invitedBy(owner);
        assertEquals("user", ((TextView) dialog.getView().findViewById(R.id.tv_nick)).getText().toString().replaceAll("\\d", ""));
        dialog.getView().findViewById(R.id.tv_connect).performClick();
        waitFor(() -> !inviteAgainQuietly().isEmpty());
        assertEquals("the room is in a PK", inviteAgainQuietly());
    }

    private String inviteAgainQuietly() {
        try {
            return inviteAgain();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void refusedInvitationCanNotBeTakenAfterwards() throws Exception {
        invitedBy(owner).getView().findViewById(R.id.tv_reject).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PkInvitedInfoDialog late = invitedBy(owner);
        backend.data("/room/pk/invite/reject", "uid", guest[0], "ticket", guest[1], "roomId", // answered on another device meanwhile
                String.valueOf(AvRoomDataManager.get().getCurrentRoomInfo().getRoomId()), "initiatorRoomId", room().getString("roomId"));
        late.getView().findViewById(R.id.tv_connect).performClick();
        waitFor(() -> "the PK invitation is no longer open".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", inviteAgain()); // no PK began: the room may be invited again
    }
}
