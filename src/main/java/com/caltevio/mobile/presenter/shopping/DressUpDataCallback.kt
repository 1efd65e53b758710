package com.caltevio.mobile.presenter.shopping

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.user.bean.DressUpInfo
import com.pelridor.xchat_core.BaseMvpPresenter
import unnamed.DressUpView

/**
 * The dress-up mall's item list (the mall presenter's getDressUpData): the view gets the items with the
 * first one purchased and worn and its position (-1 and null when none is); an empty list comes as
 * null, and a failure as null, -1 and null. [showLoading] is passed on as the view's fromBuy.
 */
class DressUpDataCallback(
    private val presenter: BaseMvpPresenter<DressUpView>,
    private val showLoading: Boolean
) : HttpRequestCallBack<List<DressUpInfo>>() {

    override fun onSuccess(message: String?, response: List<DressUpInfo>?) {
        val items = response?.ifEmpty { null }
        val position = items?.indexOfFirst { it.isPurchasedAndWear } ?: -1
        val wornInfo = if (position >= 0) items?.get(position) else null
        presenter.mvpView?.onGetDressUpDataResult(items, wornInfo, position, showLoading)
    }

    override fun onFailure(code: Int, msg: String?) {
        onSuccess(msg, null)
    }
}
