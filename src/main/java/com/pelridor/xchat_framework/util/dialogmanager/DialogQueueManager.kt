/*
 * Queues dialogs across activities so that at most one entry is marked as showing at a time. Every
 * enqueue overload ends in the private enqueue. That method assigns an id, adds the entry to a
 * list sorted by priority weight, then order, then id, and asks showNextIfPossible to start the
 * first entry whose target class fits the current activity. attachToWindow, detachFromWindow and
 * onActivityDestroyed set which activity may host dialogs. complete, forceNext, a QueueTicket or a
 * throwing invokeShow free the slot and start the next entry. Shared state changes under one lock,
 * and queue work runs on the main thread through runOnMain.
 */
package com.pelridor.xchat_framework.util.dialogmanager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicLong
import kotlin.LazyThreadSafetyMode

class DialogQueueManager private constructor() {

    companion object {
        val TAG = "DialogQueueManager"

        @JvmStatic
        val instance: DialogQueueManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DialogQueueManager()
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Ids start at 1 because incrementAndGet runs before the first use. They also act as the
     * first-come tiebreak in sorting.
     */
    private val requestIdGenerator = AtomicLong(0)
    /**
     * The list is re-sorted after each add. The showing entry stays in it until it is completed,
     * forced or dropped.
     */
    private val dialogQueue = ArrayList<QueueEntry>()
    private val lock = Any()

    private var currentActivity: Activity? = null

    /** While false (a home dialog session gathering its dialogs), queued entries wait. */
    var canShowActivityAlertDialog = true
        private set
    /**
     * When this is non-null the slot is taken, and showNextIfPossible returns at once.
     */
    private var currentShowingDialogId: Long? = null
    /**
     * Lets onActivityDestroyed end only the entry shown on the activity that is going away.
     */
    private var currentShowingOwnerActivity: Activity? = null

    private data class QueueEntry(
        val id: Long,
        val priority: Priority,
        val order: Int,
        val targetActivity: Class<out Activity>?,
        val dialog: DialogQueueTask,
        val invokeShow: (Activity, DialogQueueTask, QueueTicket) -> Unit,
        val createTime: Long = System.currentTimeMillis()
    )

    /**
     * A higher weight goes first: Height (200) is shown before Normal (50), whatever the order of
     * enqueueing.
     */
    enum class Priority(val weight: Int) {
        Low(0),
        Normal(50),
        Medium(100),
        Height(200),
        Uppermost(300)
    }

    class QueueTicket(
        private val requestId: Long,
        private val onComplete: (Long) -> Unit
    ) {
        /**
         * The ticket built in showNextIfPossible routes to complete(id). A second call removes
         * nothing and leaves any newer showing entry alone, because that entry's id differs.
         */
        fun complete() {
            onComplete(requestId)
        }
    }

    private fun runOnMain(block: () -> Unit) {
        // On the main thread the block runs inline, so callers see its effects at once. Otherwise
        // it is posted in call order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    fun enqueue(
        dialog: DialogQueueTask,
        invokeShow: (Activity, DialogQueueTask) -> Unit
    ): Long {
        return enqueue(dialog) { activity, dialogQueueTask, _ ->
            invokeShow(activity, dialogQueueTask)
        }
    }

    fun enqueue(
        dialog: DialogQueueTask,
        invokeShow: (Activity) -> Unit
    ): Long {
        return enqueue(dialog) { activity, _, _ ->
            invokeShow(activity)
        }
    }

    fun enqueue(
        dialog: DialogQueueTask,
        invokeShow: (Activity, DialogQueueTask, QueueTicket) -> Unit
    ): Long {
        return enqueue(dialog, Priority.Low, null, invokeShow)
    }

    fun enqueue(
        dialog: DialogQueueTask,
        priority: Priority,
        targetActivity: Class<out Activity>? = null,
        invokeShow: (Activity, DialogQueueTask, QueueTicket) -> Unit
    ): Long = enqueue(dialog, priority, 0, targetActivity, invokeShow)

    private fun enqueue(
        dialog: DialogQueueTask,
        priority: Priority,
        order: Int,
        targetActivity: Class<out Activity>?,
        invokeShow: (Activity, DialogQueueTask, QueueTicket) -> Unit
    ): Long {
        // Off the main thread, the id is returned before the entry is queued. A later complete(id)
        // from the same thread is posted behind the add, so it still finds the entry.
        val requestId = requestIdGenerator.incrementAndGet()
        val entry = QueueEntry(requestId, priority, order, targetActivity, dialog, invokeShow)
        runOnMain {
            synchronized(lock) {
                dialogQueue.add(entry)
                // Example: A(Normal, order 0, id 1), B(Medium, order 0, id 3) and C(Normal, order
                // 2, id 2) sort to B, C, A.
                dialogQueue.sortWith(
                    compareByDescending<QueueEntry> { queueEntry -> queueEntry.priority.weight }
                        .thenByDescending { it.order }
                        .thenBy { it.id }
                )
            }
            showNextIfPossible()
        }
        return requestId
    }

    fun enqueue(
        priority: Priority,
        targetActivity: Class<out Activity>? = null,
        invokeShow: (Activity, QueueTicket) -> Unit
    ): Long {
        // A placeholder task: the ticket reaches invokeShow directly instead.
        val dialogTask = object : DialogQueueTask {
            override fun onQueueTicket(ticket: QueueTicket) {
                /*   no-op  */
            }
        }
        return enqueue(dialogTask, priority, targetActivity) { activity, _, ticket ->
            invokeShow(activity, ticket)
        }
    }

    fun <T : DialogQueueTask> enqueue(
        priority: Priority,
        targetActivity: Class<out Activity>? = null,
        createDialog: ((Activity) -> T),
        invokeShow: (Activity, T) -> Unit
    ): Long {
        val dialogTask = object : DialogQueueTask {
            override fun onQueueTicket(ticket: QueueTicket) {
                /*   no-op  */
            }
        }
        // The dialog is built only when the entry is shown, so createDialog gets the host
        // activity, and the ticket goes to that dialog rather than to the placeholder.
        return enqueue(dialogTask, priority, targetActivity) { activity, _, ticket ->
            val dialog = createDialog(activity)
            dialog.onQueueTicket(ticket)
            invokeShow(activity, dialog)
        }
    }

    /**
     * The form of DialogQueueConfigs' entries: the config's level and its order within the level
     * (PriorityConfig.key, PriorityConfig.priority). The dialog made for the activity gets the
     * ticket when it is a DialogQueueTask; otherwise the entry ends when invokeShow throws, or
     * through complete/forceNext.
     */
    fun <T> enqueue(
        priority: Priority,
        targetActivity: Class<out Activity>? = null,
        order: Int,
        createDialog: (Activity) -> T,
        invokeShow: (Activity, T) -> Unit
    ): Long {
        val dialogTask = object : DialogQueueTask {
            override fun onQueueTicket(ticket: QueueTicket) {
                /*   no-op  */
            }
        }
        // A dialog that is not a DialogQueueTask gets no ticket.
        return enqueue(dialogTask, priority, order, targetActivity) { activity, _, ticket ->
            val dialog = createDialog(activity)
            (dialog as? DialogQueueTask)?.onQueueTicket(ticket)
            invokeShow(activity, dialog)
        }
    }

    fun setCanShowActivityAlertDialog(canShow: Boolean) {
        runOnMain {
            synchronized(lock) {
                canShowActivityAlertDialog = canShow
            }
            // Turning this off does not hide the showing dialog; it only holds back the next one.
            if (canShow) {
                showNextIfPossible()
            }
        }
    }

    fun post(block: () -> Unit) {
        // This always posts, even on the main thread, so the block runs after the current message.
        mainHandler.post(block)
    }

    fun onActivityDestroyed(activity: Activity) {
        runOnMain {
            val shouldShowNext: Boolean
            synchronized(lock) {
                if (currentActivity == activity) {
                    currentActivity = null
                }
                val showingId = currentShowingDialogId
                // Only the entry shown on this activity is ended. Queued entries that target its
                // class stay for a later instance.
                shouldShowNext = showingId != null && currentShowingOwnerActivity == activity
                if (shouldShowNext && showingId != null) {
                    dialogQueue.removeAll { it.id == showingId }
                    currentShowingDialogId = null
                    currentShowingOwnerActivity = null
                }
            }
            if (shouldShowNext) {
                showNextIfPossible()
            }
        }
    }

    fun attachToWindow(activity: Activity) {
        runOnMain {
            synchronized(lock) {
                currentActivity = activity
            }
            showNextIfPossible()
        }
    }

    /**
     * Detaching does not end the showing entry. New entries wait until the next attachToWindow.
     */
    fun detachFromWindow(activity: Activity) {
        runOnMain {
            synchronized(lock) {
                if (currentActivity == activity) {
                    currentActivity = null
                }
            }
        }
    }

    fun complete(requestId: Long) {
        runOnMain {
            val shouldShowNext: Boolean
            synchronized(lock) {
                // Removing by id also cancels an entry that has not been shown yet, without moving
                // to the next.
                dialogQueue.removeAll { it.id == requestId }
                shouldShowNext = currentShowingDialogId == requestId
                if (shouldShowNext) {
                    currentShowingDialogId = null
                    currentShowingOwnerActivity = null
                }
            }
            if (shouldShowNext) {
                showNextIfPossible()
            }
        }
    }

    /**
     * Drops the showing entry without the dialog's part in it. It does nothing when no entry is
     * showing.
     */
    fun forceNext() {
        runOnMain {
            val shouldShowNext: Boolean
            synchronized(lock) {
                val showingId = currentShowingDialogId
                shouldShowNext = showingId != null
                if (shouldShowNext && showingId != null) {
                    dialogQueue.removeAll { it.id == showingId }
                    currentShowingDialogId = null
                    currentShowingOwnerActivity = null
                }
            }
            if (shouldShowNext) {
                showNextIfPossible()
            }
        }
    }

    /**
     * This neither dismisses a visible dialog nor starts a new one. The next enqueue or attach
     * does that.
     */
    fun clear() {
        runOnMain {
            synchronized(lock) {
                dialogQueue.clear()
                currentShowingDialogId = null
                currentShowingOwnerActivity = null
            }
        }
    }

    private fun showNextIfPossible() {
        val scheduled: Pair<Activity, QueueEntry>
        synchronized(lock) {
            if (currentShowingDialogId != null) return
            if (!canShowActivityAlertDialog) return
            val activity = currentActivity ?: return
            // A finishing or destroyed activity is forgotten, and the queue waits for the next
            // attachToWindow.
            if (activity.isFinishing || activity.isDestroyed) {
                currentActivity = null
                return
            }

            // isAssignableFrom lets a base-class target match subclasses. Entries that do not fit
            // stay queued, so a lower-priority entry may show first.
            val entry = dialogQueue.firstOrNull { it ->
                it.targetActivity == null ||
                        it.targetActivity.isAssignableFrom(activity::class.java)
            }
                ?: return
            // The entry is marked before invokeShow runs outside the lock. A re-entrant call, such
            // as an enqueue from inside invokeShow, then returns early instead of showing a second
            // dialog.
            currentShowingDialogId = entry.id
            currentShowingOwnerActivity = activity
            scheduled = activity to entry
        }

        try {
            // Calling ticket.complete() inside invokeShow on the main thread runs complete inline
            // and starts the next entry recursively.
            val queueTicket = QueueTicket(scheduled.second.id) { finishRequestId ->
                complete(finishRequestId)
            }
            scheduled.second.dialog.onQueueTicket(queueTicket)
            scheduled.second.invokeShow(scheduled.first, scheduled.second.dialog, queueTicket)
        } catch (_: Throwable) {
            val shouldShowNext = synchronized(lock) {
                dialogQueue.removeAll { it.id == scheduled.second.id }
                val showingId = currentShowingDialogId
                if (showingId == null || showingId != scheduled.second.id) {
                    return@synchronized false
                }
                currentShowingDialogId = null
                currentShowingOwnerActivity = null
                true
            }
            if (shouldShowNext) {
                // Tries the next entry. This repeats until one shows without throwing or no entry
                // fits.
                showNextIfPossible()
            }
        }
    }
}
