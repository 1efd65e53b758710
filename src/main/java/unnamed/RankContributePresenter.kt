package unnamed

import com.caltevio.mobile.model.rank.RankListModel
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.rank.RankGameDetailInfo
import com.pelridor.xchat_core.rank.RankGiftItemInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback

/**
 * The contribution rank pages' presenter: the game board (whole list) and the gift board (pages
 * of 20 from an offset); a first page answers onRankDataRefreshed, later pages onRankDataLoaded. A
 * failed request answers with no rows, so the page stops refreshing.
 */
class RankContributePresenter : BaseMvpPresenter<IRankContributeView>() {
    private val model = RankListModel()

    fun loadGameRankList(dayType: Int, country: String) {
        model.getRankGameList2(country, dayType, object : OnRetrofitCallback<List<RankGameDetailInfo?>>() {
            override fun onSuccess(response: List<RankGameDetailInfo?>?, message: String) {
                mvpView?.onRankDataRefreshed(response)
            }

            override fun onFail(code: Int, message: String) {
                mvpView?.onRankDataRefreshed(null)
            }
        })
    }

    fun loadGiftRankList(offset: Int, giftType: Int, dayType: Int, country: String) {
        model.getRankGiftNum(offset, giftType, dayType, country, object : OnRetrofitCallback<RankGiftItemInfo?>() {
            override fun onSuccess(response: RankGiftItemInfo?, message: String) {
                if (offset == 0) mvpView?.onRankDataRefreshed(response?.list) else mvpView?.onRankDataLoaded(response?.list)
            }

            override fun onFail(code: Int, message: String) {
                if (offset == 0) mvpView?.onRankDataRefreshed(null) else mvpView?.onRankDataLoaded(null)
            }
        })
    }
}
