package com.caltevio.mobile.ui.home;

import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;
import android.util.ArrayMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;

import com.pelridor.xchat_core.CoreRegisterCenter;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.backend.BackendServer;
import unnamed.IBaseCore;
import unnamed.CacheUtil;
import unnamed.NestedMap;
import unnamed.NetClient;
import unnamed.ServiceLocator;

/**
 * The backend stand-in set up for the home, feed and rank screens: the app's server setting, RxNet's
 * client and the auth core pointed at a signed-in user. {@link #close()} puts all of it back; as a test's rule
 * ({@link #forEachTest()}) it does so after the test.
 */
public final class Backend implements TestRule {
    public final BackendServer server;
    private final OkHttpClient client;
    private final NetClient previousClient;
    private final ArrayMap registry = new ArrayMap(ServiceLocator.implRegistry);
    private final ArrayMap<Class<? extends IBaseCore>, IBaseCore> cores = new ArrayMap<>(ServiceLocator.instanceCache);
    public long uid;
    public String ticket;

    public Backend() throws Exception {
        server = BackendServer.startForApp();
        Env.instance().init();
        Application app = ApplicationProvider.getApplicationContext();
        BasicConfig.INSTANCE.setAppContext(app);
        BasicConfig.INSTANCE.setChannel("google_play");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1ec7ed0d0c1d01");
        NetClient net = new NetClient(server.baseUrl() + "/", new NestedMap(), null, null);
        client = (OkHttpClient) net.getRetrofit().callFactory();
        previousClient = RxNet.init().getNetClient();
        RxNet.init().setNetClient(net);
        // as CaltevioApplication's start: the cache (MMKV) and the cores
        CacheUtil.init(app);
        CoreRegisterCenter.registerCore();
    }

    /** Signs the phone in and makes it the app's current user (the auth core answers its uid and ticket). */
    public String[] signInAsMe(String phone) throws Exception {
        String[] me = signIn(phone);
        uid = Long.parseLong(me[0]);
        ticket = me[1];
        ServiceLocator.instanceCache.put(IAuthCore.class, (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(),
                new Class<?>[]{IAuthCore.class}, (proxy, method, args) -> method.getName().equals("getCurrentUid") ? uid
                        : method.getName().equals("getTicket") ? ticket : null));
        return me;
    }

    /** Signs the phone in: its uid and ticket. */
    public String[] signIn(String phone) throws Exception {
        JSONObject account = post("/acc/phone/login", "phone", phone, "smsCode", "123456");
        JSONObject tickets = post("/oauth/ticket", "access_token", account.getString("access_token"), "issue_type", "multi");
        return new String[]{account.getString("uid"), tickets.getJSONArray("tickets").getJSONObject(0).getString("ticket")};
    }

    public JSONObject post(String path, String... kv) throws Exception {
        return answer(path, kv).optJSONObject("data");
    }

    /** The phone signs in, its user is of the country, and the user's voice room opens: its uid. */
    public String openRoomFrom(String phone, String country) throws Exception {
        String[] owner = signIn(phone);
        post("/user/v4/update", "uid", owner[0], "ticket", owner[1], "country", country);
        post("/room/get", "uid", owner[0], "ticket", owner[1], "type", "3");
        return owner[0];
    }

    /** The answer's data when it is a list. */
    public JSONArray postForList(String path, String... kv) throws Exception {
        return answer(path, kv).getJSONArray("data");
    }

    /** The server's whole answer (code, message, data). */
    public JSONObject answer(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (Response response = client.newCall(new Request.Builder().url(server.baseUrl() + path).post(form.build()).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    public void close() {
        ServiceLocator.implRegistry.clear();
        ServiceLocator.implRegistry.putAll(registry);
        ServiceLocator.instanceCache.clear();
        ServiceLocator.instanceCache.putAll(cores);
        RxNet.init().setNetClient(previousClient);
        server.stop();
        System.clearProperty(Env.PROPERTY_SERVER);
        UriProvider.initWebReleaseUri();
    }

    /** A started activity of the app's theme, to hold a fragment under test. */
    public static AppCompatActivity host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /** Idles the main looper until the condition holds (up to 30 s): {@link SignedIn#waitFor}. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        SignedIn.waitFor(condition);
    }

    /** A gift sent from one signed-in account to another: so many of the gift id (more pairs, such as the room, go along). */
    public void sendGift(String[] from, String giftId, int num, String[] to, String... more) throws Exception {
        String[] gift = {"uid", from[0], "ticket", from[1], "giftId", giftId, "giftNum", String.valueOf(num), "targetUid", to[0]};
        post("/gift/sendV4", Stream.concat(Arrays.stream(gift), Arrays.stream(more)).toArray(String[]::new));
    }

    /** The fragment added to a started activity of the app's theme, with its arguments where given: whole numbers by key. */
    public static <F extends Fragment> F shown(F fragment, Object... keysAndNumbers) {
        if (keysAndNumbers.length > 0) {
            Bundle arguments = new Bundle();
            for (int i = 0; i < keysAndNumbers.length; i += 2) arguments.putInt((String) keysAndNumbers[i], (Integer) keysAndNumbers[i + 1]);
            fragment.setArguments(arguments);
        }
        host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** A Backend for a test's rule field: set up as the test is made, put back after it. */
    public static Backend forEachTest() {
        try {
            return new Backend();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                try {
                    test.evaluate();
                } finally {
                    close();
                }
            }
        };
    }
}
