package com.caltevio.mobile.presenter.home

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.home.ContinentsInfo
import unnamed.CacheUtil
import unnamed.LazyHelperPresenter

/**
 * The video rooms' continents (RoomContinentsListDialog): a list that comes is cached under
 * KEY_CONTINENT_CACHE, which the dialog reads before asking again, and handed to the view; a
 * failure hands null and caches nothing, so the next opening asks again (as HomePresenter's
 * getVideoRoomContinents does).
 */
class VideoRoomContinentsCallback(
    private val presenter: LazyHelperPresenter
) : HttpRequestCallBack<List<ContinentsInfo>>() {

    override fun onSuccess(message: String?, response: List<ContinentsInfo>?) {
        response?.let { CacheUtil.putList("KEY_CONTINENT_CACHE", it) }
        presenter.mvpView?.onContinentsLoaded(response)
    }

    override fun onFailure(code: Int, msg: String?) {
        presenter.mvpView?.onContinentsLoaded(null)
    }
}
