/*
 * Wraps a chat launch as a no-argument function. Invoking it opens a Telegram or WhatsApp chat
 * with the given content, or shows a toast when appName does not match.
 */
package unnamed

import android.content.Context
import com.caltevio.mobile.R
import com.caltevio.mobile.utils.SocialChatLauncher
import kotlin.jvm.functions.Function0

class ShareAppAction(
    @JvmField val context: Context,
    @JvmField val appName: String,
    @JvmField val content: String,
    @JvmField val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Mode 0 launches only when appName is "telegram", and any other mode launches only for
        // "whats". Task codes 9 and 10 are passed to the launcher respectively.
        when (mode) {
            0 -> {
                if (appName == "telegram") {
                    SocialChatLauncher.openTelegramChat(context, content, Task(9))
                } else {
                    ToastUtils.showToast(0, ViewUtils.getString(R.string.no_install_what_app))
                }

                return
            }

            else -> {
                if (appName == "whats") {
                    SocialChatLauncher.openWhatsAppChat(context, content, Task(10))
                } else {
                    ToastUtils.showToast(0, ViewUtils.getString(R.string.no_install_telegram))
                }

                return
            }
        }
    }
}
