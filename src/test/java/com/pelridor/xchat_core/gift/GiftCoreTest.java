package com.pelridor.xchat_core.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;
import unnamed.CoreEvent;
import unnamed.NestedMap;
import unnamed.NetClient;
import unnamed.ServiceLocator;

/** The gift core loads the backend's gift catalogue, keeps it and answers the gift panel's queries from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftCoreTest {
    public static class Client {
        final List<String> events = new ArrayList<>();
        @CoreEvent(coreClientClass = IGiftCoreClient.class)
        public void refreshFreeGift(boolean refresh, int type) { events.add("refresh " + refresh + " " + type); }
    }

    private BackendServer server;
    private NetClient previousClient;
    private final Client client = new Client();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        BasicConfig.INSTANCE.setAppContext(ApplicationProvider.getApplicationContext());
        BasicConfig.INSTANCE.setChannel("google_play"); // as the application sets it at start
        // RxNet is one for the process: the client of another test is put back afterwards.
        previousClient = RxNet.init().getNetClient();
        RxNet.init().setNetClient(new NetClient(server.baseUrl() + "/", new NestedMap(), null, null));
        // AuthCoreImpl is not in the build yet: the auth core answers the uid only.
        IAuthCore auth = (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(), new Class<?>[]{IAuthCore.class},
                (proxy, method, args) -> "getCurrentUid".equals(method.getName()) ? 0L : null);
        ServiceLocator.instanceCache.put(IAuthCore.class, auth);
        ServiceLocator.register(IGiftCore.class, GiftCoreImpl.class);
        ServiceLocator.addClient(client);
    }

    @After
    public void tearDown() {
        ServiceLocator.removeClient(client);
        ServiceLocator.instanceCache.remove(IAuthCore.class);
        ServiceLocator.instanceCache.remove(IGiftCore.class);
        RxNet.init().setNetClient(previousClient);
        server.stop();
    }

    @Test
    public void catalogueIsLoadedKeptAndQueried() throws Exception {
        IGiftCore core = ServiceLocator.getCore(IGiftCore.class);
        // Nothing is known yet: the query starts the load and answers empty.
        assertEquals(0, core.getGiftInfosByType(2).size());
        for (int i = 0; i < 300 && client.events.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("refresh true 0"), client.events);
        assertEquals("Heart", core.findGiftInfoById(2).getGiftName());
        assertNull(core.findGiftInfoById(99));
        assertEquals(4, core.getGiftInfosByType(2).size()); // the plain gifts (type 2)
    }
}
