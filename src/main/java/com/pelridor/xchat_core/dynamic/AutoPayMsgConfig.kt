package com.pelridor.xchat_core.dynamic

import com.pelridor.xchat_core.gift.GiftInfo

/**
 * 自动打赏消息配置信息
 */
data class AutoPayMsgConfig(
    val commentMsg: String?,
    val createTime: Long?,
    val gift: GiftInfo?,
    val giftId: Int?,
    val id: Long?,
    //本地路径
    val resourceLocalPath: String?,
    //oss 原资源
    val resourceUrl: String?,
    //云信url
    val resourceYunxinUrl: String?,
    val msgType: Int?,
)
