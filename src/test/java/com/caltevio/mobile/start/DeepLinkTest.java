package com.caltevio.mobile.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.caltevio.mobile.room.RoomFrameActivity;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.launch.activity.SplashActivity;

import androidx.test.core.app.ApplicationProvider;

import java.io.IOException;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.pelridor.xchat_core.auth.IAuthCore;

import stubs.backend.BackendServer;
import unnamed.NetClient;
import unnamed.ServiceLocator;

/** A caltevio:// link that the manifest gives to the splash, opened over a running app by a signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private static BackendServer server;
    private NetClient previous;

    /** Before the application is created: its start reads the server setting. */
    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        previous = AppStart.signIn(server, "8613800000071");
    }

    @After
    public void tearDown() throws Exception {
        AppStart.signOut(previous);
    }

    @Test
    public void anEnterRoomLinkOpensTheMainScreenThenTheRoom() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("caltevio://enter.room?roomUid=100099&roomType=3"))
                .setPackage("com.caltevio.mobile");
        ResolveInfo target = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);

        // over a running app the splash is not its task's root: it hands the link on and finishes
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link);
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomFrameActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(100099L, room.getLongExtra("ROOM_UID", 0));
    }

    /** The same link when it starts the app (the splash is its task's root): kept while the splash counts down, followed by the main screen. */
    @Test
    public void anEnterRoomLinkThatStartsTheAppIsFollowedByTheMainScreen() throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("caltevio://enter.room?roomUid=100099&roomType=3"))
                .setPackage("com.caltevio.mobile");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link);
        shadowOf(splash.get()).setIsTaskRoot(true);
        splash.setup();
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        // the countdown, and the ticket the splash asks for
        SignedIn.waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null && auth.isLogin());
        Intent main = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the account check posts the main screen a second time (or answers later); on a device the finished splash
        // is destroyed, which drops it
        splash.pause().stop().destroy();
        shadowOf(splash.get()).clearNextStartedActivities();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomFrameActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(100099L, room.getLongExtra("ROOM_UID", 0));
    }
}
