/*
 * Handles each incoming intent by calling NotificationChannelHelper's two clear methods, in-memory
 * first and then notification; the intent's contents are ignored.
 */
package github.leavesczy.monitor.service

import android.app.IntentService
import android.content.Intent
import unnamed.NotificationChannelHelper

internal class ClearMonitorService : IntentService(ClearMonitorService::class.java.name) {

    override fun onHandleIntent(intent: Intent?) {
        NotificationChannelHelper.clearInMemory()
        NotificationChannelHelper.clearInNotification()
    }

}
