package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.pelridor.xchat_core.bean.GiftDialogEvent

/**
 * Opens the gift panel of a private chat when the chat asks for it: a gift message confirmed in
 * the panel is sent into the chat, and closing the panel lets the chat refresh its intimacy view.
 */
class GiftDialogProvider :
    (FragmentActivity, String, GiftDialogEvent, (IMMessage) -> Unit, () -> Unit) -> Unit {
    override fun invoke(
        activity: FragmentActivity,
        sessionId: String,
        event: GiftDialogEvent,
        sendMessage: (IMMessage) -> Unit,
        onClosed: () -> Unit,
    ) {
        val dialog = P2pGiftDialog(activity, sessionId)
        dialog.setConfirmListener { message -> if (message is IMMessage) sendMessage(message) }
        dialog.setDismissListener(onClosed)
        dialog.show()
    }
}
