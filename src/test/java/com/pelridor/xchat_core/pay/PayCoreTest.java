package com.pelridor.xchat_core.pay;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stubs.backend.BackendServer;
import stubs.backend.BackendState;
import unnamed.CoreEvent;
import unnamed.ServiceLocator;

/**
 * The pay core fetches the purse of the logged-in account from the backend stand-in (signed
 * request with its ticket), keeps it, and tells its clients by core events.
 */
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

    private BackendServer server;
    private final Client client = new Client();
    private String ticket;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startForApp();
        Env.instance().init();
        // The account logs in by SMS code and takes a ticket, as the login screens do.
        Map<String, String> login = new HashMap<>();
        login.put("phone", "86-13800000002");
        login.put("smsCode", "123456");
        String token = OkHttpManagerTest.post(server.baseUrl() + "/acc/phone/login", login, "access_token").get(0);
        Map<String, String> params = new HashMap<>();
        params.put("access_token", token);
        String tickets = OkHttpManagerTest.post(server.baseUrl() + "/oauth/ticket", params, "tickets").get(0);
        ticket = tickets.replaceAll(".*ticket=([^,}]+).*", "$1");
        // AuthCoreImpl is not in the build yet: the auth core answers the uid and ticket only.
        IAuthCore auth = (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(), new Class<?>[]{IAuthCore.class},
                (proxy, method, args) -> "getTicket".equals(method.getName()) ? ticket : null);
        ServiceLocator.instanceCache.put(IAuthCore.class, auth);
        ServiceLocator.register(IPayCore.class, PayCoreImpl.class);
        ServiceLocator.addClient(client);
    }

    @After
    public void tearDown() {
        ServiceLocator.removeClient(client);
        ServiceLocator.instanceCache.remove(IAuthCore.class);
        server.stop();
        System.clearProperty(Env.PROPERTY_SERVER);
        UriProvider.initWebReleaseUri();
    }

    private void fetch() throws Exception {
        int before = client.events.size();
        ServiceLocator.getCore(IPayCore.class).getWalletInfo(0);
        for (int i = 0; i < 300 && client.events.size() == before; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void walletIsFetchedKeptAndSpentOnlyWhenItCovers() throws Exception {
        fetch();
        assertEquals(List.of("wallet " + (double) BackendState.START_GOLD + " true"), client.events);
        IPayCore core = ServiceLocator.getCore(IPayCore.class);
        core.minusGold(250);    // covered: lowered and told
        core.minusGold(5000);   // not covered: left as it is, nothing told
        assertEquals(BackendState.START_GOLD - 250.0, core.getCurrentWalletInfo().goldNum, 0);
        assertEquals(2, client.events.size());
    }

    @Test
    public void refusedTicketIsToldAndKeepsTheWallet() throws Exception {
        fetch();
        ticket = "not-a-ticket";
        fetch();
        assertEquals("fail ticket invalid, please log in again", client.events.get(1));
        assertEquals((double) BackendState.START_GOLD, ServiceLocator.getCore(IPayCore.class).getCurrentWalletInfo().goldNum, 0);
    }
}
