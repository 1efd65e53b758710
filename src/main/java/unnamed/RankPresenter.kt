package unnamed

import com.caltevio.mobile.model.rank.RankListModel
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.rank.RankGameDetailInfo
import com.pelridor.xchat_core.rank.RankGiftDetailInfo

/**
 * The rank screens' presenter: the ranking of one gift (its details and a page of 20 rows from
 * an offset) or of one game. A failed request answers with nothing, so the list shows what it had.
 */
class RankPresenter : BaseMvpPresenter<IRankView>() {
    private val model = RankListModel()

    fun getGiftRankDetail(offset: Int, giftId: Int, giftType: Int, dayType: Int, rankCountry: String) {
        model.getRankGiftDetail(offset, giftId, giftType, dayType, rankCountry, object : HttpRequestCallBack<RankGiftDetailInfo?>() {
            override fun onSuccess(message: String?, response: RankGiftDetailInfo?) {
                mvpView?.showGiftDetail(response)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.showGiftDetail(null)
            }
        })
    }

    fun getGameRankDetail(gameType: String, offset: Int, dateType: Int, rankCountry: String) {
        model.getRankGameDetail(gameType, offset, rankCountry, dateType, object : HttpRequestCallBack<List<RankGameDetailInfo?>>() {
            override fun onSuccess(message: String?, response: List<RankGameDetailInfo?>?) {
                mvpView?.showGameDetail(response)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.showGameDetail(null)
            }
        })
    }
}
