/*
 * Declares suspend Retrofit endpoints, which BaseHomeViewModel turns into a working service
 * through RxNet.create and exposes as homeRepository. GET calls put the map into the query string,
 * and the form POST calls send it as url-encoded fields. Each reply is wrapped in ServiceResult
 * and typed by its payload. @JvmSuppressWildcards keeps each map's value type as plain Any in the
 * Java signature, so Retrofit does not see a wildcard type.
 */
package com.caltevio.mobile.ui.home

import com.caltevio.mobile.ui.match.info.MatchInfo
import com.caltevio.mobile.ui.match.info.MatchTargetInfo
import com.caltevio.mobile.ui.match.info.PrizeInfo
import com.caltevio.mobile.ui.videocall.StartCallInfo
import com.pelridor.xchat_core.home.ActRoomPopInfo
import com.pelridor.xchat_core.home.LuckyChargeInfo
import com.pelridor.xchat_core.home.MatchCallInfo
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import com.caltevio.mobile.ui.videocall.CallEndInfo
import com.pelridor.xchat_core.room.bean.VideoCallPriceInfo
import com.pelridor.xchat_core.user.bean.CpConfig
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The home endpoints of the view models built on BaseHomeViewModel: lists, match, video call and
 * wallet (the income screen's own is IncomeRepository). Every call takes the request map its caller
 * builds.
 */
interface HomeRepository {

    @GET("/user/v7/get")
    suspend fun getUserInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<UserInfo>

    /**
     * This call, getLiveList and getMorePeopleVideoList all decode into VideoInfoWrap, so a change
     * to that model affects all three lists.
     */
    @GET("/home/v4/videoRoom")
    suspend fun getVideoList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<VideoInfoWrap>

    /** The activity room that the audio tab's entrance offers (shown when showSinglerActPopUp is on). */
    @GET("/home/act/room/pop")
    suspend fun getActRoomPopInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<ActRoomPopInfo>

    @GET("/home/live/list")
    suspend fun getLiveList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<VideoInfoWrap>

    @GET("/home/video/morePeople")
    suspend fun getMorePeopleVideoList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<VideoInfoWrap>

    /**
     * The payload is a bare list of ChargeItemInfo rather than a wrapper object.
     */
    @GET("/charge/list")
    suspend fun exchangeList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<List<ChargeItemInfo>>

    /**
     * FormUrlEncoded is required alongside FieldMap, and Retrofit rejects a FieldMap method
     * without it. The payload is typed Any, so no model is bound to the reply.
     */
    @FormUrlEncoded
    @POST("/purse/diamond/exchange")
    suspend fun diamondExchange(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<Any>

    @FormUrlEncoded
    @POST("/lucky/prize")
    suspend fun getPrizeInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<PrizeInfo>

    /**
     * The info, join and cancel calls all answer with MatchInfo. Only the start call answers with
     * MatchTargetInfo.
     */
    @GET("/match/info")
    suspend fun getMatchData(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<MatchInfo>

    @FormUrlEncoded
    @POST("/match/start")
    suspend fun startMatch(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<MatchTargetInfo>

    @FormUrlEncoded
    @POST("/match/join")
    suspend fun joinMatch(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<MatchInfo>

    @FormUrlEncoded
    @POST("/match/cancel")
    suspend fun cancelMatch(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<MatchInfo>

    @GET("/match/call/info")
    suspend fun getMatchCallInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<MatchCallInfo>

    @GET("/purse/lucky/charge")
    suspend fun getLuckyCharge(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<LuckyChargeInfo>

    /**
     * The payload is typed Any, so the reply has no model beyond its ServiceResult wrapper.
     */
    @FormUrlEncoded
    @POST("/statis/event/report")
    suspend fun reportEvent(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<Any>

    /**
     * This is a form POST like the event report, with a payload left as Any.
     */
    @FormUrlEncoded
    @POST("/weekly/premium/popup/report")
    suspend fun reportWeeklyPremiumPopup(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<Any>

    @GET("/user/cp/room/config")
    suspend fun getCpConfig(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<CpConfig>

    /**
     * This is read with GET, unlike the call actions below, which are all form POSTs.
     */
    @GET("/call/price")
    suspend fun getVideoCallPrice(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<VideoCallPriceInfo>

    @FormUrlEncoded
    @POST("/call/start")
    suspend fun startCall(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<StartCallInfo>

    /**
     * The payload is MatchInfo, not StartCallInfo as in startCall.
     */
    @FormUrlEncoded
    @POST("/call/confuse")
    suspend fun startConfuse(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<MatchInfo>

    @FormUrlEncoded
    @POST("/call/end")
    suspend fun endCall(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<CallEndInfo>

    /**
     * The payload type is nullable, so a reply without data decodes to null here. Callers must
     * handle that case.
     */
    @FormUrlEncoded
    @POST("/call/refuse")
    suspend fun rejectCall(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<MatchInfo?>

    /**
     * Like rejectCall, the MatchInfo payload may be null.
     */
    @FormUrlEncoded
    @POST("/call/agree")
    suspend fun agreeCall(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<MatchInfo?>

    /**
     * The payload is typed Any, so only the ServiceResult wrapper is read from the reply.
     */
    @FormUrlEncoded
    @POST("/call/heartbeat")
    suspend fun heartBeat(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<Any>

    @FormUrlEncoded
    @POST("/call/detail/submit")
    suspend fun callDetailSubmit(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<Any>

    /**
     * This is a form POST whose payload is left as Any, like the heartbeat and the detail submit.
     */
    @FormUrlEncoded
    @POST("/call/notify")
    suspend fun notifyInCall(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<Any>
}
