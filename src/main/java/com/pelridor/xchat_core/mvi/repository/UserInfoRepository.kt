/*
 * Gets user info in two ways: a synchronous cache lookup through the IUserCore that ServiceLocator
 * returns, and a suspend network request that adds queryUid to the default uid and ticket params.
 */
package com.pelridor.xchat_core.mvi.repository

import com.pelridor.xchat_core.mvi.api.ServerApi
import com.pelridor.xchat_core.mvi.base.BaseRepository
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import unnamed.ServiceLocator

private const val TAG = "HomePageRepository"

class UserInfoRepository(private val service: ServerApi) : BaseRepository() {

    /**获取缓存的用户信息*/
    fun getCacheUserInfoByUid(roomUid: Long): UserInfo? {
        return ServiceLocator.getCore(IUserCore::class.java).getCacheUserInfoByUid(roomUid)
    }

    /**获取用户信息*/
    suspend fun requestUserInfoFromNetwork(sessionId: String?): ServiceResult<UserInfo> {
        val params = getDefaultParams()
        // sessionId is put in as given; a null sessionId is stored as a null queryUid value.
        params["queryUid"] = sessionId
        return service.requestUserInfo(params)
    }
}
