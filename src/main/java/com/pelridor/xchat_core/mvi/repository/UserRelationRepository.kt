/*
 * Wraps the relation endpoints of ServerApi. The fans, recent-call and contact requests are paged
 * with a fixed size of 20, while praise and call invitation each send a single target. Every
 * method starts from getDefaultParams, so uid and ticket go with each request, and returns the
 * ServiceResult unchanged.
 */
package com.pelridor.xchat_core.mvi.repository

import com.pelridor.xchat_core.mvi.api.ServerApi
import com.pelridor.xchat_core.mvi.base.BaseRepository
import com.pelridor.xchat_core.user.bean.FansListInfo
import com.pelridor.xchat_core.user.bean.RelationshipInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult

private const val TAG = "UserRelationRepository"

class UserRelationRepository(private val service: ServerApi) : BaseRepository() {

    /**请求粉丝列表*/
    suspend fun getFansList(pageNum: Int): ServiceResult<FansListInfo> {
        val params = getDefaultParams()
        // The fans request names its page key pageNo, while the recent-call and contact requests
        // below use pageNum.
        params["pageNo"] = pageNum.toString()
        params["pageSize"] = "20"
        return service.getFansList(params)
    }

    /**请求最近联系人列表*/
    suspend fun getRecentCallList(pageNum: Int): ServiceResult<RelationshipInfo> {
        val params = getDefaultParams()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = "20"
        return service.getRecentCallList(params)
    }

    /**请求联系人列表*/
    suspend fun getRelationshipList(pageNum: Int): ServiceResult<RelationshipInfo> {
        val params = getDefaultParams()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = "20"
        return service.getRelationshipList(params)
    }

    /**点赞*/
    suspend fun praiseStateChanged(uid: String?, type: Int): ServiceResult<Any> {
        val params = getDefaultParams()
        // type is sent as given; in the view model, praised passes 1 and cancelPraise passes 2.
        params["type"] = type.toString()
        // uid may be null, in which case it is stored as a null likedUid value.
        params["likedUid"] = uid
        return service.praised(params)
    }

    /**发送通话邀请*/
    suspend fun sendCallInvitation(targetUid: Long, source: Int): ServiceResult<Any> {
        val params = getDefaultParams()
        params["targetUid"] = targetUid.toString()
        params["source"] = source.toString()
        return service.sendCallInvitation(params)
    }
}
