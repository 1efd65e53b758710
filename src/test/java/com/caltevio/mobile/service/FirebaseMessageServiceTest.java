/*
 * Feeds RemoteMessages built in the test straight to the messaging service's onMessageReceived,
 * with the payload as JSON in the notify_extra data entry, and then inspects the
 * NotificationManager's shadow. One test checks the notification's title, text, channel and its
 * tap to the splash with the whole JSON passed on; the other checks the fallback to the app name
 * and that a second push replaces the first.
 */
package com.caltevio.mobile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.ui.launch.activity.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A push message as Firebase hands it to the app's messaging service: the notification it posts and its tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirebaseMessageServiceTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private void push(String notifyExtra) {
        RemoteMessage message = new RemoteMessage.Builder("caltevio@fcm.googleapis.com").addData("notify_extra", notifyExtra).build();
        // setupService creates a new service instance for every push.
        Robolectric.setupService(FirebaseMessageService.class).onMessageReceived(message);
    }

    private static String text(Notification notification, String key) {
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    @Test
    public void aPushPostsANotificationWhoseTapOpensTheSplash() throws Exception {
        String extra = new JSONObject().put("title", "New fan").put("body", "Lina follows you").put("roomUid", 100099).toString();
        push(extra);

        // Reads the notification posted under id 0.
        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals("New fan", text(shown, Notification.EXTRA_TITLE));
        assertEquals("Lina follows you", text(shown, Notification.EXTRA_TEXT));
        assertEquals("notify_channel_fire", shown.getChannelId());

        shown.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("com.caltevio.mobile.PUSH", tap.getAction());
        // The tap carries the whole notify_extra JSON in MessageExtra, so roomUid 100099 survives.
        assertEquals(100099, new JSONObject(tap.getStringExtra("MessageExtra")).getInt("roomUid"));
    }

    @Test
    public void aPushWithoutTextShowsTheAppNameAndReplacesTheOneShown() throws Exception {
        push(new JSONObject().put("title", "New fan").put("body", "Lina follows you").toString());
        // The "{}" payload has no title or body.
        push("{}");

        // Both pushes were posted under the same id, so only the second remains.
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals("Caltevio", text(shown, Notification.EXTRA_TITLE));
        assertEquals("Caltevio", text(shown, Notification.EXTRA_TEXT));
        // Auto-cancel removes the notification from the shade once it is tapped.
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }
}
