package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.LongSparseArray

object NotificationChannelHelper {

    private val channelCache = LongSparseArray<Any>()
    private val notificationManager: NotificationManager

    /**
     * Preconditions.context must be set before first use; NetClient sets it.
     */
    init {
        val context = Preconditions.context
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O. Minimum importance makes these notifications as
        // quiet as possible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "monitorLeavesChannelId",
                "Http Notifications",
                NotificationManager.IMPORTANCE_MIN
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    /** Drops the monitor's kept records (ClearMonitorService). */
    fun clearInMemory() {
        channelCache.clear()
    }

    /**
     * Removes the monitor's notifications: those posted on its channel (ClearMonitorService). Before
     * Android O there is no channel to tell them apart by, so nothing is removed there.
     */
    fun clearInNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.activeNotifications
                .filter { it.notification.channelId == "monitorLeavesChannelId" }
                .forEach { notificationManager.cancel(it.tag, it.id) }
        }
    }

}
