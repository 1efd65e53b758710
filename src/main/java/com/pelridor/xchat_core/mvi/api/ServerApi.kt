package com.pelridor.xchat_core.mvi.api

import android.util.ArrayMap
import com.pelridor.xchat_core.share.ShareMemberInfo
import com.pelridor.xchat_core.user.bean.FansListInfo
import com.pelridor.xchat_core.user.bean.RelationshipInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import io.reactivex.Observable

/**
 * iServer接口
 */
interface ServerApi {

    /**
     * 点赞
     * @param params
     */
    @FormUrlEncoded
    @POST("/fans/like")
    fun topraised(@FieldMap params: ArrayMap<String, String>): Observable<Any>


    /**
     * 获取用户信息
     * @param params  uid
     */
    @GET("/user/v7/get")
    suspend fun requestUserInfo(@QueryMap params: ArrayMap<String, String>): ServiceResult<UserInfo>

    /**
     * 添加关注
     */
    @FormUrlEncoded
    @POST("/fans/like")
    suspend fun praised(@FieldMap params: ArrayMap<String, String>): ServiceResult<Any>

    /**
     * 关注房间
     */
    @FormUrlEncoded
    @POST("/room/attention/attentions")
    fun doAttentionRoom(@FieldMap params: ArrayMap<String, String>): Observable<ServiceResult<Any>>

    /**
     * 判断是否关注房间
     */
    @FormUrlEncoded
    @POST("/room/attention/checkAttentions")
    fun checkAttentions(@FieldMap params: ArrayMap<String, String>): Observable<ServiceResult<Boolean>>

    /**
     *  获取关注
     */
    @GET("/fans/attention/followers")
    suspend fun getShareFansList(@QueryMap params: ArrayMap<String, String>): ServiceResult<List<ShareMemberInfo>>

    /**
     * 获取好友
     */
    @GET("/fans/attention/friends")
    suspend fun getShareFriendsList(@QueryMap params: ArrayMap<String, String>): ServiceResult<List<ShareMemberInfo>>

    /**
     * 获取粉丝列表
     */
    @GET("/fans/fanslist")
    suspend fun getFansList(@QueryMap params: ArrayMap<String, String>): ServiceResult<FansListInfo>

    /**
     * 获取最近通话列表
     */
    @FormUrlEncoded
    @POST("/call/recent-calls")
    suspend fun getRecentCallList(@FieldMap params: ArrayMap<String, String>): ServiceResult<RelationshipInfo>

    /**
     * 获取亲密关系列表
     */
    @FormUrlEncoded
    @POST("/msg/relationship")
    suspend fun getRelationshipList(@FieldMap params: ArrayMap<String, String>): ServiceResult<RelationshipInfo>

    /**
     * Form-encoded POST whose fields come entirely from params.
     */
    @FormUrlEncoded
    @POST("/call/send-call-invitation")
    suspend fun sendCallInvitation(@FieldMap params: ArrayMap<String, String>): ServiceResult<Any>

    /**
     * 删除动态评论
     */
    @FormUrlEncoded
    @POST("/moment/delPlayer")
    fun deleteDynamicComment(@Header("V2") version: String = "v2", @Field("momentId") dynamicInfoID: Long, @Field("playerId") dynamicInfoCommentID: Long): Observable<ServiceResult<Any>>

    /**
     * 隐藏动态
     */
    @FormUrlEncoded
    @POST("/moment/hideMoment")
    fun hideDynamic(@Header("V2") version: String = "v2", @Field("momentId") momentId: Long): Observable<ServiceResult<Any>>
}
