package com.pelridor.xchat_core.room.bean

/**
 *  { "tipMsg": "你的VIP还没到期,快去续费并购买靓号,抢麦的就是你" }
 */
data class MsApplyMicInfo(val tipMsg : String?)
