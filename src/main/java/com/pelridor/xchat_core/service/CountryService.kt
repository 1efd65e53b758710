/*
 * Declares one GET that fetches the country list, passing the map entries as query parameters and
 * wrapping the list in ServiceResult.
 */
package com.pelridor.xchat_core.service

import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface CountryService {
    @GET("/client/country")
    fun getCountryList(@QueryMap map: Map<String, String>): Call<ServiceResult<List<CountryInfo>>>

}
