/*
 * Loads a video room's ranking list for the attached RankingView. loadVideoRankList adds dateType
 * and roomUid to the model's default parameters and requests the ranking URL.
 */
package unnamed

import com.caltevio.mobile.model.rank.RankListModel
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.rank.RoomRankInfo

/**
 * 视频房榜单
 */
class VideoRankingPresenter : BaseMvpPresenter<RankingView>() {
    private val model by lazy(LazyThreadSafetyMode.NONE) { RankListModel() }

    /**
     * 查询视频房榜单
     * @param dateType 日期类型
     * @param roomUid 房间uid
     */
    fun loadVideoRankList(dateType: Int,roomUid:Long) {
        val callback = object : HttpRequestCallBack<List<RoomRankInfo>>() {
            // Success passes a mutable copy of the list, or null for an empty body; failure also
            // passes null, so the view gets null whenever there is no data.
            override fun onSuccess(msg: String?, response: List<RoomRankInfo>?) {
                mvpView?.showList(response?.toMutableList())
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.showList(null)
            }
        }
        val params = model.getDefaultParams()
        params["dateType"] = dateType.toString()
        params["roomUid"] = roomUid.toString()
        model.getRequest(UriProvider.getRankingList(), params, callback)
    }
}
