package com.pelridor.xchat_core.bean

/**
 * Plain data holder; every field is a constructor value, so a change needs a new copy.
 */
data class GameSeasonInfo(
    val jumpUrl: String?,
    val accelerating: Boolean,
    val acceleratingCountdownMillis: Long,
    val redDot: Boolean,
    val unlocked: Boolean,
    val currentLevel: Int,
    val currentLevelPic: String?,
    val currentExperience: Long,
    val targetExperience: Long,
    val divisionMedal: DivisionMedalInfo?
)
