/*
 * Pairs an optional daily task progress value with an optional jump URL.
 */
package com.pelridor.xchat_core.user.bean

data class NewAnchorTaskDailyProgressPushBean(
        val dailyTask: NewAnchorTaskProgressBean?,
        val jumpUrl: String?
)
