package unnamed

import com.pelridor.xchat_core.im.bean.NotifyInfo

/** Hears the answer to an up-mic invitation shown by InviteUpMicroWaitingDialog, with the invitation's code. */
interface InviteWaitingListener {
    fun onConfirm(notifyInfo: NotifyInfo?, inviteCode: String?)

    fun onReject(notifyInfo: NotifyInfo?, inviteCode: String?)
}
