package com.pelridor.xchat_core.bean

import java.util.ArrayList

/**
 * 处罚记录实体类。
 */
data class PenaltyRecord(
    val id: Int? = null,
    val status: Int? = null,
    val uid: Long? = null,
    val createTime: Long? = null,
    val updateTime: Long? = null,
    val read: Boolean? = null,
    val reason: String? = null,
    val amount: String? = null,
    val amountStr: String? = null,
    val amountIcon: String? = null,
    val photos: ArrayList<PenaltyPhoto>? = null
)
