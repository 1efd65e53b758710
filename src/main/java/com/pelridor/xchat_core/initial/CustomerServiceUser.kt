package com.pelridor.xchat_core.initial

import java.io.Serializable

/**
 * 客服用户信息
 * @param uid 用户uid
 * @param nick 昵称
 * @param avatar 头像
 * @param officialAcc 是否官方账号（默认：true）
 */
data class CustomerServiceUser(
    val uid: Long = 0,
    val nick: String? = null,
    val avatar: String? = null,
    val officialAcc: Boolean = true
) : Serializable
