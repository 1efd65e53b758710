package com.pelridor.xchat_core.mvi.viewmodels

/**
 * 邀请发送结果
 */
data class CallInvitationResult(
    val targetUid: Long,
    val success: Boolean,
    val message: String
)
