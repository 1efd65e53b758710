/*
 * Passes mic-queue actions from the wait-up list to MicApi and relays each result to the attached
 * view. Toggling wait-up, inviting and clearing all share one pattern: they close the dialog, then
 * show the error or call a success hook. Apply-list loading is paged and reports failures through
 * its own view method. Auditing treats two specific error codes like a finished audit. All view
 * calls go through mvpView?, so results arriving with no view attached are dropped.
 */
package com.caltevio.mobile.room.avroom.dialog.mic

import api.MicApi
import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo

class WaitUpMicListPresenter : BaseMvpPresenter<WaitUpMicView>() {

    /**
     * A nullable var; if it is ever null, every method here silently sends nothing.
     */
    private var micApi: MicApi? = MicApi()

    fun setWaitUpEnabled(enabled: Boolean) {
        micApi?.setWaitUpEnabled(enabled, object : HttpRequestCallBack<Any>() {
            override fun onFailure(code: Int, msg: String) {
                mvpView?.dismissDialog()
                mvpView?.toast(msg)
            }

            override fun onSuccess(message: String, response: Any?) {
                mvpView?.dismissDialog()
                mvpView?.onWaitUpEnabledSet()
            }
        })
    }

    /**
     * The request itself carries no user id; uid is only handed back to the view on success.
     */
    fun setWaitUpEnabledInvite(uid: Long) {
        micApi?.inviteMic(object : HttpRequestCallBack<Any>() {
            override fun onFailure(code: Int, msg: String) {
                mvpView?.dismissDialog()
                mvpView?.toast(msg)
            }

            override fun onSuccess(message: String, response: Any?) {
                mvpView?.dismissDialog()
                mvpView?.onInviteSuccess(uid)
            }
        })
    }

    fun clearAll() {
        micApi?.clearAll(object : HttpRequestCallBack<Any>() {
            override fun onFailure(code: Int, msg: String) {
                mvpView?.dismissDialog()
                mvpView?.toast(msg)
            }

            override fun onSuccess(message: String, response: Any?) {
                mvpView?.dismissDialog()
                mvpView?.onClearAllSuccess()
            }
        })
    }

    fun loadApplyList(page: Int) {
        // Page size is fixed at 20.
        micApi?.loadApplyList(page, 20, object : HttpRequestCallBack<RoomMicroApplyInfo>() {
            override fun onSuccess(message: String, info: RoomMicroApplyInfo?) {
                mvpView?.onApplyListLoaded(
                    info?.total,
                    info?.applyList,
                    info?.mine?.isNotNull() == true
                )
            }

            override fun onFailure(code: Int, msg: String) {
                // Failure reports no total, only the server message.
                mvpView?.onApplyListFailed(null, msg)
            }
        })
    }

    fun auditApply(applyId: Long, isAgree: Boolean) {
        micApi?.auditApply(applyId, isAgree, object : HttpRequestCallBack<Any>() {
            override fun onSuccess(message: String, response: Any?) {
                // Success toasts approved or rejected to match the request, then closes the
                // dialog.
                mvpView?.toast(if (isAgree) getString(R.string.approved) else getString(R.string.had_rejected))
                mvpView?.dismissDialog()
                mvpView?.onApplyAudited(applyId)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView?.toast(msg)
                mvpView?.dismissDialog()
                // For these two codes the view still gets onApplyAudited after the error toast,
                // just as on success.
                if (code == 603 || code == 10114) {
                    mvpView?.onApplyAudited(applyId)
                }
            }
        })
    }
}
