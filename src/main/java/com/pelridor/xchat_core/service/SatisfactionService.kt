package com.pelridor.xchat_core.service

import com.pelridor.xchat_core.bean.AppSatisfactionCheckResp
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The app satisfaction prompt's requests (EvaluateHelper): whether the prompt may pop up for the
 * account now, and the count of prompts shown.
 */
interface SatisfactionService {

    @FormUrlEncoded
    @POST("/satisfaction/check")
    suspend fun checkSatisfaction(@FieldMap params: HashMap<String, String>): ServiceResult<AppSatisfactionCheckResp>

    @FormUrlEncoded
    @POST("/satisfaction/reportPopupCount")
    suspend fun reportPopupCount(@FieldMap params: HashMap<String, String>): ServiceResult<Any>
}
