/*
 * Turns each incoming Firebase Cloud Messaging message that carries a data map into a system
 * notification. The notify_extra data value is parsed as JSON, supplies the title and body, and is
 * also sent as a string extra to SplashActivity, which the notification opens when tapped. On API
 * 26 and up the notification channel is created before posting, and any exception while building
 * or posting is reported to Bugly. A refreshed token is only logged.
 */
package com.caltevio.mobile.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.launch.activity.SplashActivity;
import com.tencent.bugly.crashreport.CrashReport;

import unnamed.JsonObjectWrapper;

public class FirebaseMessageService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Logs the whole data map and the notification payload under the MyFirebase tag.
        Log.d("MyFirebase", "RemoteMessage = " + remoteMessage.getData() + " Notification " + remoteMessage.getNotification());
        if (remoteMessage.getData() != null) {
            JsonObjectWrapper notifyExtra = JsonObjectWrapper.parse(remoteMessage.getData().get("notify_extra"));
            Intent intent = new Intent(this, SplashActivity.class);
            // An existing SplashActivity is reused instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The fixed action marks the launch intent as coming from a push.
            intent.setAction("com.caltevio.mobile.PUSH");
            // The parsed extras travel in their string form under the MessageExtra key.
            intent.putExtra("MessageExtra", notifyExtra.toString());
            int sdkInt = Build.VERSION.SDK_INT;
            // From API 31 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is
            // used there; older releases use FLAG_ONE_SHOT.
            PendingIntent activity = PendingIntent.getActivity(this, 0, intent, sdkInt < Build.VERSION_CODES.S ? PendingIntent.FLAG_ONE_SHOT : PendingIntent.FLAG_IMMUTABLE);
            // The user's default notification sound.
            Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            try {
                // This channel id must match the one created below for API 26 and up.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "notify_channel_fire");
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                // When the key is missing, the text falls back to "Caltevio".
                notificationBuilder.setContentTitle(notifyExtra.has("title") ? notifyExtra.getStringOr("title", "Caltevio") : "Caltevio");
                notificationBuilder.setContentText(notifyExtra.has("body") ? notifyExtra.getStringOr("body", "Caltevio") : "Caltevio");
                // Tapping the notification dismisses it.
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSound(defaultUri);
                notificationBuilder.setContentIntent(activity);
                // "notification" is the value of Context.NOTIFICATION_SERVICE.
                NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
                // From API 26 a notification shows only if its channel exists; re-creating an
                // existing channel has no effect.
                if (sdkInt >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel("notify_channel_fire", "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // The id is always 0, so a new push replaces the notification still showing from
                // the previous one.
                notificationManager.notify(0, notificationBuilder.build());
            } catch (Exception e) {
                // A failure is reported to Bugly and swallowed, so the service does not crash and
                // no notification is shown.
                CrashReport.postCatchedException(e);
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        // The new token is neither logged nor stored here.
        super.onNewToken(token);
        Log.d("MyFirebase", "Token refreshed");
    }
}
