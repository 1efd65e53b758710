/*
 * Turns a customer-service lookup result into an action: opening a WhatsApp or Telegram chat,
 * starting the feedback screen, or showing a toast. The emitter class only forwards its stored
 * context and feedback type, with the emitted value, to the private function, which returns Unit
 * on every path.
 */
package unnamed

import android.content.Context
import com.caltevio.mobile.ui.me.setting.activity.FeedbackActivity
import com.caltevio.mobile.utils.SocialChatLauncher
import com.pelridor.xchat_core.bean.CustomerServiceInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class CustomerServiceEmitter(@JvmField val context: Context, @JvmField val feedbackType: Int) : EmitCollector {

    override fun emit(value: Any?, completion: EmitCompletion): Any? {
        return emitCustomerServiceInfo(context, feedbackType, value, completion)
    }
}

private fun emitCustomerServiceInfo(context: Context, feedbackType: Int, value: Any?, continuation: EmitCompletion): Any? {
    // The emitted value must be a ServiceResult; any other type throws ClassCastException here.
    val response = value as ServiceResult<*>
    val customer = response.data as CustomerServiceInfo?
    if (customer != null && (customer.appName?.isNotEmpty()) == true) {
        // A set appName that matches none of the three names only shows a toast and never reaches
        // the backup path below, so appName "line" with backupAppName "whats" opens nothing.
        when (customer.appName) {
            "whats" -> {
                val backupError = ShareAppAction(context, customer.backupAppName, customer.backupValue, 0)
                SocialChatLauncher.openWhatsAppChat(context, customer.value, backupError)
            }
            "telegram" -> {
                val backupError = ShareAppAction(context, customer.backupAppName, customer.backupValue, 1)
                SocialChatLauncher.openTelegramChat(context, customer.value, backupError)
            }
            "caltevio" -> {
                val c = customer.value
                // A caltevio entry whose value lacks "feedback" does nothing.
                if (c.contains("feedback")) {
                    FeedbackActivity.FACTORY.start(context, feedbackType)
                }
            }
            else -> ToastUtils.showToast(0, "no app name")
        }
        return Unit
    }
    // No usable primary app: fall back to the backup app
    if (customer?.backupAppName == "whats") {
        val backupError = customer.backupValue
        SocialChatLauncher.openWhatsAppChat(context, backupError, ValueFactory(7))
    } else if (customer?.backupAppName == "telegram") {
        val backupError = customer.backupValue
        SocialChatLauncher.openTelegramChat(context, backupError, ValueFactory(8))
    } else {
        ToastUtils.showToast(0, "no app name")
    }
    return Unit
}
