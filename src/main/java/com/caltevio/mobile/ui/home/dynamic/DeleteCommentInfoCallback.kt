/*
 * Handles the result of deleting a comment. On success it runs the optional block first, then
 * shows the server message as a toast and passes momentId to notifyMomentChanged. On failure it
 * shows the message as a tip.
 */
package com.caltevio.mobile.ui.home.dynamic

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import unnamed.DensityUtils
import unnamed.ObjectStringifier
import unnamed.ToastUtils

class DeleteCommentInfoCallback(
    private val block: (() -> Unit)?,
    private val momentId: Long
) : HttpRequestCallBack<Any>() {
    /**
     * A null message becomes an empty toast text.
     */
    override fun onSuccess(message: String?, response: Any?) {
        block?.let { it() }
        ToastUtils.showToast(0, message ?: "")
        ObjectStringifier.notifyMomentChanged(momentId)
    }

    override fun onFailure(code: Int, msg: String) {
        DensityUtils.showTip(msg)
    }

}
