/*
 * Contract for a task that is handed a DialogQueueManager.QueueTicket.
 */
package com.pelridor.xchat_framework.util.dialogmanager

interface DialogQueueTask {

    fun onQueueTicket(ticket: DialogQueueManager.QueueTicket)
}
