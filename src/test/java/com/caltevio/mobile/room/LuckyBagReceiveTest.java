package com.caltevio.mobile.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.activity.redpackage.RoomLuckyBagRecordActivity;
import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment;
import com.caltevio.mobile.room.dialog.packet.LuckyBagReceiveDetailDialog;
import com.caltevio.mobile.room.dialog.packet.LuckyBagReceiveDialog;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.backend.BackendServer;
import stubs.backend.BackendState;
import unnamed.BaseListener2;
import unnamed.NestedMap;
import unnamed.NetClient;
import unnamed.RoomNavigator;
import unnamed.ServiceLocator;

/** A lucky bag the owner put in his room: a guest who enters opens it and reads who got what. */
@RunWith(RobolectricTestRunner.class)
public class LuckyBagReceiveTest {
    private BackendServer server;
    private OkHttpClient client;
    private String[] owner, guest;
    private JSONObject room;
    private NetClient previousClient;
    private ActivityController<RoomFrameActivity> screen;
    private final ArrayMap registry = new ArrayMap(ServiceLocator.implRegistry);
    private final ArrayMap<Class<? extends BaseListener2>, BaseListener2> cores = new ArrayMap<>(ServiceLocator.instanceCache);

    @Before
    public void setUp() throws Exception {
        BasicConfig.INSTANCE.setAppContext(ApplicationProvider.getApplicationContext());
        server = BackendServer.startForApp();
        Env.instance().init();
        NetClient net = new NetClient(server.baseUrl() + "/", new NestedMap(), null, null);
        client = (OkHttpClient) net.getRetrofit().callFactory();
        previousClient = RxNet.init().getNetClient();
        RxNet.init().setNetClient(net);
        owner = signIn("8613800000141");
        guest = signIn("8613800000142");
        room = post("/room/get", "uid", owner[0], "ticket", owner[1], "type", "3");
        ServiceLocator.instanceCache.put(IAuthCore.class, (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(),
                new Class<?>[]{IAuthCore.class}, (proxy, method, args) -> method.getName().equals("getCurrentUid") ? Long.parseLong(guest[0])
                        : method.getName().equals("getTicket") ? guest[1] : method.getName().equals("isMySelf") ? args[0].equals(Long.valueOf(guest[0])) : null));
        ReUsedSocketFactory.initIMSocket(Env.UriSetting.Release);
        ReUsedSocketFactory.initIm();
        waitFor(() -> !ReUsedSocketFactory.isDisConnect());
    }

    @After
    public void tearDown() {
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

    private JSONObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (Response response = client.newCall(new Request.Builder().url(server.baseUrl() + path).post(form.build()).build()).execute()) {
            return new JSONObject(response.body().string()).optJSONObject("data");
        }
    }

    private String[] signIn(String phone) throws Exception {
        JSONObject account = post("/acc/phone/login", "phone", phone, "smsCode", "123456");
        JSONObject tickets = post("/oauth/ticket", "access_token", account.getString("access_token"), "issue_type", "multi");
        return new String[]{account.getString("uid"), tickets.getJSONArray("tickets").getJSONObject(0).getString("ticket")};
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private <T extends DialogFragment> T shown(RoomFrameActivity activity, Class<T> type) {
        for (androidx.fragment.app.Fragment f : activity.getDetailFragment().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private long gold(String[] who) throws Exception {
        return post("/purse/query", "uid", who[0], "ticket", who[1]).optLong("goldNum");
    }

    /** The owner's bag of 10 coins in shares: the guest enters the room from the home list and taps it. */
    private RoomFrameActivity enterToABag(int shares) throws Exception {
        post("/room/lucky/bag/create", "uid", owner[0], "ticket", owner[1], "roomId", room.getString("roomId"),
                "totalGold", "10", "bagNum", String.valueOf(shares)); // sent by the owner, as the app can't yet
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RoomNavigator.enterRoomWithTag(home, Long.parseLong(owner[0]), 3, room.optString("avatar"));
        screen = Robolectric.buildActivity(RoomFrameActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        RoomFrameActivity activity = screen.get();
        waitFor(() -> activity.getDetailFragment() instanceof AudioRoomDetailFragment
                && activity.findViewById(R.id.lucky_bag) != null && activity.findViewById(R.id.lucky_bag).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.lucky_bag).performClick();
        waitFor(() -> shown(activity, LuckyBagReceiveDialog.class) != null);
        return activity;
    }

    @Test
    public void bagEmptiedBeforeTheGuestOpensItTellsHimHeGotNothing() throws Exception {
        RoomFrameActivity activity = enterToABag(1);
        String[] other = signIn("8613800000143"); // another guest takes the only share meanwhile
        post("/room/lucky/bag/grab", "uid", other[0], "ticket", other[1], "roomId", room.getString("roomId"), "luckyBagsId",
                String.valueOf(activity.getDetailFragment().getLuckyBagFloatView().getLuckyBagInfo().getLuckyBagsId()));
        shown(activity, LuckyBagReceiveDialog.class).getView().findViewById(R.id.tv_open).performClick();
        waitFor(() -> shown(activity, LuckyBagReceiveDetailDialog.class) != null);
        View detail = shown(activity, LuckyBagReceiveDetailDialog.class).getView();
        assertEquals(activity.getString(R.string.grab_lucky_bag_tips_fail), ((TextView) detail.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_gold).getVisibility());
        assertEquals(BackendState.START_GOLD, gold(guest));
    }

    @Test
    public void guestOpensTheRoomsLuckyBagAndItsRecordListsHisShare() throws Exception {
        RoomFrameActivity activity = enterToABag(2);
        shown(activity, LuckyBagReceiveDialog.class).getView().findViewById(R.id.tv_open).performClick();
        waitFor(() -> shown(activity, LuckyBagReceiveDetailDialog.class) != null);
        LuckyBagReceiveDetailDialog detail = shown(activity, LuckyBagReceiveDetailDialog.class);
        long share = gold(guest) - BackendState.START_GOLD;
        assertTrue(share >= 1 && share <= 9);
        assertEquals(String.valueOf(share), ((TextView) detail.getView().findViewById(R.id.tv_gold)).getText().toString());

        detail.getView().findViewById(R.id.tv_receive_detail).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && !RoomLuckyBagRecordActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity(); // the screens started before (the microphone's permission)
        }
        RoomLuckyBagRecordActivity records = Robolectric.buildActivity(RoomLuckyBagRecordActivity.class, started).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_base_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2); // the bag's summary, then his share
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View mine = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(((TextView) mine.findViewById(R.id.tv_gold)).getText().toString().contains(String.valueOf(share)));
    }
}
