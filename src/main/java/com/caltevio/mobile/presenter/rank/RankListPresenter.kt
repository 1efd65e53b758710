/*
 * Loads ranking data for the ranking views through RankListModel and sends each result or error
 * back to the attached view. Each public method starts one request and passes an anonymous
 * callback. On success the callback dismisses the loading dialog and calls a result method on the
 * view. On failure it shows a toast or sends empty results. Region and country lists are also kept
 * in shared storage, Constants and DemoCache. Every view call is null-safe, so a reply that
 * arrives after the view is detached is dropped.
 */
package com.caltevio.mobile.presenter.rank

import com.caltevio.mobile.model.rank.RankListModel
import com.caltevio.mobile.presenter.rankinglist.IRankingListView
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.constant.Constants
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.rank.RankCountryInfo
import com.pelridor.xchat_core.rank.RankGameDetailInfo
import com.pelridor.xchat_core.rank.RankGiftDetailInfo
import com.pelridor.xchat_core.rank.RankGiftItemInfo
import com.pelridor.xchat_core.rank.RankInfo
import com.pelridor.xchat_core.rank.RankItemInfo
import com.pelridor.xchat_core.rank.RankRegionInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback

import kotlin.LazyThreadSafetyMode

class RankListPresenter : BaseMvpPresenter<IRankingListView>() {

    private val rankListModel by lazy(LazyThreadSafetyMode.NONE) { RankListModel() }

