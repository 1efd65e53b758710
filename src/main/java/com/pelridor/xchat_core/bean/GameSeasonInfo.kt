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
) : java.io.Serializable {
    /** The experience gathered toward the next level in percent (0 while the target is unknown). */
    val progressPercent: Int
        get() = if (targetExperience > 0) (currentExperience * 100 / targetExperience).toInt() else 0
}
