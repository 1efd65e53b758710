package com.caltevio.mobile.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.ArrayMap;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import com.caltevio.mobile.room.avroom.activity.RoomSettingsByAudienceActivity;
import com.pelridor.erban.databinding.ActivityRoomSettingsByAudienceBinding;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.manager.config.AudienceConfigManager;
import com.pelridor.xchat_core.room.bean.RoomFunctionBean;
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum;
import com.pelridor.xchat_core.room.bean.settings.AudienceRoomConfig;
import org.robolectric.shadows.ShadowDialog;
import unnamed.RoomFunctionDialog;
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
import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.lang.reflect.Proxy;
import java.util.List;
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
import unnamed.BaseListener2;
import unnamed.NestedMap;
import unnamed.NetClient;
import unnamed.RoomNavigator;
import unnamed.ServiceLocator;

/** The room tools a guest opens from the audio room's tool menu: his own room settings, the private chats. */
@RunWith(RobolectricTestRunner.class)
public class RoomToolsTest {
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
        owner = signIn("8613800000151");
        guest = signIn("8613800000152");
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
        NIMClient.getService(AuthService.class).logout();
        AudienceRoomConfig defaults = new AudienceRoomConfig();
        DemoCache.saveAudienceRoomConfig(defaults);
        AudienceConfigManager.bindRoomConfig(defaults);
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

    /** The guest in the owner's room, as the home list opens it, taps a tool of the room's tool menu. */
    private Intent tapTool(RoomFunctionEnum tool) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RoomNavigator.enterRoomWithTag(home, Long.parseLong(owner[0]), 3, room.optString("avatar"));
        screen = Robolectric.buildActivity(RoomFrameActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        RoomFrameActivity activity = screen.get();
        waitFor(() -> IMNetEaseManager.get().isImRoomConnection() && activity.getDetailFragment() instanceof AudioRoomDetailFragment);
        activity.getDetailFragment().bottomViewListener.onToolClick(); // what the bottom bar's tool button calls
        shadowOf(Looper.getMainLooper()).idle();
        RoomFunctionDialog tools = (RoomFunctionDialog) ShadowDialog.getLatestDialog();
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the screens started so far (the microphone's permission)
        for (int i = 0; i < tools.adapter.getData().size(); i++) {
            if (((RoomFunctionBean) tools.adapter.getData().get(i)).getFunctionType() == tool) {
                tools.onItemClick(tools.adapter, null, i);
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError(tool + " is not offered");
    }

    @Test
    public void guestTurnsAllRoomNoticesOffButTheGiftEffectsAndTheChoiceIsKept() throws Exception {
        Intent started = tapTool(RoomFunctionEnum.ROOM_SETTING);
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
        NIMClient.getService(AuthService.class).login(new LoginInfo(guest[0], "a"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(owner[0], SessionTypeEnum.P2P, "hi"), false);
        Intent started = tapTool(RoomFunctionEnum.ROOM_PRIVATE_CHAT);
        ActivityController<RoomPersonalChatDialog> controller = Robolectric.buildActivity(RoomPersonalChatDialog.class, started).setup();
        RoomPersonalChatDialog dialog = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecentContactsNewFragment chats = find(dialog.getSupportFragmentManager().getFragments(), RecentContactsNewFragment.class);
        waitFor(() -> chats.recyclerView != null && chats.recyclerView.getAdapter().getItemCount() == 1);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) chats.recyclerView.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        waitFor(() -> dialog.findPersonalChatFragment() != null);
        assertEquals(owner[0], dialog.findPersonalChatFragment().getSessionId());
        controller.pause().stop().destroy(); // its chat list stops observing the IM's recent contacts
    }
}
