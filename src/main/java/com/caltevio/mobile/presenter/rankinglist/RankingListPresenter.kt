/*
 * Loads room ranking lists and passes them to IRankingListView. The audio-room contribution rank
 * goes to the view unchanged. The video rank list is reshaped so that its first entry carries the
 * top three as a header before the view gets it. A failed request sends null to the view.
 */
package com.caltevio.mobile.presenter.rankinglist

import com.caltevio.mobile.model.rank.RankListModel
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.bean.RankingItemInfo
import com.pelridor.xchat_core.rank.RoomRankInfo

import kotlin.LazyThreadSafetyMode

class RankingListPresenter : BaseMvpPresenter<IRankingListView>() {
    private val dataSource by lazy(LazyThreadSafetyMode.NONE) { RankListModel() }

    fun getRoomRankingList(rankType: Int, roomUid: Int) {
        dataSource.getRoomContributeRank(rankType, roomUid, object : HttpRequestCallBack<List<RankingItemInfo>>() {
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onGetAudioRoomRankingListResult(null)
            }

            override fun onSuccess(msg: String?, response: List<RankingItemInfo>?) {
                mvpView?.onGetAudioRoomRankingListResult(response)
            }

        })
    }

    fun getVideoRankList(rankType: Int, roomUid: Long) {
        dataSource.getRoomRanking(rankType, roomUid, object : HttpRequestCallBack<List<RoomRankInfo>>() {
            override fun onSuccess(msg: String?, response: List<RoomRankInfo>?) {
                mvpView?.run {
                    if (!response.isNullOrEmpty()) {
                        if (response.size > 3) {
                            // With five entries A to E, the view gets [C, D, E]; C is marked
                            // itemType 1 and its topList is [A, B, C]. The response objects are
                            // changed in place.
                            val result = response.slice(2 until response.size)
                            result[0].itemType = 1
                            result[0].topList = response.slice(0 until 3)
                            onGetVideoRankListResult(result)
                        } else {
                            // A list of one to three entries, including exactly three, becomes a
                            // single new header entry whose topList is the whole response.
                            val rankInfo = RoomRankInfo().apply {
                                this.itemType = 1
                                this.topList = response
                            }
                            onGetVideoRankListResult(listOf(rankInfo))
                        }
                    } else {
                        onGetVideoRankListResult(null)
                    }
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                // Failure goes through the success path with null, so the view gets null just as
                // it does for an empty list.
                onSuccess(msg, null)
            }

        })
    }
}
