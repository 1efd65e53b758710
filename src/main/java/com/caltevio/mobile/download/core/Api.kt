/*
 * Retrofit download call taking a full URL and extra headers; Streaming leaves the body unbuffered
 * so large files can be read piece by piece.
 */
package com.caltevio.mobile.download.core

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url
import retrofit2.http.Streaming

interface Api {
    @Streaming
    @GET
    operator fun get(
        @Url baseUrl: String,
        @HeaderMap map: Map<String, String>
    ): Call<ResponseBody>
}
