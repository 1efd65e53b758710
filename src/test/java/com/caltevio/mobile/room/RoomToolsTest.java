/*
 * Exercises room tool screens under Robolectric against the backend rule's server. Each test acts
 * as the owner or the guest in the owner's room, drives the real activities, dialogs and fragments
 * by clicks, then checks the saved state through backend posts or through the room data manager's
 * view of socket events. Background work is awaited with waitFor or by idling the main looper.
 * Helpers tap a tool and return the screen it starts, find a nested fragment, open the member menu
 * from a seat's card, and open the owner's seat queue with the guest listed. Teardown logs the IM
 * client out and resets the audience room settings.
 */
package com.caltevio.mobile.room;

import static com.caltevio.mobile.ui.me.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.caltevio.mobile.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import com.caltevio.mobile.room.avroom.activity.RoomNameSetActivity;
import com.caltevio.mobile.room.avroom.activity.RoomSettingsActivity;
import com.caltevio.mobile.room.avroom.activity.RoomSettingsByAudienceActivity;
import android.widget.TextView;
import com.qualerix.androidx.widget.AppToolBar;
import org.json.JSONObject;
import com.pelridor.erban.databinding.ActivityRoomSettingsByAudienceBinding;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.manager.config.AudienceConfigManager;
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum;
import com.pelridor.xchat_core.room.bean.settings.AudienceRoomConfig;
import androidx.fragment.app.Fragment;
import com.caltevio.mobile.room.avroom.activity.RoomPersonalChatDialog;
import com.caltevio.mobile.ui.message.RecentContactsNewFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import com.caltevio.mobile.room.dialog.UserInfoDialog;
import com.caltevio.mobile.room.avroom.dialog.mic.MasterWaitUpMicListDialog;
import com.pelridor.xchat_core.room.bean.RoomFunctionBean;
import unnamed.RoomFunctionDialog;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.Drawn;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

