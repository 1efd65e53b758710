/*
 * Drives PayCoreImpl through ServiceLocator under a SignedIn rule given IPayCore and PayCoreImpl,
 * and records the core events the core sends to a client object. fetch asks for the wallet and
 * blocks until a new event has arrived, so each test reads the events in the order they came. The
 * kept wallet is then checked after two spends, and after a second fetch whose ticket the server
 * refuses.
 */
package com.pelridor.xchat_core.pay;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.caltevio.mobile.ui.me.SignedIn;
import com.pelridor.xchat_core.pay.bean.WalletInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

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

    /**
     * The unchecked suppression covers the raw Class array given to SignedIn; the rule is a public
     * field because a test reassigns its ticket to make the next request fail.
     */
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IPayCore.class, PayCoreImpl.class});
    private final Client client = new Client();

    @Before
    public void setUp() {
        ServiceLocator.addClient(client);
    }

    @After
    public void tearDown() {
        ServiceLocator.removeClient(client);
    }

    private void fetch() throws Exception {
        // The size is taken before the call, so waitFor waits for an event added by this fetch and
        // not for one left by an earlier fetch.
        int before = client.events.size();
        ServiceLocator.getCore(IPayCore.class).getWalletInfo(0);
        SignedIn.waitFor(() -> client.events.size() > before);
    }

    @Test
    public void walletIsFetchedKeptAndSpentOnlyWhenItCovers() throws Exception {
        fetch();
        // goldNum is a double, so START_GOLD is cast to match the text onGetWalletInfo builds from
        // it; the trailing true is isFirstCharge.
        assertEquals(List.of("wallet " + (double) BackendState.START_GOLD + " true"), client.events);
        IPayCore core = ServiceLocator.getCore(IPayCore.class);
        core.minusGold(250);    // covered: lowered and told
        core.minusGold(5000);   // not covered: left as it is, nothing told
        assertEquals(BackendState.START_GOLD - 250.0, core.getCurrentWalletInfo().goldNum, 0);
        // Two events: the fetched wallet and one update for the 250 spend; the 5000 spend adds
        // none.
        assertEquals(2, client.events.size());
    }

    @Test
    public void refusedTicketIsToldAndKeepsTheWallet() throws Exception {
        fetch();
        me.ticket = "not-a-ticket";
        fetch();
        // Index 1 is the second fetch's event: the failure message from the server.
        assertEquals("fail ticket invalid, please log in again", client.events.get(1));
        // The failed fetch leaves the wallet from the first fetch as it was.
        assertEquals((double) BackendState.START_GOLD, ServiceLocator.getCore(IPayCore.class).getCurrentWalletInfo().goldNum, 0);
    }
}
