/*
 * Checks whether the system reports this app's process as not responding. If it does, the main
 * thread's stack is reported once per distinct trace. reportAnrStack turns the main looper
 * thread's stack into a JSON array string and compares it with lastStackTrace. It reports only
 * when that string differs and the thread is judged blocked. Any throwable is recorded against
 * this class, and once the class is in reportedObjects, every later call returns at once.
 */
package unnamed

import android.app.ActivityManager
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

abstract class AnrDetector {

    companion object {

        @JvmField
        val appUid: Int = android.os.Process.myUid()

        @JvmField
        val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

        @JvmField
        val watchdogHandler = AutoGoneEndAction(0)

        @JvmField
        var lastStackTrace = ""

        @JvmStatic
        fun reportAnrStack(activityManager: ActivityManager?) {
            if (CrashReporter.reportedObjects.contains(AnrDetector::class.java)) return
            if (activityManager == null) return
            try {
                // A null list means no process is in an error state, so nothing is reported.
                val processesInErrorState = activityManager.processesInErrorState ?: return
                for (processErrorStateInfo in processesInErrorState) {
                    // condition 2 is NOT_RESPONDING; only this app's process is of interest
                    if (processErrorStateInfo.condition != 2 || processErrorStateInfo.uid != appUid) {
                        continue
                    }
                    val mainLooper = Looper.getMainLooper()
                    val thread = mainLooper.thread
                    val stackTraceElementArray = thread.stackTrace
                    val jsonArray = JSONArray()
                    for (stackTraceElement in stackTraceElementArray) {
                        jsonArray.put(stackTraceElement.toString())
                    }
                    val stackTrace = jsonArray.toString()
                    // An identical trace is reported once. For example, two polls that find the
                    // main thread in the same frames send one report.
                    if (stackTrace != lastStackTrace && FutureUtils.isBlocked(thread)) {
                        lastStackTrace = stackTrace
                        AppInfoV2.create(processErrorStateInfo.shortMsg, stackTrace).report()
                    }
                }
            } catch (e: Throwable) {
                CrashReporter.recordCrash(AnrDetector::class.java, e)
            }
        }

    }
}
