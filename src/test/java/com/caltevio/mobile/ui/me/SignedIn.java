package com.caltevio.mobile.ui.me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;
import unnamed.IBaseCore;
import unnamed.CacheUtil;
import unnamed.NestedMap;
import unnamed.NetClient;
import unnamed.ServiceLocator;

/**
 * A signed-in account for the me tab's screens: the backend stand-in answers (the app's server setting points at
 * it), the account logs in by SMS code as the login screens do, the auth core answers its uid and ticket
 * (AuthCoreImpl needs the IM login), and the cores the test names are registered as CoreRegisterCenter does.
 * All of it is put back after the test.
 */
public final class SignedIn extends ExternalResource {
    public BackendServer server;
    public long uid;
    public String ticket;
    private final Class<? extends IBaseCore>[][] cores;
    private final List<Class<?>> added = new ArrayList<>();
    private NetClient previousClient;

    @SafeVarargs
    public SignedIn(Class<? extends IBaseCore>[]... cores) {
        this.cores = cores;
    }

    @Override
    protected void before() throws Exception {
        server = BackendServer.startForApp();
        Env.instance().init();
        Application app = ApplicationProvider.getApplicationContext();
        BasicConfig.INSTANCE.setAppContext(app);
        BasicConfig.INSTANCE.setChannel("google_play");
        CacheUtil.init(app);
        FirebaseStatisticManager.init(app); // as CaltevioApplication does at start
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1ec7ed0d0c1d01");
        previousClient = RxNet.get().getNetClient();
        RxNet.get().setNetClient(new NetClient(server.baseUrl() + "/", new NestedMap(), null, null));
        String[] account = login("86-13800000002");
        uid = Long.parseLong(account[0]);
        ticket = account[1];
        ServiceLocator.instanceCache.put(IAuthCore.class, (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(),
                new Class<?>[]{IAuthCore.class}, (proxy, m, a) -> m.getName().equals("getCurrentUid") ? (Object) uid
                        : m.getName().equals("getTicket") ? ticket : m.getName().equals("isLogin") ? (Object) true
                        : m.getName().equals("isMySelf") ? (Object) (((Number) a[0]).longValue() == uid) : null));
        for (Class<? extends IBaseCore>[] pair : cores) {
            if (!ServiceLocator.implRegistry.containsKey(pair[0])) {
                added.add(pair[0]);
            }
            ServiceLocator.register(pair[0], pair[1]);
        }
    }

    @Override
    protected void after() {
        for (Class<? extends IBaseCore>[] pair : cores) {
            ServiceLocator.instanceCache.remove(pair[0]);
        }
        for (Class<?> c : added) {
            ServiceLocator.implRegistry.remove(c);
        }
        ServiceLocator.instanceCache.remove(IAuthCore.class);
        RxNet.get().setNetClient(previousClient);
        server.stop();
        System.clearProperty(Env.PROPERTY_SERVER);
        UriProvider.initWebReleaseUri();
    }

    /** Another account logs in by SMS code, as the login screens do: its uid and a ticket. */
    public String[] login(String phone) throws Exception {
        return account(server, phone);
    }

    /** The screen started, themed as the manifest's application is, and resumed. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /** Lays a list out on a phone-sized screen, so that its rows are bound. */
    public static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * The album the screen has just started (PictureSelector's) opens, and the user picks a small picture of this name
     * there: it is handed to the app's callback as the picker hands it. The picture's file.
     */
    public static File pick(Activity screen, String name) throws IOException {
        return pick(screen, name, 8, 8);
    }

    /** As pick, a picture of that size, of random colours (a file as large as a photo's), its size and file's length as the album gives them. */
    public static File pick(Activity screen, String name, int width, int height) throws IOException {
        Robolectric.buildActivity(PictureSelectorSupporterActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        return take(screen, name, width, height);
    }

    /**
     * The picker the screen opened (PictureSelector's album or camera) hands the app's callback a picture of this name
     * and size, as it hands the one the user picks or takes. The picture's file.
     */
    public static File take(Activity screen, String name, int width, int height) throws IOException {
        File file = new File(screen.getCacheDir(), name);
        int[] colours = new java.util.Random(1).ints(width * height).toArray();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(colours, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(file.getPath());
        picked.setRealPath(file.getPath());
        picked.setWidth(width);
        picked.setHeight(height);
        picked.setSize(file.length());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        return file;
    }

    /**
     * Waits (up to 30 s) for what a request's answer brings, idling the main looper with its clock running as the real
     * time does: what the screens post for later (a pause, a countdown, a close after the answer) comes due.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A gift sent from an account that signed in (its uid and ticket) to the target: so many of the gift id. */
    public void sendGift(String[] from, String giftId, int num, String targetUid) throws Exception {
        OkHttpManagerTest.post(server.baseUrl() + "/gift/sendV4", Map.of("uid", from[0], "ticket", from[1],
                "giftId", giftId, "giftNum", String.valueOf(num), "targetUid", targetUid), "giftId");
    }

    /** The account {uid, ticket} enters the room of owner over the room socket, as the room screens do: its socket, open. */
    public static WebSocketClient enterRoom(BackendServer server, String[] account, String owner) throws Exception {
        return enterRoom(server, account, owner, new LinkedBlockingQueue<>());
    }

    /** As enterRoom; the frames the socket hears after its enter go to answers. */
    public static WebSocketClient enterRoom(BackendServer server, String[] account, String owner, LinkedBlockingQueue<String> answers)
            throws Exception {
        WebSocketClient socket = new WebSocketClient(new URI(server.socketUrl())) {
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { answers.add(message); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        assertTrue(socket.connectBlocking(10, TimeUnit.SECONDS));
        socket.send("{\"route\":\"login\",\"id\":1,\"req_data\":{\"uid\":\"" + account[0] + "\",\"ticket\":\"" + account[1] + "\"}}");
        assertTrue(answers.poll(10, TimeUnit.SECONDS).contains("\"errno\":0"));
        socket.send("{\"route\":\"enterWithOpenChatRoom\",\"id\":2,\"req_data\":{\"room_uid\":" + owner + "}}");
        assertTrue(answers.poll(10, TimeUnit.SECONDS).contains("\"errno\":0"));
        return socket;
    }

    /** An account of the backend stand-in logs in by SMS code, as the login screens do: its uid and a ticket. */
    public static String[] account(BackendServer server, String phone) throws Exception {
        Map<String, String> login = new HashMap<>();
        login.put("phone", phone);
        login.put("smsCode", "123456");
        long id = (long) Double.parseDouble(OkHttpManagerTest.post(server.baseUrl() + "/acc/phone/login", login, "uid").get(0));
        Map<String, String> token = new HashMap<>();
        token.put("access_token", OkHttpManagerTest.post(server.baseUrl() + "/acc/phone/login", login, "access_token").get(0));
        return new String[]{String.valueOf(id), OkHttpManagerTest.post(server.baseUrl() + "/oauth/ticket", token, "tickets").get(0)
                .replaceAll(".*ticket=([^,}]+).*", "$1")};
    }
}
