package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.dynamic.activity.paid.PaidMessageAutoActivity
import com.caltevio.mobile.ui.home.dynamic.activity.paid.PaidMessageHistoryActivity
import com.netease.nim.uikit.common.ui.dialog.SendPaidMsgGuideDialog

/**
 * The feed's paid-message prompt (offered while no auto-reply paid message is set up): a paid
 * picture or video goes out through [onPayClick]; the red point ([showRedPoint]) opens the
 * auto-reply setup, the history entry the sent paid messages, the guide the how-to. [onCancel]
 * runs when the prompt closes with none of these chosen, [onDismiss] whenever it has closed.
 */
class SendPaidMsgDialog(
    context: Context,
    private val showRedPoint: Boolean,
    @JvmField val onDismiss: (() -> Unit)?,
    @JvmField val onPayClick: (() -> Unit)?,
    @JvmField val onCancel: (() -> Unit)?,
) : BasePopupDialog(context) {

    private val binding by lazy { DialogSendPaidMsgBinding.bind(popupImplView) }

    private var chosen = false

    override fun getImplLayoutId() = R.layout.dialog_send_paid_msg

    override fun initView() {
        binding.redPoint.isVisible = showRedPoint
        ViewUtils.setClickListener(binding.sendImage) { choose { onPayClick?.invoke() } }
        ViewUtils.setClickListener(binding.sendVideo) { choose { onPayClick?.invoke() } }
        ViewUtils.setClickListener(binding.redPoint) {
            choose { ValueLogHelper.startActivity(context, context, PaidMessageAutoActivity::class.java) }
        }
        ViewUtils.setClickListener(binding.sendHistory) {
            choose { context.startActivity(Intent(context, PaidMessageHistoryActivity::class.java)) }
        }
        ViewUtils.setClickListener(binding.guide) { SendPaidMsgGuideDialog.show(context, false, null) }
    }

    /** Closes the prompt before [action], so the action may open other screens or dialogs. */
    private fun choose(action: () -> Unit) {
        chosen = true
        dismiss()
        action()
    }

    override fun onDismiss() {
        if (!chosen) onCancel?.invoke()
        onDismiss?.invoke()
    }
}
