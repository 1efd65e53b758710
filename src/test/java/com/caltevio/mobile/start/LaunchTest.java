package com.caltevio.mobile.start;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.caltevio.mobile.ui.me.SignedIn;
import com.pelridor.xchat_core.auth.IAuthCore;

import unnamed.NetClient;
import unnamed.ServiceLocator;

/** The start as the manifest gives it: the app, its splash, then the login screen or, with an account stored, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends BackendFirst {
    @Test
    public void withNoAccountStoredTheSplashOpensTheLoginScreen() throws Exception {
        List<AppStart.Screen> screens = AppStart.run(2, 10_000L);
        assertEquals("com.caltevio.mobile.ui.launch.activity.SplashActivity", screens.get(0).activity);
        assertEquals("com.caltevio.mobile.ui.login.activity.LoginActivity", screens.get(1).activity);
    }

    /**
     * An account signed in by phone code through the backend stand-in: the splash signs it in again (the auth core's
     * auto-login asks the server for a new ticket), counts down, then opens the main screen.
     */
    @Test
    public void withAnAccountStoredTheSplashOpensTheMainScreen() throws Exception {
        NetClient previous = AppStart.signIn(server, "8613800000051");
        try {
            IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
            String stored = auth.getTicket();
            List<AppStart.Screen> screens = AppStart.run(2, 10_000L);
            assertEquals("com.caltevio.mobile.ui.launch.activity.SplashActivity", screens.get(0).activity);
            assertEquals("com.caltevio.mobile.ui.MainActivity", screens.get(1).activity);
            SignedIn.waitFor(() -> auth.isLogin() && !auth.getTicket().isEmpty() && !auth.getTicket().equals(stored));
        } finally {
            AppStart.signOut(previous);
        }
    }
}
