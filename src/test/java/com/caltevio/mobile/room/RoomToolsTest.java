package com.caltevio.mobile.room;

import static com.caltevio.mobile.ui.me.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** The room tools opened from the audio room's tool menu: the owner's room settings, a guest's own settings and his private chats. */
@RunWith(RobolectricTestRunner.class)
public class RoomToolsTest {
    @Rule
    public final RoomBackend backend = new RoomBackend("8613800000151", "8613800000152");

    @After
    public void tearDown() {
        NIMClient.getService(AuthService.class).logout();
        AudienceRoomConfig defaults = new AudienceRoomConfig();
        DemoCache.saveAudienceRoomConfig(defaults);
        AudienceConfigManager.bindRoomConfig(defaults);
    }

    /** The user (the guest or the owner) in the owner's room taps a tool of its tool menu: the screen it starts. */
    private Intent tapTool(String[] user, RoomFunctionEnum tool) throws Exception {
        backend.user = user;
        return shadowOf(backend.tapTool(tool)).getNextStartedActivity();
    }

    @Test
    public void guestTurnsAllRoomNoticesOffButTheGiftEffectsAndTheChoiceIsKept() throws Exception {
        Intent started = tapTool(backend.guest, RoomFunctionEnum.ROOM_SETTING);
        ActivityController<RoomSettingsByAudienceActivity> controller = Robolectric.buildActivity(RoomSettingsByAudienceActivity.class, started).setup();
        ActivityRoomSettingsByAudienceBinding binding = DataBindingUtil.findBinding(
                ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
        binding.allNoticeSwitch.performClick(); // every notice off
        binding.giftEffectSwitch.performClick(); // the gift effects on again
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!binding.allNoticeSwitch.isChecked() && binding.giftEffectSwitch.isChecked());
        controller.pause().stop().destroy();
        assertEquals(new AudienceRoomConfig(false, false, false, false, true, false), DemoCache.readAudienceRoomConfig());
    }

    /** The fragment of type shown in the activity, or in a fragment of it. */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void privateChatsListsTheGuestsConversationsAndATapOpensOne() throws Exception {
        NIMClient.getService(AuthService.class).login(new LoginInfo(backend.guest[0], "a"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(backend.owner[0], SessionTypeEnum.P2P, "hi"), false);
        Intent started = tapTool(backend.guest, RoomFunctionEnum.ROOM_PRIVATE_CHAT);
        ActivityController<RoomPersonalChatDialog> controller = Robolectric.buildActivity(RoomPersonalChatDialog.class, started).setup();
        RoomPersonalChatDialog dialog = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecentContactsNewFragment chats = find(dialog.getSupportFragmentManager().getFragments(), RecentContactsNewFragment.class);
        waitFor(() -> chats.recyclerView != null && chats.recyclerView.getAdapter().getItemCount() == 1);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) chats.recyclerView.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        waitFor(() -> dialog.findPersonalChatFragment() != null);
        assertEquals(backend.owner[0], dialog.findPersonalChatFragment().getSessionId());
        controller.pause().stop().destroy(); // its chat list stops observing the IM's recent contacts
    }

    @Test
    public void ownerRenamesHisRoomAndSavesTopicPasswordAndBackgroundOnHisSettingsScreens() throws Exception {
        Intent opened = tapTool(backend.owner, RoomFunctionEnum.ROOM_SETTING);
        ActivityController<RoomSettingsActivity> settings = Robolectric.buildActivity(RoomSettingsActivity.class, opened).setup();
        RoomSettingsActivity screen = settings.get();
        screen.findViewById(R.id.tv_name).performClick(); // the room's name: its own screen
        RoomNameSetActivity nameScreen = Robolectric.buildActivity(RoomNameSetActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((TextView) nameScreen.findViewById(R.id.et_room_play)).setText("Night owls");
        ((AppToolBar) nameScreen.findViewById(R.id.toolbar)).getTvRightTitle().performClick();
        waitFor(nameScreen::isFinishing);
        settings.pause().resume(); // back on the settings, which show the new name
        assertEquals("Night owls", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        ((TextView) screen.findViewById(R.id.ed_gonggao)).setText("Songs of the night");
        ((TextView) screen.findViewById(R.id.pwd_edit)).setText("4321");
        screen.findViewById(R.id.bg_layout).performClick(); // the background picker answers with a picture
        Intent picked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picked, 2, new Intent().putExtra("SELECT_URL", "http://127.0.0.1/bg/7.png"));
        screen.findViewById(R.id.tv_save).performClick();
        waitFor(screen::isFinishing);
        JSONObject room = backend.data("/room/get", "uid", backend.owner[0], "ticket", backend.owner[1], "roomUid", backend.owner[0]);
        assertEquals("Night owls", room.getString("title"));
        assertEquals("Songs of the night", room.getString("roomDesc"));
        assertEquals("4321", room.getString("roomPwd"));
        assertEquals("http://127.0.0.1/bg/7.png", room.getString("backPic"));
        RoomSettingsActivity again = Robolectric.buildActivity(RoomSettingsActivity.class, opened).setup().get(); // opened again
        assertEquals("4321", ((TextView) again.findViewById(R.id.pwd_edit)).getText().toString());
        assertEquals("Songs of the night", ((TextView) again.findViewById(R.id.ed_gonggao)).getText().toString());
    }
}
