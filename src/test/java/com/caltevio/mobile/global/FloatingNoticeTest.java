package com.caltevio.mobile.global;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserCoreImpl;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.ServiceLocator;

/**
 * The in-app notifications' floating window under the app's own start (CaltevioApplication tracks its screens): it
 * shows while a woman, who allowed it, has the app in the background, and goes when the app is in front again.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingNoticeTest {
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IUserCore.class, UserCoreImpl.class});

    private static boolean floatingWindowShown() {
        Application app = ApplicationProvider.getApplicationContext();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.root_layout) != null) return true;
        }
        return false;
    }

    @Test
    public void aWomansFloatingWindowShowsWhileTheAppIsInTheBackground() throws Exception {
        OkHttpManagerTest.post(me.server.baseUrl() + "/user/v4/update",
                Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket, "gender", "2"), "gender");
        IUserCore users = ServiceLocator.getCore(IUserCore.class);
        users.requestUserInfo(me.uid);
        SignedIn.waitFor(() -> users.getCacheLoginUserInfo() != null && users.getCacheLoginUserInfo().getGender() == 2);
        ShadowSettings.setCanDrawOverlays(true);
        Permission.Companion.setFloatPermissionEnabled(true);
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class);
        screen.get().setTheme(R.style.AppTheme);
        screen.setup();
        GlobalNotificationManager.Companion.getInstance(); // as the main screen's start makes it
        assertFalse(floatingWindowShown());
        screen.pause().stop(); // home pressed: no screen of the app is started
        assertTrue(floatingWindowShown());
        screen.start().resume(); // back in the app
        assertFalse(floatingWindowShown());
        screen.destroy(); // the app left in front
    }
}
