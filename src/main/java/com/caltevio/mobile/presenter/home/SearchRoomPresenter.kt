/*
 * Runs a room search by keyword through SearchModel and hands the results to the attached
 * IRoomSearchView.
 */
package com.caltevio.mobile.presenter.home

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.home.HomeRoom
import kotlin.LazyThreadSafetyMode
import model.SearchModel

class SearchRoomPresenter : BaseMvpPresenter<IRoomSearchView>() {

    private val searchModel: SearchModel by lazy(LazyThreadSafetyMode.NONE) { SearchModel() }

    fun roomSearch(key: String) {
        // Results, which may contain null items, go to the view unchanged. Any failure is reported
        // as null, and with no view attached nothing happens.
        this.searchModel.searchRoom(key, object : HttpRequestCallBack<List<HomeRoom?>?>() {
            override fun onSuccess(s: String?, roomInfoList: List<HomeRoom?>?) {
                this@SearchRoomPresenter.mvpView?.onSearchRoomListResult(roomInfoList)
            }
            override fun onFailure(code: Int, msg: String?) {
                this@SearchRoomPresenter.mvpView?.onSearchRoomListResult(null)
            }
        })
    }
}
