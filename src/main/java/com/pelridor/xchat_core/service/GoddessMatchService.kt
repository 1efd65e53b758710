package com.pelridor.xchat_core.service

import com.pelridor.xchat_core.bean.goddess.CallCommentLabelsInfo
import com.pelridor.xchat_core.bean.goddess.CallCommentSubmitResult
import com.pelridor.xchat_core.bean.goddess.GoddessAutoMessageInfo
import com.pelridor.xchat_core.bean.goddess.GoddessAutoMessageListInfo
import com.pelridor.xchat_core.bean.goddess.GoddessMilestonesInfo
import com.pelridor.xchat_core.bean.goddess.PreferenceConfigInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Older endpoints return a Call for callback use, while the auto-message endpoints are
 * suspend functions that return the ServiceResult directly.
 */
interface GoddessMatchService {

    /**
     * 偏好设置的配置数据
     */
    @GET("/user/preference/config")
    fun getPreferenceConfig(@QueryMap map: Map<String, String>): Call<ServiceResult<PreferenceConfigInfo>>

    /**
     * 偏好保存
     */
    @POST("/user/preference/save")
    @FormUrlEncoded
    fun savePreference(@FieldMap map: Map<String, String>): Call<ServiceResult<Any>>


    /**
     * 女神里程碑信息
     */
    @GET("/call/goddess/milestones")
    fun getGoddessMilestones(@QueryMap map: Map<String, String>): Call<ServiceResult<GoddessMilestonesInfo>>
    /**
     * 获取评价标签列表
     */
    @GET("/call/comment/labels")
    fun getCommentLabels(@QueryMap map: Map<String, String>): Call<ServiceResult<CallCommentLabelsInfo>>

    /**
     * 提交评价
     */
    @GET("/call/comment/submit")
    fun submitComment(@QueryMap map: Map<String, String>): Call<ServiceResult<CallCommentSubmitResult>>

    /**
     * 获取自动发消息内容列表
     */
    @GET("/goddess/autoMessage/list")
    suspend fun getAutoMessageList(@QueryMap map: HashMap<String, Any>): ServiceResult<GoddessAutoMessageListInfo>

    /**
     * 删除自动发消息
     */
    @FormUrlEncoded
    @POST("/goddess/autoMessage/delete")
    suspend fun deleteAutoMessage(@FieldMap map: HashMap<String, Any>): ServiceResult<Any>

    /**
     * 启用、禁用自动发消息
     */
    @FormUrlEncoded
    @POST("/goddess/autoMessage/enable")
    suspend fun enableAutoMessage(@FieldMap map: HashMap<String, Any>): ServiceResult<GoddessAutoMessageInfo>

    /**
     * 创建自动发消息
     */
    @FormUrlEncoded
    @POST("/goddess/autoMessage/create")
    suspend fun createAutoMessage(@FieldMap map: HashMap<String, Any>): ServiceResult<GoddessAutoMessageInfo>


}
