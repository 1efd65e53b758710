package com.caltevio.mobile.room;

import static com.caltevio.mobile.ui.me.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;

import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.caltevio.mobile.ui.me.wallet.activity.FloatBottomWalletActivityV2;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.backend.BackendServer;
import stubs.backend.BackendState;
import android.util.ArrayMap;
import unnamed.BaseListener2;
import unnamed.NestedMap;
import unnamed.NetClient;
import unnamed.RoomNavigator;
import unnamed.ServiceLocator;

/** The room's jobs on its screen: RoomFrameActivity as the home list starts it, over the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomScreenJobsTest {
    private BackendServer server;
    private OkHttpClient client;
    private long owner, guest;
    private JSONObject room;
    private String ownerTicket, guestTicket;
    private NetClient previousClient;
    private ActivityController<RoomFrameActivity> screen;
    private final ArrayMap registry = new ArrayMap(ServiceLocator.implRegistry);
    private final ArrayMap<Class<? extends BaseListener2>, BaseListener2> cores = new ArrayMap<>(ServiceLocator.instanceCache);

    @Before
    public void setUp() throws Exception {
        BasicConfig.INSTANCE.setAppContext(ApplicationProvider.getApplicationContext());
        server = BackendServer.startForApp();
        Env.instance().init(); // the app's hosts: the app started before the server setting was made
        NetClient net = new NetClient(server.baseUrl() + "/", new NestedMap(), null, null);
        client = (OkHttpClient) net.getRetrofit().callFactory();
        previousClient = RxNet.init().getNetClient();
        RxNet.init().setNetClient(net);
        String[] o = signIn("8613800000041"), g = signIn("8613800000042");
        owner = Long.parseLong(o[0]);
        guest = Long.parseLong(g[0]);
        ownerTicket = o[1];
        guestTicket = g[1];
        room = post("/room/get", "uid", o[0], "ticket", o[1], "type", "3"); // the owner's room opens
        ServiceLocator.instanceCache.put(IAuthCore.class, (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(),
                new Class<?>[]{IAuthCore.class}, (proxy, method, args) -> method.getName().equals("getCurrentUid") ? guest
                        : method.getName().equals("getTicket") ? g[1] : method.getName().equals("isMySelf") ? args[0].equals(guest) : null));
        ReUsedSocketFactory.initIMSocket(Env.UriSetting.Release);
        ReUsedSocketFactory.initIm();
        waitFor(() -> !ReUsedSocketFactory.isDisConnect());
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        RtcEngineManager.get().leaveChannel();
        ReUsedSocketFactory.destroy();
        IMNetEaseManager.get().exitRoom();
        ServiceLocator.implRegistry.clear();
        ServiceLocator.implRegistry.putAll(registry);
        ServiceLocator.instanceCache.clear();
        ServiceLocator.instanceCache.putAll(cores);
        RxNet.init().setNetClient(previousClient);
        server.stop();
        System.clearProperty(Env.PROPERTY_SERVER);
        UriProvider.initWebReleaseUri();
    }

    private JSONObject post(String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (Response response = client.newCall(new Request.Builder().url(server.baseUrl() + path).post(form.build()).build()).execute()) {
            return new JSONObject(response.body().string()).optJSONObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String[] signIn(String phone) throws Exception {
        JSONObject account = post("/acc/phone/login", "phone", phone, "smsCode", "123456");
        JSONObject tickets = post("/oauth/ticket", "access_token", account.getString("access_token"), "issue_type", "multi");
        return new String[]{account.getString("uid"), tickets.getJSONArray("tickets").getJSONObject(0).getString("ticket")};
    }

    /** The room as the home list opens it: the owner's avatar as its tag. */
    private RoomFrameActivity enterFromHomeList() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get(); // the home list's screen
        RoomNavigator.enterRoomWithTag(home, owner, 3, room.optString("avatar"));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        screen = Robolectric.buildActivity(RoomFrameActivity.class, started).setup();
        return screen.get();
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    public void roomOpenedFromTheHomeListShowsItsNameOwnerAndSeats() throws Exception {
        RoomFrameActivity activity = enterFromHomeList();
        waitFor(() -> activity.getDetailFragment() instanceof AudioRoomDetailFragment
                && text(activity.getWindow().getDecorView(), R.id.tv_owner_nick).equals(room.optString("nick")));
        RecyclerView seats = activity.findViewById(R.id.rv_micro);
        assertEquals(10, seats.getAdapter().getItemCount()); // the server's 8 seats, in rows of five
        assertEquals("1", text(seats.getChildAt(0), R.id.nick)); // a free seat shows its number
        activity.findViewById(R.id.hour_rank_view).performClick(); // the room's topic card
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_room_title)
                .contains(room.getString("title")));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return true;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void chatMessageTypedInTheRoomShowsInItsMessageList() throws Exception {
        RoomFrameActivity activity = enterFromHomeList();
        waitFor(() -> IMNetEaseManager.get().isImRoomConnection() && activity.getDetailFragment() instanceof AudioRoomDetailFragment);
        ((TextView) activity.findViewById(R.id.input_edit)).setText("hello room");
        activity.findViewById(R.id.input_send).performClick();
        View list = activity.findViewById(R.id.mrvMessageList);
        waitFor(() -> shows(list, "hello room")); // over the room socket and back as the room's message
    }

    @Test
    public void guestQueuesForASeatIsTakenUpByTheOwnerAndGoesDown() throws Exception {
        RoomFrameActivity activity = enterFromHomeList();
        waitFor(() -> IMNetEaseManager.get().isImRoomConnection() && activity.getDetailFragment() instanceof AudioRoomDetailFragment);
        activity.findViewById(R.id.waitUpMicEnter).performClick(); // the mic queue's entry
        shadowOf(Looper.getMainLooper()).idle();
        View queue = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        queue.findViewById(R.id.dtvWaitUpMicState).performClick(); // join the queue
        String roomId = String.valueOf(AvRoomDataManager.get().getCurrentRoomInfo().getRoomId());
        waitFor(() -> post("/multiple/room/mic/apply/list", "uid", String.valueOf(owner), "ticket", ownerTicket, "roomId", roomId)
                .optInt("total") == 1);
        post("/multiple/room/mic/agree", "uid", String.valueOf(owner), "ticket", ownerTicket, "roomId", roomId,
                "tgUid", String.valueOf(guest)); // the owner takes him up
        RecyclerView seats = activity.findViewById(R.id.rv_micro);
        waitFor(() -> AvRoomDataManager.get().isOnMic(guest) && text(seats.getChildAt(0), R.id.nick)
                .equals(AvRoomDataManager.get().getRoomQueueMemberInfoMyself().mChatRoomMember.getNick())); // his seat shows him
        assertEquals(0, AvRoomDataManager.get().getMicPosition(guest));
        IMNetEaseManager.get().downMicroPhoneBySdk(0, null); // he leaves the seat
        waitFor(() -> !AvRoomDataManager.get().isOnMic(guest) && text(seats.getChildAt(0), R.id.nick).equals("1")); // free again
    }
    private long gold() {
        return post("/purse/query", "uid", String.valueOf(guest), "ticket", guestTicket).optLong("goldNum");
    }

    @Test
    public void giftSentFromThePanelIsPaidFromThePurseAndTooLittleOpensTheRecharge() throws Exception {
        RoomFrameActivity activity = enterFromHomeList();
        waitFor(() -> IMNetEaseManager.get().isImRoomConnection() && activity.getDetailFragment() instanceof AudioRoomDetailFragment);
        activity.findViewById(R.id.room_bottom_gift).performClick(); // the bottom bar's gift button: the panel, on the owner
        GiftPagerSelector panel = activity.findViewById(R.id.giftSelector);
        waitFor(() -> shows(panel, "Rose")); // the server's gifts, the first (a rose, 1 coin) chosen
        panel.findViewById(R.id.btn_send).performClick();
        waitFor(() -> gold() == BackendState.START_GOLD - 1);
        post("/gift/sendV4", "uid", String.valueOf(guest), "ticket", guestTicket, "giftId", "1", "targetUid", String.valueOf(owner),
                "giftNum", String.valueOf(gold())); // the rest of his coins go on roses
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the screens started so far (the microphone's permission)
        panel.findViewById(R.id.btn_send).performClick(); // now he has too little
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FloatBottomWalletActivityV2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, gold());
    }

    @Test
    public void guestLeavesTheRoomFromItsMenu() throws Exception {
        RoomFrameActivity activity = enterFromHomeList();
        waitFor(() -> IMNetEaseManager.get().isImRoomConnection() && activity.getDetailFragment() instanceof AudioRoomDetailFragment);
        activity.getDetailFragment().bottomViewListener.onExitClick(); // what the bottom bar's exit button calls
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog menu = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf(activity.getString(R.string.exit_the_room)));
        waitFor(() -> activity.isFinishing() && AvRoomDataManager.get().getRoomInfo() == null);
        waitFor(() -> post("/room/get", "uid", String.valueOf(guest), "ticket", guestTicket, "roomUid", String.valueOf(owner))
                .optInt("onlineNum") == 0); // the server has him out of the room
    }
}
