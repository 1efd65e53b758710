package com.caltevio.mobile.presenter.home

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.home.HomeRoom
import unnamed.LazyHelperPresenter

/**
 * The answer of a page of a tag's video rooms: the rooms go to the presenter's view, a failure as
 * a null list (as HomePresenter.getTagVideoRoomList does).
 */
class TagVideoRoomListCallback(private val presenter: LazyHelperPresenter) : HttpRequestCallBack<List<HomeRoom>?>() {
    override fun onSuccess(message: String?, rooms: List<HomeRoom>?) {
        presenter.mvpView?.showRoomList(rooms)
    }

    override fun onFailure(code: Int, msg: String?) {
        onSuccess(msg, null)
    }
}
