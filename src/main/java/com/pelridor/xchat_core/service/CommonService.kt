/*
 * Retrofit endpoint declarations for rankings, a user's moment list, the room game panel and
 * translation. Each call's map becomes query parameters or, for the game panel, form fields.
 */
package com.pelridor.xchat_core.service

import com.pelridor.xchat_core.bean.GamePanelInfo
import com.pelridor.xchat_core.bean.TranslateInfo
import com.pelridor.xchat_core.dynamic.DynamicItemInfo
import com.pelridor.xchat_core.rank.RankGameDetailInfo
import com.pelridor.xchat_core.rank.RankGiftItemInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface CommonService {


    /**
     * Every parameter goes through the map, so its keys must match the server's query names.
     */
    @GET("/allrank/getAppAllGameInvestRank")
    fun getRankGameList(@QueryMap map: Map<String, String>): Call<ServiceResult<List<RankGameDetailInfo>>>


    @GET("/allrank/getGiftNum")
    fun getRankGiftNumList(@QueryMap map: Map<String, String>): Call<ServiceResult<RankGiftItemInfo>>


    @GET("/user/moment/list")
    fun userCommentList(@QueryMap map: Map<String, String>): Call<ServiceResult<ArrayList<DynamicItemInfo>>>

    @FormUrlEncoded
    @POST("/room/game/panel")
    fun getGameList(@FieldMap map: Map<String, String>): Call<ServiceResult<GamePanelInfo>>

    @GET("/advertise/translate")
    fun translate(@QueryMap map: Map<String, String>): Call<ServiceResult<TranslateInfo>>


}
