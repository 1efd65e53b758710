package com.pelridor.xchat_core.home

import com.pelridor.xchat_core.user.bean.UserInfo

/**
 * @description: 发现页推荐主播弹窗数据
 */
data class AnchorRecommendInfo(
    val userList: List<UserInfo>?
)
