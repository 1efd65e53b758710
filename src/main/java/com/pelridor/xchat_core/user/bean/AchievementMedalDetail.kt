package com.pelridor.xchat_core.user.bean

/** An achievement medal of the user: its current level's fields (as a Medal has them) and all its levels. */
data class AchievementMedalDetail(
    val canUp: Boolean,
    val conditionDesc: String?,
    val detail: String?,
    val gross: Int,
    val have: Boolean,
    val id: Int,
    val level: Int,
    val name: String,
    val type: Int,
    val upCondition: Int,
    val upDimensionality: Int,
    val url: String?,
    val vggUrl: String?,
    val time: Long,
    val medalList: List<Medal>?
)
