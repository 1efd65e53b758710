package com.caltevio.mobile.room;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.util.ArrayMap;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.ui.me.SignedIn;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Proxy;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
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

/**
 * The room tests' backend: the stand-in (the app's server setting and RxNet's client pointed at it), an owner whose
 * room is open and a guest, both signed in. The app's user is {@link #user} (the owner unless a test names the guest):
 * the auth core answers his uid and ticket, {@link #connect} logs him in on the room socket and {@link #enterFromHomeList}
 * takes him into the room. After the test the room's screen goes, the room, the socket, the cores and the client are put
 * back and the server stops.
 */
public final class RoomBackend extends ExternalResource {
    private final String ownerPhone, guestPhone;
    public BackendServer server;
    public String[] owner, guest, user;
    /** The owner's room as it opened. */
    public JSONObject room;
    private ActivityController<RoomFrameActivity> screen;
    private OkHttpClient client;
    private NetClient previousClient;
    private ArrayMap registry;
    private ArrayMap<Class<? extends BaseListener2>, BaseListener2> cores;

    public RoomBackend(String ownerPhone, String guestPhone) {
        this.ownerPhone = ownerPhone;
        this.guestPhone = guestPhone;
    }

    @Override
    protected void before() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        BasicConfig.INSTANCE.setAppContext(app);
        MMKV.initialize(app); // as the application does at its start
        registry = new ArrayMap(ServiceLocator.implRegistry);
        cores = new ArrayMap<>(ServiceLocator.instanceCache);
        server = BackendServer.startForApp();
        Env.instance().init();
        NetClient net = new NetClient(server.baseUrl() + "/", new NestedMap(), null, null);
        client = (OkHttpClient) net.getRetrofit().callFactory();
        previousClient = RxNet.init().getNetClient();
        RxNet.init().setNetClient(net);
        owner = signIn(ownerPhone);
        guest = signIn(guestPhone);
        room = data("/room/get", "uid", owner[0], "ticket", owner[1], "type", "3");
        user = owner;
        ServiceLocator.instanceCache.put(IAuthCore.class, (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(),
                new Class<?>[]{IAuthCore.class}, (proxy, method, args) -> method.getName().equals("getCurrentUid") ? Long.parseLong(user[0])
                        : method.getName().equals("getTicket") ? user[1] : null));
    }

    /** The app's user logs in on the room socket (ReUsedSocketFactory, as the app's start does). */
    public void connect() throws InterruptedException {
        ReUsedSocketFactory.initIMSocket(Env.UriSetting.Release);
        ReUsedSocketFactory.initIm();
        SignedIn.waitFor(() -> !ReUsedSocketFactory.isDisConnect());
    }

    /** The user enters the owner's room as the home list opens it (the owner's avatar as its tag): the room's screen. */
    public RoomFrameActivity enterFromHomeList() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RoomNavigator.enterRoomWithTag(home, Long.parseLong(owner[0]), 3, room.optString("avatar"));
        screen = Robolectric.buildActivity(RoomFrameActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        return screen.get();
    }

    @Override
    protected void after() {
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

    /** The server's whole answer (code, message, data). */
    public JSONObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (Response response = client.newCall(new Request.Builder().url(server.baseUrl() + path).post(form.build()).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** The data of the server's answer, when it is an object. */
    public JSONObject data(String path, String... kv) throws Exception {
        return post(path, kv).optJSONObject("data");
    }

    /** Signs the phone in: its uid and ticket. */
    public String[] signIn(String phone) throws Exception {
        JSONObject account = data("/acc/phone/login", "phone", phone, "smsCode", "123456");
        JSONObject tickets = data("/oauth/ticket", "access_token", account.getString("access_token"), "issue_type", "multi");
        return new String[]{account.getString("uid"), tickets.getJSONArray("tickets").getJSONObject(0).getString("ticket")};
    }
}
