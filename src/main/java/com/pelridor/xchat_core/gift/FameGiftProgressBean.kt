package com.pelridor.xchat_core.gift

//名声礼物的刷新实体
data class FameGiftProgressBean(
    val current: Int,
    val target: Int,
    val jumpUrl: String?,
)
