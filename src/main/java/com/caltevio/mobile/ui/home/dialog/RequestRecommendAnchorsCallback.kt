/*
 * Adapts a recommended-anchors request to two lambdas: onSuccess gets the user list only when it
 * holds at least two users, and onFailed, if given, runs on errors and on shorter lists.
 */
package com.caltevio.mobile.ui.home.dialog

import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_core.home.AnchorRecommendInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * 请求推荐主播的回调
 */
class RequestRecommendAnchorsCallback(
    private val onFailed: (() -> Unit)?,
    private val onSuccess: (List<UserInfo>) -> Unit
) : MyCallBack<ServiceResult<AnchorRecommendInfo>>() {

    override fun onError(e: Exception?) {
        onFailed?.invoke()
    }

    override fun onResponse(response: ServiceResult<AnchorRecommendInfo>?) {
        // A null response, data or list becomes an empty list, which falls through to onFailed.
        val userList = response?.data?.userList ?: listOf()
        if (userList.size >= 2) {
            onSuccess(userList)
        } else {
            onFailed?.invoke()
        }
    }
}
