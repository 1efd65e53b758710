package com.caltevio.mobile.ui.message.presenter

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.home.TrailerInfo
import com.pelridor.xchat_core.home.TrailerItemInfo
import unnamed.ListPresenter

/** One page of multi-show trailers, handed to the presenter's page; a failed load as an empty page. */
class TrailerListCallback(private val presenter: ListPresenter) : HttpRequestCallBack<TrailerInfo>() {

    override fun onSuccess(message: String?, response: TrailerInfo?) {
        presenter.mvpView?.onDataLoaded(response?.list ?: mutableListOf<TrailerItemInfo>())
    }

    override fun onFailure(code: Int, msg: String?) {
        presenter.mvpView?.onDataLoaded(mutableListOf<TrailerItemInfo>())
    }
}
