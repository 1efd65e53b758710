package unnamed;

import static com.caltevio.mobile.ui.me.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stubs.backend.BackendServer;

/**
 * The splash's start-up config requests (NetworkConfigManager.fetchInitConfig) against the backend
 * stand-in: the init info is cached and the client configure reaches the user core; a failed
 * request lets the next call send them again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NetworkConfigManagerTest {
    private BackendServer server;
    private boolean stopped;
    private NetClient previousClient;
    private final List<ClientConfigure> configures = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        BasicConfig.INSTANCE.setAppContext(app);
        BasicConfig.INSTANCE.setChannel("google_play"); // as the application sets it at start
        CacheUtil.init(app);
        server = BackendServer.start(0);
        // RxNet is one for the process: the client of another test is put back afterwards.
        previousClient = RxNet.init().getNetClient();
        RxNet.init().setNetClient(new NetClient(server.baseUrl() + "/", new NestedMap(), null, null));
        // AuthCoreImpl is not in the build yet: the auth core answers no account; the user core
        // records the configure it is handed.
        ServiceLocator.instanceCache.put(IAuthCore.class, (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(),
                new Class<?>[]{IAuthCore.class}, (proxy, method, args) -> method.getReturnType() == long.class ? 0L : method.getReturnType() == String.class ? "" : null));
        ServiceLocator.instanceCache.put(IUserCore.class, (IUserCore) Proxy.newProxyInstance(IUserCore.class.getClassLoader(),
                new Class<?>[]{IUserCore.class}, (proxy, method, args) -> {
                    if ("updateClientConfigure".equals(method.getName())) configures.add((ClientConfigure) args[0]);
                    return null;
                }));
        NetworkConfigManager.instance = null;
    }

    @After
    public void tearDown() {
        ServiceLocator.instanceCache.remove(IAuthCore.class);
        ServiceLocator.instanceCache.remove(IUserCore.class);
        NetworkConfigManager.instance = null;
        RxNet.init().setNetClient(previousClient);
        if (!stopped) server.stop();
    }

    @Test
    public void startUpConfigIsFetchedAndKept() throws Exception {
        NetworkConfigManager.getInstance().fetchInitConfig();
        waitFor(() -> DemoCache.readInitInfo() != null && !configures.isEmpty());
        assertNotNull(DemoCache.readInitInfo());
        assertEquals(1, configures.size());
        assertNotNull(configures.get(0).getTimestamps());
        assertTrue(NetworkConfigManager.getInstance().requesting);
    }

    @Test
    public void theManagerMadeSendsTheStartUpRequests() throws Exception {
        NetworkConfigManager.getInstance();
        waitFor(() -> !configures.isEmpty());
        assertEquals(1, configures.size());
    }

    @Test
    public void failedRequestAllowsSendingAgain() throws Exception {
        server.stop();
        stopped = true;
        NetworkConfigManager manager = NetworkConfigManager.getInstance();
        manager.fetchInitConfig(); // the refusal may come back at once, on OkHttp's thread
        waitFor(() -> !manager.requesting);
        assertFalse(manager.requesting);
    }
}
