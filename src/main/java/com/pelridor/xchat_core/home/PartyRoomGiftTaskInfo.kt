/*
 * Holds gift task levels, rewards and subtask progress; every field has a default, so it can be
 * built with no arguments.
 */
package com.pelridor.xchat_core.home

data class PartyRoomGiftTaskInfo(
        val jumpUrl: String = "",
        val currentLevel: Int = 0,
        val currentLevelReward: Int = 0,
        val nextLevelReward: Int = 0,
        val nextLevel: Int = 0,
        val subTaskList: List<SubTaskInfo> = listOf()
        ) {
    /**
     * Nothing here keeps current within target.
     */
    data class SubTaskInfo(
            val current: Int = 0,
            val target: Int = 0
    )
}
