/*
 * Declares one GET that loads the home room tag list, sending the map as query parameters and
 * returning a Call.
 */
package com.pelridor.xchat_core.service

import com.pelridor.xchat_core.bean.VideoRoomTagInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface HomeService {

    @GET("/home/room/tag/list")
    fun getHomeRoomTagList(@QueryMap map: Map<String, String>): Call<ServiceResult<List<VideoRoomTagInfo>>>



}
