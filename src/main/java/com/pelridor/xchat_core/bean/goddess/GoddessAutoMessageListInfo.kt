package com.pelridor.xchat_core.bean.goddess

/**
 * 女神自动消息列表，包装remainCount与list
 */
data class GoddessAutoMessageListInfo(
    val remainCount: Int = 0,
    val list: List<GoddessAutoMessageInfo>? = null
)
