package com.caltevio.mobile.ui.me.user.presenter

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.bean.RoomCoverInfo

/**
 * The room covers, handed to the cover list with the current cover selected (the first one when
 * the current cover is not in the list); no covers show an empty list.
 */
class RoomCoverListCallback(private val presenter: RoomCoverPresenter) : HttpRequestCallBack<RoomCoverInfo>() {
    override fun onSuccess(message: String?, response: RoomCoverInfo?) {
        val covers = response?.coverList
        if (covers == null) {
            presenter.mvpView?.showCoverList(-1, null)
            return
        }
        val index = covers.indexOf(response.currentCoverUrl)
        presenter.mvpView?.showCoverList(if (index < 0) 0 else index, covers)
    }

    override fun onFailure(code: Int, msg: String?) {
        presenter.mvpView?.toast(msg)
    }
}
