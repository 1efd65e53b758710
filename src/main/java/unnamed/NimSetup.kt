package unnamed

import android.content.Context
import com.caltevio.mobile.utils.NimSDKUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization
import com.netease.nimlib.sdk.msg.MsgService
import com.pelridor.xchat_core.im.custom.bean.CustomAttachParser

/** The app's NIM set-up: notification texts and the work that follows `NIMClient.initSDK()`. */
object NimSetup {

    @JvmStatic
    val messageNotifierCustomization: MessageNotifierCustomization
        get() = NimSDKUtil.messageNotifierCustomization

    /** Registers the parser of the app's custom message attachments (gifts, calls, notices...). */
    @JvmStatic
    fun afterInitSDK(context: Context) {
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
    }
}
