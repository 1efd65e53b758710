/*
 * Retrofit declarations for authentication: ticket fetch, several login routes (phone, debug
 * phone, quick, Firebase, third-party, token), logout, account binding and Firebase id update.
 * POSTs send the map as form fields and GETs send it as query parameters. Most login routes return
 * AccountInfo, while the ticket fetch and quick login return TicketInfo.
 */
package com.pelridor.xchat_core.service

import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.TicketInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Each method returns an unsent Call, and nothing reaches the network until it is enqueued or
 * executed.
 */
interface LoginService {

    /**
     * 获取鉴权ticket
     */
    @GET("/oauth/ticket")
    fun getAuthTicket(@QueryMap map: Map<String, String>): Call<ServiceResult<TicketInfo>>

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("/acc/phone/login")
    fun getAccPhoneLoginByNimAuth(@FieldMap map: Map<String, String>): Call<ServiceResult<AccountInfo>>


    /**
     * 调试测试用的手机号登录
     */
    @FormUrlEncoded
    @POST("/acc/phone/auth/login")
    fun getAccPhoneLoginByDebugTestAuth(@FieldMap map: Map<String, String>): Call<ServiceResult<AccountInfo>>


    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST("/acc/quick/login")
    fun quickLogin(@FieldMap map: Map<String, String>): Call<ServiceResult<TicketInfo>>

    /**
     * Firebase 鉴权登录
     */
    @FormUrlEncoded
    @POST("/acc/auth/check/login")
    fun getAccPhoneLoginByFirebaseAuth(@FieldMap map: Map<String, String>): Call<ServiceResult<AccountInfo>>

    /**
     * 第三方登陆
     */
    @GET("/acc/third/login")
    fun thirdLogin(@QueryMap map: Map<String, String>): Call<ServiceResult<AccountInfo>>

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    fun login(@FieldMap map: Map<String, String>): Call<ServiceResult<AccountInfo>>

    /**
     * Logout posts the map as form fields and leaves the payload untyped, so success is judged
     * only by ServiceResult's status.
     */
    @FormUrlEncoded
    @POST("/acc/logout")
    fun logout(@FieldMap map: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * 绑定google
     */
    @FormUrlEncoded
    @POST("/user/third/bind")
    fun bindGoogle(@FieldMap map: Map<String, String>): Call<ServiceResult<String>>

    /**
     * 更新 Firebase fid
     */
    @FormUrlEncoded
    @POST("/user/firebase/update")
    fun updateFirebaseFid(@FieldMap map: Map<String, String>): Call<ServiceResult<Any>>
}
