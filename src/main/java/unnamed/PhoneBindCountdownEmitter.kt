/*
 * Feeds a phone binding screen from a flow, with `mode` deciding what each emitted value means. In
 * mode 0 each value is the seconds left, shown on the get-code text with the number highlighted.
 * At 0 the resend text is reset. Any other mode expects a `ServiceResult`. A success either
 * submits the bind or resets the screen, and failures are ignored.
 */
package unnamed

import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.wallet.activity.BinderPhoneActivity
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class PhoneBindCountdownEmitter(
    @JvmField val activity: BinderPhoneActivity,
    @JvmField val mode: Int
) : ValueCollector {

    override suspend fun emit(value: Any?) {
        if (mode == 0) {
            val secondsLeft = (value as Number).toInt()
            val countdownMessage = activity.getString(R.string.expries_in_seconds, secondsLeft.toString())
            val highlighted = TextHighlighter.highlight(
                R.color.color_9a44fd,
                countdownMessage,
                secondsLeft.toString()
            )
            activity._binding.tvGetCode.text = highlighted
            if (secondsLeft == 0) {
                activity.resetResendText()
            }
            return
        }

        val event = value as ServiceResult<*>
        if (event.isSuccess) {
            // The bind request is sent unless `bindState` is 1 and the phone is already bound; in
            // that case the state and the get-code label are reset instead.
            if (activity.bindState != 1 || !activity.phoneBound) {
                val phone = FormatUtils.getText(activity._binding.etPhone)
                val code = FormatUtils.getText(activity._binding.etCode)
                activity.mvpPresenter.bindPhone(code, phone, activity.countryCode, "", "")
            } else {
                activity.resetBindingState()
                activity.resetResendText()
                activity._binding.tvGetCode.text = activity.getString(R.string.register_verify_code)
            }
        }
    }
}
