/*
 * Loads data for the PK screens and reports it to the attached view: contribution lists, the hour
 * rank, room search, invite lists, recommended rooms and the PK call switch. Each method takes
 * default params from a lazily created PkModel and adds its own fields. It then calls getRequest,
 * or postRequest for the switch, with a callback that forwards the result to mvpView. On failure
 * the loaders pass null or zero values to the view. Every method except getHourRankList reads the
 * current room first.
 */
package unnamed

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.rank.RankInfo
import com.pelridor.xchat_core.rank.RankItemInfo
import kotlin.LazyThreadSafetyMode

class PkRoomPresenter : BaseMvpPresenter<PkPreparedStartView>() {

    /**
     * NONE adds no locking, so the PkModel is created on the first getModel call and access from
     * several threads is not guarded.
     */
    private val modelDelegate = lazy(LazyThreadSafetyMode.NONE) {
        PkModel()
    }


    fun getModel(): PkModel = modelDelegate.value

    /**
     * Asks for one page of 20 contributors in room roomUid. Multi-chat rooms use the multi-chat
     * list and add queryUid set to requestUid; other rooms use the PK list. The current room is
     * only checked for presence, and its id is not sent.
     */
    fun getContributeList(page: Int, roomUid: String, requestUid: String, isMultiChat: Boolean) {
        val model: BaseMvpModel = getModel()
        val callback = object : HttpRequestCallBack<List<RankItemInfo>>() {
            override fun onSuccess(message: String?, response: List<RankItemInfo>?) {
                mvpView?.onListLoaded(response)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onListLoaded(null)
            }
        }
        val roomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        if (roomInfo != null) {
            val params: MutableMap<String, String> = model.getDefaultParams()
            params.put("pageNum", page.toString())
            params.put("pageSize", "20")
            params.put("roomId", roomUid)
            if (isMultiChat) {
                params.put("queryUid", requestUid)
            }

            model.getRequest(if (isMultiChat) UriProvider.multiContributeList() else UriProvider.pkContributeList(),
                    params, callback)
        } else {
            // With no current room, no request is sent and the failure callback is called directly
            // with code -1, so the view still gets onListLoaded(null).
            callback.onFailure(-1, "roomInfo is null")
        }
    }


    /**
     * Needs no current room. On failure showRankData gets a null list with countdown and now of 0,
     * and a success missing either value also sends 0 for it.
     */
    fun getHourRankList() {
        val model: BaseMvpModel = getModel()
        // The rank comes with its countdown and the server's now, as the hour rank dialog shows them.
        val callback = object : HttpRequestCallBack<RankInfo>() {
            override fun onSuccess(message: String?, response: RankInfo?) {
                mvpView?.showRankData(response?.rankVoList, response?.countdown ?: 0L, response?.now ?: 0L)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.showRankData(null, 0L, 0L)
            }
        }
        val params: MutableMap<String, String> = model.getDefaultParams()
        params.put("type", "1") //排行榜类型
        params.put("datetype", "7")
        params.put("rankRegion", "-1") //排行榜地区
        model.getRequest(UriProvider.getRankList(), params, callback)
    }


    /**
     * Rooms to invite that match [key] (pk/invite/search), answered as a search result; with no
     * current room nothing is requested.
     */
    fun searchPkRoom(key: String) {
        val model: BaseMvpModel = getModel()
        val roomInfo = AvRoomDataManager.get().getCurrentRoomInfo() ?: return
        val params: MutableMap<String, String> = model.getDefaultParams()
        // The room id comes from the current room, not from a parameter, and is sent with the
        // search key.
        params.put("roomId", roomInfo.roomId.toString())
        params.put("key", key)
        model.getRequest(UriProvider.getSearchList(), params, object : HttpRequestCallBack<List<HomeRoom>>() {
            override fun onSuccess(message: String?, response: List<HomeRoom>?) {
                mvpView?.onSearchResult(response?.toMutableList())
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onSearchResult(null)
            }
        })
    }

    /**
     * Loads one page of 20 invite candidates for the current room: the invite follow list when
     * isFriend, the invite agency list otherwise. Results go to onSearchResult, the same view
     * method searchPkRoom uses. With no current room nothing is sent and the view is not called.
     */
    fun getPkFriendOrAgencyList(nextPage: Int, isFriend: Boolean) {
        val model: BaseMvpModel = getModel()
        val callback = object : HttpRequestCallBack<List<HomeRoom>>() {
            override fun onSuccess(message: String?, response: List<HomeRoom>?) {
                mvpView?.onSearchResult(response?.toMutableList())
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onSearchResult(null)
            }
        }
        val roomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        if (roomInfo != null) {
            val params: MutableMap<String, String> = model.getDefaultParams()
            params.put("roomId", roomInfo.roomId.toString())
            params.put("pageNum", nextPage.toString())
            params.put("pageSize", "20")
            model.getRequest(if (isFriend) UriProvider.getInviteFollowList() else UriProvider.getInviteAgencyList()
                    , params, callback)
        }
    }

    fun getPkRecommendList(requestPage: Int) {
        val model: BaseMvpModel = getModel()
        // The page goes with the request; the dialog keeps count of the pages it has shown.
        val callback = object : HttpRequestCallBack<List<HomeRoom>>() {
            override fun onSuccess(message: String?, response: List<HomeRoom>?) {
                // A success copies the rooms into a new ArrayList, while a null response stays
                // null.
                mvpView?.onRecommendListLoaded(response?.let { ArrayList(it) })
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onRecommendListLoaded(null)
            }
        }
        // With no current room no request is sent and onRecommendListLoaded is not called for this
        // page.
        val roomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        if (roomInfo != null) {
            val params: MutableMap<String, String> = model.getDefaultParams()
            params.put("pageNum", requestPage.toString())
            params.put("roomId", roomInfo.roomId.toString())
            params.put("pageSize", "20")
            model.getRequest(UriProvider.getPkRecommendList(), params,
                    callback)
        }
    }

    /**
     * Posts the new switch state, as onOff true or false, for the current room. Only a success
     * calls onPkCallStatus. A failure toasts its message if there is one and never reports a
     * state.
     */
    fun changePkCall(onOff: Boolean) {
        val model: BaseMvpModel = getModel()
        val callback = object : HttpRequestCallBack<Any>() {
            override fun onSuccess(message: String?, response: Any?) {
                mvpView?.onPkCallStatus(onOff)
            }

            override fun onFailure(code: Int, msg: String?) {
                msg?.let { mvpView?.toast(it) }
            }
        }
        val roomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        if (roomInfo != null) {
            val params: MutableMap<String, String> = model.getDefaultParams()
            params.put("onOff", onOff.toString())
            params.put("roomId", roomInfo.roomId.toString())
            model.postRequest(UriProvider.changePkCall(), params, callback)
        }
    }
}
