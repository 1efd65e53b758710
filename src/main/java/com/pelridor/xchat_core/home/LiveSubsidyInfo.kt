/*
 * Pairs a maximum reward with a time-period list that may be null.
 */
package com.pelridor.xchat_core.home

data class LiveSubsidyInfo(
        val maxReward: Int,
        val timePeriodList: List<TimePeriod>?
)
