/*
 * One PK round: duration, record id and both room sides; isInPk needs a positive other-side
 * roomId.
 */
package com.pelridor.xchat_core.room.bean.pk

data class AudioPkInfo(
    val durationSecond: Int = 0,
    val runningRecordId: Long = 0L,
    val pkRoomInfo: AudioPkRoomInfo? = null,
    val otherPkRoomInfo: AudioPkRoomInfo? = null
) {

    fun isInPk(): Boolean {
        return (otherPkRoomInfo?.roomId ?: 0L) > 0L
    }
}
