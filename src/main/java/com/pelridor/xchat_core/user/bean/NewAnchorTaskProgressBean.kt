/*
 * One day's anchor task entry: unlock and task states, reward and its range, live and call
 * progress against targets, overall finished progress, and a countdown in milliseconds.
 */
package com.pelridor.xchat_core.user.bean

data class NewAnchorTaskProgressBean(
    val day: Int,
    val date: String?,
    val currentDayTask: Boolean,
    val unlockState: Int,
    val state: Int,
    val reward: Long,
    val rewardRange: String?,
    val liveTaskProgress: ProgressInfo?,
    val callTaskProgress: ProgressInfo?,
    val finishedProgress: FinishedProgress,
    val countdownMilliseconds: Long,
    val jumpUrl: String? = null
) {
    data class ProgressInfo(
        val current: Int,
        val target: Int
    )

    data class FinishedProgress(
        val current: Int,
        val target: Int
    )
}
