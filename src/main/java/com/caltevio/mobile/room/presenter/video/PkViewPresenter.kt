/*
 * Sends the PK panel's requests through one PkApi and passes each result back to the attached
 * PkMvpView. Each method makes one call with its own anonymous HttpRequestCallBack. If no view is
 * attached when the answer arrives, the result is dropped. Most failure paths hand the view null
 * or zero rather than skipping the callback, so the view can reset its state. The presenter keeps
 * no state besides the api, so its methods can be called in any order, and answers reach the view
 * in whatever order they complete.
 */
package com.caltevio.mobile.room.presenter.video

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.rank.RankInfo
import com.pelridor.xchat_core.rank.RankItemInfo
import com.pelridor.xchat_core.room.bean.PkInfo
import pkapi.PkApi
import pkview.PkMvpView

/**
 * PK板块Presenter
 *
 */
class PkViewPresenter : BaseMvpPresenter<PkMvpView>() {

    /**
     * The api is built on first use through createApi. LazyThreadSafetyMode.NONE takes no lock
     * around that first build.
     */
    private val api by lazy(LazyThreadSafetyMode.NONE) { createApi() }

    private fun createApi() = PkApi()

    /**
     * 申请PK
     */
    fun switchPk(pk: Boolean) {
        api.switchPkCall(pk, object : HttpRequestCallBack<Any>() {

            override fun onSuccess(msg: String?, data: Any?) {
                mvpView?.onPkCallChanged(pk)
            }

            override fun onFailure(code: Int, msg: String?) {
                // On failure the view is told the opposite of the request, so a toggle can roll
                // back. For example, switchPk(true) failing reports false. The server message is
                // then shown only when it is non-null.
                mvpView?.onPkCallChanged(!pk)
                msg?.toast()
            }
        })
    }

    /**
     * 获取榜单
     */
    fun loadRankList(dateType: Int, type: Boolean, roomUid: String, uid: String) {
        api.loadRankList(dateType, type, roomUid, uid, object : HttpRequestCallBack<List<RankItemInfo>>() {

            override fun onSuccess(msg: String?, data: List<RankItemInfo>?) {
                mvpView?.onRankList(data)
            }

            override fun onFailure(code: Int, msg: String?) {
                // Null here means failure, but a successful response with no data also reaches the
                // view as null.
                mvpView?.onRankList(null)
            }

        })
    }

    /**
     * 获取榜单信息及倒计时
     */
    fun loadRankInfo() {
        api.loadRankInfo(object : HttpRequestCallBack<RankInfo>() {

            override fun onSuccess(msg: String?, data: RankInfo?) {
                // A missing body or missing fields give 0L for countdown and now, the same values
                // the failure path sends.
                mvpView?.onRankInfo(data?.rankVoList, data?.countdown
                    ?: 0L, data?.now ?: 0L)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onRankInfo(null, 0, 0)
            }

        })
    }

    /**
     * 获取Pk房间列表
     */
    fun loadHomeRooms(roomType: Int, type: Boolean) {
        api.loadHomeRooms(roomType, type, object : HttpRequestCallBack<List<HomeRoom>>() {

            override fun onSuccess(msg: String?, data: List<HomeRoom>?) {
                mvpView?.onHomeRooms(data)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onHomeRooms(null)
            }

        })
    }

    /**
     * 根据类型获取房间列表
     */
    fun loadPkInfo(type: Int) {
        api.loadPkInfo(type, object : HttpRequestCallBack<PkInfo>() {

            override fun onSuccess(msg: String?, data: PkInfo?) {
                mvpView?.apply {
                    // For type 1 a placeholder HomeRoom with itemType 1 always leads the list. If
                    // the server returns 3 rooms, the view receives 4 items with the tag first.
                    // The cast assumes data.list is an ArrayList, and add changes that response
                    // list in place.
                    if(type == 1){
                        val list: ArrayList<HomeRoom> = (data?.list ?: ArrayList(1)) as ArrayList<HomeRoom>
                        val roomTag = HomeRoom()
                        roomTag.itemType = 1
                        list.add(0, roomTag)
                        onPkRoomList(list)
                    }else{
                        onPkRoomList(data?.list)
                    }
                    // The PK call flag is reported only on success. The failure branch leaves the
                    // view's flag alone.
                    onPkCallChanged(data?.isPkCall ?: false)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.apply {
                    if(type == 1){
                        // A failed type 1 load still gives the view a one-item list holding only
                        // the tag, so that row stays visible.
                        val list: ArrayList<HomeRoom> = ArrayList(1)
                        val roomTag = HomeRoom()
                        roomTag.itemType = 1
                        list.add(0, roomTag)
                        onPkRoomList(list)
                    }else{
                        onPkRoomList(null)
                    }
                }
            }

        })
    }

    /**
     * 关键字搜索房间
     */
    fun searchRooms(searchKey: String) {
        api.searchRooms(searchKey, object : HttpRequestCallBack<List<HomeRoom>>() {

            override fun onSuccess(msg: String?, data: List<HomeRoom>?) {
                mvpView?.onSearchRooms(data)
            }

            override fun onFailure(code: Int, msg: String?) {
                // Search failure clears the results with null, the same value the view gets from
                // an empty successful response.
                mvpView?.onSearchRooms(null)
            }

        })
    }


}
