package com.caltevio.mobile.ui.me.model

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.model.BaseMvpModel

/**
 * The requests of the Me screens; besides BaseMvpModel's, the phone binding confirmed by Firebase
 * phone verification.
 */
class UserMvpModel : BaseMvpModel() {

    /**
     * Binds (or replaces) the user's phone after Firebase verified it, setting the password and
     * its confirmation.
     */
    fun bindPhoneByFirebase(
        phone: String,
        password: String,
        confirmPwd: String,
        authUserId: String?,
        idToken: String?,
        callBack: HttpRequestCallBack<String>
    ) {
        val params = getDefaultParams()
        params["phone"] = phone
        params["pwd"] = password
        params["confirmPwd"] = confirmPwd
        authUserId?.let { params["authUserId"] = it }
        idToken?.let { params["idToken"] = it }
        postRequest(UriProvider.binderPhoneByFirebaseAuth(), params, callBack)
    }
}
