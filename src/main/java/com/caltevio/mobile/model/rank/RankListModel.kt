/*
 * Builds query parameters for the ranking endpoints and sends them. Most methods start from
 * getDefaultParams, add rank type, date type, region and paging keys, and hand the map to
 * getRequest with an HttpRequestCallBack. Two methods instead call CommonService through RxNet and
 * enqueue a Retrofit OnRetrofitCallback. The room methods read the current room from
 * AvRoomDataManager. The suspend home method runs two top-three requests at the same time on the
 * IO dispatcher and passes both results to one function.
 */
package com.caltevio.mobile.model.rank

import com.blankj.utilcode.util.StringUtils
import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bean.RankingItemInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.rank.RankCountryInfo
import com.pelridor.xchat_core.rank.RankGameDetailInfo
import com.pelridor.xchat_core.rank.RankGiftDetailInfo
import com.pelridor.xchat_core.rank.RankGiftItemInfo
import com.pelridor.xchat_core.rank.RankInfo
import com.pelridor.xchat_core.rank.RankRegionInfo
import com.pelridor.xchat_core.rank.RoomRankInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.service.CommonService
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.Callback
import unnamed.ServiceLocator
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class RankListModel : BaseMvpModel() {
    /**
     * 获取总榜
     */
    fun getRankList(type: Int, dateType: Int, rankRegion: String, callback: HttpRequestCallBack<RankInfo>) {
        val params = getDefaultParams()
        // The date key is spelled datetype here and in the gift requests, but dateType in the game
        // and room requests. Each key is sent exactly as written.
        params.put("type", type.toString())
        params.put("datetype", dateType.toString())
        params.put("rankCountry", rankRegion)
        getRequest(UriProvider.getRankListV(), params, callback)
    }

    /**
     * 获取礼物总榜
     */
    @Suppress("UNCHECKED_CAST")
    fun getRankGiftNum(offset: Int, type: Int, dateType: Int, rankRegion: String, callback: OnRetrofitCallback<RankGiftItemInfo?>) {
        val params = getDefaultParams()
        params.put("type", type.toString())
        params.put("datetype", dateType.toString())
        params.put("rankCountry", rankRegion)
        params.put("offset", offset.toString())
        // The page size is fixed at 20. The caller moves through pages by changing offset.
        params.put("pageSize", "20")
        // The cast is unchecked: type arguments are erased at runtime, so only the raw Callback
        // type is checked, not RankGiftItemInfo or its nullability.
        RxNet.get().getService(CommonService::class.java)
                .getRankGiftNumList(params)
                .enqueue(callback as Callback<ServiceResult<RankGiftItemInfo>>)
    }

    /**
     * 获取礼物详情
     */
    fun getRankGiftDetail(offset: Int, giftId: Int, type: Int, datetype: Int, rankCountry: String, callback: HttpRequestCallBack<RankGiftDetailInfo?>) {
        val params = getDefaultParams()
        params.put("type", type.toString())
        params.put("datetype", datetype.toString())
        params.put("rankCountry", rankCountry)
        params.put("giftId", giftId.toString())
        params.put("offset", offset.toString())
        params.put("pageSize", "20")
        getRequest(UriProvider.getRankGiftDetailInfo(), params, callback)
    }

    /**
     * 获取玩法总榜
     */

    @Suppress("UNCHECKED_CAST")
    fun getRankGameList2(
        rankCountry: String,
        dateType: Int,
        callBack: OnRetrofitCallback<List<RankGameDetailInfo?>>
    ) {
        // No offset is sent, so this request always asks for the first 20 entries.
        val params = getDefaultParams()
        params.put("dateType", dateType.toString())
        params.put("pageSize", "20")
        params.put("rankCountry", rankCountry)
        // Same unchecked cast as in getRankGiftNum, from a nullable-element list callback to the
        // service's ServiceResult list type.
        RxNet.get().getService(CommonService::class.java)
            .getRankGameList(params)
            .enqueue(callBack as Callback<ServiceResult<List<RankGameDetailInfo>>>)
    }

    /**
     * 获取玩法详情
     */
    fun getRankGameDetail(gameType: String, offset: Int, rankCountry: String, dateType: Int, callBack: HttpRequestCallBack<List<RankGameDetailInfo?>>) {
        // Paged like the gift detail: the caller's offset with a fixed page size of 20.
        val params = getDefaultParams()
        params.put("dateType", dateType.toString())
        params.put("gameType", gameType)
        params.put("offset", offset.toString())
        params.put("pageSize", "20")
        params.put("rankCountry", rankCountry)
        getRequest(UriProvider.getRankGameDetailInfo(), params, callBack)
    }

    /**
     * 获取房间贡献&魅力榜
     *
     * @param rankType      榜单类型
     * @param dateType      日期类型
     */
    fun getRoomContributeRank(rankType:Int, dateType: Int, callBack: HttpRequestCallBack<List<RankingItemInfo>>) {
        // With no current room, onFailure(-1, "") is called at once on the calling thread and no
        // request is sent.
        val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return callBack.onFailure(-1, "")
        val uid = roomInfo.uid
        val roomId = roomInfo.roomId
        val params = getDefaultParams()
        params.put("rankType", rankType.toString())
        params.put("dateType", dateType.toString())
        // roomUid is the room owner's uid from the room info. roomId is sent separately.
        params.put("roomUid", uid.toString())
        params.put("roomId", roomId.toString())
        getRequest(UriProvider.getAudioRoomContributeList(), params, callBack)
    }

    /**
     * The current room's charm (rankType 1) or wealth (2) list by page, for the office audio room's rank
     * panel: the room contribution list's request with a page.
     */
    fun requestList(rankType: Int, pageNum: Int, pageSize: Int, callBack: HttpRequestCallBack<List<RankingItemInfo>>) {
        // Unlike getRoomContributeRank, this sends no dateType. It pages by pageNum and pageSize
        // instead of offset, and hits the same contribute-list endpoint.
        val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return callBack.onFailure(-1, "")
        val params = getDefaultParams()
        params.put("rankType", rankType.toString())
        params.put("roomUid", roomInfo.uid.toString())
        params.put("roomId", roomInfo.roomId.toString())
        params.put("pageNum", pageNum.toString())
        params.put("pageSize", pageSize.toString())
        getRequest(UriProvider.getAudioRoomContributeList(), params, callBack)
    }

    /**
     * 获取房间排行列表
     *
     * @param dateType 日期类型
     */
    fun getRoomRanking(dateType: Int, roomUid: Long, callBack: HttpRequestCallBack<List<RoomRankInfo>>){
        // roomUid comes from the caller here, not from the current room, so this works without an
        // open room.
        val params = getDefaultParams()
        params.put("dateType", dateType.toString())
        params.put("roomUid", roomUid.toString())
        getRequest(UriProvider.getRankingList(), params, callBack)
    }

    /**
     * 请求地区列表
     */
    fun getRankAreaList(callback: HttpRequestCallBack<List<RankRegionInfo?>>) {
        // Sends only the default parameters, with no filter or paging keys.
        getRequest(UriProvider.getRankAreaList(), getDefaultParams(), callback)
    }

    /**
     * 获取国家列表数据
     */
    fun getRankCountryList(callback: HttpRequestCallBack<RankCountryInfo?>) {
        getRequest(UriProvider.getRankCountryListV(), getDefaultParams(), callback)
    }

    /**
     * 获取主页Flow组件数据
     * rankType: 2 财富 1 魅力
     * rankCountry: default ALL
     */
    suspend fun getHomeRankInfo(function: (wealthRank: com.pelridor.xchat_core.rank.RankInfo?, charmRank: com.pelridor.xchat_core.rank.RankInfo?) -> Unit) {
        // The IO block returns a Pair that is destructured here. The function below runs only
        // after both requests have finished.
        val (wealthRank, charmRank) = withContext(Dispatchers.IO) {
            val userInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
            // Falls back to "ALL" with the localized global label when there is no cached login
            // user or no country. Only countryShort reaches the requests.
            val country = userInfo?.countryInfo?.let { RankCountryInfo.CountryBean(it.countryShort, it.countryName) } ?: RankCountryInfo.CountryBean("ALL",
                StringUtils.getString(R.string.global)
            )
            // Both async blocks start before either await, so the wealth and charm requests
            // overlap instead of running one after the other.
            val wealthRanksDeferred = async {
                try {
                    // Suspends until a callback resumes it. Any exception thrown inside becomes
                    // null, so this deferred never fails with an error.
                    suspendCancellableCoroutine<RankInfo?> {
                        val params = getDefaultParams()
                        // type 2 is wealth, per the method doc. pageSize 3 limits the answer to
                        // the top three entries.
                        params["type"] = "2"
                        params["datetype"] = "2"
                        params["rankCountry"] = country.countryShort
                        params["pageSize"] = "3"
                        getRequest(UriProvider.getRankListV(), params, object : HttpRequestCallBack<RankInfo>() {

                            // A failure resumes with null instead of throwing, so a failed wealth
                            // request leaves the charm request running.
                            override fun onFailure(p0: Int, p1: String?) {
                                it.resume(null)
                            }

                            // The RankInfo passed to onSuccess may itself be null, and that null
                            // is returned as is.
                            override fun onSuccess(p0: String?, p1: RankInfo?) {
                                it.resume(p1)
                            }

                        })
                    }
                } catch (e: Exception) {
                    null
                }
            }

            val charmRanksDeferred = async {
                try {
                    suspendCancellableCoroutine<RankInfo?> {
                        val params = getDefaultParams()
                        // type 1 is charm. Every other parameter matches the wealth request, so
                        // both lists cover the same country and date type.
                        params["type"] = "1"
                        params["datetype"] = "2"
                        params["rankCountry"] = country.countryShort
                        params["pageSize"] = "3"
                        getRequest(UriProvider.getRankListV(), params, object : HttpRequestCallBack<RankInfo>() {

                            // As with wealth, a failure becomes null and does not cancel the other
                            // deferred.
                            override fun onFailure(p0: Int, p1: String?) {
                                it.resume(null)
                            }

                            override fun onSuccess(p0: String?, p1: RankInfo?) {
                                it.resume(p1)
                            }

                        })
                    }
                } catch (e: Exception) {
                    null
                }

            }

            // Waits for wealth first and then charm. The total wait is set by the slower request,
            // because both are already running.
            wealthRanksDeferred.await() to charmRanksDeferred.await()
        }
        // Runs in the caller's coroutine context after withContext returns. Either argument may be
        // null, on failure or an empty reply, and callers must handle each one on its own.
        function.invoke(wealthRank, charmRank)
    }

}
