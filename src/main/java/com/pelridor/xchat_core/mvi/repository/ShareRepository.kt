/*
 * Builds request parameters for the share screens' member lists and sends them through ServerApi.
 * Each call starts from getDefaultParams, so uid and ticket are always included. It then adds the
 * page number and a fixed page size of 20 before the suspend request.
 */
package com.pelridor.xchat_core.mvi.repository

import com.pelridor.xchat_core.mvi.api.ServerApi
import com.pelridor.xchat_core.mvi.base.BaseRepository
import com.pelridor.xchat_core.share.ShareMemberInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult

private const val TAG = "ShareRepository"

class ShareRepository(private val service: ServerApi) : BaseRepository() {

    /**请求分享粉丝列表*/
    suspend fun getFansList(pageNum: Int, searchKey: String? = null): ServiceResult<List<ShareMemberInfo>> {
        val params = getDefaultParams()
        params["pageNo"] = pageNum.toString()
        params["pageSize"] = "20"
        // A null or empty search key is sent as an empty name, so the name key is always present.
        params["name"] = if (searchKey == null || searchKey.isEmpty()) "" else searchKey
        return service.getShareFansList(params)
    }

    suspend fun getShareFriendsList(pageNum: Int, targetErbanNo: String? = null): ServiceResult<List<ShareMemberInfo>> {
        val params = getDefaultParams()
        params["pageNo"] = pageNum.toString()
        params["pageSize"] = "20"
        // Unlike name above, targetErbanNo is left out entirely when it is null or empty.
        if (targetErbanNo != null && targetErbanNo.isNotEmpty())
            params["targetErbanNo"] = targetErbanNo
        return service.getShareFriendsList(params)
    }
}
