package com.caltevio.mobile.download.core

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import unnamed.ResponseCallAdapterFactory

/** The Retrofit client of the downloads; every call names its full URL, so the base URL is never asked. */
object DownloadClient {
    private val api: Api by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addCallAdapterFactory(ResponseCallAdapterFactory(0)).build().create(Api::class.java)
    }

    @JvmStatic
    fun downloadApi(): Api = api
}
