/*
 * Handles the result of sending a paid IM message. On success it stores, through the presenter's
 * chat model, the message uuid, the paid amount as text, the sender id, the fee and the attachment
 * URL (null unless the attachment is a FileAttachment). The remaining three fields are passed as
 * null, and nothing is saved when chatModel is null. Failures and exceptions are only logged with
 * their code or message.
 */
package unnamed

import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.model.PersonalChatModel
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class PaidMessageCallback(
    private val holder: DynamicPresenter,
    private val sessionType: Int,
    private val message: IMMessage,
    private val paidAmount: Long,
    private val senderId: String,
    private val fee: Int
) : RequestCallback<Void> {
    override fun onSuccess(param: Void?) {
        val chatModel: PersonalChatModel? = holder.chatModel
        chatModel?.savePaidMessageInfo(
            sessionType,
            message.getUuid(),
            paidAmount.toString(),
            senderId,
            fee,
            (message.attachment as? FileAttachment)?.url,
            null, null, null
        )
    }

    override fun onFailed(param: Int) {
        LogUtil.i("sendMessage ---> onFailed = $param")
    }

    override fun onException(param: Throwable?) {
        LogUtil.i("sendMessage ---> onException = ${param?.message}")
    }
}