    fun getRankAreaList() {
        rankListModel.getRankAreaList(object : HttpRequestCallBack<List<RankRegionInfo?>>() {
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.dismissDialog()
                mvpView?.toast(msg)
            }

            override fun onSuccess(msg: String?, response: List<RankRegionInfo?>?) {
                // Null entries are dropped, and a null response stores null rather than an empty
                // list.
                Constants.rankAreaList = response?.filterNotNull()?.toMutableList()
                mvpView?.dismissDialog()
                mvpView?.onGetRankAreaListResult()
            }

        })
    }

    fun getRankCountryList() {
        // Only a cached value with non-empty popular and all-country lists skips the network. If
        // either list is missing or empty, the lists are fetched again.
        val rankCountryInfo = DemoCache.readRankCountryInfo()
        if (rankCountryInfo.isNotNull()
            && !rankCountryInfo?.popularCountry.isNullOrEmpty()
            && !rankCountryInfo?.allCountry.isNullOrEmpty()) {
            mvpView?.onGetRankCountryListResult()
        } else {
            rankListModel.getRankCountryList(object : HttpRequestCallBack<RankCountryInfo?>() {
                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.dismissDialog()
                    mvpView?.toast(msg)
                }

                override fun onSuccess(msg: String?, response: RankCountryInfo?) {
                    // Whatever the server returns is cached, even a null response, before the view
                    // is told the list is ready.
                    DemoCache.saveRankCountryInfo(response)
                    mvpView?.dismissDialog()
                    mvpView?.onGetRankCountryListResult()
                }

            })
        }
    }

    /**
     * 游戏排行榜收益和流水
     * @param gameType 游戏类型
     * @param rankType 排行类型
     * @param rankCountry 国家code
     * @param dateType 日期类型
     */
    fun getRankGameDetailInfo(gameType: String, rankType: Int, rankCountry: String, dateType: Int) {
        rankListModel.getRankGameDetail(gameType, rankType, rankCountry, dateType,
            object : HttpRequestCallBack<List<RankGameDetailInfo?>>() {
                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.dismissDialog()
                    mvpView?.toast(msg)
                }

                override fun onSuccess(msg: String?, response: List<RankGameDetailInfo?>?) {
                    mvpView?.dismissDialog()
                    mvpView?.onGetGameInfoListResult(response)
                }

            })
    }

    /**
     * 游戏排行榜游戏品牌
     * @param rankCountry 国家code
     */
    fun getRankGameList(rankCountry: String, type: Int) {
        // This call uses OnRetrofitCallback rather than HttpRequestCallBack, so the failure
        // message is a non-null String.
        rankListModel.getRankGameList2(rankCountry, type, object : OnRetrofitCallback<List<RankGameDetailInfo?>>() {
            override fun onFail(code: Int, message: String) {
                mvpView?.dismissDialog()
                mvpView?.toast(message)
            }

            override fun onSuccess(t: List<RankGameDetailInfo?>?, message: String) {
                mvpView?.dismissDialog()
                mvpView?.onGetGameListResult(t)
            }
        })
    }

    /**
     * 礼物排行榜
     * @param rankCountry 国家code
     */
    fun getRankGiftDetailInfo(giftType: Int, rankType: Int, pageStart: Int, pageSize: Int, rankCountry: String) {
        rankListModel.getRankGiftDetail(giftType, rankType, pageStart, pageSize, rankCountry,
            object : HttpRequestCallBack<RankGiftDetailInfo?>() {
                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.dismissDialog()
                    mvpView?.toast(msg)
                }

                override fun onSuccess(msg: String?, response: RankGiftDetailInfo?) {
                    mvpView?.dismissDialog()
                    mvpView?.onGetGiftInfoListResult(response)
                }

            })
    }
     fun getGiftRankList(pageNum: Int, pageSize: Int, giveType: Int,rankRegion:String) {
        rankListModel.getRankGiftNum(pageNum, pageSize, giveType,rankRegion,object :
            OnRetrofitCallback<RankGiftItemInfo?>() {
            override fun onSuccess(data: RankGiftItemInfo?, message: String) {
                // A null response and a response with an empty list both send null to the view.
                if (data != null) {
                    val isEmpty = data.list.isEmpty()
                    // Because run is inline, the return below exits onSuccess itself. It skips the
                    // fallback call only while a view is attached; with no view, the fallback call
                    // is a no-op.
                    mvpView?.run {
                        getRankListResult(
                            if (isEmpty) null else data.list
                        )
                        return
                    }
                }
                mvpView?.getRankListResult(null)
            }

            override fun onFail(code: Int, message: String) {
                // Failure uses the four-argument overload with zero countdown and time, unlike the
                // one-argument success path.
                mvpView?.getRankListResult(null, null, 0, 0)
            }
        })
    }

    fun getRankList(pageNum: Int, pageSize: Int,rankRegion:String) {
        rankListModel.getRankList(pageNum, pageSize,rankRegion, object : HttpRequestCallBack<RankInfo>() {
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.getRankListResult(null, null, 0, 0)
            }

            override fun onSuccess(msg: String?, response: RankInfo?) {
                if (response != null) {
                    // The emptiness check is taken before cutRankData shortens the list, so a
                    // response with one to three items still sends a non-null, now empty,
                    // remainder list.
                    val isEmpty = response.getRankVoList().isEmpty()
                    mvpView?.run {
                        // Arguments are evaluated left to right, and cutRankData removes the top
                        // entries from the response's list before the second argument reads it.
                        // With five items A to E, the view gets [A, B, C] and then [D, E]; with
                        // two items, it gets [A, B] and an empty list.
                        getRankListResult(
                            if (isEmpty) null else cutRankData(response.getRankVoList()),
                            if (isEmpty) null else response.getRankVoList(),
                            response.countdown,
                            response.now
                        )
                        return
                    }
                }
                mvpView?.getRankListResult(null, null, 0, 0)
            }
        })
    }


    /**
     * The result is always false, whatever the user's state.
     */
    fun isGuildManager(): Boolean {
        return false
    }

    /**
     * 切分RankData并移除前三
     *
     * @param allRankDataList
     * @return 前三
     */
    private fun cutRankData(allRankDataList: MutableList<RankItemInfo>): MutableList<RankItemInfo> {
        // The top slice covers min(size, 3) items; an empty list gives an empty slice and an empty
        // result.
        val size = allRankDataList.size
        val topThreeRankDataList =
            allRankDataList.subList(0, if (size <= 3) allRankDataList.size else 3)
        // The subList view is copied before the removals, because changing the backing list would
        // invalidate the view. Each removal takes out the first equal element, which for these
        // leading items is the item itself.
        val tempList: MutableList<RankItemInfo> = ArrayList(topThreeRankDataList)
        for (rankItemInfo in tempList) {
            allRankDataList.remove(rankItemInfo)
        }
        return tempList
    }
}
