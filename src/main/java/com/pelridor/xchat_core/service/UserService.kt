/*
 * Retrofit declarations for user data: profile and configuration, call state, VIP info, photo
 * management, safe mode, new anchor tasks, leaving a room and anchor call review. Most return a
 * Call for callback use. callAuditInit and triggerRobotCall are suspend functions that return
 * ServiceResult directly, so they must be called from a coroutine.
 */
package com.pelridor.xchat_core.service

import com.pelridor.xchat_core.initial.UserConfigure
import com.pelridor.xchat_core.user.bean.AnchorReviewInitInfo
import com.pelridor.xchat_core.user.bean.NewAnchorTaskProgressBean
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.user.bean.UserStateInfo
import com.pelridor.xchat_core.user.bean.VipInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Map values are Strings for the Call methods and Any for the suspend ones, where Retrofit
 * converts each value to a string when it builds the request.
 */
interface UserService {



    @GET("/user/main/config")
    fun getUserConfig(@QueryMap map: Map<String, String>): Call<ServiceResult<UserConfigure>>


    /**
     * 用户通话状态信息列表
     */
    @FormUrlEncoded
    @POST("/call/state/list")
    fun getUserStateInfo(@FieldMap map: Map<String, String>): Call<ServiceResult<List<UserStateInfo>>>


    /**
     * 小资料接口
     */
    @GET("/user/smallGet")
    fun getUserInfoSmall(@QueryMap map: Map<String, String>): Call<ServiceResult<UserInfo>>

    /**
     * 用户信息接口
     */
    @GET("/user/v7/get")
    fun getUserInfo(@QueryMap map: Map<String, String>): Call<ServiceResult<UserInfo>>

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("/user/v4/update")
    fun updateUserInfo(@FieldMap map: Map<String, String>): Call<ServiceResult<UserInfo>>

    /**
     * 更新当前语言
     */
    @FormUrlEncoded
    @POST("/user/update/current/language")
    fun updateCurrentLanguage(@FieldMap map: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * vipInfo
     */
    @GET("/vip/user/get")
    fun getVipInfo(@QueryMap map: Map<String, String>): Call<ServiceResult<VipInfo>>

    /**
     * 删除照片
     */
    @FormUrlEncoded
    @POST("/photo/delPhoto")
    fun deletePhoto(@FieldMap map: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * 上传照片
     */
    @FormUrlEncoded
    @POST("/photo/upload")
    fun uploadPhoto(@FieldMap map: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * 替换照片
     */
    @FormUrlEncoded
    @POST("/photo/replace")
    fun replacePhoto(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * This is a GET, so the params go into the URL query rather than a form body, unlike the photo
     * POSTs around it.
     */
    @GET("/user/set/safeMode")
    fun setSafeMode(@QueryMap params: Map<String, String>): Call<ServiceResult<String>>


    /**
     * 新人任务进度
     */
    @GET("/anchor-task/new-anchor-task/current-day-task")
    fun getNewAnchorTaskProgress(
        @QueryMap map: Map<String, String>
    ): Call<ServiceResult<NewAnchorTaskProgressBean>>


    /**
     * The reward claim posts the map as form fields. The reply carries no typed data, so only
     * ServiceResult's success or failure matters.
     */
    @FormUrlEncoded
    @POST("/anchor-task/new-anchor-task/receive-reward")
    fun receiveNewAnchorTaskReward(@FieldMap map: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * The photo order is sent as form fields, and the server sets the key names and value format.
     */
    @FormUrlEncoded
    @POST("/photo/update/sort")
    fun sortPhoto(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>


    /**
     * Leaving a room is a form POST with an untyped payload.
     */
    @FormUrlEncoded
    @POST("/userroom/out")
    fun userRoomOut(@FieldMap map: Map<String, String>): Call<ServiceResult<Any>>


    /**
     * This is a suspend GET, so failures surface as exceptions from the coroutine instead of
     * through onFail.
     */
    @GET("/anchor/live/call-audit-init")
    suspend fun callAuditInit(@QueryMap map: HashMap<String, Any>): ServiceResult<AnchorReviewInitInfo>


    /**
     * 触发机器人通话
     */
    @FormUrlEncoded
    @POST("/anchor/live/trigger-robot-call")
    suspend fun triggerRobotCall(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>


}
