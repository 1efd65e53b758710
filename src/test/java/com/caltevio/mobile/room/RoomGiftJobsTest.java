/*
 * Sends gifts through GuardViewModel.sendGuardGift against a BackendServer, then checks the
 * sender's purse on the backend. setUp logs a sender and a target in with OkHttpManagerTest.post,
 * points RxNet at the server and puts an IAuthCore proxy for the sender into ServiceLocator. send
 * waits for the result code the view model reports, pumping the paused main looper as it goes, and
 * gold reads the purse. A paid gift lowers the purse by its cost; a refused one leaves it
 * unchanged.
 */
package com.caltevio.mobile.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.os.Looper;

import com.caltevio.mobile.room.avroom.dialog.bean.GuardInfo;
import com.caltevio.mobile.room.viewmodel.GuardViewModel;
import androidx.test.core.app.ApplicationProvider;

import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_framework.util.config.BasicConfig;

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

import kotlin.Unit;
import stubs.backend.BackendServer;
import stubs.backend.BackendState;
import unnamed.NestedMap;
import unnamed.NetClient;
import unnamed.ServiceLocator;

/** A gift sent from the room (the guard panel's send) is paid from the sender's purse on the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomGiftJobsTest {
    private BackendServer server;
    private long me, target;
    private String ticket;
    private NetClient previousClient;

    /**
     * Logs in twice with the same phone and code: the first answer gives the uid, the second the
     * access token used to get a ticket. The ticket is cut from the text form of the tickets value
     * by taking what follows "ticket=" up to the next comma or closing brace, so "[{ticket=abc,
     * x=1}]" gives "abc".
     */
    private Map<String, String> login(String phone) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        p.put("smsCode", "123456");
        Map<String, String> account = new HashMap<>();
        account.put("uid", OkHttpManagerTest.post(server.baseUrl() + "/acc/phone/login", p, "uid").get(0));
        String token = OkHttpManagerTest.post(server.baseUrl() + "/acc/phone/login", p, "access_token").get(0); // the latest login's token
        p = new HashMap<>();
        p.put("access_token", token);
        String tickets = OkHttpManagerTest.post(server.baseUrl() + "/oauth/ticket", p, "tickets").get(0);
        account.put("ticket", tickets.replaceAll(".*ticket=([^,}]+).*", "$1"));
        return account;
    }

    @Before
    public void setUp() throws Exception {
        BasicConfig.INSTANCE.setAppContext(ApplicationProvider.getApplicationContext());
        server = BackendServer.startForApp();
        Env.instance().init();
        previousClient = RxNet.init().getNetClient(); // the room view models' service client
        RxNet.init().setNetClient(new NetClient(server.baseUrl() + "/", new NestedMap(), null, null));
        Map<String, String> sender = login("86-13800000021");
        // The uid is read as a double and narrowed to long, so text such as "5.0" still parses and
        // becomes 5.
        me = (long) Double.parseDouble(sender.get("uid"));
        ticket = sender.get("ticket");
        target = (long) Double.parseDouble(login("86-13800000022").get("uid"));
        // Only getTicket and getCurrentUid are answered, with the sender's ticket and uid; any
        // other method returns null.
        IAuthCore auth = (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(), new Class<?>[]{IAuthCore.class},
                (proxy, method, args) -> "getTicket".equals(method.getName()) ? ticket
                        : "getCurrentUid".equals(method.getName()) ? me : null);
        ServiceLocator.instanceCache.put(IAuthCore.class, auth);
    }

    @After
    public void tearDown() {
        ServiceLocator.instanceCache.remove(IAuthCore.class);
        RxNet.init().setNetClient(previousClient);
        server.stop();
        // Clears the server property and resets UriProvider's web URIs, so server settings made
        // while this test ran do not reach the next one.
        System.clearProperty(Env.PROPERTY_SERVER);
        UriProvider.initWebReleaseUri();
    }

    private int send(int giftId, int num) throws Exception {
        GuardInfo.Top1DTO gift = new GuardInfo.Top1DTO();
        gift.setGiftId(giftId);
        List<Integer> codes = new ArrayList<>();
        // The callback only records the code; it runs once the main looper processes the view
        // model's result, which is why send idles the looper below.
        new GuardViewModel().sendGuardGift(gift, target, 0L, num, code -> {
            codes.add(code);
            return Unit.INSTANCE;
        });
        // With the looper paused, queued main-thread work runs only when it is idled, so each 20
        // ms sleep is followed by an idle. After 300 rounds, about 6 seconds, an empty list makes
        // codes.get(0) throw.
        for (int i = 0; i < 300 && codes.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return codes.get(0);
    }

    private double gold() throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("uid", String.valueOf(me));
        p.put("ticket", ticket);
        return Double.parseDouble(OkHttpManagerTest.post(server.baseUrl() + "/purse/query", p, "goldNum").get(0));
    }

    @Test
    public void giftIsPaidFromThePurseAndRefusedBeyondIt() throws Exception {
        assertEquals(200, send(3, 2)); // two crowns of 100
        // Two crowns at 100 each take 2 × 100 = 200 from the starting gold.
        assertEquals(BackendState.START_GOLD - 200.0, gold(), 0);
        assertNotEquals(200, send(4, 1000)); // a thousand rockets: more than the purse holds
        // The purse is still at START_GOLD - 200, so nothing is taken for a gift the backend
        // refuses.
        assertEquals(BackendState.START_GOLD - 200.0, gold(), 0);
    }
}
