/*
 * One suspend GET for language resources. The ServiceResult itself is declared nullable, so
 * callers must handle null.
 */
package com.pelridor.xchat_core.service

import com.pelridor.xchat_core.translate.LanguageResource
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface LanguageService {

    @GET("/client/getLanguage")
    suspend fun getLanguage(@QueryMap map: HashMap<String, Any>): ServiceResult<LanguageResource>?
}
