package com.pelridor.xchat_core.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import unnamed.CoreEvent;
import unnamed.ServiceLocator;

/** The pay core fetches the purse, keeps it, and tells its clients by core events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PayCoreTest {
    public static class Client {
        final List<String> events = new ArrayList<>();
        @CoreEvent(coreClientClass = IPayCoreClient.class)
        public void onGetWalletInfo(WalletInfo info) { events.add("wallet " + info.goldNum + " " + info.isFirstCharge()); }
        @CoreEvent(coreClientClass = IPayCoreClient.class)
        public void onGetWalletInfoFail(String message) { events.add("fail " + message); }
        @CoreEvent(coreClientClass = IPayCoreClient.class)
        public void onWalletInfoUpdate(WalletInfo info) { events.add("update " + info.goldNum); }
    }

    private HttpServer server;
    private final List<String> queries = new ArrayList<>();
    private String answer;
    private final Client client = new Client();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/purse/query", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(Env.PROPERTY_SERVER, "http://127.0.0.1:" + server.getAddress().getPort());
        Env.instance().init();
        BasicConfig.INSTANCE.setAppContext(ApplicationProvider.getApplicationContext());
        ServiceLocator.register(IPayCore.class, PayCoreImpl.class);
        ServiceLocator.addClient(client);
    }

    @After
    public void tearDown() {
        ServiceLocator.removeClient(client);
        server.stop(0);
        System.clearProperty(Env.PROPERTY_SERVER);
        UriProvider.initWebReleaseUri();
    }

    private void fetch(long uid) throws Exception {
        int before = client.events.size();
        ServiceLocator.getCore(IPayCore.class).getWalletInfo(uid);
        for (int i = 0; i < 200 && client.events.size() == before; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void walletIsFetchedKeptAndSpentOnlyWhenItCovers() throws Exception {
        answer = "{\"code\":200,\"message\":\"ok\",\"data\":{\"uid\":7,\"goldNum\":120.5,\"diamondNum\":3,"
                + "\"firstCharge\":true,\"rate\":0.2,\"exchangeCount\":1,\"exchangeTotal\":5}}";
        fetch(7);
        IPayCore core = ServiceLocator.getCore(IPayCore.class);
        assertTrue(queries.get(0), queries.get(0).contains("uid=7"));
        assertEquals(List.of("wallet 120.5 true"), client.events);
        assertEquals(0.2f, core.getCurrentWalletInfo().getRate(), 0f);

        core.minusGold(20.5);   // covered: lowered and told
        core.minusGold(150);    // not covered: left as it is, nothing told
        assertEquals(List.of("wallet 120.5 true", "update 100.0"), client.events);
        assertEquals(100.0, core.getCurrentWalletInfo().goldNum, 0);
    }

    @Test
    public void failedAnswerIsToldAndKeepsTheWallet() throws Exception {
        answer = "{\"code\":200,\"data\":{\"goldNum\":50}}";
        fetch(7);
        answer = "{\"code\":1401,\"message\":\"ticket expired\"}";
        fetch(7);
        assertEquals(List.of("wallet 50.0 false", "fail ticket expired"), client.events);
        assertEquals(50.0, ServiceLocator.getCore(IPayCore.class).getCurrentWalletInfo().goldNum, 0);
    }
}
