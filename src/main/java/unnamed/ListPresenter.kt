package unnamed

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.model.BaseMvpModel

/**
 * The message center's lists: the activity banners, each group (viewType 24 limited time, 25 room,
 * 26 long time, the rest) after a title row of its own, and the multi-show trailers, which the
 * pages load page by page through [trailerModel].
 */
class ListPresenter : BaseMvpPresenter<MvpListView>() {

    private val model = BaseMvpModel()

    val trailerModel: TrailerListModel? = TrailerListModel()

    fun loadData() {
        model.getRequest(UriProvider.getMessageActivityList(), model.getDefaultParams(),
            object : HttpRequestCallBack<List<BannerInfo>>() {
                override fun onSuccess(message: String?, response: List<BannerInfo>?) {
                    mvpView?.onListLoaded(groupBanners(response))
                }

                // A failed load shows the empty list.
                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.onListLoaded(mutableListOf<BannerInfo>())
                }
            })
    }

    /** Groups keep the order of their first banner's kind: 24, 25, 26, then every other viewType under 0. */
    private fun groupBanners(banners: List<BannerInfo>?): MutableList<BannerInfo> {
        val groups = (banners ?: emptyList()).groupBy { if (it.viewType in 24..26) it.viewType else 0 }
        val result = mutableListOf<BannerInfo>()
        for (type in listOf(24, 25, 26, 0)) {
            val items = groups[type] ?: continue
            result.add(BannerInfo().apply { viewType = type; title = true })
            result.addAll(items)
        }
        return result
    }
}