import java.util.Arrays;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/**
 * The room tools opened from the audio room's tool menu: the owner's room settings, a guest's own settings and his
 * private chats; and the owner's member menu from a member's card.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomToolsTest {
    /**
     * Each test gets this rule's server and its two accounts, backend.owner and backend.guest,
     * each used below as {uid, ticket}.
     */
    @Rule
    public final RoomBackend backend = new RoomBackend("8613800000151", "8613800000152");

    @After
    public void tearDown() {
        // Logs out the IM login made by the private chats test, so it does not carry into later
        // tests.
        NIMClient.getService(AuthService.class).logout();
        // Writes the default audience settings to the cache and binds them in the config manager,
        // undoing the choice the guest settings test saves.
        AudienceRoomConfig defaults = new AudienceRoomConfig();
        DemoCache.saveAudienceRoomConfig(defaults);
        AudienceConfigManager.bindRoomConfig(defaults);
    }

    /** The user (the guest or the owner) in the owner's room taps a tool of its tool menu: the screen it starts. */
    private Intent tapTool(String[] user, RoomFunctionEnum tool) throws Exception {
        // Sets which account the backend acts as before the tap. The tap returns the room
        // activity, whose next started intent is the tool's screen.
        backend.user = user;
        return shadowOf(backend.tapTool(tool)).getNextStartedActivity();
    }

    @Test
    public void guestTurnsAllRoomNoticesOffButTheGiftEffectsAndTheChoiceIsKept() throws Exception {
        Intent started = tapTool(backend.guest, RoomFunctionEnum.ROOM_SETTING);
        ActivityController<RoomSettingsByAudienceActivity> controller = Robolectric.buildActivity(RoomSettingsByAudienceActivity.class, started).setup();
        // The content view's first child carries the screen's data binding, which gives the
        // switches without looking them up by id.
        ActivityRoomSettingsByAudienceBinding binding = DataBindingUtil.findBinding(
                ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
        // Turning all notices off and then the gift effects back on leaves one notice on. Idling
        // the main looper below lets posted updates run before the check.
        binding.allNoticeSwitch.performClick(); // every notice off
        binding.giftEffectSwitch.performClick(); // the gift effects on again
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!binding.allNoticeSwitch.isChecked() && binding.giftEffectSwitch.isChecked());
        // The choice is read back from the cache only after the screen is destroyed, so the test
        // shows it is kept once the screen is gone. The expected config has only its fifth
        // constructor flag true, matching the one switch left on.
        controller.pause().stop().destroy();
        assertEquals(new AudienceRoomConfig(false, false, false, false, true, false), DemoCache.readAudienceRoomConfig());
    }

    /** The fragment of type shown in the activity, or in a fragment of it. */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        // Searches depth first: each fragment is checked before its children. Children are
        // searched only in fragments that are added. Returns null when nothing matches.
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void privateChatsListsTheGuestsConversationsAndATapOpensOne() throws Exception {
        // Logs the IM client in as the guest and sends the owner one text, so the recent contacts
        // list has exactly one conversation.
        NIMClient.getService(AuthService.class).login(new LoginInfo(backend.guest[0], "a"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(backend.owner[0], SessionTypeEnum.P2P, "hi"), false);
        Intent started = tapTool(backend.guest, RoomFunctionEnum.ROOM_PRIVATE_CHAT);
        ActivityController<RoomPersonalChatDialog> controller = Robolectric.buildActivity(RoomPersonalChatDialog.class, started).setup();
        RoomPersonalChatDialog dialog = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecentContactsNewFragment chats = find(dialog.getSupportFragmentManager().getFragments(), RecentContactsNewFragment.class);
        // Waits for the list's view and its single row.
        waitFor(() -> chats.recyclerView != null && chats.recyclerView.getAdapter().getItemCount() == 1);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) chats.recyclerView.getAdapter();
        // Calls the item listener directly for row 0 with a null view, as a tap would. The chat it
        // opens must have the owner's uid as its session id.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        waitFor(() -> dialog.findPersonalChatFragment() != null);
        assertEquals(backend.owner[0], dialog.findPersonalChatFragment().getSessionId());
        controller.pause().stop().destroy(); // its chat list stops observing the IM's recent contacts
    }

    @Test
    public void ownerRenamesHisRoomAndSavesTopicPasswordAndBackgroundOnHisSettingsScreens() throws Exception {
        // Taps the settings tool as whichever account backend.user holds. The room activity is
        // kept so its topic card can be checked at the end.
        RoomFrameActivity room = backend.tapTool(RoomFunctionEnum.ROOM_SETTING);
        Intent opened = shadowOf(room).getNextStartedActivity();
        ActivityController<RoomSettingsActivity> settings = Robolectric.buildActivity(RoomSettingsActivity.class, opened).setup();
        RoomSettingsActivity screen = settings.get();
        screen.findViewById(R.id.tv_name).performClick(); // the room's name: its own screen
        // The name screen is built from the intent the settings screen started when its name was
        // clicked.
        RoomNameSetActivity nameScreen = Robolectric.buildActivity(RoomNameSetActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((TextView) nameScreen.findViewById(R.id.et_room_play)).setText("Night owls");
        ((AppToolBar) nameScreen.findViewById(R.id.toolbar)).getTvRightTitle().performClick();
        // The toolbar's right title saves the name. waitFor polls until the name screen finishes.
        waitFor(nameScreen::isFinishing);
        // Pausing and resuming runs the settings screen's resume path again, as coming back from
        // the name screen would.
        settings.pause().resume(); // back on the settings, which show the new name
        assertEquals("Night owls", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        ((TextView) screen.findViewById(R.id.ed_gonggao)).setText("Songs of the night");
        ((TextView) screen.findViewById(R.id.pwd_edit)).setText("4321");
        // The picker is started for a result. It is answered below under request code 2 with a
        // SELECT_URL extra, so the save sends that background.
        screen.findViewById(R.id.bg_layout).performClick(); // the background picker answers with a picture
        Intent picked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picked, 2, new Intent().putExtra("SELECT_URL", "http://127.0.0.1/bg/7.png"));
        screen.findViewById(R.id.tv_save).performClick();
        waitFor(screen::isFinishing);
        // Reads the room back from the server; its title, description, password and background
        // must match what the screens entered.
        JSONObject saved = backend.data("/room/get", "uid", backend.owner[0], "ticket", backend.owner[1], "roomUid", backend.owner[0]);
        assertEquals("Night owls", saved.getString("title"));
        assertEquals("Songs of the night", saved.getString("roomDesc"));
        assertEquals("4321", saved.getString("roomPwd"));
        assertEquals("http://127.0.0.1/bg/7.png", saved.getString("backPic"));
        // A fresh settings activity from the same intent must load the saved password and topic,
        // not values left in the first screen's fields.
        RoomSettingsActivity again = Robolectric.buildActivity(RoomSettingsActivity.class, opened).setup().get(); // opened again
        assertEquals("4321", ((TextView) again.findViewById(R.id.pwd_edit)).getText().toString());
        assertEquals("Songs of the night", ((TextView) again.findViewById(R.id.ed_gonggao)).getText().toString());
        // The room's hour rank view opens a dialog whose topic title must show the saved topic.
        room.findViewById(R.id.hour_rank_view).performClick(); // the open room's topic card shows the new topic
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Songs of the night", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_topic_title)).getText().toString());
    }

    /** The owner taps the seat of a member: his card, whose operate button opens the member menu. */
    private ShadowAlertDialog memberMenu(RoomFrameActivity room) throws InterruptedException {
        ((ViewGroup) room.findViewById(R.id.rv_micro)).getChildAt(0).findViewById(R.id.avatar).performClick();
        // Waits for the card to show before its operate button is checked as drawn and then
        // clicked.
        waitFor(() -> RoomBackend.shown(room, UserInfoDialog.class) != null);
        // Keeps the dialog showing before the click, so the wait below can tell the new alert
        // dialog apart from the card itself.
        Dialog before = ShadowDialog.getLatestDialog();
        Drawn.assertShows(RoomBackend.shown(room, UserInfoDialog.class).getBinding().operateImage);
        RoomBackend.shown(room, UserInfoDialog.class).getBinding().operateImage.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
    }

    @Test
    public void ownerMutesAMemberFromHisCardAndPutsHimOut() throws Exception {
        String[] owner = backend.owner, guest = backend.guest;
        String roomId = backend.room.getString("roomId");
        // The guest enters over a websocket of his own, apart from the app, so the owner on this
        // device sees a member.
        WebSocketClient member = SignedIn.enterRoom(backend.server, guest, owner[0]); // a member is in the room
        backend.connect();
        RoomFrameActivity room = backend.enterVoiceRoom();
        // The guest applies for a seat and the owner agrees over HTTP. The wait below needs both
        // the room data and the first seat's avatar to be visible, because the card opens from
        // that avatar.
        backend.post("/multiple/room/mic/apply", "uid", guest[0], "ticket", guest[1], "roomId", roomId);
        backend.post("/multiple/room/mic/agree", "uid", owner[0], "ticket", owner[1], "roomId", roomId, "tgUid", guest[0]);
        waitFor(() -> AvRoomDataManager.get().isOnMic(Long.parseLong(guest[0])) && ((ViewGroup) room.findViewById(R.id.rv_micro))
                .getChildAt(0).findViewById(R.id.avatar).getVisibility() == android.view.View.VISIBLE); // he is on the first seat
        ShadowAlertDialog menu = memberMenu(room);
        // Menu items are found by their string resources, so the click index follows whatever
        // order the menu has.
        List<CharSequence> items = Arrays.asList(menu.getItems());
        assertTrue(items.contains(room.getString(R.string.set_manager)));
        menu.clickOnItem(items.indexOf(room.getString(R.string.room_mute_chat)));
        // Polls the server's mute list until it holds one entry.
        waitFor(() -> backend.post("/imroom/v1/fetchChatRoomMuteList", "uid", owner[0], "ticket", owner[1], "roomId", roomId)
                .optJSONArray("data").length() == 1);
        // The menu is opened again so it is built from the new mute state.
        menu = memberMenu(room);
        items = Arrays.asList(menu.getItems());
        assertTrue(items.contains(room.getString(R.string.room_unmute_chat))); // the menu knows he is muted
        menu.clickOnItem(items.indexOf(room.getString(R.string.kick_out_room)));
        // The check looks for the guest's uid in the JSON text of the member list.
        waitFor(() -> !backend.post("/imroom/v1/fetchRoomMembersWithVip", "uid", owner[0], "ticket", owner[1], "roomId", roomId)
                .optJSONObject("data").optJSONArray("member_list").toString().contains(guest[0])); // he is out of the room
        // Closes the guest's own socket; the room tests open it in each test.
        member.closeBlocking();
    }

    @Test
    public void ownerMakesAMemberManagerFromHisCardAndHisMenuThenOffersTheRemoval() throws Exception {
        String[] owner = backend.owner, guest = backend.guest;
        String roomId = backend.room.getString("roomId");
        WebSocketClient member = SignedIn.enterRoom(backend.server, guest, owner[0]); // a member is in the room
        backend.connect();
        RoomFrameActivity room = backend.enterVoiceRoom();
        backend.post("/multiple/room/mic/apply", "uid", guest[0], "ticket", guest[1], "roomId", roomId);
        backend.post("/multiple/room/mic/agree", "uid", owner[0], "ticket", owner[1], "roomId", roomId, "tgUid", guest[0]);
        waitFor(() -> AvRoomDataManager.get().isOnMic(Long.parseLong(guest[0])) && ((ViewGroup) room.findViewById(R.id.rv_micro))
                .getChildAt(0).findViewById(R.id.avatar).getVisibility() == android.view.View.VISIBLE); // he is on the first seat
        ShadowAlertDialog menu = memberMenu(room);
        // Makes the member a manager from the menu. The toast confirms it on the client and the
        // server's manager list confirms it on the backend.
        menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf(room.getString(R.string.set_manager)));
        waitFor(() -> room.getString(R.string.set_room_admin_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.post("/imroom/v1/fetchRoomManagers", "uid", owner[0], "ticket", owner[1], "roomId", roomId)
                .optJSONArray("data").length());
        waitFor(() -> AvRoomDataManager.get().isRoomAdmin(guest[0])); // the room heard it over its socket
        menu = memberMenu(room);
        List<CharSequence> items = Arrays.asList(menu.getItems());
        assertTrue(items.toString(), items.contains(room.getString(R.string.remove_manager))); // the menu knows he is one
        menu.clickOnItem(items.indexOf(room.getString(R.string.remove_manager)));
        // Both the removal toast and the local admin flag must change before the menu is opened
        // again.
        waitFor(() -> room.getString(R.string.cancel_room_admin_member).equals(ShadowToast.getTextOfLatestToast())
                && !AvRoomDataManager.get().isRoomAdmin(guest[0]));
        menu = memberMenu(room);
        // Once the guest is no longer a manager, the menu offers to make him one again.
        assertTrue(Arrays.asList(menu.getItems()).contains(room.getString(R.string.set_manager))); // offered again
        member.closeBlocking();
    }

    @Test
    public void ownerTakesUpAGuestFromHisMicQueue() throws Exception {
        String[] guest = backend.guest;
        // The agree button on the queue's first row, the guest's, seats him.
        ownersQueueWithTheGuest().recyclerView.getChildAt(0).findViewById(R.id.dtvUpMicAgree).performClick();
        waitFor(() -> AvRoomDataManager.get().isOnMic(Long.parseLong(guest[0]))); // seated, as the room heard over its socket
    }

    @Test
    public void ownerClearsHisMicQueue() throws Exception {
        String[] owner = backend.owner;
        String roomId = backend.room.getString("roomId");
        // The queue's view is kept so its count label can be read after the clear.
        android.view.View queue = ownersQueueWithTheGuest().getView();
        queue.findViewById(R.id.dtvWaitUpMicState).performClick(); // clear
        waitFor(() -> "0".equals(((TextView) queue.findViewById(R.id.tvWaitUpMicNum)).getText().toString())); // the server's answer
        // The server's queue total is zero as well, not just the label.
        assertEquals(0, backend.data("/multiple/room/mic/apply/list", "uid", owner[0], "ticket", owner[1], "roomId", roomId).getInt("total"));
    }

    @Test
    public void ownersQueueWhoseViewIsMadeAgainListsTheGuestAgain() throws Exception {
        MasterWaitUpMicListDialog queue = ownersQueueWithTheGuest();
        // commitNow runs each transaction at once, so the view is removed and then made again
        // before the wait.
        androidx.fragment.app.FragmentManager manager = queue.getParentFragmentManager();
        manager.beginTransaction().detach(queue).commitNow(); // its view goes
        manager.beginTransaction().attach(queue).commitNow(); // and is made again
        waitFor(() -> queue.recyclerView != null && queue.recyclerView.getChildCount() == 1); // laid out and scrolled to its top
    }

    /** The owner in his voice room, the guest queued for a seat: the owner's queue, opened from the room and listing him. */
    private MasterWaitUpMicListDialog ownersQueueWithTheGuest() throws Exception {
        String[] guest = backend.guest;
        // The owner connects and enters first; the guest's apply then reaches a room the owner is
        // already in.
        backend.connect();
        RoomFrameActivity room = backend.enterVoiceRoom();
        backend.post("/multiple/room/mic/apply", "uid", guest[0], "ticket", guest[1], "roomId", backend.room.getString("roomId")); // the guest queues
        room.findViewById(R.id.waitUpMicEnter).performClick(); // the owner's queue
        // Waits for both the dialog and its one row, so callers can use row 0 at once.
        waitFor(() -> RoomBackend.shown(room, MasterWaitUpMicListDialog.class) != null
                && RoomBackend.shown(room, MasterWaitUpMicListDialog.class).recyclerView.getChildCount() == 1);
        return RoomBackend.shown(room, MasterWaitUpMicListDialog.class);
    }

    @Test
    public void managerSavesTheRoomsNoticeFromHisSettings() throws Exception {
        String[] owner = backend.owner, guest = backend.guest;
        // The app now runs as the guest. The owner acts only through HTTP posts.
        backend.user = guest;
        backend.connect();
        RoomFrameActivity room = backend.enterVoiceRoom();
        // The owner makes the guest a manager over HTTP; the app learns it only through its
        // socket, which is what the next wait checks.
        backend.post("/imroom/v1/markChatRoomManager", "uid", owner[0], "ticket", owner[1], "roomId", backend.room.getString("roomId"),
                "account", guest[0], "is_add", "true"); // the owner makes him a manager
        waitFor(() -> AvRoomDataManager.get().isRoomAdmin()); // the room heard it over its socket
        Drawn.assertShows(room.findViewById(R.id.room_bottom_tool));
        room.findViewById(R.id.room_bottom_tool).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tool menu is the latest dialog once the looper has run the click.
        RoomFunctionDialog tools = (RoomFunctionDialog) ShadowDialog.getLatestDialog();
        while (shadowOf(room).getNextStartedActivity() != null) ; // the microphone's permission
        // Taps the settings tool by its function type, not by its place in the menu, whose
        // contents differ for a manager.
        for (int i = 0; i < tools.adapter.getData().size(); i++) {
            if (((RoomFunctionBean) tools.adapter.getData().get(i)).getFunctionType() == RoomFunctionEnum.ROOM_SETTING) tools.onItemClick(tools.adapter, null, i);
        }
        // The settings screen is the next intent left after the permission intents were drained
        // above.
        RoomSettingsActivity screen = Robolectric.buildActivity(RoomSettingsActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        ((TextView) screen.findViewById(R.id.ed_gonggao_content)).setText("Be kind");
        screen.findViewById(R.id.tv_save).performClick();
        waitFor(screen::isFinishing);
        // The owner's room, read from the server, carries the notice the manager saved.
        assertEquals("Be kind", backend.data("/room/get", "uid", owner[0], "ticket", owner[1], "roomUid", owner[0]).getString("roomNotice"));
    }
}
