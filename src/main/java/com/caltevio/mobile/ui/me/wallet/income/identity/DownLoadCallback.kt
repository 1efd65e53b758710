package com.caltevio.mobile.ui.me.wallet.income.identity

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.identity.RealNameReset
import com.pelridor.xchat_core.model.BaseMvpModel

/** IdentityPresenter's requests (it holds this as identityApi). */
class DownLoadCallback : BaseMvpModel() {
    /** Asks the withdrawal real-name pre-check whether the user's real name was reset. */
    fun getRealNameReset(callBack: HttpRequestCallBack<RealNameReset>) {
        getRequest(UriProvider.checkRealNameReset(), getDefaultParams(), callBack)
    }
}
