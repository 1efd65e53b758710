/*
 * Tests ServiceLocator with small cores and a client. The registry and the instance cache are
 * static and shared, so each test starts from emptied maps. Afterwards the client is removed and
 * the snapshot taken at construction is restored. One test covers core registration and lookup,
 * one covers which notifications reach a client and with what arguments, and one shows that a
 * notification sent off the main thread arrives only once the main looper runs.
 */
package com.pelridor.xchat_core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.util.ArrayMap;

import com.pelridor.xchat_core.im.message.IIMMessageCore;
import com.pelridor.xchat_core.im.message.IIMMessageUnreadCallback;
import com.pelridor.xchat_core.im.sysmsg.ISysMsgCore;
import com.pelridor.xchat_core.setting.IBindAccount;
import com.pelridor.xchat_core.setting.ILanguageClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import unnamed.IBaseCore;
import unnamed.CoreEvent;
import unnamed.ServiceLocator;

/** The core registry: cores by interface, and client events by @CoreEvent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreRegistryTest {
    /**
     * Does nothing; getCore is expected to create it from its class, so it is public and static.
     */
    public static class MessageCore implements IIMMessageCore {
        @Override public void deleteRecentContact(String account) { }
        @Override public void queryUnreadMsg(IIMMessageUnreadCallback callback) { }
    }

    /**
     * Registered second for the same interface, to show that a later registration is ignored.
     */
    public static class OtherMessageCore extends MessageCore { }

    /** Receives bindModify as an IBindAccount, and languageModify only through its @CoreEvent. */
    public static class Client implements IBindAccount {
        /**
         * Logs each delivered call in order, so the test can compare the exact sequence.
         */
        final List<String> calls = new ArrayList<>();
        @Override public void bindModify(String str, String type) { calls.add("bind " + str + " " + type); }
        @CoreEvent(coreClientClass = ILanguageClient.class)
        public void languageModify() { calls.add("language"); }
        @CoreEvent(coreClientClass = ILanguageClient.class)
        public void onOther(String s) { calls.add("other " + s); }
    }

    private final Client client = new Client();
    // the registry and cores are one for the process: an app that an earlier test started registered its own
    private final ArrayMap<Object, Object> registered = new ArrayMap<>(ServiceLocator.implRegistry);
    /**
     * Copied together with the registry map, before setUp clears both.
     */
    private final ArrayMap<Class<? extends IBaseCore>, IBaseCore> cores = new ArrayMap<>(ServiceLocator.instanceCache);

    @Before
    public void setUp() {
        // With empty maps, only what each test registers can be found.
        ServiceLocator.implRegistry.clear();
        ServiceLocator.instanceCache.clear();
    }

    @After
    public void tearDown() {
        ServiceLocator.removeClient(client);
        ServiceLocator.implRegistry.clear();
        ServiceLocator.implRegistry.putAll(registered);
        ServiceLocator.instanceCache.clear();
        ServiceLocator.instanceCache.putAll(cores);
    }

    @Test
    public void getCoreGivesTheRegisteredImplementationOnceCreated() {
        ServiceLocator.register(IIMMessageCore.class, MessageCore.class);
        ServiceLocator.register(IIMMessageCore.class, OtherMessageCore.class); // the first wins
        // The core is created on first request and then cached, so get and getInstance return the
        // same object.
        IIMMessageCore core = ServiceLocator.getCore(IIMMessageCore.class);
        assertEquals(MessageCore.class, core.getClass());
        assertSame(core, ServiceLocator.get(IIMMessageCore.class));
        assertSame(core, ServiceLocator.getInstance(IIMMessageCore.class));
        // A core that nothing registered gives null, not an exception.
        assertNull(ServiceLocator.getCore(ISysMsgCore.class));
    }

    @Test
    public void coreEventReachesItsRegisteredClientOnly() {
        ServiceLocator.addClient(client);
        // Adding the same client again must not make it receive each event twice; the single "bind
        // 1 ok" below shows this.
        ServiceLocator.addClient(client); // once only
        // The argument array is spread into bindModify's two String parameters.
        ServiceLocator.notifyClients(IBindAccount.class, IBindAccount.bindModify, new Object[]{"1", "ok"});
        ServiceLocator.notifyClients(ILanguageClient.class, ILanguageClient.languageModify);
        // A name that the client marks for another client class is not delivered.
        ServiceLocator.notifyClients(IBindAccount.class, "onOther", "x");
        // One array handed as a single argument (Kotlin arrayOf without *) is spread.
        ServiceLocator.notifyClients(ILanguageClient.class, "onOther", (Object) new Object[]{"y"});
        // A name the client lacks, or another argument count, reaches nobody.
        ServiceLocator.notifyClients(ILanguageClient.class, "onSuperGiftMsg", "z");
        ServiceLocator.notifyClients(ILanguageClient.class, "onOther");
        // Of the six notifications, only the bind, the language change and the single-argument
        // onOther with its spread array arrive.
        assertEquals(List.of("bind 1 ok", "language", "other y"), client.calls);

        ServiceLocator.removeClient(client);
        // After removal nothing more arrives, so the count stays at 3.
        ServiceLocator.notifyClients(ILanguageClient.class, ILanguageClient.languageModify);
        assertEquals(3, client.calls.size());
    }

    @Test
    public void coreEventFromAnotherThreadIsDeliveredOnTheMainThread() throws Exception {
        ServiceLocator.addClient(client);
        Thread t = new Thread(() -> ServiceLocator.notifyClients(ILanguageClient.class, ILanguageClient.languageModify));
        t.start();
        t.join();
        // The thread has finished, yet nothing is recorded: delivery is posted to the main looper
        // and runs only when the looper is idled.
        assertTrue(client.calls.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("language"), client.calls);
    }
}
