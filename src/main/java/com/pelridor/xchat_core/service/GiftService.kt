/*
 * Retrofit GET declarations for the gift list, the activity gift panels and the gift package. Each
 * sends its map as query parameters and returns a Call to enqueue, for example with enqueueCustom.
 */
package com.pelridor.xchat_core.service

import com.pelridor.xchat_core.gift.GiftActPanelInfo
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.GiftListInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface GiftService {

    @GET("/gift/listV3")
    fun getGiftList(@QueryMap map: Map<String, String>): Call<ServiceResult<GiftListInfo>>

    @GET("/gift/actGiftInfo")
    fun getGiftActInfo(@QueryMap map: Map<String, String>): Call<ServiceResult<List<GiftActPanelInfo>>>


    @GET("/gift/listPackage")
    fun getGiftPackage(@QueryMap map: Map<String, String>): Call<ServiceResult<List<GiftInfo>>>
}
