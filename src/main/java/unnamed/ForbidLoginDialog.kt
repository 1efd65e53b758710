/*
 * Shows a popup that gives the reason and the duration of a restriction on the user, built from a
 * JSON payload and a type flag. collect parses the payload and picks one of four texts: an end
 * date, the forever string, a timed restriction with a countdown that ticks each second, or a
 * permanent one. The countdown runs in the context's lifecycle coroutine scope and dismisses the
 * dialog when it reaches zero, and dismiss cancels that job. localizeReason swaps a known English
 * reason keyword for a localized string before each text is formatted.
 */
package unnamed

import android.content.Context
import android.text.Html
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.room.dialog.OutertubeViolationDialog
import com.caltevio.mobile.ui.home.dialog.ForbidUserLoginDialog.ForbidInfo
import com.pelridor.xchat_core.utils.GsonUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A type of 1 selects the forbid_live_reason texts, and any other value uses the forbid_reason
 * texts, chosen by the payload's time.
 */
class ForbidLoginDialog(context: Context, private val dataJson: String, private val type: Int) : BasePopupDialog(context) {

    /**
     * Bound from the popup's content view, so the first access must come after the layout is
     * inflated (on the first show).
     */
    private val binding by lazy {
        DialogHomeLoginWaringBinding.bind(popupImplView)
    }

    override fun getImplLayoutId() = R.layout.dialog_home_login_waring
    /**
     * Set only in the timed case and kept so that dismiss can stop the loop before it writes to a
     * dismissed view.
     */
    private var countDownJob: Job? = null

    companion object {
        const val DEFAULT_CODE = 0

        // Localizes the first known English reason keyword found in the text.
        fun localizeReason(r: String?): String {
            var s = r
            // A null reason yields an empty string, so the format calls below never receive null.
            if (s == null) {
                return ""
            }
            val unsetValue = OutertubeViolationDialog.UNSET_VALUE
                
            // Keywords are tested in this order and only the first match is replaced, so text
            // containing both "Pornography" and "Violence" keeps Violence in English.
            if (s.contains("Prohibited items")) {
                return s.replace("Prohibited items", ViewUtils.getString(R.string.prohibited_items))
            } else if (s.contains("Open multiple accounts")) {
                return s.replace("Open multiple accounts", ViewUtils.getString(R.string.multiple_accounts))
            } else if (s.contains("Pull people illegally")) {
                return s.replace("Pull people illegally", ViewUtils.getString(R.string.pull_illegally))
            } else if (s.contains("Pornography")) {
                return s.replace("Pornography", ViewUtils.getString(R.string.pornography))
            } else if (s.contains("Violence")) {
                return s.replace("Violence", ViewUtils.getString(R.string.violence))
            } else if (s.contains("Unattended")) {
                return s.replace("Unattended", ViewUtils.getString(R.string.unattended))
            } else if (s.contains("Underage")) {
                return s.replace("Underage", ViewUtils.getString(R.string.underage))
            } else if (s.contains("Verbal attack")) {
                return s.replace("Verbal attack", ViewUtils.getString(R.string.verbal_attack))
            } else if (s.contains("Cover doesn't match face")) {
                return s.replace("Cover doesn't match face", ViewUtils.getString(R.string.cover_unmatch_face))
            } else {
                return s
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        ViewUtils.setClickListener(binding.closeButton) {
            dismiss()
        }
    }

    override fun collect() {
        try {
            val reason = GsonUtils.fromJson(dataJson, ForbidInfo::class.java)
            if (type == 1) {
                // An end time of zero or less is shown as the forever string instead of a date.
                if (reason.endTimeMillis > 0) {
                    val endTimeStr = TimeUtils.formatDate(reason.endTimeMillis, "yyyy-MM-dd HH:mm")
                    binding.reasonText.text = Html.fromHtml(
                            String.format(ViewUtils.getString(R.string.forbid_live_reason), localizeReason(reason
                            .reason), endTimeStr, DEFAULT_CODE)
                    )
                } else {
                    binding.reasonText.text = Html.fromHtml(
                            String.format(ViewUtils.getString(R.string.forbid_live_reason), localizeReason(reason
                            .reason), ViewUtils.getString(R.string.forever), DEFAULT_CODE)
                    )
                }
            } else if (reason.time > 0) {
                val endTimeStr = TimeUtils.formatClock(reason.time.toLong())
                binding.reasonText.text = Html.fromHtml(
                        String.format(ViewUtils.getString(R.string.forbid_reason), localizeReason(reason
                        .reason), endTimeStr, DEFAULT_CODE)
                )
                // Only whole seconds count, so a time of 90500 gives 90 ticks, showing 90 down to
                // 1 before the dialog dismisses itself.
                val countDownTimeSecond: Long = reason.time / 1000
                // The countdown only runs when the dialog's context has a lifecycle.
                countDownJob = (context as? LifecycleOwner)?.lifecycleScope?.launch {
                    var remainingSecond = countDownTimeSecond
                    while (remainingSecond > 0) {
                        // The remaining time goes back in milliseconds because formatClock
                        // received reason.time in that unit above.
                        binding.reasonText.text = Html.fromHtml(
                                String.format(ViewUtils.getString(R.string.forbid_reason), localizeReason(reason
                                .reason), TimeUtils.formatClock(remainingSecond * 1000), DEFAULT_CODE)
                        )
                        delay(1000)
                        remainingSecond--
                    }
                    dismiss()
                }
            } else {
                binding.reasonText.text = Html.fromHtml(
                        String.format(ViewUtils.getString(R.string.forbid_reason_forever), localizeReason(reason
                        .reason), DEFAULT_CODE)
                )
            }
        } catch (e: Exception) {
            // Any parse or format failure leaves the raw JSON on screen instead of an empty
            // dialog.
            binding.reasonText.text = dataJson
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        // Cancelling first stops the countdown from updating the text or calling dismiss again
        // after the dialog closes.
        countDownJob?.cancel()
        super.dismiss()
    }
}
