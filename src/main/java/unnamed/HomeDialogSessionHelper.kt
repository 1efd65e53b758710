/*
 * Tracks which sources have home dialogs pending and resets the session state when all are
 * complete, or 8 s after the latest enqueue, whichever comes first. enqueueSource and complete run
 * on the main thread through runOnMainThread, which keeps the set, flag and timer on one thread. A
 * reset lets the dialog queue show activity alert dialogs again.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.caltevio.mobile.utils.HomeDialogSession
import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueManager
import java.util.LinkedHashSet

object HomeDialogSessionHelper {

    private val pendingSessions = LinkedHashSet<HomeDialogSession.Source>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var isScheduled = false
    private val resetRunnable = Runnable {
        reset()
    }

    fun runOnMainThread(task: () -> Unit) {
        // On the main thread the task runs at once. From any other thread it is posted and runs
        // later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task()
        } else {
            mainHandler.post { task() }
        }
    }

    private fun scheduleReset(source: HomeDialogSession.Source) {
        isScheduled = true
        pendingSessions.add(source)
        // Removing first keeps a single pending timer, so each enqueue pushes the reset to 8 s
        // after the latest source. For example, sources at 0 s and 5 s reset at 13 s.
        mainHandler.removeCallbacks(resetRunnable)
        mainHandler.postDelayed(resetRunnable, 8_000L)
    }

    private fun ensureSessionStarted() {
        mainHandler.removeCallbacks(resetRunnable)
        if (!HomeDialogSession.isInSession()) {
            HomeDialogSession.startSession()
        }
    }

    fun enqueueSource(source: HomeDialogSession.Source) = runOnMainThread {
        ensureSessionStarted()
        scheduleReset(source)
    }

    /**
     * A source's dialog is done; the last pending one ends the session at once instead of after
     * the 8 s wait. With nothing scheduled it leaves no trace.
     */
    fun complete(source: HomeDialogSession.Source) = runOnMainThread {
        if (isScheduled) {
            pendingSessions.remove(source)
            if (pendingSessions.isEmpty()) {
                reset()
            }
        }
    }

    fun reset() {
        // The flag makes reset idempotent. Further calls, from complete or the timer, do nothing
        // until enqueueSource schedules again.
        if (!isScheduled) return
        isScheduled = false
        pendingSessions.clear()
        mainHandler.removeCallbacks(resetRunnable)
        val dialogQueue = DialogQueueManager.instance
        dialogQueue.post { dialogQueue.setCanShowActivityAlertDialog(true) }
    }
}
