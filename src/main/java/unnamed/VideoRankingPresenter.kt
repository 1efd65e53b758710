package unnamed

import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider

/**
 * 视频房榜单
 */
class VideoRankingPresenter : BaseMvpPresenter<RankingListView>() {
    /**
     * LazyThreadSafetyMode.NONE assumes the model is only ever first touched from a single thread.
     */
    private val model by lazy(LazyThreadSafetyMode.NONE) { RankingListModel() }

    /**
     * 查询视频房榜单
     * @param dateType 日期类型
     * @param roomUid 房间uid
     */
    fun loadVideoRankList(dateType: Int,roomUid:Long) {
        val callback = object : VideoRankListCallback(){

        }
        // The default params are written to in place before the request is sent.
        val params = model.defaultParams
        params["dateType"] = dateType.toString()
        params["roomUid"] = roomUid.toString()
        model.getRequest(UriProvider.getRankingList(), params, callback)
    }
}
