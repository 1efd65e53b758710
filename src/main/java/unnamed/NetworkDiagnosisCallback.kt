/*
 * Reports a finished network diagnosis once, on the activity's screen and to Bugly crash
 * reporting, acting as a function that takes a message and optional extras. Setting hasError makes
 * later calls return early, and the extras, minus device details, become the logged summary and
 * the posted exception.
 */
package unnamed

import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.setting.activity.NetworkAnalysisActivity
import com.tencent.bugly.crashreport.CrashReport

class NetworkDiagnosisCallback(
    private val activity: NetworkAnalysisActivity,
    private val userId: String?
) : (String, Map<String, String>?) -> Unit {
    override fun invoke(msg: String, extras: Map<String, String>?) {
        // Returns without effect once the activity is destroyed or an earlier call has already set
        // hasError.
        if (activity.isDestroyed || activity.hasError) return
        activity.hasError = true
        CrashReport.setUserId(userId)
        activity.binding.title.text = activity.getString(R.string.network_diagnosis_completed)
        activity.markAllCompleted()
        // Device info entries are left out of the summary
        val filteredExtras = extras
            ?.filterKeys { key ->
                key !in setOf("DeviceId", "App Version", "App Name", "System Version", "System Language", "Device Model")
            }
            ?.map { (key, value) -> "$key: $value" }
            ?.joinToString("\n")
        // Null or empty extras, or extras holding only device entries, give a null or empty string
        // and so take the finish branch.
        if (!filteredExtras.isNullOrBlank()) {
            activity.appendLog("\n${activity.getString(R.string.diagnosis_summary)}\n$filteredExtras")
            CrashReport.postCatchedException(Throwable(filteredExtras))
        } else {
            activity.appendLog("\n${activity.getString(R.string.diagnosis_summary_finish)}")
            CrashReport.postCatchedException(Throwable("network diagnosis completed"))
        }
    }
}
