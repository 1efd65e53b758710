/*
 * Asks the server whether the user's real-name record may be reset and passes a yes or no to the
 * attached view.
 */
package com.caltevio.mobile.ui.me.wallet.income.identity

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.identity.RealNameReset

class IdentityPresenter : BaseMvpPresenter<IdentityView>() {
    private var identityApi: DownLoadCallback? = DownLoadCallback()
    fun checkRealNameReset() {
        identityApi?.let {
            it.getRealNameReset(object : HttpRequestCallBack<RealNameReset>() {
                override fun onSuccess(message: String?, result: RealNameReset?) {
                    // A null result or a null reset flag both show as false.
                    mvpView?.showRealNameReset(result?.reset ?: false)
                }

                override fun onFailure(code: Int, message: String?) {
                    // Failures also show false, so the view hears back either way.
                    mvpView?.showRealNameReset(false)
                }

            })
        }
    }
}
