/*
 * Fetches customer-service contact details and opens the matching chat app, falling back to a
 * backup app when the first cannot be opened. chatInWhatsApp starts a coroutine in the context's
 * lifecycle scope, asks CustomerViewModel for the details and hands each emitted result to
 * ServiceResultCollector. The collector uses openPlatform when a primary app name is present and
 * openAppByName with the backup fields when it is not. Each opener tries a main package, then a
 * second package, and calls its failure lambda only when both launches throw.
 */
package com.caltevio.mobile.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.setting.activity.FeedbackActivity
import com.caltevio.mobile.ui.me.user.viewmodel.CustomerViewModel
import com.pelridor.xchat_core.bean.CustomerServiceInfo
import com.pelridor.xchat_core.ext.lifeScope
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.user.IUserCore
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

object CustomerHelper {

    /**
     * With number "15550100" and erbanNo 42 the link ends in "phone=15550100&text=Request Lumora
     * ID:42". The caller passes 0 when there is no cached login user.
     */
    private fun buildWhatsAppUrl(erbanNo: Long, whatsAppNumber: String) =
        "https://api.whatsapp.com/send?phone=$whatsAppNumber&text=Request Lumora ID:$erbanNo"

    private fun buildTelegramUrl(telegramUser: String) = "https://t.me/${telegramUser}"

    /**
     * A null or empty name shows a toast and returns without calling onFail, so the caller's
     * backup is never tried.
     */
    private fun openWhatsApp(context: Context, name: String?, onFail: () -> Unit) {
        if (name.isNullOrEmpty()) {
            toast("no app name")
            return
        }
        try {
            val uri = Uri.parse(
                buildWhatsAppUrl(ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.erbanNo ?: 0, name)
            )
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Pinning the package makes startActivity throw when that app is missing, which sends
            // control to the second attempt.
            intent.setPackage("com.whatsapp")
            context.startActivity(intent)
        } catch (_: Exception) {
            try {
                val uri = Uri.parse(
                    buildWhatsAppUrl(ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.erbanNo ?: 0, name)
                )
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // This attempt uses the same URI with the other package; a failure here is the
                // only path to onFail.
                intent.setPackage("com.whatsapp.w4b")
                context.startActivity(intent)
            } catch (_: Exception) {
                onFail.invoke()
            }
        }
    }

    private fun openTelegram(context: Context, name: String?, onFail: () -> Unit) {
        if (name.isNullOrEmpty()) {
            toast("no app name")
            return
        }
        try {
            val uri = Uri.parse(buildTelegramUrl(name))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Unlike the WhatsApp intents, these add FLAG_ACTIVITY_NEW_TASK, which Android
            // requires when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage("org.telegram.messenger")
            context.startActivity(intent)
        } catch (_: Exception) {
            try {
                val uri = Uri.parse(buildTelegramUrl(name))
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setPackage("org.telegram.messenger.web")
                context.startActivity(intent)
            } catch (_: Exception) {
                onFail.invoke()
            }
        }
    }

    /**
     * The primary platform is opened and only its failure triggers the backup, and only when the
     * backup is the other messenger. The "caltevio" entry opens feedback only when the value
     * contains "feedback" and otherwise does nothing.
     */
    private fun openPlatform(context: Context, platform: String?, value: String?, platform2: String?, value2: String?, entrance: Int) {
        when (platform) {
            "whats" -> {
                openWhatsApp(context, value) {
                    // The backup is tried only for the other messenger. For example, platform
                    // "whats" with platform2 "whats" shows the toast and never uses value2.
                    if (platform2 == "telegram") {
                        openTelegram(context, value2) { toast(getString((R.string.no_install_telegram))) }
                    } else {
                        toast(getString((R.string.no_install_what_app)))
                    }
                }
            }
            "telegram" -> {
                openTelegram(context, value) {
                    if (platform2 == "whats") {
                        openWhatsApp(context, value2) { toast(getString((R.string.no_install_what_app))) }
                    } else {
                        toast(getString((R.string.no_install_telegram)))
                    }
                }
            }
            "caltevio" -> {
                // A null value makes this comparison false, so nothing opens and no toast is
                // shown.
                if (value?.contains("feedback") == true) {
                    FeedbackActivity.start(context, entrance)
                }
            }
            else -> toast("no app name")
        }
    }

    /**
     * Works like openPlatform but with no backup, and "caltevio" is not handled here, so it falls
     * through to the toast.
     */
    private fun openAppByName(context: Context, appName: String?, value: String?){
        when(appName){
            "whats"->{
                openWhatsApp(context, value) { toast(getString((R.string.no_install_what_app))) }
            }
            "telegram"->{
                openTelegram(context, value) { toast(getString((R.string.no_install_telegram))) }
            }
            else -> toast("no app name")
        }
    }

    /**
     * Every emission can launch an app, so a flow that emits more than once opens apps more than
     * once.
     */
    private class ServiceResultCollector(
        private val context: Context,
        private val entrance: Int,
    ) : FlowCollector<ServiceResult<CustomerServiceInfo>> {

        override suspend fun emit(value: ServiceResult<CustomerServiceInfo>) {
            // isOpened only records whether appName was non-empty. When data is null both names
            // are null, so openAppByName ends in the "no app name" toast.
            var isOpened = false
            if (value.data?.appName.isNullOrEmpty().not()) {
                isOpened = true
                openPlatform(context, value.data?.appName, value.data?.value, value.data?.backupAppName, value.data?.backupValue, entrance)
            }
            if(isOpened.not()){
                openAppByName(context, value.data?.backupAppName, value.data?.backupValue)
            }
        }
    }

    @JvmStatic
    fun chatInWhatsApp(context: Context, entrance: Int) {
        // If lifeScope returns null nothing is requested. Otherwise collect suspends inside that
        // scope until the flow finishes or the scope is cancelled.
        context.lifeScope()?.launch {
            // A fresh view model is created on each call and is reachable only from this
            // coroutine.
            val model = CustomerViewModel()
            model.requestCustomerService(entrance)
            model.serviceInfoFlow.collect(ServiceResultCollector(context, entrance))
        }
    }
}
