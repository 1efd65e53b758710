package unnamed

import android.app.Activity
import com.caltevio.mobile.R

/**
 * The report menu of a user's post at the bottom of the screen: the feed's four reasons (political,
 * pornography, bad information, advertising; codes "0" to "3"). The picked reason goes to
 * [onReason] with the user and the post, which sends the report. [cancelText] labels the menu's
 * cancel button, the app's "cancel" when null.
 */
object CommonReportManager {
    @JvmStatic
    fun showReportDialog(
        uid: Long,
        momentId: Long,
        cancelText: CharSequence?,
        activity: Activity,
        onReason: (uid: Long, momentId: Long, reason: String) -> Unit,
    ) {
        val reasons = listOf(R.string.report_rule_political, R.string.s_pornography, R.string.s_bad_information, R.string.s_advertisement)
        val items = reasons.mapIndexed { code, label ->
            TaggedItem(activity.getString(label)) { onReason(uid, momentId, code.toString()) }
        }
        DialogManager(activity).showCommonPopupDialog(cancelText ?: activity.getString(R.string.cancel), items)
    }
}
