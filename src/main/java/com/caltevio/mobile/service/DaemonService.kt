/*
 * Runs a foreground service that shows a silent, low-importance notification titled with the
 * current room's title (or the app name), whose tap sends a broadcast to
 * NotificationClickReceiver. onCreate builds the notification once, stores it in `notification`
 * and enters the foreground. Each later start command re-enters the foreground with that same
 * stored notification and returns START_STICKY, so the system recreates the service if it is
 * killed. When the app's task is removed, the service tears down the socket factory and the room
 * data, then leaves the foreground and removes the notification.
 */
package com.caltevio.mobile.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.caltevio.mobile.R
import com.caltevio.mobile.reciever.NotificationClickReceiver
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.ReUsedSocketFactory
import com.pelridor.xchat_core.room.bean.RoomInfo
import androidx.core.app.NotificationCompat

class DaemonService : Service() {
    var notification: Notification? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val roomInfo: RoomInfo? = AvRoomDataManager.get().currentRoomInfo
        // Falls back to the app name when there is no current room or its title is null.
        val notificationText = roomInfo?.getTitle() ?: getString(R.string.caltevio_app_name)

        // The channel id is the package name, the same id the channel created below uses.
        val builder = NotificationCompat.Builder(this, getPackageName())

        val mNotificationManager: NotificationManager? =
            getSystemService(NOTIFICATION_SERVICE) as? NotificationManager

        val sdkInt = Build.VERSION.SDK_INT
        // Notification channels exist only from API 26, so older devices skip this block and use
        // the builder settings alone.
        if (sdkInt >= Build.VERSION_CODES.O) {
            if (mNotificationManager != null) {
                val channelDesc = packageName

                val mChannelName = resources.getString(R.string.caltevio_app_name)

                val uploadChannel = NotificationChannel(
                    channelDesc,
                    mChannelName,
                    NotificationManager.IMPORTANCE_LOW
                )
                uploadChannel.canShowBadge()
                uploadChannel.enableLights(false)
                uploadChannel.enableVibration(false)
                uploadChannel.vibrationPattern = mVibratePattern
                uploadChannel.setSound(null, null)
                // VISIBILITY_SECRET keeps the notification off the lock screen.
                uploadChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                mNotificationManager.createNotificationChannel(uploadChannel)
            }
        }
        builder.setOnlyAlertOnce(true)
        builder.setVibrate(mVibratePattern)
        builder.setSound(null)
        builder.setSmallIcon(R.drawable.app_notify_icon)
        builder.setContentTitle(notificationText)
        builder.setContentText(getString(R.string.click_back_room))
        builder.setAutoCancel(true)

        // click notification
        val i = Intent(this, NotificationClickReceiver::class.java)
        // The request code comes from the current time cut to an Int, so each build gets its own
        // PendingIntent. From API 31 a mutability flag is required, so FLAG_IMMUTABLE replaces
        // FLAG_UPDATE_CURRENT there.
        val pi = PendingIntent.getBroadcast(
            getApplicationContext(), System.currentTimeMillis().toInt(), i,
            if (sdkInt >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(pi)
        notification = builder.build()
        // Id 100 is shared with onStartCommand, so a repeat call replaces this notification
        // instead of adding a second one.
        startForeground(100, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (notification != null) {
            startForeground(100, notification)
        }
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        ReUsedSocketFactory.destroy()
        AvRoomDataManager.get().release()
        // Passing true also removes the notification.
        stopForeground(true)
    }

    companion object {
        @JvmField
        val mVibratePattern: LongArray = longArrayOf(0L)
    }
}
