/*
 * Retrofit GETs for startup data: client configuration, init info and the login page configuration
 * list. Each call sends its map as query parameters and returns a ServiceResult-wrapped Call that
 * must be enqueued or executed to run.
 */
package com.pelridor.xchat_core.service

import com.pelridor.xchat_core.bean.LoginConf
import com.pelridor.xchat_core.initial.ClientConfigure
import com.pelridor.xchat_core.initial.InitInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface InitService {


    /**
     * 配置列表
     */
    @GET("/client/configure")
    fun getConfigUrl(@QueryMap map: Map<String, String>): Call<ServiceResult<ClientConfigure>>

    /**
     * 初始化信息
     */
    @GET("/client/init")
    fun getInit(@QueryMap map: Map<String, String>): Call<ServiceResult<InitInfo>>

    /**
     * 登录首页配置
     */
    @GET("/client/get/loginindexconf")
    fun getLoginindexconf(@QueryMap map: Map<String, String>): Call<ServiceResult<List<LoginConf>>>

}
