package com.caltevio.mobile.start;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** The start as the manifest gives it: the app, its splash, and with no account stored the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void withNoAccountStoredTheSplashOpensTheLoginScreen() throws Exception {
        BackendServer server = BackendServer.startForApp();
        try {
            List<AppStart.Screen> screens = AppStart.run(2, 10_000L);
            assertEquals("com.caltevio.mobile.ui.launch.activity.SplashActivity", screens.get(0).activity);
            assertEquals("com.caltevio.mobile.ui.login.activity.LoginActivity", screens.get(1).activity);
        } finally {
            server.stop();
        }
    }
}
