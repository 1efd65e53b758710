package com.caltevio.mobile.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserCoreImpl;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import unnamed.ActivityStack;
import unnamed.CoreEvent;
import unnamed.ServiceLocator;

/**
 * What the in-app notifications (GlobalNotificationManager, made by the main screen's start) show at once: the check
 * of its Permission that asks a woman, from her second entry on, for the floating window its call and message
 * notices need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatPermissionTest {
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IUserCore.class, UserCoreImpl.class});

    private AppCompatActivity screen;

    @After
    public void tearDown() {
        ActivityStack.getInstance().activities.clear();
    }

    /**
     * The signed-in user of that gender, the user's info loaded, a screen in front. The user core stores the info it
     * fetched, then again after its VIP step, which hands it on: the wait is for that last step, as an earlier gender's
     * step that came after the next fetch put that gender back in the cache (the refusal case's second entry then saw
     * a man, and asked nothing).
     */
    private void front(int gender) throws Exception {
        OkHttpManagerTest.post(me.server.baseUrl() + "/user/v4/update",
                Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket, "gender", String.valueOf(gender)), "gender");
        IUserCore users = ServiceLocator.getCore(IUserCore.class);
        boolean[] loaded = new boolean[1];
        Object user = new Object() {
            @CoreEvent(coreClientClass = IUserClient.class)
            public void onRequestUserInfo(UserInfo info) { loaded[0] |= info.getUid() == me.uid && info.getGender() == gender; }
        };
        ServiceLocator.addClient(user);
        users.requestUserInfo(me.uid);
        SignedIn.waitFor(() -> loaded[0]);
        ServiceLocator.removeClient(user);
        Application app = ApplicationProvider.getApplicationContext();
        screen = SignedIn.open(AppCompatActivity.class, new Intent(app, AppCompatActivity.class));
        ActivityStack.getInstance().activities.push(screen);
    }

    /** One entry of the app: the check runs 2 s after the manager is made; the popup it shows, if any. */
    private static Dialog enter() {
        new Permission().checkIsSecondTimeEnterApp();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void aWomanEnteringAgainIsAskedForTheFloatingWindow() throws Exception {
        front(2);
        assertNull("the first entry only counts", enter());
        Dialog ask = enter();
        assertEquals(ApplicationProvider.getApplicationContext().getString(R.string.grand_float_permission),
                ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());

        ask.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(screen).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Permission.Companion.isFloatPermissionEnabled());
        assertNull("granted: not asked again", enter());
    }

    @Test
    public void aManIsNeverAskedAndAWomanWhoRefusesIsAskedAgain() throws Exception {
        front(1);
        enter();
        assertNull(enter());
        assertNull(enter());

        front(2);
        Dialog ask = enter();
        ask.findViewById(R.id.tv_cancel).performClick();
        assertFalse(Permission.Companion.isFloatPermissionEnabled());
        assertTrue(enter().isShowing());
    }
}
