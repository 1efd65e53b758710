/*
 * Handles the result of hiding or deleting a comment, with the same steps as the delete callback.
 * On success it runs the optional block, toasts the message and notifies momentId. On failure it
 * shows a tip.
 */
package com.caltevio.mobile.ui.home.dynamic

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import unnamed.DensityUtils
import unnamed.ObjectStringifier
import unnamed.ToastUtils

class HideDeleteCommentInfoCallback(
    private val block: (() -> Unit)?,
    private val momentId: Long
) : HttpRequestCallBack<Any>() {
    override fun onSuccess(message: String?, response: Any?) {
        block?.let { it() }
        ToastUtils.showToast(0, message ?: "")
        ObjectStringifier.notifyMomentChanged(momentId)
    }

    override fun onFailure(code: Int, msg: String) {
        DensityUtils.showTip(msg)
    }
}
